/*
 * Setup-end callback that sets the Apptimize.z() flag to true and then calls Apptimize.s().
 */
package com.apptimize;

class Apptimize$39$1$2 extends fi_2 {
    public final Apptimize$39$1 this$1;

    public Apptimize$39$1$2(Apptimize$39$1 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        bo_2.f(Apptimize.g(), "notifyOnSetupEnd");
        Apptimize.z().set(true);
        Apptimize.s();
    }
}
