/*
 * The seek parser must keep the fraction of the timestamp, so one second and 250 milliseconds past
 * the epoch reads as 1250.
 */
package com.renrovo.overlay.html;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HtmlCommandSeekAbsParserTest {

	@Test
	public void keepsMilliseconds() {
		HtmlCommandParserResult result = new HtmlCommandSeekAbsParser()
				.parse("video_seek_abs('1970-01-01T00:00:01.250')");
		assertEquals(1250, result.command.seekPosition.getMillis());
	}
}
