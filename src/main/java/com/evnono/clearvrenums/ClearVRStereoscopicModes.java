package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.ClearVRMessage;

/**
 * Represents the Stereoscopic mode of the active content.
 */
public enum ClearVRStereoscopicModes {
  /**
   * The Stereoscopic mode was not known at the time of request. This value should not be used.  
   */
  Unknown("unknown"),
  /**
   * Monoscopic mode.  
   */
  Monoscopic("monoscopic"),
  /**
   * Stereoscopic mode.
   */
  Stereoscopic("stereoscopic");

  public final String value;
  private ClearVRStereoscopicModes(String value) {
    this.value = value;
  }

  /**
   * The long and short forms both map to the same mode, for example "stereo" gives Stereoscopic.
   * Matching is case-sensitive, and a null value throws a NullPointerException.
   */
  public static ClearVRStereoscopicModes convertStereoscopicModeAsStringToClearVRStereoscopicMode(String value) {
    switch(value) {
      case "monoscopic": return Monoscopic;
      case "mono": return Monoscopic;
      case "stereoscopic": return Stereoscopic;
      case "stereo": return Stereoscopic;
      default: return Unknown;
    }
  }

  /**
   * Convenience method to parse a StereoscopicModeChanged ClearVRMessage into a ClearVRStereoscopicModes type.
   * @param msg The StereoscopicModeChanged message received by the ClearVRPlayer message handler.
   * @return The stereoscopic mode represented by the message.
   */
  public static ClearVRStereoscopicModes parseStereoscopicModeChangedClearVRMessage(ClearVRMessage msg) {
    // The mode is parsed from msg.message, so any text that is not a known mode gives Unknown.
    return ClearVRStereoscopicModes.convertStereoscopicModeAsStringToClearVRStereoscopicMode(msg.message);
  }

  /**
   * Gets the value represented by this enum.
   * @return The value represented by this enum.
   */
  public String getValue() {
    return this.value;
  }
}
