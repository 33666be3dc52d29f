/*
 * Binds scorecenter_empty_data_view onto the parent it is inflated into: two guidelines, an
 * AppCompat icon and AppCompat title and subtitle text views. inflate requires a parent and
 * attaches the layout content to it. bind then resolves the five ids in a fixed order and keeps
 * the parent as the root, failing with an exception that names the first id without a matching
 * view.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ScorecenterEmptyDataViewBinding implements ViewBinding {

    @NonNull

    public final Guideline blacksdkGuidelineEnd;

    @NonNull

    public final Guideline blacksdkGuidelineStart;

    @NonNull

    public final AppCompatImageView emptyDataIcon;

    @NonNull

    public final AppCompatTextView emptyDataSubtitle;

    @NonNull

    public final AppCompatTextView emptyDataTitle;
    public final View rootView;

    /**
     * Arguments follow field declaration order: the end guideline before the start, and the
     * subtitle before the title. Each pair shares a type, so a swap compiles and binds the wrong
     * view without error.
     */
    public ScorecenterEmptyDataViewBinding(View view, Guideline guideline, Guideline guideline2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = view;
        this.blacksdkGuidelineEnd = guideline;
        this.blacksdkGuidelineStart = guideline2;
        this.emptyDataIcon = appCompatImageView;
        this.emptyDataSubtitle = appCompatTextView;
        this.emptyDataTitle = appCompatTextView2;
    }

    @NonNull
    public static ScorecenterEmptyDataViewBinding bind(@NonNull View view) {
        // These resource ids are snake_case while the fields are camelCase. The failure message
        // shows the resource name, such as blacksdk_guideline_start, not the field name.
        int id = R.id.blacksdk_guideline_end;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline != null) {
            id = R.id.blacksdk_guideline_start;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline2 != null) {
                id = R.id.empty_data_icon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = R.id.empty_data_subtitle;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (appCompatTextView != null) {
                        id = R.id.empty_data_title;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (appCompatTextView2 != null) {
                            return new ScorecenterEmptyDataViewBinding(view, guideline, guideline2, appCompatImageView, appCompatTextView, appCompatTextView2);
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. If every view up to the icon exists but
        // empty_data_subtitle does not, id here is still the subtitle's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScorecenterEmptyDataViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected before inflation, since the content must be attached to
        // something.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.scorecenter_empty_data_view, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
