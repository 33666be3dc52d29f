/*
 * Chooses the result of a test run and stores it in the shared AtomicReference, which
 * Apptimize$13.a then returns. It checks four cases in order: the Apptimize.b guard, test mode
 * through Apptimize.p, a null Apptimize.f(), and the normal run through Apptimize.f().a.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

class Apptimize$13$1 extends fi_2 {
    public final Apptimize$13 this$0;
    public final AtomicReference val$a;

    public Apptimize$13$1(Apptimize$13 outer, AtomicReference atomicReference) {
        this.this$0 = outer;
        this.val$a = atomicReference;
    }

    @Override
    public void run() {
        if (Apptimize.b("Not running test.")) {
            this.val$a.set(as.a(this.this$0.val$a, null, this.this$0.val$b, null));
        } else if (Apptimize.p()) {
            // In test mode the experiment name is a key into Apptimize.r(). With no entry, it
            // falls back to as.a with null arguments instead of running a chosen block.
            if (Apptimize.r().get(this.this$0.val$b) == null) {
                bo_2.c(Apptimize.g(), "Test mode is active, but no active code block is set for the experiment " + this.this$0.val$b);
                this.val$a.set(as.a(this.this$0.val$a, null, this.this$0.val$b, null));
                return;
            }
            this.val$a.set(Apptimize.f().a(this.this$0.val$a, this.this$0.val$b, (String) Apptimize.r().get(this.this$0.val$b)));
        } else if (Apptimize.f() == null) {
            Apptimize.c("runTest");
            this.val$a.set(as.a(this.this$0.val$a, null, this.this$0.val$b, null));
        } else {
            // Apptimize.a gets the options and the RunTest tag before the run itself.
            Apptimize.a(this.this$0.val$c, Apptimize.c_2.RunTest);
            RuntimeException exception = Apptimize.f().a(this.this$0.val$b, this.this$0.val$a);
            this.val$a.set(exception);
        }
    }
}
