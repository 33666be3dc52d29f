/*
 * Captures an event name and value, and queues an Apptimize$18$1 through Apptimize.c().c().b.
 */
package com.apptimize;

class Apptimize$18 extends fi_2 {
    public final String val$a;
    public final double val$b;

    public Apptimize$18(String str, double d) {
        this.val$a = str;
        this.val$b = d;
    }

    @Override
    public void run() {
        Apptimize.c().c().b(new Apptimize$18$1(this));
    }
}
