package com.evnono.clearvrenums;

import android.util.Log;

import com.evnono.clearvrcorewrapper.Core;

/**
 * Support status of ClearVR content on the current device.
 */
public enum ContentSupportedStatus {

  /**
   * Support status of the content not known.
   */
  Unknown(0),
  /**
   * Content is supported as specified.
   */
  Supported(1),
  /**
   * Content is supported as monoscopic only.
   */
  SupportedAsMonoscopicOnly(2),
  /**
   * Content is not supported.
   */
  NotSupported(3);

  private static final String TAG = "ContentSupportedStatus";
  private final int value;
  private ContentSupportedStatus(int value) {
    this.value = value;
  }

  /**
   * Gets ContentSupportedStatus associated with the specified integer value.
   * @param value The integer value to be converted to ContentSupportedStatus enum.
   * @return ContentSupportedStatus associated with the specified integer value.
   */
  public static ContentSupportedStatus getContentSupportedStatus(int value) {
    // An unmatched integer maps to Unknown.
    for (ContentSupportedStatus cs : values()) {
      if (cs.getValue() == value) {
        return cs;
      }
    }
    return ContentSupportedStatus.Unknown;
  }

  public static ContentSupportedStatus getFromCoreIsSupportedResult(Core.IsSupportedResult v) {
    switch (v) {
      // UNRECOGNIZED, the protobuf value for a number the generated enum lacks, is treated like
      // UNKNOWN.
      case UNKNOWN:
      case UNRECOGNIZED:
        return ContentSupportedStatus.Unknown;
      case SUPPORTED:
        return ContentSupportedStatus.Supported;
      case SUPPORTED_AS_MONOSCOPIC_ONLY:
        return ContentSupportedStatus.SupportedAsMonoscopicOnly;
      case UNSUPPORTED:
        return ContentSupportedStatus.NotSupported;
      default:
        // A newer Core value with no case here is logged and mapped to Unknown instead of
        // throwing, unlike the other converters in this package.
        Log.wtf(TAG, String.format("[ClearVR] Unable to convert Core IsSupportedResult %s to ContentSupportedStatus equivalent. Please report this bug to Evnono.", v));
        return ContentSupportedStatus.Unknown;
    }
  }

  /**
   * Gets the integer value associated with this ContentSupportedStatus enum.
   * @return The integer value associated with this ContentSupportedStatus enum.
   */
  public int getValue() {
    return this.value;
  }
}
