// Stand-in for the NexPlayer SDK's timed ID3 information (NexID3TagInformation): the frames of one tag.
package com.lanlaza.nexplayerengine;

import java.util.ArrayList;

public class NexID3TagInformation {
    private final ArrayList<NexID3TagText> mArrExtraData = new ArrayList<>();

    public ArrayList<NexID3TagText> getArrExtraData() {
        return mArrExtraData;
    }
}
