/*
 * Returns an integer variable's value through an AtomicInteger that is seeded with the default and
 * that the Apptimize$16$1 task may overwrite.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicInteger;

class Apptimize$16 extends fk_2 {
    public final int val$a;
    public final String val$b;
    public final ApptimizeOptions val$c;

    public Apptimize$16(int i, String str, ApptimizeOptions apptimizeOptions) {
        this.val$a = i;
        this.val$b = str;
        this.val$c = apptimizeOptions;
    }

    public Integer a() {
        AtomicInteger atomicInteger = new AtomicInteger(this.val$a);
        Apptimize.c().c().d(new Apptimize$16$1(this, atomicInteger));
        // An AtomicInteger cannot hold null, so the result is always a boxed number: the default
        // if nothing was set.
        return Integer.valueOf(atomicInteger.get());
    }

    @Override
    public Object b() {
        return a();
    }
}
