package app.navigation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.bt.tve.otg.util.PlayServicesResolver;

/**
 * Interface for hosts of fragments
 */

public interface ActivityHost {
	void finish();
	boolean isFinishing();
	/**
	 * Named getIntent2 rather than getIntent, so an Activity does not satisfy it through its own
	 * getIntent.
	 */
	Intent getIntent2();
	boolean isTaskRoot();
	boolean isDestroyed();
	FragmentManager getSupportFragmentManager();
	View getCurrentFocus();
	<T extends View> T findViewById(int id);
	void startActivity(Intent intent);
	boolean isInMultiWindowMode();
	WindowManager getWindowManager();
	Window getWindow();
	PackageManager getPackageManager();
	/**
	 * Registers the callback for Play Services resolution results on the host.
	 */
	void setOnNavigationListener(PlayServicesResolver.ResolutionCallback onResolutionCallback);

	/**
	 * Hosts report whether navigation is locked and whether their state has been saved.
	 */
	boolean isNavigationLocked();
	boolean isInForeground();
}
