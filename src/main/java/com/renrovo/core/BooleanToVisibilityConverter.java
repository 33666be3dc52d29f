/*
 * Converts a bound value to an Android visibility constant.
 */
package com.renrovo.core;

import android.view.View;

import com.renrovo.commons.binding.converters.IValueConverter;
import com.renrovo.commons.binding.interfaces.IBinding;

import java.util.Locale;

public class BooleanToVisibilityConverter implements IValueConverter{

	@Override
	public Object convert(Object value, Class<?> targetType, Object parameter,
			Locale culture) {
		
		boolean visible = false;
		// A Boolean maps by its value; any other non-null value counts as visible and null as
		// hidden, so "text" gives VISIBLE and null gives GONE.
		if (value instanceof Boolean) {
			visible = ((Boolean)value).booleanValue();
		} else {
			visible = value != null;
		}
		
		return visible ? View.VISIBLE : View.GONE;
	}

	@Override
	public Object convertBack(Object value, Class<?> targetType,
			Object parameter, Locale culture) {
		return IBinding.noValue;
	}

}
