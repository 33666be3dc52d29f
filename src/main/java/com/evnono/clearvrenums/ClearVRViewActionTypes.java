package com.evnono.clearvrenums;

/**
 * Describes actions that can be performed with a surface view
 */
public enum ClearVRViewActionTypes {
  /**
   * The view action is not known/unspecified.
    */
  Unknown,
  /**
   * The surface view is available.
   */
  Available,
  /**
   * The surface view size has changed.
   */
  SizeChanged,
  /**
   * The surface view was destroyed.
   */
  Destroyed,
}
