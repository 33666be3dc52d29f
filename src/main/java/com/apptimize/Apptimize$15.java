/*
 * Returns a double variable's value. The AtomicReference is seeded with the boxed default, the
 * Apptimize$15$1 task may replace it, and a() returns the content, which b() also returns as an
 * Object.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

class Apptimize$15 extends fk_2 {
    public final double val$a;
    public final String val$b;
    public final ApptimizeOptions val$c;

    public Apptimize$15(double d, String str, ApptimizeOptions apptimizeOptions) {
        this.val$a = d;
        this.val$b = str;
        this.val$c = apptimizeOptions;
    }

    public Double a() {
        // Seeding with the default means a skipped task or a null lookup still returns a number;
        // for example, a default of 2.5 comes back as 2.5.
        AtomicReference atomicReference = new AtomicReference(Double.valueOf(this.val$a));
        Apptimize.c().c().d(new Apptimize$15$1(this, atomicReference));
        return (Double) atomicReference.get();
    }

    @Override
    public Object b() {
        return a();
    }
}
