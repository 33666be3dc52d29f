package com.renrovo.overlay.html;

/**
 * Prepares the html content of an overlay before it is shown.
 */
public interface IHtmlContentFormatter {
    String format(String content);
}
