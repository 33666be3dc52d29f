/*
 * View binding for the layout viewpager_with_gesture_overlay, which exposes its ViewPager2.
 * inflate adds the layout to a required parent and then binds against that parent. As a result,
 * the parent becomes rootView, not a view created by the inflation. bind looks up the child by id
 * and fails with the resource name when it is absent.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dravirel.legacyuicomponents.R;

public final class ViewpagerWithGestureOverlayBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final ViewPager2 viewPager2;

    public ViewpagerWithGestureOverlayBinding(@NonNull View rootView, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewpagerWithGestureOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // Checked at runtime as well, because the annotation alone does not stop a null caller.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing a non-null parent makes LayoutInflater attach the inflated views to it.
        inflater.inflate(R.layout.viewpager_with_gesture_overlay, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewpagerWithGestureOverlayBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to one shared error path, with id holding
        // the view that was not found.
        missingId: {
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            return new ViewpagerWithGestureOverlayBinding(rootView, viewPager2);
        }
        // Turns the numeric id into its resource name, so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
