/*
 * Recognises a leading nav2 command with four quoted arguments and returns a nav2 HtmlCommand with
 * the remaining input.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renrovo.overlays.data.HtmlCommand;

public class HtmlCommandNav2Parser implements IHtmlCommandParser {

	// flags 2: case insensitive
	private static final Pattern parserPattern = Pattern.compile("\\s*nav2\\s*\\(\\s*['\"](?<TRACKID>[^\"'\\)]*)['\"]\\s*,\\s*['\"](?<POSITION>[^\"'\\)]*)['\"]\\s*,\\s*['\"](?<POSITIONREF>[^\"'\\)]*)['\"]\\s*,\\s*['\"](?<ANIMATION>[^\"'\\)]*)['\"]\\s*\\)", 2);
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	@Override
	public HtmlCommandParserResult parse(CharSequence input) {
		this.logger.verbose("starting parse, near [" + input.subSequence(0, input.length() <= 32 ? input.length() : 32) + "...]");
		
		final Matcher m = parserPattern.matcher(input);
		
		// Input such as nav2('t') with a single argument fails here and returns null.
		if (!m.lookingAt())
			return null;
		
		// Each argument is captured without its quotes and may be empty but cannot contain a quote
		// or closing parenthesis. The third argument, POSITIONREF, is matched but not passed on:
		// nav2('t','p','r','fade') yields track t, position p and animation fade.
		final String trackid = m.group("TRACKID");
		final String position = m.group("POSITION");
		final String animation = m.group("ANIMATION");
		
		final CharSequence remainingInput = input.subSequence(m.end(), input.length());
		return new HtmlCommandParserResult(createCommand(trackid, position, animation), remainingInput);
	}
	
	private static HtmlCommand createCommand(String trackid, String position, String animation) {
		return HtmlCommand.nav2(trackid, position, animation);
	}
}
