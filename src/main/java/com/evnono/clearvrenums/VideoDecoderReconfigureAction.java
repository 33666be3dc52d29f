package com.evnono.clearvrenums;

/**
 * <p>
 *     The result of a request to reconfigure a decoder.
 * </p>
 */
public enum VideoDecoderReconfigureAction {

    /**
     * <p>
     * Indicates that there is no reconfiguration required.
     * </p>
     */
    NO_RECONFIGURE,
    /**
     * <p>
     * Indicates that only a soft reconfigure is needed.
     * </p>
     */
    SOFT_RECONFIGURE,
    /**
     * <p>
     * Indicates that a hard reconfigure is needed.
     * </p>
     */
    HARD_RECONFIGURE,
    /**
     * <p>
     * Indicates that reconfiguring is not possible because there is no compatible decoder.
     * </p>
     */
    UNABLE_TO_RECONFIGURE_NO_COMPATIBLE_DECODER,



}
