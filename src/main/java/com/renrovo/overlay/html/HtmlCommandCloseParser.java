/*
 * Recognises a leading close() or close_this() command, ignoring case and whitespace, and returns
 * a close HtmlCommand with the remaining input for further parsing.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.overlays.data.HtmlCommand;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlCommandCloseParser implements IHtmlCommandParser {

	/**
	 * The optional group only accepts _this, so close_all() does not match here: after close the
	 * pattern needs _this or an opening parenthesis.
	 */
	private static final Pattern parserPattern = Pattern.compile("\\s*close(?:_this)?\\s*\\(\\s*\\)", Pattern.CASE_INSENSITIVE);
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	@Override
	public HtmlCommandParserResult parse(CharSequence input) {
		this.logger.verbose("starting parse, near [" + input.subSequence(0, input.length() <= 32 ? input.length() : 32) + "...]");
		
		final Matcher m = parserPattern.matcher(input);
		
		if (!m.lookingAt())
			return null;
		
		final CharSequence remainingInput = input.subSequence(m.end(), input.length());
		return new HtmlCommandParserResult(createCommand(), remainingInput);
	}
	
	private static HtmlCommand createCommand() {
		return HtmlCommand.close();
	}
}
