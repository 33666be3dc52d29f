/*
 * Recognises a leading nav('trackId') command, ignoring case and whitespace, and returns a nav
 * HtmlCommand with the track id and the remaining input.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renrovo.overlays.data.HtmlCommand;

public class HtmlCommandNavParser implements IHtmlCommandParser {

	// flags 2: case insensitive
	private static final Pattern parserPattern = Pattern.compile("\\s*nav[2]?\\s*\\(\\s*['\"](?<TRACKID>[^\"'\\)]*)['\"]\\s*\\)", 2);
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	@Override
	public HtmlCommandParserResult parse(CharSequence input) {
		this.logger.verbose("starting parse, near [" + input.subSequence(0, input.length() <= 32 ? input.length() : 32) + "...]");
		
		final Matcher m = parserPattern.matcher(input);
		
		// No match at the start of the input returns null.
		if (!m.lookingAt())
			return null;
		
		// Because the pattern allows an optional 2 after nav, a single-argument nav2('t') also
		// matches here and becomes a plain nav command for track t.
		final String trackid = m.group("TRACKID");
		
		final CharSequence remainingInput = input.subSequence(m.end(), input.length());
		return new HtmlCommandParserResult(createCommand(trackid), remainingInput);
	}
	
	private static HtmlCommand createCommand(String trackId) {
		return HtmlCommand.nav(trackId);
	}
}
