package com.evnono.clearvrenums;

/**
 * A ClearVR Message Type indicates the type of the ClearVRMessage. Use it for checking whether any non-fatal errors or warnings occurred.
 */

public enum ClearVRMessageTypes {

  /**
   * This message should not be viewed as a fatal error, warning, or info message.
   */
  NotSpecified(-1),

  /**
   * A message sent to the message handler that represents a fatal ClearVR error.
   */
  FatalError(0),
  /**
   * A message sent to the message handler that represents a warning.
   */
  Warning(1),
  /**
   * A message sent to the message handler that represents info.
   */
  Info(2);

  /**
   * The values are not ordinals: NotSpecified is -1 and FatalError is 0, so compare by value, not
   * by ordinal.
   */
  public final int value;
  private ClearVRMessageTypes(int value) {
    this.value = value;
  }

  /**
   * Gets value represented by this enum.
   * @return Value represented by this enum.
   */
  public int getValue() {
    return this.value;
  }
}
