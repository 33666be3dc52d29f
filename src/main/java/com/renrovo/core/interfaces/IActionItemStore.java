package com.renrovo.core.interfaces;

import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.core.ActionItem;

/**
 * The named actions of the player (open an overlay, seek, switch video...).
 */
public interface IActionItemStore {
    void put(ActionItem item);

    ActionItem get(String name);

    ActionItem remove(String name);

    void execute(String name);

    IPushCollection<ActionItem> getAll(String pattern);
}
