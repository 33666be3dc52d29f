/*
 * Recognises a leading link('location') command, in any letter case, and returns a link
 * HtmlCommand holding the quoted location together with the input left after the closing
 * parenthesis.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renrovo.overlays.data.HtmlCommand;

public class HtmlCommandLinkParser implements IHtmlCommandParser {

	// flags 2: case insensitive
	private static final Pattern parserPattern = Pattern.compile("\\s*link\\s*\\(\\s*['\"](?<LOCATION>[^\"'\\)]*)['\"]\\s*\\)", 2);
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	@Override
	public HtmlCommandParserResult parse(CharSequence input) {
		this.logger.verbose("starting parse, near [" + input.subSequence(0, input.length() <= 32 ? input.length() : 32) + "...]");
		
		final Matcher m = parserPattern.matcher(input);
		
		if (!m.lookingAt())
			return null;
		
		// The location excludes the quotes and cannot contain a quote or closing parenthesis, so a
		// link whose text has either does not match and parse returns null.
		final String location = m.group("LOCATION");
		
		final CharSequence remainingInput = input.subSequence(m.end(), input.length());
		return new HtmlCommandParserResult(createCommand(location), remainingInput);
	}
	
	private static HtmlCommand createCommand(String location) {
		return HtmlCommand.link(location);
	}
}
