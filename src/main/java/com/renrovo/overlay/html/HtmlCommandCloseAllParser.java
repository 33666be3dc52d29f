/*
 * Recognises a leading close_all() command, in any letter case and with optional whitespace, and
 * turns it into a closeAll HtmlCommand plus the unconsumed rest of the input.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.overlays.data.HtmlCommand;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlCommandCloseAllParser implements IHtmlCommandParser {

	private static final Pattern parserPattern = Pattern.compile("\\s*close_all\\s*\\(\\s*\\)", Pattern.CASE_INSENSITIVE);
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	@Override
	public HtmlCommandParserResult parse(CharSequence input) {
		this.logger.verbose("starting parse, near [" + input.subSequence(0, input.length() <= 32 ? input.length() : 32) + "...]");
		
		final Matcher m = parserPattern.matcher(input);
		
		// lookingAt anchors at the start but need not consume everything; no match returns null so
		// another parser can try. For "close_all(); nav('a')" the rest is "; nav('a')".
		if (!m.lookingAt())
			return null;
		
		final CharSequence remainingInput = input.subSequence(m.end(), input.length());
		return new HtmlCommandParserResult(createCommand(), remainingInput);
	}
	
	private static HtmlCommand createCommand() {
		return HtmlCommand.closeAll();
	}
}
