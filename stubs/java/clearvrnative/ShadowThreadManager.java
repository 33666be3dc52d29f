// Stands in for the native part of com.evnono.utils.ThreadManager (the ClearVRUtils library, not
// available): a Robolectric shadow that skips the library load. Thread priorities go through
// android.os.Process; CPU affinity cannot be set from Java, so those calls report false.
package clearvrnative;

import android.os.Process;

import com.evnono.utils.ThreadManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ThreadManager.class)
public class ShadowThreadManager {

    @Implementation
    protected static void __staticInitializer__() {
        // The native library is not loaded.
    }

    @Implementation
    protected static boolean setCurrentThreadAffinityToNonBigCores() {
        return false;
    }

    @Implementation
    protected static boolean setCurrentThreadAffinityToBigCores() {
        return false;
    }

    @Implementation
    protected static boolean setThreadAffinityToNonBigCores(int threadId) {
        return false;
    }

    @Implementation
    protected static boolean setThreadAffinityToBigCores(int threadId) {
        return false;
    }

    @Implementation
    protected static boolean setThreadAffinityToSpecificCore(int threadId, int cpuNumber) {
        return false;
    }

    @Implementation
    protected static boolean resetCurrentThreadAffinity() {
        return false;
    }

    @Implementation
    protected static boolean resetThreadAffinity(int threadId) {
        return false;
    }

    @Implementation
    protected static void setCurrentThreadPriorityNiceness(int priority) {
        Process.setThreadPriority(priority);
    }

    @Implementation
    protected static int getCurrentThreadPriorityNiceness() {
        return Process.getThreadPriority(Process.myTid());
    }

    @Implementation
    protected static void setThreadPriorityNiceness(int priority, int threadId) {
        Process.setThreadPriority(threadId, priority);
    }
}
