/*
 * Prepares setup from the captured options and hands the real work to an Apptimize$12$1 task. It
 * applies the log level, sets or clears bs.a, and passes the background-setup flag to
 * Apptimize.c().c(). It then queues the task through one of three dispatch methods. Last, it
 * reports the time value, the metadata timeout and two context-derived values to Apptimize.e().
 */
package com.apptimize;

import android.content.Context;

class Apptimize$12 extends fi_2 {
    public final ApptimizeOptions val$a;
    public final Context val$b;
    public final String val$c;

    public Apptimize$12(ApptimizeOptions apptimizeOptions, Context context, String str) {
        this.val$a = apptimizeOptions;
        this.val$b = context;
        this.val$c = str;
    }

    @Override
    public void run() {
        bo_2.a(this.val$a.getLogLevel());
        long t = Apptimize.c().e().d();
        if (this.val$a.isPerformanceLoggingEnabled() || av.e) {
            bs.a = bs.a(this.val$b);
        } else {
            // Cleared on purpose, because bs.a is static: without this, a value left by an earlier
            // call would survive when logging is off.
            bs.a = null;
        }
        Apptimize.c().c().a(this.val$a.isSetupInBackground());
        bs.a("setupInBackground: " + this.val$a.isSetupInBackground());
        Apptimize.d().a();
        // The task reads this object's fields through this$0, and all of them are final and set in
        // the constructor before it can run.
        Apptimize$12$1 setupTask = new Apptimize$12$1(this);
        // Dispatch the setup task according to the configured threading mode
        if (h_2.a == h_2.a_2.CURRENT_THREAD) {
            Apptimize.c().c().d(setupTask);
        } else if (h_2.a == h_2.a_2.NON_BLOCKING_THREAD) {
            Apptimize.c().c().b(setupTask);
        } else {
            // Any mode other than the two above falls through to a(task, 3).
            Apptimize.c().c().a(setupTask, 3);
        }
        // Apptimize.a with the Setup tag runs only when Apptimize.f() is non-null at this point.
        if (Apptimize.f() != null) {
            Apptimize.a(this.val$a, Apptimize.c_2.Setup);
        }
        Apptimize.e().a(Apptimize.c().e().a(t), this.val$a.getUpdateMetaDataTimeout(), c_2.b(this.val$b, Apptimize.c()), c_2.c(this.val$b, Apptimize.c()));
        bo_2.k(Apptimize.g(), "setup returning to caller");
    }
}
