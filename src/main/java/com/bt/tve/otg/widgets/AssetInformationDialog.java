/*
 * Base bottom sheet that shows information about a packshot, a channel, or a channel with a
 * programme, and leaves the rendering to subclasses through the abstract show methods.
 * onCreateDialog first restores saved fields and then builds a ContentDialog. Its onCreate
 * inflates the subclass layout, picks one show method from the fields set on the fragment, sizes
 * the window and expands the sheet once it is shown. The caller sets the fields before
 * showAsSheet, and they are saved and read back under the key constants, so both sides must use
 * the same keys.
 */
package com.bt.tve.otg.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import java.util.List;

import app.build.AndroidUtils;
import app.content.TVChannel;
import app.content.Packshot;
import app.content.Programme;
import app.content.Shelf;
import app.navigation.ActivityHost;
import app.navigation2.NavigationManager;
import app.tasks.RemoveFromContinueWatchingTask;

public abstract class AssetInformationDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements DismissController.DismissListener {
    public final String logTag = "AssetInformationDialog";
    public Packshot basePackshot = null;
    public Shelf packshotData = null;
    public PackshotView packshot = null;
    public String pageContext = null;
    public int itemPosition = -1;
    public Runnable postRenderAction = null;

    public TVChannel channel = null;
    public Programme epgEntry = null;

    public RemoveFromContinueWatchingTask.RemoveCallback sheetCallback;

    /**
     * Shared by onSaveInstanceState and restoreState; renaming a key on one side only would lose
     * that field when the fragment is recreated.
     */
    public final String pageContextKey = "pageContext", basePackshotKey = "basePackshot", itemPositionKey = "itemPosition";
    public final String channelKey = "channel", epgEntryKey = "epgEntry";

    /**
     * Inner dialog that reads the enclosing fragment's fields directly, so they must be set before
     * the dialog is created; owner is kept so the dialog can dismiss the whole fragment rather
     * than only itself.
     */
    public class ContentDialog extends com.google.android.material.bottomsheet.BottomSheetDialog  {
        public com.google.android.material.bottomsheet.BottomSheetDialogFragment owner;

        public ContentDialog(Context context, com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheetDialogFragment) {
            super(context);
            this.owner = bottomSheetDialogFragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(getContentLayoutId());
            View rootView = findViewById(R.id.root);

            // Priority order is a channel with a programme, then a channel alone, then a channel
            // packshot view, then the base packshot; with none of these the fragment is dismissed
            // and nothing is rendered.
            if (channel != null && epgEntry != null) {
                showChannelEpg(channel, epgEntry, rootView);
            } else if (channel != null) {
                showChannel(channel, rootView);
            } else {
                if (packshot instanceof ChannelPackshotView) {
                    showChannel(((ChannelPackshotView) packshot).getChannel(), rootView);
                } else {
                    if (basePackshot == null) {
                        Log.d(logTag, "Unable to create Asset Info Dialog - no data");
                        this.owner.dismiss();
                    } else {
                        // When a post-render action is set, it is passed to the subclass together
                        // with the packshot instead of using the plain showPackshot path.
                        if (postRenderAction != null) {
                            showPackshotWithAction(basePackshot, rootView, postRenderAction);
                        } else {
                            showPackshot(basePackshot, rootView);
                        }
                    }
                }
            }

            applySheetWidth();

            // Expansion is deferred to the show listener so it applies once the dialog is visible.
            setOnShowListener(di -> expandSheet(di));
        }

        // 3 is the fully expanded sheet state
        public void expandSheet(DialogInterface di) {
            ((com.google.android.material.bottomsheet.BottomSheetDialog) di).getBehavior().setState(3);
        }


