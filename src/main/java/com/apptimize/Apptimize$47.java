/*
 * Captures an experiment name and a block name, and queues an Apptimize$47$1 through
 * Apptimize.c().c().b.
 */
package com.apptimize;

class Apptimize$47 extends fi_2 {
    public final String val$a;
    public final String val$b;

    public Apptimize$47(String str, String str2) {
        this.val$a = str;
        this.val$b = str2;
    }

    @Override
    public void run() {
        Apptimize.c().c().b(new Apptimize$47$1(this));
    }
}
