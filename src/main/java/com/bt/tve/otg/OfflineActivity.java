/*
 * Hosts the downloads screen, a DownloadStubFragment placed under the outer tag, and lets that
 * fragment take the back press when it says it is supported. When launched with the show-downloads
 * action, the group id and current download item are copied from the intent into the fragment's
 * arguments.
 */
package com.bt.tve.otg;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bt.btsport.R;

import app.content.DownloadItem;

import app.navigation2.NavigationManager;

import app.notifications.DownloadStubFragment;

public class OfflineActivity extends BaseTVActivity {

    /**
     * The fragment looked up is the inner-tagged one when the back stack has any entry and the
     * outer one otherwise. If it is a supported DownloadStubFragment, back is swallowed and super
     * is never called.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();

        String tag = backStackEntryCount > 0 ? DownloadStubFragment.INNER_ACTION : DownloadStubFragment.OUTER_ACTION;

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment instanceof DownloadStubFragment && ((DownloadStubFragment) fragment).isSupported()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        final FragmentManager fm = getSupportFragmentManager();
        NavigationManager.initFragmentManager(fm);

        // On re-creation the fragment manager restores the existing fragment, so adding another
        // here would create a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        Bundle arguments = new Bundle();
        if (getIntent() != null && getIntent().getAction() != null && "com.bt.tve.otg.download.action.SHOW_DOWNLOADS".equals(getIntent().getAction())) {
            // A missing group_id extra defaults to 0.
            int groupId = getIntent().getIntExtra("group_id", 0);
            DownloadItem item = getIntent().getParcelableExtra("extra_download_current_item");
            arguments.putInt("group_id", groupId);
            arguments.putParcelable("extra_download_current_item", item);
        }
        // The toolbar title is set on every launch, whatever the intent's action.
        arguments.putString("param_toolbar_title", getString(R.string.offline_title_mytv));
        DownloadStubFragment f = new DownloadStubFragment();
        f.setArguments(arguments);
        fm.beginTransaction().replace(R.id.download_fragment_container, f,
                                      DownloadStubFragment.OUTER_ACTION).commit();
    }
}
