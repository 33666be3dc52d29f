package com.renrovo.overlay.html;

import com.renrovo.commons.binding.interfaces.ICommand;

/**
 * Values the html overlay module reads at startup: its layout and the command that opens the videos
 * the overlays link to.
 */
public class ModuleHtmlConfig {
    private final int layoutId;
    private final ICommand commandOpenVideo;

    public ModuleHtmlConfig(int layoutId, ICommand commandOpenVideo) {
        this.layoutId = layoutId;
        this.commandOpenVideo = commandOpenVideo;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public ICommand getCommandOpenVideo() {
        return commandOpenVideo;
    }
}
