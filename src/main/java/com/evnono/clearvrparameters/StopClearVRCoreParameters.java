package com.evnono.clearvrparameters;

/**
 * This class represents the parameters for stopping the ClearVRCore.
 */
public class StopClearVRCoreParameters {

    /**
     * Flag indicating whether an error is reported.
     */
    public boolean isErrorReported;

    /**
     * Flag indicating whether the ClearVRCore is already stopped.
     */
    public boolean isClearVRCoreAlreadyStopped;

    /**
     * Flag indicating whether the ClearVRCore has crashed.
     */
    public boolean isClearVRCoreCrashed;

    /**
     * Constructs a new instance of StopClearVRCoreParameters with the specified flags.
     *
     * @param isErrorReported            Flag indicating whether an error is reported.
     * @param isClearVRCoreAlreadyStopped Flag indicating whether the ClearVRCore is already stopped.
     * @param isClearVRCoreCrashed      Flag indicating whether the ClearVRCore has crashed.
     */
    public StopClearVRCoreParameters(boolean isErrorReported, boolean isClearVRCoreAlreadyStopped, boolean isClearVRCoreCrashed) {
        // Public mutable fields; callers may change them after construction.
        this.isErrorReported = isErrorReported;
        this.isClearVRCoreAlreadyStopped = isClearVRCoreAlreadyStopped;
        this.isClearVRCoreCrashed = isClearVRCoreCrashed;
    }

    /**
     * Constructs a new instance of StopClearVRCoreParameters with default flags (i.e. all flags set to false).
     */
    public StopClearVRCoreParameters() {
        this(false, false, false);
    }
}
