package app.overlay;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;

import app.content.ContentItem;
import app.error.ContentSource;

public class CallToActionController {

	// Internal state
	public CallToActionView ctaView;
	public View rootView;
	public String source;
	public ContentSource mode;

	/**
	 * Finds the correct view in the parent layout, initializing whichever CallToActionView is appropriate
	 */
	public final void findCtaView(ContentItem product) {
		// The view is chosen only once: later binds reuse the first choice even if the login state
		// or product changes, until release clears it.
		if (ctaView == null) {
			// Use the standard call-to-action button unless the alternate CTA view applies
			ctaView = rootView.findViewById(R.id.call_to_action_btn);

			// The alternate view is used only for logged-in users, on non-phone devices, when the
			// product has no VOD terms; product must be non-null.
			if (LoginRepository.isLoggedIn() && product.getVodTerms() == null && !TVEApplication.getInstance().isPhone()) {
				ctaView = rootView.findViewById(R.id.cta_view);
			}
		}
	}

	public ContentSource getMode() {
		return mode;
	}

	public void setRootView(View view) {
		this.rootView = view;
	}

	public void triggerClick() {
		if (ctaView != null) {
			ctaView.performClick();
		}
	}

	/**
	 * Binding nulls and clearing the runnable detaches the old view before the reference is
	 * dropped, so the next findCtaView can choose again.
	 */
	public void release() {
		if (ctaView != null) {
			ctaView.bind(null, mode, source, null);
			ctaView.setPlayRunnable(null);
			ctaView = null;
		}
	}

	// Unpack external backing resource from the model and bind it to the subview
	public void bind(ContentItem product, ContentSource mode, String source) {
		bindFull(product, mode, source, null);
	}

	public void bindFull(ContentItem baseProduct, ContentSource mode, String source, ContentItem product) {
		// A null base product leaves the current state and view untouched.
		if (baseProduct == null) {
			// This is very unusual, but we should handle this relatively gracefully.
			Log.e("", "Base Product empty");
			return;
		}

		this.mode = mode;
		this.source = source;
		// Apply style and parameters to the actual subview itself
		findCtaView(baseProduct);

		// Phones bind through the alternate path
		if (TVEApplication.getInstance().isPhone()) {
			bindAlternate(baseProduct, product);
		} else {
			ctaView.bind(baseProduct, mode, source, product);
		}
	}

	public void setPlayRunnable(Runnable playAction) {
		// ctaView must already have been found through a bind; calling this first, or after
		// release, throws NullPointerException.
		this.ctaView.setPlayRunnable(playAction);
	}

	public final void bindAlternate(ContentItem baseProduct, ContentItem product) {
		this.ctaView.bind(baseProduct, this.mode, this.source, product);

	}

}
