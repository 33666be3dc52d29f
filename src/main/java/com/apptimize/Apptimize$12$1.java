/*
 * Runs Apptimize.a with the outer task's context, string and options, then passes
 * Apptimize.c().e().a of the reading taken beforehand to Apptimize.e().a.
 */
package com.apptimize;

class Apptimize$12$1 extends fi_2 {
    public final Apptimize$12 this$0;

    public Apptimize$12$1(Apptimize$12 outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        long t = Apptimize.c().e().d();
        Apptimize.a(this.this$0.val$b, this.this$0.val$c, this.this$0.val$a);
        Apptimize.e().a(Apptimize.c().e().a(t));
    }
}
