package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.ILoggable;

import java.util.Map;

/**
 * Makes TDMF messages (the video list feeds) from a URL or an item, filling the URL placeholders.
 */
public interface ITDMFMessageFactory extends ILoggable {
    TDMFMessage fromUrl(String url);

    TDMFMessage fromItem(Item item);

    void setPlaceholders(Map<String, String> placeholders);
}
