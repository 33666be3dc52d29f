/*
 * Adds a value to a metric through Apptimize.f().b once both guards pass. A null name produces a
 * bo_2.j message instead.
 */
package com.apptimize;

class Apptimize$22$1 extends fi_2 {
    public final Apptimize$22 this$0;

    public Apptimize$22$1(Apptimize$22 outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        if (!Apptimize.b("Not adding to metric.") && Apptimize.c("addToMetric")) {
            if (this.this$0.val$a == null) {
                bo_2.j(Apptimize.g(), "You must call Apptimize.addToMetric with a non-null metric name");
            } else {
                Apptimize.f().b(this.this$0.val$a, this.this$0.val$b);
            }
        }
    }
}
