/*
 * Binds the alert list layout, a recycler view plus an empty-state text view, into typed fields.
 * inflate adds the layout's views straight into a caller-supplied parent and then binds that
 * parent, so the parent itself becomes the root.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;

public final class AlertListviewBinding implements ViewBinding {

    @NonNull
    public final RecyclerView alertRecyclerView;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final View rootView;

    public AlertListviewBinding(@NonNull View rootView, @NonNull RecyclerView alertRecyclerView, @NonNull TextView emptyTextView) {
        this.rootView = rootView;
        this.alertRecyclerView = alertRecyclerView;
        this.emptyTextView = emptyTextView;
    }

    @NonNull
    public static AlertListviewBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a child is missing the error below names
        // the first missing view.
        int id = R.id.alertRecyclerView;
        RecyclerView alertRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (alertRecyclerView != null) {
            id = R.id.emptyTextView;
            TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyTextView != null) {
                return new AlertListviewBinding(rootView, alertRecyclerView, emptyTextView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AlertListviewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated into parent and bound against it, so a null parent is rejected up
        // front instead of failing later.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent.
        inflater.inflate(R.layout.alert_listview, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
