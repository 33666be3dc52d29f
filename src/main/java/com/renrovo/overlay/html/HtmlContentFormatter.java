package com.renrovo.overlay.html;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlContentFormatter implements IHtmlContentFormatter {

	@IInjector.Inject
	private ILogger logger = NullLogger.instance;

	public static String D3_COMMAND_PLACEHOLDER = "d3command://";
	public final String D3INTERNALTRACKING_COMMAND = "d3_internal_tracking";
	public final String DEFAULT_DATAD3TRACKINGID = "html_action";

	/**
	 * The onclick value must be in double quotes and contain no > or "; anchors without such an
	 * onclick are copied unchanged.
	 */
	private static Pattern anchorPattern = Pattern.compile(
			"<a[\\s](?:[^>]*)?onclick[\\s]*=[\\s]*\"([^>\"]*)\"(?:[^>]*)?>",
			Pattern.CASE_INSENSITIVE);

	private static Pattern openingPattern = Pattern.compile("<a",
			Pattern.CASE_INSENSITIVE);

	private static Pattern hrefPattern = Pattern.compile(
			"href[\\s]*=[\\s]*\"[^>\"]*\"", Pattern.CASE_INSENSITIVE);

	private static Pattern dataD3TrackingIdPattern = Pattern.compile(
			"data-d3-trackingid[\\s]*=[\\s]*\"([^>\"]+)\"",
			Pattern.CASE_INSENSITIVE);

	public HtmlContentFormatter() {
	}

	@Override
	public String format(String content) {
		Matcher anchorPatternMatcher = anchorPattern.matcher(content);
		StringBuffer sb = new StringBuffer();
		while (anchorPatternMatcher.find()) {
			String anchorInternalTrackingCommand = anchorPatternMatcher.group(1);
			String anchorWholeExpression = content.substring(anchorPatternMatcher.start(),
					anchorPatternMatcher.end());

			String encodedInternalTrackingCommand = "";
			Matcher dataD3TrackingIdMatcher = dataD3TrackingIdPattern.matcher(anchorWholeExpression);
			if (!dataD3TrackingIdMatcher.find()) {
				encodedInternalTrackingCommand = DEFAULT_DATAD3TRACKINGID;
			} else {
				encodedInternalTrackingCommand = dataD3TrackingIdMatcher.group(1).toLowerCase();
			}

			Matcher hrefMatcher = hrefPattern.matcher(anchorWholeExpression);
			String targetAnchor = anchorWholeExpression;
			if (hrefMatcher.find()) {
				// quoteReplacement keeps $ and backslashes in the onclick code literal.
				targetAnchor = hrefMatcher.replaceFirst(Matcher.quoteReplacement("href=\""
						+ D3_COMMAND_PLACEHOLDER + anchorInternalTrackingCommand + ";"
						+ D3INTERNALTRACKING_COMMAND + "('" + encodedInternalTrackingCommand + "')" + "\""));
			} else {
				Matcher openingMatcher = openingPattern
						.matcher(anchorWholeExpression);
				if (openingMatcher.find()) {
					targetAnchor = openingMatcher
							.replaceFirst(Matcher.quoteReplacement("<a href=\""
									+ D3_COMMAND_PLACEHOLDER
									+ anchorInternalTrackingCommand + ";"
									+ D3INTERNALTRACKING_COMMAND + "('" + encodedInternalTrackingCommand + "')"
									+ "\""));
				}
			}

			// Quoted again because appendReplacement would otherwise treat $ and backslashes in
			// the rebuilt anchor as group references.
			anchorPatternMatcher.appendReplacement(sb, Matcher.quoteReplacement(targetAnchor));	
		}
		anchorPatternMatcher.appendTail(sb);
		return sb.toString();
	}

}
