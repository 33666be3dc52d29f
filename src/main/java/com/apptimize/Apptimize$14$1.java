/*
 * Looks up the string value of the variable named by the outer val$b, with val$a as its default.
 * It writes the value into the shared reference only when Apptimize.b returns false.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

class Apptimize$14$1 extends fi_2 {
    public final Apptimize$14 this$0;
    public final AtomicReference val$a;

    public Apptimize$14$1(Apptimize$14 outer, AtomicReference atomicReference) {
        this.this$0 = outer;
        this.val$a = atomicReference;
    }

    @Override
    public void run() {
        // When the guard returns true, the reference keeps the default it was created with.
        if (!Apptimize.b("Not running test.")) {
            ApptimizeVar variable = ApptimizeVar.createString(this.this$0.val$b, this.this$0.val$a);
            this.val$a.set(Apptimize.a(variable, this.this$0.val$c));
        }
    }
}
