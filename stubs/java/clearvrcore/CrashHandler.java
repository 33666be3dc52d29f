// Stands in for the crash handler interface of the ClearVR core binding (native library, not
// available): the core reports a fatal error through it.
package clearvrcore;

public interface CrashHandler {
    void fatalError(String reason);
}
