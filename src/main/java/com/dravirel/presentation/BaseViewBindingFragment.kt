/*
 * Base fragment for view-binding layouts: inflates the subclass's binding when the view is created
 * and holds it for as long as the view exists.
 */
package com.dravirel.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<T, BINDING : ViewBinding> : Fragment() {

    abstract val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> BINDING

    private var _binding: BINDING? = null

    /** Only between onCreateView and onDestroyView. */
    protected val binding: BINDING
        get() = checkNotNull(_binding) { "binding read outside of the fragment's view lifecycle" }

    open fun inflate(
        viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> BINDING,
        inflater: LayoutInflater, container: ViewGroup?
    ): BINDING = viewBindingFactory(inflater, container, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stored before inflate returns to the subclass hooks, as BaseDataBindingFragment's inflate
        // already reads viewLifecycleOwner.
        val binding = inflate(viewBindingFactory, inflater, container)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