        /**
         * Portrait uses the smaller of the two screen dimensions; landscape outside multi-window
         * uses half the screen width, so 2400 wide gives 1200; landscape in multi-window keeps the
         * full screen width. Height always matches the parent, and nothing happens when the dialog
         * has no window.
         */
        public final void applySheetWidth() {
            if (getWindow() == null) {
                return;
            }

            TVEApplication app = TVEApplication.getInstance();
            int dialogWidth = app.getScreenWidth();

            if (app.isPortrait()) {
                dialogWidth = Math.min(dialogWidth, app.getScreenHeight());
            } else if (!app.isPortrait() && !isMultiWindow()) {
                dialogWidth = app.getScreenWidth() / 2;
            }

            getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        /**
         * True only on Android N or later, where isInMultiWindowMode exists, and only while the
         * enclosing fragment is attached to an activity.
         */
        public final boolean isMultiWindow() {
            return AndroidUtils.isSdkAtLeast(Build.VERSION_CODES.N)
                    && getActivity() != null
                    && getActivity().isInMultiWindowMode();
        }

        @Override
        public void onStop() {
            // Subclass cleanup runs before the dialog's own stop handling.
            onSheetStopped();
            super.onStop();
        }

    }

    /**
     * Dismisses every bottom sheet fragment in the current activity's fragment manager, not only
     * instances of this class; state loss is allowed so the call still works after the activity
     * has saved its state. Does nothing when no activity is current.
     */
    public final void dismissInfoDialogs() {
        Log.d(logTag, "findAndCloseAllInfoDialogs");
        ActivityHost navActivity = TVEApplication.getInstance().getCurrentActivity();
        if (navActivity != null) {
            Log.d(logTag, "Got activity - " + navActivity.getClass().getSimpleName());
            List<Fragment> fl = navActivity.getSupportFragmentManager().getFragments();
            for (Fragment fr : fl) {
                Log.d(logTag, "Active fragment: " + fr.getClass().getSimpleName());
                if (fr instanceof com.google.android.material.bottomsheet.BottomSheetDialogFragment) {
                    Log.d(logTag, "Dismissing found BottomSheetDialog");
                    ((com.google.android.material.bottomsheet.BottomSheetDialogFragment) fr).dismissAllowingStateLoss();
                }
            }
        }
    }

    public abstract void onSheetStopped();

    public abstract void showPackshotWithAction(Packshot packshot, View rootView, Runnable postRenderAction);

    /**
     * itemPosition is always overwritten and falls back to 0 when its key is absent, while the
     * other fields change only when the bundle holds a non-null value, so values set earlier
     * survive; a null bundle leaves every field unchanged.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            itemPosition = savedInstanceState.getInt(itemPositionKey);

            String tmp = savedInstanceState.getString(pageContextKey);
            if (tmp != null) {
                pageContext = tmp;
            }

            Packshot packshot = savedInstanceState.getParcelable(basePackshotKey);
            if (packshot != null)
                basePackshot = packshot;

            TVChannel c = savedInstanceState.getParcelable(channelKey);
            if (c != null) {
                channel = c;
            }

            Programme e = savedInstanceState.getParcelable(epgEntryKey);
            if (e != null)
                epgEntry = e;
        }
    }

    public abstract void showChannel(TVChannel channel, View rootView);

    public abstract void showChannelEpg(TVChannel channel, Programme epgEntry, View rootView);

    public abstract void showPackshot(Packshot basePackshot, View rootView);

    public abstract int getContentLayoutId();

    /**
     * restoreState runs before the dialog exists so ContentDialog.onCreate sees the restored
     * fields.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        restoreState(savedInstanceState);
        return new ContentDialog(getContext(), this);
    }

    public void showAsSheet() {
        NavigationManager.showDialog(this);
    }

    /**
     * With a live dialog only this sheet closes; otherwise, for instance before its dialog is
     * created, every bottom sheet in the current activity is dismissed.
     */
    @Override
    public void dismissOverlay() {
        if (getDialog() != null) {
            dismiss();
        } else {
            dismissInfoDialogs();
        }
    }

    /**
     * Null fields are written as well; restoreState then skips them.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(pageContextKey, pageContext);
        outState.putParcelable(basePackshotKey, basePackshot);
        outState.putInt(itemPositionKey, itemPosition);
        outState.putParcelable(channelKey, channel);
        outState.putParcelable(epgEntryKey, epgEntry);

        super.onSaveInstanceState(outState);
    }
}
