package com.accenture.btsport.sidemenu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bt.btsport.R;

import common.MenuItem;
import common.TreeNode;

public class SideMenuItemHolder extends TreeNode.Adapter<MenuItem> {

   private static final int BT_MENU_TITLE = 0xFF221C28;

   private static final int BT_MENU_ITEM = 0xFF18121E;

   public SideMenuItemHolder(Context context) {
      super(context);
   }

   @Override
   public View createNodeView(TreeNode node, MenuItem item) {
      final LayoutInflater inflater = LayoutInflater.from(context);
      final View view = inflater.inflate(R.layout.side_menu_item, null, false);

      final TextView textView = view.findViewById(R.id.menu_item_title);
      final TextView textViewIcon = view.findViewById(R.id.menu_item_title_icon);
      final Resources res = context.getResources();
      final TextView icon = view.findViewById(R.id.menu_item_icon);
      switch (item.getType()) {
         case EXPANDABLE:
            icon.setText(res.getString(R.string.icon_chevron_down));
            break;
         case SETTINGS:
            icon.setText(res.getString(R.string.icon_settings));
            break;
         case HELP:
            icon.setText(res.getString(R.string.icon_help));
            break;
         case MORE_APPS:
            icon.setText(res.getString(R.string.icon_external));
            break;
         case FEEDBACK:
            icon.setText(res.getString(R.string.icon_feedback));
            break;
         default:
            icon.setVisibility(View.GONE);
      }

      if (item.getTitle().equals(res.getString(R.string.home_config_title))) {
         textView.setVisibility(View.GONE);
         textViewIcon.setVisibility(View.VISIBLE);
         textViewIcon.setText(res.getString(R.string.icon_home));
      } else {
         textView.setVisibility(View.VISIBLE);
         textViewIcon.setVisibility(View.GONE);
         textView.setText(item.getTitle());
      }

      int viewLevel = 0;
      TreeNode n = node;
      while (n.parent != null) {
         n = n.parent;
         viewLevel++;
      }
      switch (viewLevel) {
         case 1:
            textView.setAllCaps(true);
            textView.setTextColor(Color.WHITE);
            view.setBackgroundColor(BT_MENU_TITLE);
            break;
         default:
            textView.setTextColor(Color.WHITE);
            view.setBackgroundColor(BT_MENU_ITEM);
            break;
      }

      final int xPad = res.getDimensionPixelSize(R.dimen.menu_padding);
      final int xIndentPreDp = res.getDimensionPixelSize(R.dimen.menu_item_indent);
      int xIndent = 0;
      TreeNode item2 = node;
      while (item2.parent != null) {
         xIndent++;
         item2 = item2.parent;
      }
      xIndent -= 1;
      final View padded = view.findViewById(R.id.menu_item_container);
      padded.setPadding((xIndent * xIndentPreDp) + xPad, 0, xPad, 0);
      return view;
   }

   public void rotate(Context context, boolean expand) {
      Animation rotateAnimation;
      if (expand) {
         rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anticlockwise);
      } else {
         rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise);
      }
      final View icon = getView().findViewById(R.id.menu_item_icon);
      icon.startAnimation(rotateAnimation);
   }
}
