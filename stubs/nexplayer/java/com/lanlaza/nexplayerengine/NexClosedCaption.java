// Stand-in for the NexPlayer SDK's closed caption (NexClosedCaption): the text of one caption, its
// caption type, and for CEA-708 the raw service block.
package com.lanlaza.nexplayerengine;

import java.nio.charset.StandardCharsets;

public class NexClosedCaption {
    public String mText;
    /** The caption format (20/21 CEA-608, 17 CEA-708, 32 3GPP, 37/5 TTML, 48 WebVTT). */
    public int mTextType;
    /** The 3GPP text box: left, top, right, bottom. */
    public int[] mTextBox = new int[4];
    public byte[] mCEA708Data;
    public int mCEA708ServiceNO;
    public int mCEA708Len;

    public int getTextType() {
        return mTextType;
    }

    public int[] getTextboxCoordinatesFor3GPPTT() {
        return mTextBox;
    }

    public byte[] getTextData() {
        return mText == null ? null : mText.getBytes(StandardCharsets.UTF_8);
    }

    /** 0: the text data is UTF-8. */
    public int getEncodingType() {
        return 0;
    }
}
