package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

/**
 * Robustness levels of content protection.
 */

public enum ContentProtectionRobustnessLevels {
  /**
   * No robustness level. (Unprotected)
   */
  Unprotected(0),
  /**
   * Software secure crypto (Widevine Mobile L3)
   */
  SWSecureCrypto(1),
  /**
   * Software secure decoding (slightly more secure than SWSecureCrypto -- Widevine Mobile L3+)
   */
  SWSecureDecode(2),
  /**
   * Hardware secure crypto (Widevine Mobile L1)
   */
  HWSecureCrypto(3),
  /**
   * Hardware secure decoding (slightly more secure than HWSecureCrypto -- Widevine Mobile L1+)
   */
  HWSecureDecode(4),
  /**
   * Hardware secure everything
   */
  HWSecureAll(5);

  /**
   * The levels rise from 0 (Unprotected) to 5 (HWSecureAll), and the getIsWidevine checks below
   * test constants, not numbers.
   */
  public final int value;
  private ContentProtectionRobustnessLevels(int value) {
    this.value = value;
  }

  /**
   * Gets the ContentProtectionRobustnessLevel for the given integer value.
   * @param value Value to convert
   * @return Found ContentProtectionRobustnessLevels or Unprotected if value was not found.
   */
  public static ContentProtectionRobustnessLevels getContentProtectionRobustnessLevel(int value) {
    // An unmatched value falls back to Unprotected, the weakest level, not to an error.
    for (ContentProtectionRobustnessLevels i : values()) {
      if (i.compare(value)) {
        return i;
      }
    }
    return Unprotected;
  }

  /**
   * Compares this to an integer value.
   * @param v The integer value to compare this to.
   * @return Boolean indicating whether the values matched or not
   */
  public boolean compare(int v) {
    return this.value == v;
  }

  public Core.ContentProtectionRobustnessLevel getAsCoreContentProtectionRobustnessLevel() {
    // This maps by number, so the integers here must match the Core enum. A number that the Core
    // enum lacks makes forNumber return null.
    return Core.ContentProtectionRobustnessLevel.forNumber(this.value);
  }

  /**
   * Gets whether this content protection level is supported by L1 decoder type (not supported by Widevine L3).
   * @return `true` if this content protection level is supported by L1 decoder type, else false.
   */
  public boolean getIsWidevineL1() {
    // Only HWSecureDecode and HWSecureAll count here; HWSecureCrypto (3) is in neither this check
    // nor the L3 check.
    return (this == ContentProtectionRobustnessLevels.HWSecureDecode || this == ContentProtectionRobustnessLevels.HWSecureAll);
  }

  /**
   * Gets whether this content protection level is supported by L3 decoder type (not supported by Widevine L1).
   * @return true if this content protection level is supported by L3 decoder type, else false.
   */
  public boolean getIsWidevineL3() {
    // Unprotected and all hardware levels give false here.
    return (this == ContentProtectionRobustnessLevels.SWSecureCrypto || this == ContentProtectionRobustnessLevels.SWSecureDecode);
  }

  /**
   * Gets value represented by this enum.
   * @return Value represented by this enum.
   */
  public final int getValue() {
    return this.value;
  }
}
