package com.renrovo.core;

import android.content.Context;

import com.renrovo.commons.binding.converters.IValueConverter;
import com.renrovo.commons.ioc.IInjector;

import java.util.Locale;

/**
 * Value converter that converts to a string type:
 *   - from Int values string resource identifiers to std strings
 *   - from any other value the toString() representation
 */
public class AsStringConverter implements IValueConverter {
	@IInjector.Inject
	private Context context;
	
	@Override
	public Object convert(Object value, Class<?> targetType,
			Object parameter, Locale culture) {
		
		Object res = "";
		// A null value yields "" rather than null.
		if 		(value == null) 						{
			res = ""; 
		} else  if 	(value instanceof String)				{ 
			res = value; 
		} else  if 	(value instanceof Integer) { 
			// Only Integer values are treated as string resource ids; a missing id throws
			// Resources.NotFoundException.
			res = context.getResources().getString((Integer)value); 
		} else { 
			res = value.toString(); 
		}
		
		return res;
	}

	@Override
	public Object convertBack(Object value, Class<?> targetType,
			Object parameter, Locale culture) {
		// Conversion is one-way only.
		return null;
	}
}
