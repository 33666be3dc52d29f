/*
 * Converts a bound value to a visibility: Boolean true gives GONE and false gives VISIBLE, while
 * any other type gives GONE unless null. The converter is one-way; convertBack always returns
 * IBinding.noValue.
 */
package com.renrovo.core;

import android.view.View;

import com.renrovo.commons.binding.converters.IValueConverter;
import com.renrovo.commons.binding.interfaces.IBinding;

import java.util.Locale;

public class InvertBooleanConverter implements IValueConverter {

	@Override
	public Object convert(Object value, Class<?> targetType, Object parameter,
			Locale locale) {
		if (value instanceof Boolean){
			return (Boolean)value ? View.GONE : View.VISIBLE;			
		} else {
			// any non-null value counts as true => invisible => GONE
			return value == null ? View.VISIBLE : View.GONE;
		}
	}

	@Override
	public Object convertBack(Object value, Class<?> targetType,
			Object parameter, Locale locale) {
		return IBinding.noValue;
	}

	
	
}
