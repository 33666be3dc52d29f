/*
 * Recognizes a video_seek_abs call with one quoted timestamp at the start of a command string,
 * reads the timestamp as a UTC time, and returns a seek command together with the text after the
 * call. parse matches the shared static pattern, then tries the format with milliseconds before
 * the one without. The static block gives both shared formats the UTC zone and builds the pattern,
 * so every instance uses the same three objects.
 */
package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renrovo.overlays.data.HtmlCommand;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.Instant;

public class HtmlCommandSeekAbsParser implements IHtmlCommandParser {

	@IInjector.Inject
	private ILogger logger = NullLogger.instance;
	
	public HtmlCommandSeekAbsParser() {
	}
	
	@Override
	public HtmlCommandParserResult parse(CharSequence candidate) {
		logger.verbose("starting parse, near [" + candidate.subSequence(0, Math.min(candidate.length(), 32)) + "...]");
		
		Matcher m = parserPattern.matcher(candidate);
		// lookingAt anchors only at the start, so text after the closing parenthesis is allowed
		// and handed back as the remainder; null tells the caller to try another parser.
		if (!m.lookingAt())
			return null;
		
		String paramValue = m.group(PARSER_POSITION_GROUP_NAME);
		Instant position = null;
		try {
			Date date = seekDateWithMillisecondsFormat.parse(paramValue);
			position = new Instant(date);
		}
		catch (ParseException ex) {
			// Retried without milliseconds because the first format rejects "2015-03-01T10:00:00"
			// as unparseable.
			try {
				Date date = seekDateFormat.parse(paramValue);
				position = new Instant(date);
			}
			catch (ParseException ex2) {
			}
		}
		
		// If neither format accepts the value, position is still null here and the command is
		// built with it.
		return new HtmlCommandParserResult(createCommand(position), candidate.subSequence(m.end(), candidate.length()));
	}
	
	private static DateFormat seekDateWithMillisecondsFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	private static DateFormat seekDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
	
	private static HtmlCommand createCommand(Instant position) {
		return HtmlCommand.videoSeekAbs(position);
	}
	
	private final static Pattern parserPattern;
	
	private final static String PARSER_POSITION_GROUP_NAME = "POSITION";
	
	private final static Pattern buildParserPattern() {
		final String PARSER_POSITION_GROUP = "(?<" + PARSER_POSITION_GROUP_NAME + ">[^\"'\\)]*)";
		
		final String LEFT_HAND_SIDE_TOKEN_LITERAL = "\\s*video_seek_abs\\s*\\(\\s*";
		// Each quote is its own character class, so the opening and closing quotes need not be the
		// same kind.
		final String DELIMITED_POSITION_EXPRESSION = "['\"]" + PARSER_POSITION_GROUP + "['\"]";
		final String RIGHT_HAND_SIDE_TOKEN_LITERAL = "\\s*\\)";
		
		final String regexLiteral = LEFT_HAND_SIDE_TOKEN_LITERAL + DELIMITED_POSITION_EXPRESSION + RIGHT_HAND_SIDE_TOKEN_LITERAL;
		// 2: case-insensitive matching
		return Pattern.compile(regexLiteral, 2);
	}
	
	static {
		seekDateWithMillisecondsFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		seekDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Static initializers run in textual order, so the format fields above already exist when
		// their zones are set here.
		parserPattern = buildParserPattern();
	}
	
}
