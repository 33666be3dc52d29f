package com.velnodex.hls;

import com.velnodex.util.Constant;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents a segment of timed metadata, either programme metadata describing an individual
 * media payload, or contextual metadata describing a segment within a sequence.
 * <p>
 * <b>Programme Metadata</b> describes a self-contained media payload.
 * </p>
 * <br><p>
 * <b>Contextual Metadata</b> describe a particular segment within a sequence, identified by a media
 * identifier, a segment number and count, and the position within the segment.
 * </p>
 */
public class TimedMetadata implements Comparable<TimedMetadata> {

    /**
     * Defines position of a media metadata segment within an HLS media segment
     */
    public enum TypeWithinSegment
    {
        END("E", 2),
        MID("M", 1),
        START("S", 0);

        private static final Map<String, TypeWithinSegment> KEY_MAP = new HashMap<String, TypeWithinSegment>();

        static
        {
            for (TypeWithinSegment typeWithinSegment : TypeWithinSegment.values())
            {
                KEY_MAP.put(typeWithinSegment.mKey, typeWithinSegment);
            }
        }

        public static TypeWithinSegment getForKey(final String key)
        {
            return KEY_MAP.get(key);
        }

        private final String mKey;
        private final int mOrder;

        TypeWithinSegment(final String key, final int order)
        {
            this.mKey = key;
            this.mOrder = order;
        }

        /**
         * Establishes whether the receiver is in a sequential position relative to another
         * position, such that the subject is deemed to follow the object.
         *
         * @param other Object of the comparison.
         * @return true, if the subject follows the object, false otherwise
         */
        public final boolean isInSequence(final TypeWithinSegment other)
        {
            boolean result = true;

            if (other != null)
            {
                final int orderDiff = this.mOrder - other.mOrder;

                if (orderDiff > 0 || (this == TypeWithinSegment.MID && orderDiff == 0))
                {
                    result = true;
                }
                else
                {
                    result = false;
                }
            }

            return result;
        }
    }

    /**
     * Convenience method for constructing and returning a TimedMetada instance representing programme metadata.
     */
    public static TimedMetadata createFromId3Tags(final String programmeIdentifier, final float headPosition)
    {
        TimedMetadata result = null;

        if (programmeIdentifier == null)
        {
            YoLog.e(Constant.getLogTag(), "yprg is null");
        }
        else
        {
            result = new TimedMetadata(programmeIdentifier, headPosition);
        }

        return result;
    }

    /**
     * Convenience method for constructing and returning a TimedMetada instance representing contextual metadata.
     */
    public static TimedMetadata createFromId3Tags(final String mediaId,
                                                  final String sequence,
                                                  final String timingIndicator,
                                                  final String positionInSegment) {

        return TimedMetadata.createFromId3Tags(mediaId, sequence, timingIndicator, positionInSegment, 0.0f);
    }

    /**
     * Convenience method for constructing and returning a TimedMetada instance representing contextual metadata.
     */
    public static TimedMetadata createFromId3Tags(final String mediaId,
                                                  final String sequence,
                                                  final String timingIndicator,
                                                  final String thisOffset,
                                                  final float headPosition)
    {
        TimedMetadata result = null;

        if (mediaId == null)
        {
            YoLog.e(Constant.getLogTag(), "ymid is null");
        }
        else if (sequence == null)
        {
            YoLog.e(Constant.getLogTag(), "yseq is null");
        }
        else if (timingIndicator == null)
        {
            YoLog.e(Constant.getLogTag(), "ytyp is null");
        }
        else if (thisOffset == null)
        {
            YoLog.e(Constant.getLogTag(), "ydur is null");
        }
        else
        {
            final String indicatorString = decodeString(timingIndicator);
            final TypeWithinSegment typeWithinSegment = TypeWithinSegment.getForKey(indicatorString);

            if (typeWithinSegment == null)
            {
                YoLog.e(Constant.getLogTag(), "Failed to interpret ytyp");
            }
            else
            {
                final String sequenceString = decodeString(sequence);
                final String[] sequenceElements = sequenceString.split(":");
                int segmentNumber;
                int segmentCount;

                if (sequenceElements.length != 2)
                {
                    YoLog.e(Constant.getLogTag(), "Failed to interpret yseq");
                }
                else
                {
                    segmentNumber = getIntegerFromString(sequenceElements[0], Integer.MAX_VALUE);
                    segmentCount = getIntegerFromString(sequenceElements[1], Integer.MAX_VALUE);

                    final String headString = decodeString(thisOffset);
                    final Number headNumber = ConversionUtils.toFloat(headString);
                    final float thisHeadFloat;

                    thisHeadFloat = headNumber == null ? Float.MAX_VALUE : headNumber.floatValue();

                    float startHeadFloat = thisHeadFloat == Float.MAX_VALUE ? thisHeadFloat : thisHeadFloat + headPosition;

                    result = new TimedMetadata(mediaId,
                                               segmentNumber,
                                               segmentCount,
                                               typeWithinSegment,
                                               thisHeadFloat,
                                               startHeadFloat);
                }
            }

        }

        return result;
    }

