/*
 * Body shared by PBP and COM items: type and text, a seek offset, game time, mode, opponent,
 * priority, a video reference with its version, and two platform lists. PlayByPlayParser fills it,
 * and its hash over all eleven fields is what PlayByPlay equality compares.
 */
package com.renrovo.divaandroidlib.services.PushEngine;

import java.util.ArrayList;
import java.util.Objects;

public class PlayByPlayBodyPbpCom extends PlayByPlayBody {
    public final String type;
    public final String text;
    public final Long seekOffset;
    public final String gameTime;
    public final String mode;
    public final Integer priority;
    public final String opponent;
    public final String videoRef;
    public final String videoRefVersion;
    /**
     * Both lists are null when the JSON array is absent, not empty.
     */
    public final ArrayList<String> videoRefPlatforms;
    public final ArrayList<String> video360Platforms;

    /**
     * Opponent comes before priority here, though the fields are declared the other way round;
     * callers pass arguments by position in this order.
     */
    public PlayByPlayBodyPbpCom(String type,
                         String text,
                         Long seekOffset,
                         String gameTime,
                         String mode,
                         String opponent,
                         Integer priority,
                         String videoRef,
                         String videoRefVersion,
                         ArrayList<String> videoRefPlatforms,
                         ArrayList<String> video360Platforms) {
        this.type = type;
        this.text = text;
        this.seekOffset = seekOffset;
        this.gameTime = gameTime;
        this.mode = mode;
        this.priority = priority;
        this.opponent = opponent;
        this.videoRef = videoRef;
        this.videoRefVersion = videoRefVersion;
        this.videoRefPlatforms = videoRefPlatforms;
        this.video360Platforms = video360Platforms;
    }

    @Override
    public int hashCode() {
        // Lists hash by their elements, so the same platforms in the same order match; a null
        // field adds 0 to the hash.
        return Objects.hash(
                type,
                text,
                seekOffset,
                gameTime,
                mode,
                priority,
                opponent,
                videoRef,
                videoRefVersion,
                videoRefPlatforms,
                video360Platforms
        );
    }
}
