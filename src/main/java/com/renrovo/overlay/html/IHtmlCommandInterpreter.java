package com.renrovo.overlay.html;

import com.renrovo.core.ActionItem;

/**
 * Runs the commands an html overlay sends (navigate, close, open a video, seek...).
 */
public interface IHtmlCommandInterpreter {
    void doCommands(String senderOverlayName, String commands);

    ActionItem getCommandActions(String senderOverlayName, String commands);

    ActionItem getCommandActions(String senderOverlayName, String commands, boolean forceClose);
}
