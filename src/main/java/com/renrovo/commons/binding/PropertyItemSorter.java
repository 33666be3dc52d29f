/*
 * Orders arbitrary objects by the value of one named property, read by reflection through
 * Reflector.getValue, so a list of items can be sorted by that property ascending or, with desc
 * set, descending. compare negates the ascending result for descending order. ascendingCompare
 * uses a type-aware comparison when both values share a runtime class, and otherwise compares
 * their lower-cased text.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.reflection.Reflector;

import java.util.Comparator;

public class PropertyItemSorter implements Comparator<Object> {

	private String propertyName;
	private boolean sort, desc;

	public PropertyItemSorter(String propertyName) {
		this(propertyName, false);
	}

	public PropertyItemSorter(String propertyName, boolean desc) {
		this.propertyName = propertyName;
		// An empty property name turns sorting off, so every pair compares as 0 and a stable sort
		// leaves items in input order; a null name throws here.
		this.sort = !propertyName.equals("");
		this.desc = desc;
	}

	@Override
	public int compare(Object item1, Object item2) {
		return desc ? -ascendingCompare(item1, item2) : ascendingCompare(item1, item2);
	}

	private int ascendingCompare(Object item1, Object item2) {
		int outcome = 0;
		if (sort) {
			Object value1 = Reflector.getValue(item1, propertyName);
			Object value2 = Reflector.getValue(item2, propertyName);
			// The reference check comes first, so two nulls or the same instance stay 0; in
			// ascending order a null value sorts before any non-null one.
			if (value1 != value2) {
				if (value1 == null)
					outcome = -1;
				else if (value2 == null)
					outcome = +1;
				else if (!value1.equals(value2)) {
					Class<?> type1 = value1.getClass();
					Class<?> type2 = value2.getClass();
					// Numeric, boolean and other natural-order comparison applies only when both
					// values have the same runtime class; strings and mixed types fall back to text.
					if (type1 == type2) {
						if (value1 instanceof Integer) {
							int intValue1 = (Integer) value1;
							int intValue2 = (Integer) value2;
							// Compared without subtraction, so values far apart, e.g.
							// Integer.MIN_VALUE and 1, keep their order.
							return Integer.compare(intValue1, intValue2);
						} else if (value1 instanceof Long) {
							long longValue1 = (Long) value1;
							long longValue2 = (Long) value2;
							return Long.compare(longValue1, longValue2);
						} else if (value1 instanceof Short) {
							short shortValue1 = (Short) value1;
							int shortValue2 = (Short) value2;
							return shortValue1 - shortValue2;
						} else if (value1 instanceof Boolean) {
							int boolValue1 = ((Boolean) value1) ? 1 : 0;
							int boolValue2 = ((Boolean) value2) ? 1 : 0;
							return boolValue1 - boolValue2;
						} else if (value1 instanceof Comparable && !(value1 instanceof String)) {
							return ((Comparable<Object>) value1).compareTo(value2);
						}
					}
					// Case-insensitive text fallback, also used for mixed classes: Integer 10
					// against Long 9 compares "10" with "9" and puts 10 first.
					String text1 = value1.toString().toLowerCase();
					String text2 = value2.toString().toLowerCase();
					outcome = text1.compareTo(text2);
				}
			}
		}
		return outcome;
	}

}
