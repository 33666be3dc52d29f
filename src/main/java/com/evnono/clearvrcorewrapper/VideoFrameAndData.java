/*
 * Bundles a header, a parsed video frame, a renderer byte array and a content ID. The static
 * poisonPill, with null parts and ID -1, is a sentinel that getIsPoisonPill recognises.
 */
package com.evnono.clearvrcorewrapper;

public class VideoFrameAndData {
    public static VideoFrameAndData poisonPill = new VideoFrameAndData(null, null, null, -1);
    public final byte[] header;
    public final ByteMessageParser.VideoFrame videoFrame;
    public final byte[] tmRendererFrameAsByteArray;
    public final int contentID;
    public VideoFrameAndData(byte[] header, ByteMessageParser.VideoFrame videoFrame, byte[] tmRendererFrameAsByteArray, int contentID){
        this.header = header;
        this.videoFrame = videoFrame;
        this.tmRendererFrameAsByteArray = tmRendererFrameAsByteArray;
        this.contentID = contentID;
    }
    public VideoFrameAndData copy(){
        // Only the frame is copied through its own copy method; both byte arrays are the same
        // array references, so changes to their contents show in both instances. The frame must be
        // non-null, so this cannot be called on the poison pill.
        return new VideoFrameAndData(this.header, this.videoFrame.copy(), this.tmRendererFrameAsByteArray, this.contentID);
    }
    /**
     * Compares references only; since the pill's header and frame are null, any instance with both
     * null counts as a pill, whatever its content ID.
     */
    public boolean getIsPoisonPill(){return this.header == poisonPill.header && this.videoFrame == poisonPill.videoFrame;}
    public String toString(){return String.format("ContentID: %d, header: %d bytes, ", this.contentID, this.header==null?0:this.header.length);}
}
