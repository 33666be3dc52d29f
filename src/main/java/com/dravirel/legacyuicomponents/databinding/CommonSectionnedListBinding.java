/*
 * Binds the common_sectionned_list layout, a PagerRecyclerView and a SectionTitleView, into typed
 * fields. The layout is inflated into a caller's parent, and that parent is then bound and kept as
 * the root.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.PagerRecyclerView;
import com.dravirel.legacyuicomponents.widget.SectionTitleView;

public final class CommonSectionnedListBinding implements ViewBinding {

    @NonNull
    public final PagerRecyclerView recyclerView;

    @NonNull
    public final SectionTitleView sectionTitle;

    @NonNull
    public final View rootView;

    public CommonSectionnedListBinding(@NonNull View rootView, @NonNull PagerRecyclerView recyclerView, @NonNull SectionTitleView sectionTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.sectionTitle = sectionTitle;
    }

    @NonNull
    public static CommonSectionnedListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is the root the binding keeps, so a null one is refused with a
        // NullPointerException naming parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent so bind can find them there.
        inflater.inflate(R.layout.common_sectionned_list, parent);
        return bind(parent);
    }

    @NonNull
    public static CommonSectionnedListBinding bind(@NonNull View rootView) {
        // recyclerView is looked up before sectionTitle; id tracks the current lookup so the
        // exception reports the first one missing, e.g. R.id.sectionTitle if only the title is
        // absent.
        int id = R.id.recyclerView;
        PagerRecyclerView recyclerView = (PagerRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.sectionTitle;
            SectionTitleView sectionTitle = (SectionTitleView) ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle != null) {
                return new CommonSectionnedListBinding(rootView, recyclerView, sectionTitle);
            }
        }
        // Reached only on a failed lookup; throws with the missing view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
