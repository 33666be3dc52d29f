/*
 * Splits a command expression into a list of commands by repeatedly skipping whitespace and
 * semicolons and handing the rest to the injected command parsers, each of which consumes one call
 * from the front.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.overlays.data.HtmlCommand;

import java.util.ArrayList;
import java.util.List;

public class HtmlCommandsParser implements IParser<List<HtmlCommand>> {
	
	@IInjector.Inject(listInjection = true)
	private List<IHtmlCommandParser> parsers;
	
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	@Override
	public List<HtmlCommand> parse(String expression) {
		CharSequence candidate = expression;
		logger.verbose("starting parse, near [" + candidate.subSequence(0, Math.min(candidate.length(), 64)) + "...]");
		List<HtmlCommand> commands = new ArrayList<HtmlCommand>();
		
		while (candidate.length() > 0) {
			candidate = consumeSpaceAndSeparators(candidate);

			boolean matched = false;
			// The first parser in injection order that matches wins, and its remainder becomes the
			// new input.
			for (IHtmlCommandParser parser : parsers) {
				HtmlCommandParserResult result = parser.parse(candidate);
				if (result != null) {
					matched = true;
					candidate = result.remaining;
					commands.add(result.command);
					break;
				}
			}
			// Unrecognized text ends parsing but keeps the commands found so far; this is also
			// reached when only separators were left, since an empty input matches no parser.
			if (!matched) {
				logger.warning("cannot continue parsing");
				return commands;
			}
		}
		return commands;
	}
	
	private CharSequence consumeSpaceAndSeparators(CharSequence candidate) {
		if (candidate == null || candidate.length() <= 0)
			return candidate;
		
		int i;
		for (i = 0; i < candidate.length(); ++i) {
			char c = candidate.charAt(i);
			if (!Character.isWhitespace(c) && c != ';')
				break;
		}
		
		if (i != 0)
			return candidate.subSequence(i, candidate.length());
		return candidate;
	}
	
}
