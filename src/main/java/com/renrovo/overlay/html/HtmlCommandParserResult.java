package com.renrovo.overlay.html;

import com.renrovo.overlays.data.HtmlCommand;

/**
 * A parsed command and the input after it.
 */
public class HtmlCommandParserResult {
    public final HtmlCommand command;
    public final CharSequence remaining;

    public HtmlCommandParserResult(HtmlCommand command, CharSequence remaining) {
        this.command = command;
        this.remaining = remaining;
    }
}
