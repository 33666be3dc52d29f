/*
 * Tracks an event and its numeric value through Apptimize.f().b, but only when Apptimize.b returns
 * false and Apptimize.c("track") returns true.
 */
package com.apptimize;

class Apptimize$18$1 extends fi_2 {
    public final Apptimize$18 this$0;

    public Apptimize$18$1(Apptimize$18 outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        if (!Apptimize.b("Not registering event: " + this.this$0.val$a + " with value: " + this.this$0.val$b) && Apptimize.c("track")) {
            // A null event name gets a message through bo_2.j instead of being forwarded.
            if (this.this$0.val$a == null) {
                bo_2.j(Apptimize.g(), "You must call Apptimize.track with a non-null event name");
            } else {
                Apptimize.f().b(this.this$0.val$a, this.this$0.val$b);
            }
        }
    }
}
