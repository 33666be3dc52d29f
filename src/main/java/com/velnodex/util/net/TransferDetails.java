/*
 * Holds the measurements of one proxied transfer: URL, type, HTTP status, error code, size and
 * elapsed time, plus the level, sequence, segment and duration values and the validation result
 * taken from ProxyServer.Result. Every field is set once in the constructor, and two values are
 * derived from them: throughput and an error flag.
 */
package com.velnodex.util.net;

import com.velnodex.util.Constant;
import com.velnodex.util.Constant.ResponseErrorCode;

/**
 * This class represents a single instance of a content request by an underlying web client.
 */
public class TransferDetails {

	public static enum Type {
		MASTER_PLAYLIST, MEDIA_PLAYLIST, SEGMENT, UNKNOWN
	}
	
	public static enum ContentValidation {
		NO_ERROR,
		NON_NUMERIC_MSN,
		NON_NUMERIC_DSN,
		EXT_INF_MISSING,
		KEY_REGEX,
		KEY_URL_REGEX,
		URL_REGEX
	}

	/**
	 * Matching ignores case and uses substrings; both playlist MIME types give MEDIA_PLAYLIST, and
	 * every other value, including an empty one, gives SEGMENT. MASTER_PLAYLIST and UNKNOWN are
	 * never returned, and a null argument throws.
	 */
	static Type contentTypeToType(String contentType) {
		Type result = Type.SEGMENT;
		contentType = contentType.toLowerCase();
		if (contentType.contains("application/x-mpegurl")) {
			result = Type.MEDIA_PLAYLIST;
		} else if (contentType.contains("application/vnd.apple.mpegurl")) {
			result = Type.MEDIA_PLAYLIST;
		} else if (contentType.contains("video/mp2t")) {
			result = Type.SEGMENT;
		} else {
			// fallback to SEGMENT
			result = Type.SEGMENT;
		}
		
		return result;
	}
	
	private final long mElapsed;
	private Constant.ResponseErrorCode mError;
	private final int mLevel;
	private final int mMediaSequenceNumber;
	private final int mSegmentCount;
	private final int mSize;
	private final int mStatus;
	private final int mTargetDuration;
	private final Type mType;
	private final String mUrl;
	private final ContentValidation mValidationError;

	public TransferDetails(String url, Type type, int status, ResponseErrorCode error, int size, long elapsedTime, 
			int level, int mediaSequence, int segmentCount, int targetDuration, ContentValidation validationError) {
		mElapsed = elapsedTime;
		mLevel = level;
		mMediaSequenceNumber = mediaSequence;
		mSegmentCount = segmentCount;
		mSize = size;
		mStatus = status;
		mError = error;
		mTargetDuration = targetDuration;
		mType = type;
		mUrl = url;
		mValidationError = validationError;
	}

	/**
	 * Bytes times 8 bits times 1000, divided by elapsed milliseconds. For example, 500000 bytes in
	 * 2000 ms gives 500000*8000/2000 = 2000000. The long multiply keeps the product from
	 * overflowing int, and zero elapsed time returns 0 instead of dividing by zero.
	 */
	public long getBitsPerSecond() {
		return mElapsed != 0 ? (mSize * 8000L) / mElapsed : 0;
	}
	
	public ContentValidation getValidationError() {
		return mValidationError;
	}
	
	public long getElapsed() {
		return mElapsed;
	}

	public int getLevel() {
		return mLevel;
	}

	public int getMediaSequenceNumber() {
		return mMediaSequenceNumber;
	}

	public ResponseErrorCode getResponseErrorCode() {
		return mError;
	}

	public int getSegmentCount() {
		return mSegmentCount;
	}

	public int getSize() {
		return mSize;
	}

	public int getStatus() {
		return mStatus;
	}

	public int getTargetDuration() {
		return mTargetDuration;
	}
	
	public Type getType() {
		return mType;
	}

	public String getUrl() {
		return mUrl;
	}

	/**
	 * Unlike HttpResponse.isSuccess, 3xx statuses count as success here; any error code other than
	 * NONE makes this true even with a 200 status.
	 */
	public boolean isError() {
		return !(mStatus >= 200 && mStatus < 400) || (mError != ResponseErrorCode.NONE);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TransferDetails [url: ");
		builder.append(mUrl);
		builder.append(", type: ");
		builder.append(mType);
		builder.append(", status: ");
		builder.append(mStatus);
		builder.append(", size: ");
		builder.append(mSize);
		builder.append(", elapsed: ");
		builder.append(mElapsed);
		builder.append(", bps: ");
		builder.append(getBitsPerSecond());
		builder.append(", level: ");
		builder.append(mLevel);
		builder.append(", mediaSequenceNumber: ");
		builder.append(mMediaSequenceNumber);
		builder.append(", segmentCount:");
		builder.append(mSegmentCount);
		builder.append(", ErrorCode: ");
		builder.append(mError);
		builder.append(", targetDuration: ");
		builder.append(mTargetDuration);
		builder.append(", contentValidation: ");
		builder.append(mValidationError);
		builder.append("]");
		
		return builder.toString();
	}
}
