/*
 * Shows feed items as packshot cards. It turns off the base class's entitlement, overflow icon and
 * favourite handling, and adds a reminder icon and a call-to-action container. setPackshot fills
 * in the text, image and HDR icon from a DiscoveryFeedItem and shows or hides the call to action.
 * It also sets the reminder icon from the reminders repository, looked up by the item's id.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bt.btsport.R;

import app.content.DiscoveryFeedItem;
import app.content.EntitlementState;
import sidemenu.reminders.RemindersRepository;

public class IxroRixPackshot extends PackshotView {

	public final String TAG9 = IxroRixPackshot.class.getSimpleName();
	public View reminderIcon;
	public LinearLayout ctaParent;

	public IxroRixPackshot(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setEntitled(final boolean entitled) {
		//NOP do nothing
	}

	@Override
	public void bindViews(final View root, final TypedArray attrs) {
		super.bindViews(root, attrs);

		// If the layout has no reminder view, reminderIcon stays null and setIsReminderActive only
		// logs a warning.
		reminderIcon = root.findViewById(R.id.reminder);

		ctaParent = root.findViewById(R.id.live_cta_parent);
	}

	public void setIsReminderActive(final boolean visible) {
		Log.d(TAG9, String.format("IxroRixPackshot | setIsReminderActive: %b | asset: %s", visible, packshot.getId()));
		if (reminderIcon != null) {
			if (visible) {
				reminderIcon.setVisibility(View.VISIBLE);
				return;
			}
			reminderIcon.setVisibility(View.GONE);

		} else {
			Log.w(TAG9, "Reminder icon is null can't update visibility");
		}
	}

	@Override
	public void setOverflowIconProperties(final TypedArray attrs) {
		//NOP do nothing
	}

	@Override
	public void setIsFavourite(final boolean favourite) {
		//NOP do nothing
	}

	public void setPackshot(final DiscoveryFeedItem discoveryFeedItem) {
		// Assigned first because setIsReminderActive, called at the end, logs packshot.getId().
		packshot = discoveryFeedItem;

		strapline.setText(discoveryFeedItem.getStrapline());
		title.setText(discoveryFeedItem.getTitle());
		durationText.setText(discoveryFeedItem.getTimeRange());
		draweeView.setImage(discoveryFeedItem.getRating());
		// The call to action is hidden when there is no call-to-action state. It is also hidden when
		// the state is ENTITLED_TEXT and the event is not live now.
		if (discoveryFeedItem.getPackshotImage() == null || (EntitlementState.ENTITLED_TEXT.equals(discoveryFeedItem.getPackshotImage()) && !discoveryFeedItem.isLive())) {
			ctaParent.setVisibility(View.GONE);

		} else {
			ctaParent.setVisibility(View.VISIBLE);
			// The state passed on is the one tested above, so it is non-null here.
			updateCallToActionState(discoveryFeedItem.getCallToAction(), discoveryFeedItem.getPackshotImage());
		}

		setHDRIcon(discoveryFeedItem);
		setIsReminderActive(RemindersRepository.INSTANCE.doesReminderExistForEvent(discoveryFeedItem.getId()));
	}
}
