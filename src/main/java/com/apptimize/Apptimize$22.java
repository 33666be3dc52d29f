/*
 * Queues an Apptimize$22$1 through Apptimize.c().c().d, unlike the track and set-metric wrappers,
 * which use b.
 */
package com.apptimize;

class Apptimize$22 extends fi_2 {
    public final String val$a;
    public final double val$b;

    public Apptimize$22(String str, double d) {
        this.val$a = str;
        this.val$b = d;
    }

    @Override
    public void run() {
        Apptimize.c().c().d(new Apptimize$22$1(this));
    }
}
