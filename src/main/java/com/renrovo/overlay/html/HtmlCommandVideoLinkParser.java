/*
 * Recognizes a video_link call with two quoted arguments, a video id and a mode, at the start of a
 * command string and returns a link command plus the text after the call. The mode only decides
 * whether the link is modal; the id is passed on as captured.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renrovo.overlays.data.HtmlCommand;

public class HtmlCommandVideoLinkParser implements IHtmlCommandParser {
	
	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	public HtmlCommandVideoLinkParser() {
	}
	
	@Override
	public HtmlCommandParserResult parse(CharSequence candidate) {
		Matcher m = parserPattern.matcher(candidate);
		// No match at the start returns null so the caller can try other parsers.
		if (!m.lookingAt())
			return null;
		
		String paramValue = m.group(PARSER_VIDEOID_GROUP_NAME);
		String modeValue = m.group(PARSER_MODE_GROUP_NAME);

		// Matched without regard to case; any other mode, including an empty one, gives a
		// non-modal link.
		boolean isModal = modeValue.equalsIgnoreCase("highlight") || modeValue.equalsIgnoreCase("modal");

		return new HtmlCommandParserResult(createCommand(paramValue, isModal), candidate.subSequence(m.end(), candidate.length()));
	}
	
	private static HtmlCommand createCommand(String videoId, boolean isModal) {
		return HtmlCommand.videoLink(videoId, isModal);
	}
	
	private final static Pattern parserPattern;
	
	private final static String PARSER_VIDEOID_GROUP_NAME = "VIDEOID";
	
	private final static String PARSER_MODE_GROUP_NAME = "MODE";
	
	private final static Pattern buildParserPattern() {
		final String PARSER_VIDEOID_GROUP = "(?<" + PARSER_VIDEOID_GROUP_NAME + ">[^\"'\\)]*)";
		final String PARSER_MODE_GROUP = "(?<" + PARSER_MODE_GROUP_NAME + ">[^\"'\\)]*)";

		final String LEFT_HAND_SIDE_TOKEN_LITERAL = "\\s*video_link\\s*\\(\\s*";
		final String DELIMITED_VIDEOID_EXPRESSION = "['\"]" + PARSER_VIDEOID_GROUP + "['\"]";
		final String DELIMITED_MODE_EXPRESSION = "['\"]" + PARSER_MODE_GROUP + "['\"]";
		final String RIGHT_HAND_SIDE_TOKEN_LITERAL = "\\s*\\)";
		
		// Example: video_link( 'abc', "Modal" ) matches with VIDEOID abc and MODE Modal; both
		// groups may be empty and cannot contain a quote or a closing parenthesis.
		final String regexLiteral = LEFT_HAND_SIDE_TOKEN_LITERAL + DELIMITED_VIDEOID_EXPRESSION + "\\s*,\\s*" + DELIMITED_MODE_EXPRESSION + RIGHT_HAND_SIDE_TOKEN_LITERAL;
		// 2: case-insensitive matching
		return Pattern.compile(regexLiteral, 2);
	}
	
	static {
		parserPattern = buildParserPattern();
	}
	
}
