/*
 * Integer counterpart of the double lookup. It fetches the value of variable val$b, with default
 * val$a, and writes it into the shared AtomicInteger.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicInteger;

class Apptimize$16$1 extends fi_2 {
    public final Apptimize$16 this$0;
    public final AtomicInteger val$a;

    public Apptimize$16$1(Apptimize$16 outer, AtomicInteger atomicInteger) {
        this.this$0 = outer;
        this.val$a = atomicInteger;
    }

    @Override
    public void run() {
        if (!Apptimize.b("Not running test.")) {
            Integer value = Apptimize.a(ApptimizeVar.createInteger(this.this$0.val$b, Integer.valueOf(this.this$0.val$a)), this.this$0.val$c);
            // Checked before unboxing, because intValue on null would throw. A null is instead
            // reported as NullValueTest and the default is kept.
            if (value == null) {
                Apptimize.c().a().a(bq.b_2.NullValueTest);
            } else {
                this.val$a.set(value.intValue());
            }
        }
    }
}
