/*
 * Base fragment for data-binding layouts that ties the binding to the view lifecycle and injects
 * the subclass's viewModel into the layout when the binding is inflated.
 */
package com.dravirel.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class BaseDataBindingFragment<T, BINDING : ViewDataBinding> :
    BaseViewBindingFragment<T, BINDING>() {

    abstract val viewModel: ViewModel

    override fun onDestroyView() {
        // Unbinding first releases the layout's listeners and observers before the base class
        // tears down the view.
        binding.unbind()
        super.onDestroyView()
    }

    override fun inflate(
        viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> BINDING,
        inflater: LayoutInflater, container: ViewGroup?
    ): BINDING = super.inflate(viewBindingFactory, inflater, container).apply {
        // Lets LiveData used in layout expressions update only while the fragment's view exists.
        lifecycleOwner = viewLifecycleOwner
        // The layout must declare a variable named viewModel for this assignment to take effect.
        setVariable(BR.viewModel, viewModel)
    }
}
