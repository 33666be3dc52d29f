/*
 * Parses a push message whose item has null s and t fields, and checks that p still becomes the
 * progressive (7) and k the item key ("a").
 */
package com.renrovo.commons.pushengine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FullParserTest {

	@Test
	public void nullItemFieldsGetDefaults() {
		Full<String> full = new FullParser<String>(c -> c).parse(
				"{\"p\":7,\"c\":[{\"s\":null,\"k\":\"a\",\"t\":null,\"i\":1}]}");
		assertEquals(7, full.getProgressive());
		assertEquals("a", full.getItems().get(0).getKey());
	}
}
