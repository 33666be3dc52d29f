// Stand-in for the NexPlayer SDK's caption settings (NexCaptionSetting): colour remapping and paddings.
package com.lanlaza.nexplayerengine;

import java.util.HashMap;
import java.util.Map;

public class NexCaptionSetting {
    public final Map<Integer, Integer> mappedFontColors = new HashMap<>();
    public int mPaddingLeft;
    public int mPaddingRight;
    public int mPaddingTop;
    public int mPaddingBottom;
}
