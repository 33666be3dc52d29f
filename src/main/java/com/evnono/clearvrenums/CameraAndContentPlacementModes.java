package com.evnono.clearvrenums;

/**
 * These modes carry no value, so their declaration order gives their ordinal.
 */
public enum CameraAndContentPlacementModes {
  /**
    * CameraAndContentPlacementModes will not be used
    */
  Disabled,
  /**
    * Player will determine which CameraAndContentPlacementModes to use
    */
  Default,
  /**
    * Content is moved only and its position when camera is reset to (0,0,0), pitch=0, yaw=0
    */
  MoveDisplayObjectAndIgnoreCamera,
  /**
    * Content is moved and the Camera is also reset to (0,0,0), pitch=0, yaw=0
    */
  MoveDisplayObjectResetCamera,
}
