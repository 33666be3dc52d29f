package com.renrovo.commons.binding.interfaces;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renrovo.commons.binding.converters.IValueConverter;
import com.renrovo.commons.interactive.IViewResolver;

/**
 * Inflates layouts whose views carry binding specifications and binds them to a view model; the
 * bindings live until clearBindingForViewAndChildren.
 */
public interface IViewBinder {
    View inflate(Context context, Object viewModel, int layoutId, ViewGroup root);

    void clearBindingForViewAndChildren(View view);

    void registerConverter(String name, IValueConverter converter);

    void registerViewResolver(IViewResolver resolver);
}
