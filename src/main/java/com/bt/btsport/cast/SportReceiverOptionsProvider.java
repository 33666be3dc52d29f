/*
 * Supplies an options object built with a c_2.a_2 builder from the given context and one custom
 * namespace string.
 */
package com.bt.btsport.cast;

import android.content.Context;

import f3.c_2;
import f3.d_2;

import java.util.Collections;

public class SportReceiverOptionsProvider implements d_2 {

    @Override
    public c_2 a(Context context) {
        return new c_2.a_2(context).b(Collections.singletonList("urn:x-cast:com.bt.btsport")).a();
    }

}
