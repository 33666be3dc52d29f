/*
 * Holds the views of one shortcut card and fills them. The constructor binds the child views once,
 * setTitle and setIconForType then fill them for each tile, and click listeners go to the card's
 * parent container. The icon is chosen first by the tile's carousel config and, for the grid menu,
 * by the tile's shortcut type.
 */
package com.bt.tve.otg.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import app.content.CarouselConfig;
import app.content.ShortcutTile;

import app.overlay.PackshotClickTarget;

public class MyTvCard implements PackshotClickTarget {

    public static final String TAG = "d";

    public BTIconView icon;
    public TextView title;
    public View cardParent;
    public BTDraweeView background;

    public MyTvCard(View view) {
        bindViews(view);
    }

    public void bindViews(View view) {
        // The view passed in must contain these ids. background is dereferenced straight away, so
        // a layout without that view throws here.
        cardParent = view.findViewById(R.id.card_parent);
        background = view.findViewById(R.id.mytv_bg);
        title = view.findViewById(R.id.title);
        icon = view.findViewById(R.id.mytv_icon);
        // Sets the placeholder drawable on the background view's hierarchy, taken from the
        // background view's own context.
        background.getHierarchy().setPlaceholderImage(ContextCompat.getDrawable(background.getContext(), R.drawable.drawee_placeholder_mytv));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setIconForType(ShortcutTile tile) {
        final CarouselConfig configItem = CarouselConfig.fromObject(tile);
        BTIconView.Icon2 iconDir = null;
        // This if has no braces and guards only the switch. A null config leaves iconDir null, and
        // icon.setIcon(null) still runs below.
        if(configItem != null)
            switch (configItem) {
                case GRIDMENUCAROUSEL:
                    switch (tile.getShortcutType()) {
                        case WATCHING:
                            iconDir = BTIconView.Icon2.PLAY_CIRCLE_EMPTY;
                            break;
                        case FAVOURITES:
                            iconDir = BTIconView.Icon2.FAVOURITE_EMPTY;
                            break;
                        case PURCHASES:
                            iconDir = BTIconView.Icon2.TICKET;
                            break;
                        case RENTALS:
                            iconDir = BTIconView.Icon2.RENTALS;
                            break;
                        default:
                            // Unknown subtypes are logged and leave iconDir null, so the icon is
                            // cleared.
                            Log.e( TAG, "Unknown GRIDMENUCAROUSEL subtype " + tile.getShortcutType());
                    }
                    break;
                case DOWNLOADSMENU:
                    iconDir = BTIconView.Icon2.DOWNLOAD;
                    break;
                case RECORDINGS_MENU:
                    iconDir = BTIconView.Icon2.RECORD;
                    break;
                default:
                    Log.e( TAG, "Unknown VIEWTYPE " + configItem);
            }
        icon.setIcon(iconDir);
    }
    @Override
    public void setOnPackshotClickListener(View.OnClickListener listener) {
        // Clicks are attached to the card_parent view rather than to the root view passed to the
        // constructor.
        cardParent.setOnClickListener(listener);
    }


}
