package com.renrovo.overlay.html;

/**
 * Parses one command at the start of the input; null when the input does not start with it.
 */
public interface IHtmlCommandParser {
    HtmlCommandParserResult parse(CharSequence input);
}
