package com.bt.tv.commonplayer;

import android.content.Context;

/**
 * Maps player engine error names to the app's error codes. A mapping is a string resource named
 * "player_error_" plus the engine name; a name without one is used as the app code unchanged.
 */
public class ContentManager {

    private static final ContentManager INSTANCE = new ContentManager();

    public static ContentManager getInstance() {
        return INSTANCE;
    }

    public String mapErrorCode(Context context, String engineCode) {
        if (context == null || engineCode == null) {
            return engineCode;
        }
        int id = context.getResources().getIdentifier("player_error_" + engineCode, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : engineCode;
    }
}
