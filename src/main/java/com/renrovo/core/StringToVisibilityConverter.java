/*
 * Converts a bound value to an Android visibility constant: an empty string (case ignored) gives
 * GONE, and any other string, non-string or null gives VISIBLE, because null fails instanceof. The
 * conversion is one-way.
 */
package com.renrovo.core;

import android.view.View;

import com.renrovo.commons.binding.converters.IValueConverter;

import java.util.Locale;

public class StringToVisibilityConverter implements IValueConverter {

	@Override
	public Object convert(Object value, Class<?> targetType, Object parameter, Locale culture) {
		if(value instanceof String){
			if(value == null || ((String) value).equalsIgnoreCase("")){
				return View.GONE;
			}else{
				return View.VISIBLE;
			}
		}else{
			return View.VISIBLE;
		}
	}

	@Override
	public Object convertBack(Object value, Class<?> targetType, Object parameter, Locale culture) {
		// The reverse conversion always yields null.
		return null;
	}

}
