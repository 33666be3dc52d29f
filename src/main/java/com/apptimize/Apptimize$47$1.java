/*
 * Unless Apptimize.b returns true, stores the code block name under the experiment name in
 * Apptimize.r(), the map that test mode reads.
 */
package com.apptimize;

class Apptimize$47$1 extends fi_2 {
    public final Apptimize$47 this$0;

    public Apptimize$47$1(Apptimize$47 outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        if (!Apptimize.b("Ignoring set active code block for experiment call.")) {
            Apptimize.r().put(this.this$0.val$a, this.this$0.val$b);
        }
    }
}
