/*
 * Binds the chevron icon, competition name and logo of scorecenter_competition_header, with the
 * parent it is inflated into acting as the root. inflate attaches the layout content to the given
 * parent. bind then searches that parent for chevron, competitionName and logo, in that order.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ScorecenterCompetitionHeaderBinding implements ViewBinding {

    @NonNull

    public final ImageView chevron;

    @NonNull

    public final TextView competitionName;

    @NonNull

    public final ImageView logo;
    public final View rootView;

    /**
     * The two ImageView parameters share a type, so chevron must come first and logo last.
     * Swapping them compiles but points each field at the other image.
     */
    public ScorecenterCompetitionHeaderBinding(View view, ImageView imageView, TextView textView, ImageView imageView2) {
        this.rootView = view;
        this.chevron = imageView;
        this.competitionName = textView;
        this.logo = imageView2;
    }

    @NonNull
    public static ScorecenterCompetitionHeaderBinding bind(@NonNull View view) {
        // Each nested check reassigns id first. For example, if chevron and competitionName are
        // present but logo is absent, the exception reports logo.
        int id = R.id.chevron;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.competitionName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.logo;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    return new ScorecenterCompetitionHeaderBinding(view, imageView, textView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScorecenterCompetitionHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.scorecenter_competition_header, viewGroup);
        // Binding the parent rather than a new view means getRoot returns the caller's own
        // container.
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
