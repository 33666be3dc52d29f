/*
 * Looks up the double value of the variable named by the outer val$b, with val$a as its default.
 * It stores the value in the shared reference unless Apptimize.b returns true.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

class Apptimize$15$1 extends fi_2 {
    public final Apptimize$15 this$0;
    public final AtomicReference val$a;

    public Apptimize$15$1(Apptimize$15 outer, AtomicReference atomicReference) {
        this.this$0 = outer;
        this.val$a = atomicReference;
    }

    @Override
    public void run() {
        if (!Apptimize.b("Not running test.")) {
            Double value = Apptimize.a(ApptimizeVar.createDouble(this.this$0.val$b, Double.valueOf(this.this$0.val$a)), this.this$0.val$c);
            // A null lookup is reported as NullValueTest and the reference keeps its non-null
            // default, so the caller never receives null.
            if (value == null) {
                Apptimize.c().a().a(bq.b_2.NullValueTest);
            } else {
                this.val$a.set(value);
            }
        }
    }
}
