/*
 * Builds a top bar from the header_bar layout, with a back button and label, a title view, a
 * delete strip, a separator and a toolbar menu. Close style and title can be read from XML
 * attributes at construction. Taps on the back views and on the close menu item all lead to
 * close(), which picks one exit route: a CloseHandler if one is set, then finishing the current
 * activity when finishOnClose is set, otherwise popping the back stack up to closeTag. One
 * listener sends the other menu items to an EditListener or to the sport search screen.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.util.DeviceFlags;

import app.navigation.ActivityHost;
import app.navigation2.NavigationManager;
import app.search.ui.SportSearchFragment;

public class HeaderBar extends RelativeLayout implements View.OnClickListener {
    public static final String TAG = HeaderBar.class.getName();
    /**
     * When true, close() finishes the current activity instead of popping the back stack, but a
     * non-null closeHandler still comes first.
     */
    public boolean finishOnClose = false;
    public View                   backButton;
    public TextView               backText;
    public ToolbarTitleView       titleView;
    public HeaderDeleteView       deleteView;
    public View                   headingSeparator;
    /**
     * Back stack entry name given to popBackStackInclusive, so that entry goes along with
     * everything above it; close() does not use it while closeHandler or finishOnClose is set.
     */
    public String                 closeTag;
    public CloseHandler           closeHandler;
    public View                   fakeView;
    public Toolbar                toolbar;
    public EditListener           editListener;
    public boolean titleCentered;
    public interface EditListener {
        void onEdit();
    }

	public HeaderBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

    public float getHeaderAlpha() {
	    if (titleView.getTitleParent() == null) {
	        return 0;
        }

        return titleView.getAlpha();
    }

    public HeaderDeleteView getHeaderDeleteView() {
        return deleteView;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }

    public enum CloseStyle {
        BACK(1),
        CLOSE(2),
        NONE(3);

        private final int enumValue;

        CloseStyle(int enumValue) {
            this.enumValue = enumValue;
        }

        /**
         * Searches the three codes in order; any other value returns null, so initViews only calls
         * this when the attribute gave a code above its -1 default.
         */
        public static CloseStyle fromEnumCode(int enumValue) {
            for (CloseStyle value : values()) {
                if (value.enumValue == enumValue) {
                    return value;
                }
            }

            return null;
        }
    }

    public interface CloseHandler {
        void onClose();
    }

    public void refreshCastMenu() {
        ChromecastManager.INSTANCE.refreshCastButton(toolbar.getMenu());
    }

    public void updateCastMenu() {
        ChromecastManager.INSTANCE.setupCastButton(toolbar.getMenu());
    }

    public void setTitleWithArrow(String title, OnClickListener listener) {
        titleView.setTitle(title, listener, titleCentered);
        titleView.setTitleArrow(listener);
    }

    /**
     * The back label gets the complement of the alpha: at 0.3 the title, fake view and separator
     * sit at 0.3 and the back label at 0.7, so one fades in as the other fades out.
     */
    public void setContentAlpha(final float alpha) {
        fakeView.setAlpha(alpha);
        titleView.setAlpha(alpha);
        headingSeparator.setAlpha(alpha);
        backText.setAlpha(1f - alpha);
    }

    @Override
    public void onClick(View v) {
        close();
    }

    /**
     * Only one route runs, in priority order. With finishOnClose set but no current activity, it
     * logs and returns without trying the back stack. The pop only happens when the navigation
     * manager reports a valid current activity; otherwise nothing happens.
     */
    public void close() {
        if (closeHandler != null) {
            closeHandler.onClose();
        } else if (finishOnClose) {
            ActivityHost ahost = TVEApplication.getInstance().getCurrentActivity();
			if (ahost == null) {
				Log.e(TAG, "Attempt to close screen with no current activity");
				return;
			}
			ahost.finish();
        } else if (NavigationManager.isCurrentActivityValid()) {
            NavigationManager.popBackStackInclusive(closeTag);
        }
    }

    public void setCloseHandler(CloseHandler closeHandler) {
        this.closeHandler = closeHandler;
    }

	/**
	 * Grows the child's hit rectangle on every side by half the height difference. For a 56px
	 * parent and a 24px child the padding is 16, so the touch area becomes 56px tall and 32px
	 * wider than the icon. It replaces any touch delegate the parent already had.
	 */
	public static void expandTouchArea(final View parent, final View child) {
		final Rect rectIcon = new Rect();
		final Rect rectParent = new Rect();

		parent.getHitRect(rectParent);
		child.getHitRect(rectIcon);

		int padding = (rectParent.height() - rectIcon.height()) / 2;

		rectIcon.top -= padding;
		rectIcon.bottom += padding;
		rectIcon.right += padding;
		rectIcon.left -= padding;

		parent.setTouchDelegate(new TouchDelegate(rectIcon, child));
	}

	public final void expandTouchTargetAsync(final View child) {
    	// Use post, because it's called from constructor and no height is set
	    final View parent = (View) child.getParent();
		parent.post(() -> expandTouchArea(parent, child));
	}

    /**
     * BACK sets and shows the label and widens the back button's touch area, but leaves the back
     * button's visibility alone. CLOSE hides both back views and shows the toolbar's close item
     * when the menu has one.
     */
    public void setCloseStyle(CloseStyle closeStyle) {
        switch (closeStyle) {
            case BACK:
                backText.setText(R.string.back);
                backText.setVisibility(VISIBLE);
                expandTouchTargetAsync(backButton);
                break;
            case CLOSE:
                MenuItem item = toolbar.getMenu().findItem(R.id.close);
                backButton.setVisibility(GONE);
                backText.setVisibility(GONE);
                if (item!=null) {
                    item.setVisible(true);
                }
                break;
            case NONE:
                backButton.setVisibility(GONE);
                backText.setVisibility(GONE);
                break;
        }
    }

    public void setCloseTag(String closeTag) {
        if (finishOnClose) {
            Log.w(TAG, "FinishOnClose is set to CloseTag will be ignored");
        }
        this.closeTag = closeTag;
    }

    /**
     * Only warns when a tag is already set; the tag is kept and is used again if finishOnClose is
     * later cleared.
     */
    public void setFinishOnClose(boolean finishOnClose) {
        if (closeTag != null) {
            Log.w(TAG, "Setting FinishOnClose overrides CloseTag");
        }
        this.finishOnClose = finishOnClose;
    }

    /**
     * Set the title
     * @param title the title string
     */
    public void setTitle(String title) {
        titleView.setTitle(title,null,titleCentered);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View layout = inflater.inflate(R.layout.header_bar, this, true);

        backButton = layout.findViewById(R.id.header_bar_back);
        backText = layout.findViewById(R.id.header_bar_back_text);
        headingSeparator = layout.findViewById(R.id.heading_separator);
        deleteView = layout.findViewById(R.id.offline_delete_header_view);
        fakeView = layout.findViewById(R.id.fake_view);

        backButton.setOnClickListener(this);
        backText.setOnClickListener(this);
        toolbar = layout.findViewById(R.id.menu);
        // menuItemClickListener is declared further down, but as an instance field initializer it
        // has already run by the time the constructor calls this method.
        toolbar.setOnMenuItemClickListener(menuItemClickListener);

        titleView = layout.findViewById(R.id.header_title_view);

        setTag(TAG);

        if (attrs != null) {
            // Attribute indexes 0, 1 and 2 follow the order of R.styleable.HeaderBar.
            // Reordering that array changes which value is read here.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderBar);
            int closeStyle = a.getInt(0, -1);

            String title = a.getString(1);
            titleCentered = a.getBoolean(2,true); // Title is centered by default
            a.recycle();

            if (closeStyle > -1) {
                setCloseStyle(CloseStyle.fromEnumCode(closeStyle));
            }

            if ((title != null) && (title.length() > 0)) {
                titleView.setTitle(title,null, titleCentered);
            }
        }

        updateSearchIconVisibility();
    }

    /**
     * Returning true marks the item as handled. The edit item counts as handled even with no
     * editListener, and items not listed here return false.
     */
    public final Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (R.id.close == item.getItemId()) {
                close();
                return true;
            }

            if (R.id.edit_downloads == item.getItemId()) {
                if (editListener != null) {
                    editListener.onEdit();
                }

                return true;
            }

            if (R.id.sport_search_icon == item.getItemId()) {
                SportSearchFragment.show();
                return true;
            }

            return false;
        }
    };

    public final void updateSearchIconVisibility() {
        // The item is shown only when the device flag is supported and isSearchOpen is true; both
        // are read at call time, so this must be called again when either changes.
        toolbar.getMenu().findItem(R.id.sport_search_icon).setVisible(DeviceFlags.isSupported()&&SportSearchFragment.isSearchOpen);
    }
}
