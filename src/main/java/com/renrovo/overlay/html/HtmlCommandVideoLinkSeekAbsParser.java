/*
 * Recognizes a video_link_seek_abs call with three quoted arguments, a video id, a mode and a
 * position, at the start of a command string, and returns a combined link-and-seek command plus
 * the text after the call. The mode is reduced to a modal flag in the same way as in the plain
 * link parser.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renrovo.overlays.data.HtmlCommand;

public class HtmlCommandVideoLinkSeekAbsParser implements IHtmlCommandParser {

	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	public HtmlCommandVideoLinkSeekAbsParser() {
	}
	
	@Override
	public HtmlCommandParserResult parse(CharSequence candidate) {
		Matcher m = parserPattern.matcher(candidate);
		// Null means the input does not start with this call, so the caller moves on to its next
		// parser.
		if (!m.lookingAt())
			return null;
		
		String paramValue = m.group(PARSER_VIDEOID_GROUP_NAME);
		String modeValue = m.group(PARSER_MODE_GROUP_NAME);

		// Only "highlight" or "modal", in any case, make the link modal.
		boolean isModal = modeValue.equalsIgnoreCase("highlight") || modeValue.equalsIgnoreCase("modal");
		
		// The position is passed on as the raw captured text, not parsed into a time here, so an
		// empty or malformed value reaches the command unchanged.
		String positionValue = m.group(PARSER_POSITION_GROUP_NAME);

		return new HtmlCommandParserResult(createCommand(paramValue, isModal, positionValue), candidate.subSequence(m.end(), candidate.length()));
	}
	
	private static HtmlCommand createCommand(String videoId, boolean isModal, String position) {
		return HtmlCommand.videoLinkSeekAbs(videoId, isModal, position);
	}
	
	private final static Pattern parserPattern;
	
	private final static String PARSER_VIDEOID_GROUP_NAME = "VIDEOID";
	private final static String PARSER_MODE_GROUP_NAME = "MODE";
	private final static String PARSER_POSITION_GROUP_NAME = "POSITION";
	
	private final static Pattern buildParserPattern() {
		final String PARSER_VIDEOID_GROUP = "(?<" + PARSER_VIDEOID_GROUP_NAME + ">[^\"'\\)]*)";
		final String PARSER_MODE_GROUP = "(?<" + PARSER_MODE_GROUP_NAME + ">[^\"'\\)]*)";
		final String PARSER_POSITION_GROUP = "(?<" + PARSER_POSITION_GROUP_NAME + ">[^\"'\\)]*)";

		final String LEFT_HAND_SIDE_TOKEN_LITERAL = "\\s*video_link_seek_abs\\s*\\(\\s*";
		final String DELIMITED_VIDEOID_EXPRESSION = "['\"]" + PARSER_VIDEOID_GROUP + "['\"]";
		final String DELIMITED_MODE_EXPRESSION = "['\"]" + PARSER_MODE_GROUP + "['\"]";
		final String DELIMITED_POSITION_EXPRESSION = "['\"]" + PARSER_POSITION_GROUP + "['\"]";

		final String RIGHT_HAND_SIDE_TOKEN_LITERAL = "\\s*\\)";

		// Arguments are positional: id, mode, position, separated by commas with optional
		// whitespace, for example video_link_seek_abs('abc','modal','2015-03-01T10:00:00').
		final String regexLiteral = LEFT_HAND_SIDE_TOKEN_LITERAL + DELIMITED_VIDEOID_EXPRESSION + "\\s*,\\s*" + DELIMITED_MODE_EXPRESSION + "\\s*,\\s*" + DELIMITED_POSITION_EXPRESSION + RIGHT_HAND_SIDE_TOKEN_LITERAL;
		// 2: case-insensitive matching
		return Pattern.compile(regexLiteral, 2);
	}
	
	static {
		parserPattern = buildParserPattern();
	}
	
}
