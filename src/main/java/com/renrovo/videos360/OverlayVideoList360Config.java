/*
 * Carries location and animation to OverlayConfigBase; OverlayVideoList360Factory builds overlays
 * only for this config type.
 */
package com.renrovo.videos360;

import com.renrovo.core.OverlayConfigBase;

public class OverlayVideoList360Config extends OverlayConfigBase
{
    public OverlayVideoList360Config(String location, String animation) {
        super(location, animation);
    }
}
