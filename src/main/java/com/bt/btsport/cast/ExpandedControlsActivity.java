package com.bt.btsport.cast;

import android.os.Bundle;
import android.view.Menu;

import com.bt.btsport.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import common.CastMenuHelper;
import common.CastSessionHelper;

public class ExpandedControlsActivity extends ExpandedControllerActivity implements SessionManagerListener {
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      super.onCreateOptionsMenu(menu);
      CastMenuHelper.attach(this);
      getMenuInflater().inflate(R.menu.main, menu);
      CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item);
      return true;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      CastContext context = CastContext.getSharedInstance(this);
      SessionManager sessionMgr = context.getSessionManager();
      sessionMgr.addSessionManagerListener(this, CastSession.class);
   }

   @Override
   protected void onDestroy() {
      CastContext.getSharedInstance(this).getSessionManager().removeSessionManagerListener(this, CastSession.class);
      super.onDestroy();
   }

   @Override
   public void onSessionStarting(Session session) {

   }

   @Override
   public void onSessionStarted(Session session, String s) {

   }

   @Override
   public void onSessionStartFailed(Session session, int i) {

   }

   @Override
   public void onSessionEnded(Session session, int i) {
      CastSessionHelper.detach(this);
      CastSessionHelper.reset();
   }

   @Override
   public void onSessionResuming(Session session, String s) {

   }

   @Override
   public void onSessionResumed(Session session, boolean b) {

   }

   @Override
   public void onSessionResumeFailed(Session session, int i) {

   }

   @Override
   public void onSessionSuspended(Session session, int i) {

   }

   @Override
   public void onSessionEnding(Session session) {

   }
}