    /**
     * Helper method for constructing a copy of some {@link TimedMetadata} with an updated timestamp.
     *
     * @param metadata {@link TimedMetadata} being copied.
     * @return New instance of {@link TimedMetadata} with an updated timestamp.
     */
    public static TimedMetadata createWithUpdatedTimestamp(final TimedMetadata metadata) {

        return new TimedMetadata(metadata);
    }

    /**
     * Helper method for constructing a copy of some {@link TimedMetadata} for signalling the common
     * avail has ended.
     *
     * @param metadata {@link TimedMetadata} being copied.
     * @return New instance of {@link TimedMetadata} marked as {@link TypeWithinSegment#END}
     */
    public static TimedMetadata createFinalMetaFromMeta(final TimedMetadata metadata) {

        final TimedMetadata finalMetadata = new TimedMetadata(metadata.getMediaId(),
                                                              metadata.getSegmentCount(),
                                                              metadata.getSegmentCount(),
                                                              TypeWithinSegment.END,
                                                              metadata.getOffset(),
                                                              metadata.getStartPosition());

        return finalMetadata;
    }

    /**
     * ID3 tag values may carry a single leading 0x03 character before the actual value;
     * it is stripped here.
     *
     * @param input Raw tag value.
     * @return Input with initial character removed, if applicable.
     */
    private static String decodeString(final String input) {

        final String result;

        if (input == null || input.length() <= 0 || input.charAt(0) != '\u0003') {
            result = input;
        }
        else
        {
            result = input.substring(1);
        }

        return result;
    }

    private static Integer getIntegerFromString(final String input,
                                                final Integer failValue) {

        Integer output;

        try
        {
            final int value = Integer.valueOf(input);

            output = Integer.valueOf(value);
        }
        catch (Throwable th)
        {
            output = failValue;
        }

        return output;
    }

    /**
     * Timestamp capturing the time at which the object was created.
     */
    private final long                      mTimestamp;

    /**
     * Unique identifier for the associated avail, when {@link TimedMetadata} represents contextual metadata.
     */
    private final String                    mMediaId;

    /**
     * Describes the position of the segment in the uninterrupted sequence of segments forming the
     * common payload, e.g. an avail.
     */
    private final int                       mSegmentNumber;

    /**
     * Number of segments within a payload segment.
     */
    private final int                       mSegmentCount;

    /**
     * Indicates the role of the segment relative to embedded atomic increments.  Here an atomic
     * representative of a media segment covering a smallest common duration.
     */
    private final TypeWithinSegment         mTypeWithinSegment;

    /**
     * Start position of the segment on the player timeline.
     */
    private final double                    mStartPosition;

    /**
     * A value calculated as the difference between the {@link #mStartPosition} field and the head position
     * of the player on receipt of the object.
     */
    private final double                    mOffset;

    /**
     * Unique identifier of the programme to which the metadata pertains, for programme metadata
     * segments.
     */
    private final String                    mProgrammeId;

    /**
     * Discriminator.  <i>true</i> indicates contextual metadata, <i>false</i> indicates programme
     * metadata.
     */
    private final boolean                   mIsAdvert;

    /**
     * Constructor instantiates metadata representing interrupting content, i.e. this is
     * <i>contextual</i> rather than <i>programme</i> metadata.  Whereas programme metadata atoms
     * represent discrete and complete sequences that may or may not include interruptions, avail
     * metadata atoms only represent segments of interruptions, and need to capture overall context
     * using other constituent components of the ID3 timed metadata payload,
     *
     * The creation of this class also generates a "debug" log message as
     * {@code YoLog.d(32, Constant.getLogTag(), this.toString());}
     *
     * @param mediaId Avail identifier.
     * @param segmentNumber Number of the HLS synchronization point.
     * @param segmentCount Number of atomic segments.
     * @param typeWithinSegment Type within HLS sync point.
     * @param offset Reported offset.
     * @param startPosition Reported position.
     */
    public TimedMetadata(final String mediaId,
                         final int segmentNumber,
                         final int segmentCount,
                         final TypeWithinSegment typeWithinSegment,
                         final double offset,
                         final double startPosition) {

        this.mIsAdvert = true;
        this.mMediaId = decodeString(mediaId);
        this.mOffset = offset;
        this.mProgrammeId = null;
        this.mSegmentCount = segmentCount;
        this.mSegmentNumber = segmentNumber;
        this.mStartPosition = startPosition;
        this.mTimestamp = System.currentTimeMillis();
        this.mTypeWithinSegment = typeWithinSegment;
        YoLog.d(32, Constant.getLogTag(), this.toString());
    }

