package com.renrovo.failure;

/**
 * A failure that a component reports to the failure manager, with how much it matters.
 */
public class Failure {
    public enum Severity {
        Trivial, Important, Severe
    }

    private final Severity severity;
    private final String message;

    public Failure(Severity severity, String message) {
        this.severity = severity;
        this.message = message;
    }

    public Severity getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + severity + "): " + message;
    }
}
