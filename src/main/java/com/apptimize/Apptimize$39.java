/*
 * Holds the nine values setup needs. When run, it queues an Apptimize$39$1 through
 * Apptimize.c().c().d, which reads them through its this$0 field.
 */
package com.apptimize;

import android.content.Context;

import java.util.Properties;

class Apptimize$39 extends fi_2 {
    public final String val$a;
    public final Context val$b;
    /**
     * These properties supply the endpoint override through as.e and are also passed to ay, as and
     * the Apptimize.c().f() call.
     */
    public final Properties val$c;
    public final ApptimizeOptions val$d;
    public final eg_2 val$e;
    public final aw val$f;
    public final String val$g;
    public final fb_2 val$h;
    public final u_2 val$i;

    public Apptimize$39(String str, Context context, Properties properties, ApptimizeOptions apptimizeOptions, eg_2 eventHandler, aw appWrapper, String str2, fb_2 buildInfo, u_2 receiver) {
        this.val$a = str;
        this.val$b = context;
        this.val$c = properties;
        this.val$d = apptimizeOptions;
        this.val$e = eventHandler;
        this.val$f = appWrapper;
        this.val$g = str2;
        this.val$h = buildInfo;
        this.val$i = receiver;
    }

    @Override
    public void run() {
        Apptimize.c().c().d(new Apptimize$39$1(this));
    }
}
