package com.renrovo.advertising;

/**
 * Hides and mutes the player while an ad plays, and brings it back.
 */
public interface IPlayerMuter {
    void setDivaVisibleAndAudible(boolean value);
}
