/*
 * Shows the About settings screen: it inflates the about layout, fills in the app version text and
 * wires the EULA and terms rows. Tapping EULA logs an analytics event and pushes an
 * InternalWebViewFragment that shows a bundled HTML asset. Tapping terms logs an event and hands
 * off to SettingsFragment2.openTerms. The terms row appears only while a user is logged in; any
 * other hidden row is removed from the layout with GONE.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginRepository;

import app.error.AnalyticsEvents;

import app.analytics.AnalyticsEvent;

import app.navigation.BaseScreenFragment;

import app.navigation2.NavigationManager;

public class AboutFragment extends BaseScreenFragment implements View.OnClickListener {
    public static final String TAG = AboutFragment.class.getSimpleName();

    @Override
    public String getTitle() {
        return getString(R.string.about);
    }

    @Override
    public String getScreenName() {
        return "Settings";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the EULA branch assigns this, so the terms branch and unknown ids never reach the
        // navigation call below.
        InternalWebViewFragment internalWebViewFragment = null;
        if (R.id.eula_row == id) {
            AnalyticsEvents.trackEvent(AnalyticsEvent.EULA);
            internalWebViewFragment = InternalWebViewFragment.create("file:///android_asset/EULA.html", "Settings-EULA", getString(R.string.eula), (int) getResources().getDimension(R.dimen.eula_side_padding));
        } else if (R.id.terms_row == id) {
            AnalyticsEvents.trackEvent(AnalyticsEvent.TERMS);
            SettingsFragment2.openTerms(getContext());
        } else {
            // Views that were not registered through setupRow should never get here, so such a
            // click is only logged.
            Log.e(TAG, "Not accepting any click for the selected View:" + id);
        }
        if (internalWebViewFragment != null) {
            // The fragment is added to the back stack and tagged with the class name, so Back
            // returns to this screen.
            NavigationManager.replaceFragment(internalWebViewFragment, true, InternalWebViewFragment.class.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // contentView must be assigned before the setupRow calls, because setupRow looks rows up
        // in it.
        contentView = inflater.inflate(R.layout.fragment_about, container, false);
        SettingsFragment2.bindVersionText(contentView.findViewById(R.id.settings_app_version), getChildFragmentManager());
        setupRow(R.id.eula_row, true);
        setupRow(R.id.terms_row, LoginRepository.isLoggedIn());
        return contentView;
    }

    /**
     * A visible row only gets this fragment as its click listener and keeps the visibility set in
     * the layout; a hidden row gets no listener and is removed with GONE.
     */
    public final void setupRow(int viewId,boolean isVisible) {
      View rowView = contentView.findViewById(viewId);

      if(isVisible) {
          rowView.setOnClickListener(this);
      }else {
          rowView.setVisibility(View.GONE);
      }
    }

}
