/*
 * Binds a label TextView and a score TextView found inside the parent into which
 * score_and_label_component is inflated; that parent serves as the root. inflate attaches the
 * layout before bind looks up both views, and bind throws naming the first id it cannot find.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class ScoreAndLabelComponentBinding implements ViewBinding {

    @NonNull

    public final TextView label;

    @NonNull

    public final TextView score;
    public final View rootView;

    public ScoreAndLabelComponentBinding(View view, TextView textView, TextView textView2) {
        this.rootView = view;
        this.label = textView;
        this.score = textView2;
    }

    @NonNull
    public static ScoreAndLabelComponentBinding bind(@NonNull View view) {
        // label is looked up first, so when both views are missing the message names label. When
        // only score is missing, id has already moved on and the message names score.
        int id = R.id.label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.score;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new ScoreAndLabelComponentBinding(view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ScoreAndLabelComponentBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent fails at once with the message parent, before anything is inflated.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.score_and_label_component, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding

    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
