/*
 * Binds the ranking_sports_match_card_widget views: three text views, an icon, a status wrapper
 * and two guidelines. inflate adds the layout's content straight into a caller-supplied parent.
 * bind then searches that parent for each id in turn and keeps the parent itself as the root. Any
 * missing view stops binding with an exception naming that id, so the holder is only built when
 * all seven views exist.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class RankingSportsMatchCardWidgetBinding implements ViewBinding {

    @NonNull

    public final TextView competitionInfo;

    @NonNull

    public final TextView eventStatus;

    @NonNull

    public final Guideline guidelineEnd;

    @NonNull

    public final Guideline guidelineStart;

    @NonNull

    public final ImageView iconImageView;

    @NonNull

    public final TextView mainContent;
    /**
     * Typed as a plain View because it is whatever view bind received; after inflate it is the
     * caller's parent.
     */
    public final View rootView;

    @NonNull

    public final LinearLayoutCompat statusInfoWrapper;

    /**
     * Parameters follow field declaration order, so guidelineEnd comes before guidelineStart. Both
     * are Guidelines, so passing them in start-then-end order compiles but swaps them.
     */
    public RankingSportsMatchCardWidgetBinding(View view, TextView textView, TextView textView2, Guideline guideline, Guideline guideline2, ImageView imageView, TextView textView3, LinearLayoutCompat linearLayoutCompat) {
        this.rootView = view;
        this.competitionInfo = textView;
        this.eventStatus = textView2;
        this.guidelineEnd = guideline;
        this.guidelineStart = guideline2;
        this.iconImageView = imageView;
        this.mainContent = textView3;
        this.statusInfoWrapper = linearLayoutCompat;
    }

    @NonNull
    public static RankingSportsMatchCardWidgetBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and stop at the first null, and id always holds the last id
        // tried. For example, if competitionInfo, eventStatus and both guidelines are found but
        // iconImageView is not, the message names iconImageView.
        int id = R.id.competitionInfo;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.eventStatus;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.guidelineEnd;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline != null) {
                    id = R.id.guidelineStart;
                    Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline2 != null) {
                        id = R.id.iconImageView;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.mainContent;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.statusInfoWrapper;
                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
                                if (linearLayoutCompat != null) {
                                    return new RankingSportsMatchCardWidgetBinding(view, textView, textView2, guideline, guideline2, imageView, textView3, linearLayoutCompat);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RankingSportsMatchCardWidgetBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is checked at runtime despite the annotation because the views are attached
        // to it and it becomes the binding's root.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to the parent, which is why bind receives
        // the parent and not the returned view.
        layoutInflater.inflate(R.layout.ranking_sports_match_card_widget, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
