/*
 * Captures a variable and a value, and queues an Apptimize$48$1 through Apptimize.c().c().b.
 */
package com.apptimize;

class Apptimize$48 extends fi_2 {
    public final ApptimizeVar val$a;
    public final Object val$b;

    public Apptimize$48(ApptimizeVar apptimizeVar, Object obj) {
        this.val$a = apptimizeVar;
        this.val$b = obj;
    }

    @Override
    public void run() {
        Apptimize.c().c().b(new Apptimize$48$1(this));
    }
}
