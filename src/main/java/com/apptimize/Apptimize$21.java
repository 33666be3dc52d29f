/*
 * Captures a metric name and value, and queues an Apptimize$21$1 through Apptimize.c().c().b.
 */
package com.apptimize;

class Apptimize$21 extends fi_2 {
    public final String val$a;
    public final double val$b;

    public Apptimize$21(String str, double d) {
        this.val$a = str;
        this.val$b = d;
    }

    @Override
    public void run() {
        Apptimize.c().c().b(new Apptimize$21$1(this));
    }
}
