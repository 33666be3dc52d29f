package app.overlay;

import android.view.View;

/**
 * Abstracts the click listener hook. Allows specialised packshot views to change their click listeners
 */
public interface PackshotClickTarget {

	/**
	 * Lets a packshot view route its clicks somewhere other than the standard View click listener.
	 */
	void setOnPackshotClickListener(View.OnClickListener clickListener);

}
