/*
 * Unless Apptimize.b returns true, maps the variable to its chosen value in Apptimize.q(); a
 * repeated variable replaces its earlier value.
 */
package com.apptimize;

class Apptimize$48$1 extends fi_2 {
    public final Apptimize$48 this$0;

    public Apptimize$48$1(Apptimize$48 outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        if (!Apptimize.b("Ignoring set active value for dynamic variable call.")) {
            Apptimize.q().put(this.this$0.val$a, this.this$0.val$b);
        }
    }
}
