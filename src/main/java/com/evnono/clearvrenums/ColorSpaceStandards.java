/*
 * Pairs each color space standard with a fixed integer code, readable through value or getValue.
 */
package com.evnono.clearvrenums;

/**
 * Color space standards.
 */
public enum ColorSpaceStandards {
  Unspecified(0),
  BT709(1),
  BT601(2),
  BT2020_NCL(3),
  BT2020_CL(4);
  
  public final int value;
  private ColorSpaceStandards(int val) {
    this.value = val;
  }

  /**
   * Returns the same code as the public value field.
   */
  public final int getValue() {
    return this.value;
  }

}
