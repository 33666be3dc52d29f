// Stand-in for the NexPlayer SDK's ID3 text (NexID3TagText): one frame id and its text.
package com.lanlaza.nexplayerengine;

public class NexID3TagText {
    private final byte[] mExtraDataID;
    private final byte[] mTextData;

    public NexID3TagText(byte[] extraDataID, byte[] textData) {
        mExtraDataID = extraDataID;
        mTextData = textData;
    }

    public byte[] getExtraDataID() {
        return mExtraDataID;
    }

    public byte[] getTextData() {
        return mTextData;
    }
}
