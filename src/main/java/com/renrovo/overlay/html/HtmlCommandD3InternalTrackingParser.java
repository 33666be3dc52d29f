/*
 * Recognises a leading d3_internal_tracking('id') command and returns a tracking HtmlCommand
 * carrying the quoted id, plus the input left after the closing parenthesis.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renrovo.overlays.data.HtmlCommand;

public class HtmlCommandD3InternalTrackingParser implements IHtmlCommandParser {

	// flags 2: case insensitive
	private static final Pattern parserPattern = Pattern.compile("\\s*d3_internal_tracking\\s*\\(\\s*['\"](?<TRACKINGID>[^\"'\\)]*)['\"]\\s*\\)", 2);
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	@Override
	public HtmlCommandParserResult parse(CharSequence input) {
		this.logger.verbose("starting parse, near [" + input.subSequence(0, input.length() <= 32 ? input.length() : 32) + "...]");
		
		final Matcher m = parserPattern.matcher(input);
		
		// Returns null when the input does not begin with this command.
		if (!m.lookingAt())
			return null;
		
		// The id is the text between the quotes; it cannot contain quote characters or a closing
		// parenthesis and may be empty, so d3_internal_tracking('') yields an empty id.
		final String trackingId = m.group("TRACKINGID");
		
		final CharSequence remainingInput = input.subSequence(m.end(), input.length());
		return new HtmlCommandParserResult(createCommand(trackingId), remainingInput);
	}
	
	private static HtmlCommand createCommand(String trackingId) {
		return HtmlCommand.d3InternalTracking(trackingId);
	}
}
