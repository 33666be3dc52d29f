package com.renrovo.colors;

/**
 * The colours of the player, as the configuration sets them.
 */
public interface IColorsManager {
    ColorsViewModel getColorViewModel();
}
