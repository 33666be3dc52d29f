/*
 * Groups the player's failure kinds as nested subclasses of one base, so FailureManager, which
 * matches with isInstance, can route failures by kind.
 */
package com.renrovo.failure;

/**
 * The failures of the player, one class each, so that handlers can be registered per kind.
 */
public class DivaFailure extends Failure {
    /**
     * A handler registered for DivaFailure receives every nested kind, while one registered for a
     * nested class receives only that kind.
     */
    public DivaFailure(Severity severity, String message) {
        super(severity, message);
    }

    /**
     * The nested classes add no state, only a type; severity and message pass straight to Failure.
     */
    public static class VideoDataInvalidFormat extends DivaFailure {
        public VideoDataInvalidFormat(Severity severity, String message) {
            super(severity, message);
        }
    }

    public static class VideoDataRequestFailed extends DivaFailure {
        public VideoDataRequestFailed(Severity severity, String message) {
            super(severity, message);
        }
    }

    public static class VideoDataInvalidAssetState extends DivaFailure {
        public VideoDataInvalidAssetState(Severity severity, String message) {
            super(severity, message);
        }
    }

    public static class VideoPlayerFailed extends DivaFailure {
        public VideoPlayerFailed(Severity severity, String message) {
            super(severity, message);
        }
    }

    public static class ServiceFailed extends DivaFailure {
        public ServiceFailed(Severity severity, String message) {
            super(severity, message);
        }
    }

    /**
     * Registering for PushEngineRequestFailed does not catch PushEngineInvalidFormat, since
     * sibling classes do not extend each other.
     */
    public static class PushEngineRequestFailed extends DivaFailure {
        public PushEngineRequestFailed(Severity severity, String message) {
            super(severity, message);
        }
    }

    public static class PushEngineInvalidFormat extends DivaFailure {
        public PushEngineInvalidFormat(Severity severity, String message) {
            super(severity, message);
        }
    }
}