    /**
     * Constructor instantiates metadata representing programme content, i.e. this is  <i>programme</i>
     * rather than <i>contextual</i> metadata.
     *
     * The creation of this class also generates a "debug" log message as
     * {@code YoLog.d(32, Constant.getLogTag(), this.toString());}
     *
     * @param programmeId Programme identifier.
     * @param startPosition Reported position.
     */
    public TimedMetadata(final String programmeId, final double startPosition) {

        this.mIsAdvert = false;
        this.mMediaId = null;
        this.mOffset = 0;
        this.mProgrammeId = decodeString(programmeId);
        this.mSegmentCount = 0;
        this.mSegmentNumber = 0;
        this.mStartPosition = startPosition;
        this.mTimestamp = System.currentTimeMillis();
        this.mTypeWithinSegment = null;
        YoLog.d(32, Constant.getLogTag(), this.toString());
    }

    /**
     * -> Constructor instantiates metadata as a clone of another object but with an updated timestamp.
     *
     * The creation of this class also generates a "debug" log message as
     * {@code YoLog.d(32, Constant.getLogTag(), this.toString());}
     *
     * @param metadata Instance to be cloned.
     */
    private TimedMetadata(final TimedMetadata metadata) {

        this.mIsAdvert = metadata.mIsAdvert;
        this.mMediaId = metadata.mMediaId;
        this.mOffset = metadata.mOffset;
        this.mProgrammeId = metadata.mProgrammeId;
        this.mSegmentCount = metadata.mSegmentCount;
        this.mSegmentNumber = metadata.mSegmentNumber;
        this.mStartPosition = metadata.mStartPosition;
        this.mTimestamp = System.currentTimeMillis();
        this.mTypeWithinSegment = metadata.mTypeWithinSegment;
        YoLog.d(32, Constant.getLogTag(), this.toString());
    }

    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final TimedMetadata other) {

        return Double.compare(this.mStartPosition, other.mStartPosition);
    }

    /*
     *  (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {

        final boolean result;

        if (obj == null)
        {
            result = false;
        }
        else if (this == obj)
        {
            result = true;
        }
        else if (this.getClass() != obj.getClass())
        {
            result = false;
        }
        else
        {
            final TimedMetadata other = (TimedMetadata) obj;

            if (this.mIsAdvert == other.mIsAdvert
                &&  (this.mMediaId == null ? other.mMediaId == null
                                           : this.mMediaId.equals(other.mMediaId))
                &&  Double.doubleToLongBits(this.mOffset) == Double.doubleToLongBits(other.mOffset)
                &&  (this.mProgrammeId == null ? other.mProgrammeId == null
                                               : this.mProgrammeId.equals(other.mProgrammeId))
                &&  this.mSegmentCount == other.mSegmentCount
                &&  this.mSegmentNumber == other.mSegmentNumber
                &&  Double.doubleToLongBits(this.mStartPosition)
                        == Double.doubleToLongBits(other.mStartPosition)
                &&  this.mTypeWithinSegment == other.mTypeWithinSegment)
            {
                result = true;
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * @return Avail identifier.
     */
    public String getMediaId() {
        return mMediaId;
    }

    /**
     * @return Difference between the metadata start position and that of the player head
     * on receipt of the metadata.
     */
    public double getOffset() {
        return mOffset;
    }

    /**
     * @return Programme identifier.
     */
    public String getProgrammeId() {
        return mProgrammeId;
    }

    /**
     * @return Avail segment count.
     */
    public int getSegmentCount() {
        return mSegmentCount;
    }

    /**
     * @return Avail segment number.
     */
    public int getSegmentNumber() {
        return mSegmentNumber;
    }

    /**
     * @return Start position of the segment on the player timeline.
     */
    public double getStartPosition() {
        return mStartPosition;
    }

    /**
     * @return Constructor timestamp, i.e. time of receipt of the object.
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * @return Position of the segment relative to media segment boundaries.
     */
    public TypeWithinSegment getTypeWithinSegment() {
        return mTypeWithinSegment;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {

        int result = 31 + (this.mIsAdvert ? 1231 : 1237);

        result *= 31;
        result += this.mMediaId == null ? 0 : this.mMediaId.hashCode();

        long tempVal = Double.doubleToLongBits(this.mOffset);

        result *= 31;
        result += (int) (tempVal ^ tempVal >>> 32);

        result *= 31;
        result += this.mProgrammeId == null ? 0 : this.mProgrammeId.hashCode();

        result = 31 * result + this.mSegmentCount;
        result = 31 * result + this.mSegmentNumber;
        tempVal = Double.doubleToLongBits(this.mStartPosition);
        result = 31 * result + (int) (tempVal ^ tempVal >>> 32);

        result = 31 * result + (this.mTypeWithinSegment != null ? this.mTypeWithinSegment.hashCode() : 0);

        return result;
    }

    /**
     * Programme identifiers discriminate where type of metadata received.  When a programme identifier is defined the
     * instance represents programme metadata, otherwise it represents contextual metadata.
     *
     * @return <i>true</i> for contextual metadata, <i>false</i> for programme metadata.
     */
    public boolean isAdvert() {
        return mIsAdvert;
    }

    /**
     * Convenience method for determining metadata is a duplicate of that under consideration.  Timestamps
     * and playhead position offsets are ignored, and mid-segment metadata is never treated as a duplicate.
     */
    public boolean isDuplicate(final TimedMetadata other) {

        return other != null
               &&  this.mMediaId.equals(other.mMediaId)
               &&  this.mSegmentNumber == other.mSegmentNumber
               &&  this.mTypeWithinSegment == other.mTypeWithinSegment
               &&  this.mTypeWithinSegment != TypeWithinSegment.MID;
    }

    /**
     * Convenience method for determining whether the segment represented marks the atomic start of
     * an avail sequence.  The benefit of this method is that it sweeps up the usual convolution of
     * tests for <i>TypeWithinSegment.START</i> and <i>segment number == 1</i>.
     *
     * @return <i>true</i> if segment is the start of a new avail.
     */
    public boolean isFirstInSequence() {

        return this.mTypeWithinSegment == TypeWithinSegment.START && this.mSegmentNumber == 1;
    }

    /**
     * Convenience method for determining if metadata is a natural extension of that under consideration,
     * i.e. it comes from a common avail with a position within segment that follows that of the comparison.
     * The method includes the case where the comparison object is null, in which case the return value is
     * true.
     *
     * @param other Object of the comparison.
     * @return <i>true</i> if the subject is a natural extension of the object.
     */
    public boolean isInSequence(final TimedMetadata other) {

        final boolean result;

        if (other == null)
        {
            result = true;
        }
        else if (!this.mMediaId.equals(other.mMediaId))
        {
            result = this.isFirstInSequence();
        }
        else
        {
            final int mediaSegmentDiff = this.mSegmentNumber - other.mSegmentNumber;

            if (mediaSegmentDiff > 0)
            {
                result = true;
            }
            else if (mediaSegmentDiff == 0)
            {
                result = this.mTypeWithinSegment.isInSequence(other.mTypeWithinSegment);
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    /**
     * Convenience method for determining whether the segment represented marks the atomic end of
     * an avail sequence, i.e. the end of its last segment.
     *
     * @return <i>true</i> if segment is the end of an avail sequence.
     */
    public boolean isLastInSequence() {

        return this.mTypeWithinSegment == TypeWithinSegment.END
               &&  this.isLastSegment();
    }

    /**
     * Convenience method for determining whether the segment represented forms the end of a sequence
     * of program or avail metadata.
     *
     * @return <i>true</i> if the segment represents the final segment of a sequence.
     */
    public boolean isLastSegment() {

        return this.mSegmentNumber == this.mSegmentCount;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        final String result;

        if (this.isAdvert())
        {
            result = new StringBuilder("AdvertMetadata [ @")
                .append(String.format("%.1f", this.mStartPosition))
                .append(" / ")
                .append(this.mMediaId)
                .append(" / ")
                .append(this.mSegmentNumber)
                .append(":")
                .append(this.mSegmentCount)
                .append(" / ")
                .append(this.mTypeWithinSegment)
                .append(":")
                .append(String.format("%.1f", this.mOffset))
                .append(" ]")
                .toString();
        }
        else
        {
            result = new StringBuilder("ProgrammeMetadata [ @")
                .append(String.format("%.1f", this.mStartPosition))
                .append(" / ")
                .append(this.mProgrammeId)
                .append(" ]")
                .toString();
        }

        return result;
    }
}
