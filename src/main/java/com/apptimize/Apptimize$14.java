/*
 * Returns a string variable's value. The reference starts at the default val$a, an Apptimize$14$1
 * may overwrite it through Apptimize.c().c().d, and the current content is returned.
 */
package com.apptimize;

import java.util.concurrent.atomic.AtomicReference;

class Apptimize$14 extends fk_2 {
    public final String val$a;
    public final String val$b;
    public final ApptimizeOptions val$c;

    public Apptimize$14(String str, String str2, ApptimizeOptions apptimizeOptions) {
        this.val$a = str;
        this.val$b = str2;
        this.val$c = apptimizeOptions;
    }

    public String a() {
        AtomicReference atomicReference = new AtomicReference(this.val$a);
        Apptimize.c().c().d(new Apptimize$14$1(this, atomicReference));
        // If the task was skipped or set nothing, the default comes back unchanged.
        return (String) atomicReference.get();
    }

    @Override
    public Object b() {
        return a();
    }
}
