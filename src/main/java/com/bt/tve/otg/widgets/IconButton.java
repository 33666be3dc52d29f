/*
 * Shows an icon glyph as the button's text. For favourites it switches between empty and full
 * glyphs and between circle backgrounds, following the bound ContentItem. Visibility cannot be set
 * from outside: the public setVisibility throws, and init hides the button by calling the
 * superclass method. Favourite flag callbacks refresh the state only when the changed id matches
 * the bound item.
 */
package com.bt.tve.otg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.bt.btsport.R;
import com.bt.tve.otg.util.CustomTypefaceSpan;
import com.bt.tve.otg.util.FontHelper;

import app.content.ContentItem;
import app.content.AssetFlagRegistry;

public class IconButton extends AppCompatButton implements AssetFlagRegistry.FavouriteListener {

	/**
	 * Each type pairs an unselected glyph with a selected one; only FAVOURITE has a selected
	 * glyph, and the others hold null.
	 */
	public enum ButtonType {
		FAVOURITE(BTIconView.Icon2.FAVOURITE_EMPTY, BTIconView.Icon2.FAVOURITE_FULL),
		TRAILER(BTIconView.Icon2.PLAY, null),
		DOWNLOAD(BTIconView.Icon2.DOWNLOAD, null);


        private final BTIconView.Icon2 iconUnselected;
        private final BTIconView.Icon2 iconSelected;

        ButtonType(BTIconView.Icon2 iconUnselected, BTIconView.Icon2 iconSelected) {
            this.iconUnselected = iconUnselected;
            this.iconSelected   = iconSelected;
        }

	}

	public ButtonType       type               = ButtonType.FAVOURITE;
	public boolean          favourite;
	public ContentItem      favouriteManager;

	public IconButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

    @SuppressLint("SetTextI18n")
	private void setIcon(BTIconView.Icon2 btIconView) {
		// Both spans cover only the first character, making it 1.4 times larger and giving it the
		// regular typeface; any later characters keep the medium font and size set in init.
		final SpannableString iconString = new SpannableString(btIconView.getUnicodeString());
		iconString.setSpan(new RelativeSizeSpan(1.4f), 0, 1, 0);
		iconString.setSpan(new CustomTypefaceSpan("", FontHelper.getRegularTypeface(getContext())), 0, 1, 0);
		this.setText(iconString);
	}

	@SuppressLint("SetTextI18n")
	private void setText(BTIconView.Icon2 btIconView) {
		final SpannableString iconString = new SpannableString(btIconView.getUnicodeString());
		iconString.setSpan(new RelativeSizeSpan(1.4f), 0, 1, 0);

		this.setText(iconString);
	}

	@Override
	public void onFlagChanged(String id, boolean favourite) {
		// favouriteManager must be set before any callback arrives, because its id is read here.
		if (id.equals(favouriteManager.getId())) {
			updateFavouriteState();
		}
	}

	public final void init() {
		// Hidden by default; visibility is controlled through the type-specific setters.
		super.setVisibility(GONE);
		FontHelper.applyMediumFont(this);
		setGravity(Gravity.CENTER);
	}

	public final void updateFavouriteState() {
		// Stores the favourite state, then picks either the full glyph with the active circle or
		// the empty glyph with the plain circle.
		favourite = favouriteManager.isFavourite();

		if (favouriteManager.isFavourite()) {
			setIcon(ButtonType.FAVOURITE.iconSelected);
			setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fav_active_circle));

		} else {
			setIcon(ButtonType.FAVOURITE.iconUnselected);
			setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fav_circle));
		}
	}

	@Override
	public void onAttachedToWindow() {
        super.onAttachedToWindow();
		registerListener();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		unregisterListener();
	}

	public final void unregisterListener() {
	}

    public final void registerListener() {
	}

    @Override
	public void setVisibility(int visibility) {
		throw new UnsupportedOperationException("Don't directly control visibility - use the setter for the type of IconButton in use");

	}

	public void setFavourite(ContentItem content) {
	}
}
