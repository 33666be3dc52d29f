/*
 * Holds the views of the category details screen's layout: the toolbar with its icon and title,
 * the bottom border and the fragment container. The activity can then reach each view directly,
 * without looking it up again.
 */
package com.torsano.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/** View binding of layout/storyteller_activity_category_details (built by ClipCategoryDetailsActivity). */
class ClipCategoryDetailsBinding(
    private val rootView: ConstraintLayout,
    val bottomBorder: View,
    val storytellerFragmentContainerView: FragmentContainerView,
    val toolbar: MaterialToolbar,
    val toolbarIcon: ImageView,
    val toolbarTitle: TextView,
) : ViewBinding {
    /**
     * Returns the same constraint layout that was passed in at construction.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
