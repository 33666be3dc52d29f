/*
 * Runs a test by handing an Apptimize$13$1 to Apptimize.c().c().d and returning whatever that task
 * put into a fresh AtomicReference. b() returns the same result as an Object.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

class Apptimize$13 extends fk_2 {
    public final ApptimizeTest val$a;
    public final String val$b;
    public final ApptimizeOptions val$c;

    public Apptimize$13(ApptimizeTest apptimizeTest, String str, ApptimizeOptions apptimizeOptions) {
        this.val$a = apptimizeTest;
        this.val$b = str;
        this.val$c = apptimizeOptions;
    }

    public RuntimeException a() {
        AtomicReference atomicReference = new AtomicReference();
        Apptimize.c().c().d(new Apptimize$13$1(this, atomicReference));
        // Returns null if the task has not set the reference by the time d returns.
        return (RuntimeException) atomicReference.get();
    }

    @Override
    public Object b() {
        return a();
    }
}
