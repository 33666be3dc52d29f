package app.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.content.ContentItem;
import app.error.ContentSource;

/**
 * Abstract type for all call-to-action views (be it a single Button or advanced control view)
 */
public abstract class CallToActionView extends FrameLayout {

	public CallToActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// Bind a ContentItem to this view
	public abstract void bind(ContentItem baseContentItem, ContentSource mode, String painterType, ContentItem contentItem);

	// Sets the action run on play
	public abstract void setPlayRunnable(Runnable playAction);
}
