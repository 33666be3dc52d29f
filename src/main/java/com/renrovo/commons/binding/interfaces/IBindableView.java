package com.renrovo.commons.binding.interfaces;

/**
 * A view that inflates and binds views of its own (list items) with the view binder.
 */
public interface IBindableView {
    IViewBinder getViewBinder();

    void setViewBinder(IViewBinder viewBinder);
}
