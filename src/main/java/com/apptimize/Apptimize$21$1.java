/*
 * Sets a metric to a value through Apptimize.f().a when both guards pass. When the metric name is
 * null, it sends a message through bo_2.j instead.
 */
package com.apptimize;

class Apptimize$21$1 extends fi_2 {
    public final Apptimize$21 this$0;

    public Apptimize$21$1(Apptimize$21 outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        if (!Apptimize.b("Not setting metric.") && Apptimize.c("setMetric")) {
            if (this.this$0.val$a == null) {
                bo_2.j(Apptimize.g(), "You must call Apptimize.setMetric with a non-null metric name");
            } else {
                Apptimize.f().a(this.this$0.val$a, this.this$0.val$b);
            }
        }
    }
}
