package com.evnono.clearvrenums;

/**
 * <p>
 *     How the user interacts with the content: looking around (omnidirectional), or moving a
 *     planar or rectilinear object.
 * </p>
 */
public enum InteractionModes {
    Unknown,
    OmniDirectional,
    Planar,
    Rectilinear
}
