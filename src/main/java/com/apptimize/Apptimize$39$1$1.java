/*
 * Listener added during setup. When experiments are processed, it sets the Apptimize.y() flag to
 * true and then calls Apptimize.s().
 */
package com.apptimize;

class Apptimize$39$1$1 implements Apptimize.OnExperimentsProcessedListener {
    public final Apptimize$39$1 this$1;

    public Apptimize$39$1$1(Apptimize$39$1 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onExperimentsProcessed() {
        bo_2.f(Apptimize.g(), "onExperimentsProcessedListeners");
        Apptimize.y().set(true);
        Apptimize.s();
    }
}
