package com.evnono.clearvrenums;

  /**
   * Each mode carries the lowercase string that getValue and toString both return, so that string
   * is the only form passed on and must not be renamed.
   */
  public enum ABRStartModes {
  /**
    * The ClearVRCore SDK will select the initial ABRLevel. The preferred level depends on internal heuristics.
    */
  Default("default"),
  /**
    * The ClearVRCore SDK will load and start presenting content at the lowest quality level available in the manifest.
    */
  Lowest("lowest"),
  /**
    * The ClearVRCore SDK will load and start presenting content at the middle quality level available in the manifest.
    */
  Middle("middle"),
  /**
    * The ClearVRCore SDK will load and start presenting content at the highest quality level available in the manifest.
    */
  Highest("highest");

  private final String value;
  private ABRStartModes(String value) {
    this.value = value;
  }

  public String getValue() {
    // This goes through toString, so changing toString also changes what getValue returns.
    return this.toString();
  }

  public String toString() {
    return this.value;
  }
}
