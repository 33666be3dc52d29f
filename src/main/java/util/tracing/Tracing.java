package util.tracing;

/**
 * Static facade over an optional delegate. With no delegate, every call passes through or does
 * nothing.
 */
public final class Tracing {

    /**
     * The facade filters nulls, so implementations never get a null runnable, experience, section
     * name, span object or ended section. traceName is never null, but name in wrapWithSpan may
     * be.
     */
    public interface TraceDelegate {

        Runnable wrapRunnable(Runnable runnable, String traceName);

        boolean isTracing();

        void reportError(Object experience, Throwable error);

        Object startSection(String sectionName);

        Object wrapWithSpan(Object experience, String name);

        void endSection(Object experience);
    }

    /**
     * Volatile, so a delegate installed on one thread is seen by the others. Each method reads it
     * once into a local, so a concurrent change cannot slip between the null check and the call.
     */
    public static volatile TraceDelegate delegate;

    /**
     * Lets the installed delegate wrap the runnable.
     *
     * @param runnable runnable to wrap.
     * @param traceName optional name; null is passed on as an empty name.
     * @return the delegate's wrapped runnable, or the original one when no delegate is installed
     *     or the runnable is null.
     */
    public static Runnable wrapRunnable(Runnable runnable, String traceName) {
        TraceDelegate del = delegate;
        if (del != null && runnable != null) {
            if (traceName == null) {
                traceName = "";
            }
            return del.wrapRunnable(runnable, traceName);
        } else {
            return runnable;
        }
    }

    /**
     * Checks whether tracing is on.
     *
     * @return true if a delegate is installed and reports that it is tracing.
     */
    public static boolean isTracing2() {
        TraceDelegate del = delegate;
        return (del != null) ? del.isTracing() : false;
    }

    /**
     * Reports an error for an experience to the delegate.
     *
     * @param experience experience that is declaring an error; ignored when null.
     * @param fatal the error.
     */
    public static void reportError(Object experience, Throwable fatal) {
        TraceDelegate del = delegate;
        if (del != null && experience != null) {
            del.reportError(experience, fatal);
        }
    }

    /**
     * Starts a new section through the delegate.
     *
     * @param functionName name of the section.
     * @return null if no delegate is installed or the name is null, otherwise the object that
     *     represents the section, to be passed to endSection() later.
     */
    public static Object startSection(String functionName) {
        TraceDelegate del = delegate;
        if (del != null && functionName != null) {
            return del.startSection(functionName);
        }
        return null;
    }

    /**
     * Asks the delegate to link the provided object to a span.
     *
     * @param object object to link; ignored when null.
     * @param name optional name.
     * @return null if no delegate is installed or the object is null, otherwise the delegate's
     *     result.
     */
    public static Object wrapWithSpan(Object object, String name) {
        TraceDelegate del = delegate;
        if (del != null && object != null) {
            return del.wrapWithSpan(object, name);
        } else {
            return null;
        }
    }

    /**
     * Ends a section.
     *
     * @param startedExperience the section as returned by startSection(); may be null.
     */
    public static void endSection(Object startedExperience) {
        TraceDelegate del = delegate;
        if (del != null && startedExperience != null) {
            del.endSection(startedExperience);
        }
    }
}
