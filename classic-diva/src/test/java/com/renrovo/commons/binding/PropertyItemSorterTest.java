/*
 * Checks that PropertyItemSorter, given the name of a public Double field, orders rows by that
 * field's value: 9.0 sorts before 10.5.
 */
package com.renrovo.commons.binding;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PropertyItemSorterTest {

	public static class Row {
		public Double price;
		Row(double price) { this.price = price; }
	}

	@Test
	public void sortsDoublesByValue() {
		List<Row> rows = Arrays.asList(new Row(10.5), new Row(9.0));
		rows.sort(new PropertyItemSorter("price"));
		assertEquals(9.0, rows.get(0).price, 0);
	}
}
