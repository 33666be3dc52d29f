/*
 * Factory given to the ge_2 constructor. Each call builds a new go_2 from the URI, the listener
 * and the list of string pairs.
 */
package com.apptimize;

import android.util.Pair;

import java.net.URI;
import java.util.List;

class Apptimize$39$1$3 implements bj_2.b_2 {
    public final Apptimize$39$1 this$1;

    public Apptimize$39$1$3(Apptimize$39$1 outer) {
        this.this$1 = outer;
    }

    @Override
    public bj_2 a(URI uri, bj_2.a_2 listener, List<Pair<String, String>> list) {
        return new go_2(uri, listener, list);
    }
}
