/*
 * Lists the ways a video decoder can be run, each tagged with whether it runs asynchronously,
 * whether it may be used for regular decoding, and its place in the decoder tester's order.
 * getValidVideoDecoderRunModes turns these tags into the list of modes for one of the two uses.
 */
package com.evnono.clearvrdecoder.video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

enum VideoDecoderRunModes {
    Unknown(false, false, -1), // Should never happen.
    Sync(false, true, 0),
    SyncConstrainedOne(false, true, 1),
    SyncConstrainedTwo(false, true, -1),
    SyncConstrainedThree(false, false, -1),
    SyncWidthHeightOnly(false, false, -1),
    SyncFreeFormat(false, false, -1),
    Async(true, false, -1),
    AsyncConstrainedOne(true, false, -1),
    AsyncConstrainedTwo(true, false, -1),
    AsyncConstrainedThree(true, false, -1),
    AsyncWidthHeightOnly(true, false, -1),
    AsyncFreeFormat(true, false, -1);

    /**
     * A negative value keeps a mode out of the tester list; values of zero and up set its order
     * there.
     */
    private final int decoderTesterIndex;
    private final boolean isAsyncMode;
    private final boolean isEnabledForRegularDecoding;

    VideoDecoderRunModes(boolean isAsyncMode, boolean isEnabledForRegularDecoding, int decoderTesterIndex) {
        this.isAsyncMode = isAsyncMode;
        this.isEnabledForRegularDecoding = isEnabledForRegularDecoding;
        this.decoderTesterIndex = decoderTesterIndex;
    }

    /**
     * Unknown is never returned. With the current values, regular decoding gets Sync,
     * SyncConstrainedOne and SyncConstrainedTwo, while the tester gets Sync then
     * SyncConstrainedOne.
     */
    public static ArrayList<VideoDecoderRunModes> getValidVideoDecoderRunModes(boolean forDecoderTester) {
        ArrayList<VideoDecoderRunModes> out = new ArrayList<>();
        VideoDecoderRunModes[] videoDecoderRunModes = VideoDecoderRunModes.values();

        if (forDecoderTester) {
            // Pre-sort the list based on the index
            List<VideoDecoderRunModes> tempList = Arrays.asList(videoDecoderRunModes);
            // The sort is stable, so modes with the same index keep their declaration order.
            Collections.sort(tempList, new Comparator<VideoDecoderRunModes>() {
                @Override
                public int compare(VideoDecoderRunModes o1, VideoDecoderRunModes o2) {
                    return Integer.compare(o1.decoderTesterIndex, o2.decoderTesterIndex);
                }
            });
            videoDecoderRunModes = tempList.toArray(new VideoDecoderRunModes[0]);
        }

        for (VideoDecoderRunModes videoDecoderRunMode : videoDecoderRunModes) {
            if (videoDecoderRunMode == VideoDecoderRunModes.Unknown) {
                continue;
            }
            // && binds before ||. SyncConstrainedTwo passes only the regular branch, because its
            // tester index is -1.
            if (!forDecoderTester && videoDecoderRunMode.isEnabledForRegularDecoding ||
                    (forDecoderTester && (videoDecoderRunMode.decoderTesterIndex >= 0))
            ) {
                out.add(videoDecoderRunMode);
            }
        }
        return out;
    }

    public boolean getIsInAsyncMode() {
        return this.isAsyncMode;
    }
}
