/*
 * Repeats the same bttv_regular font ID value for code in this package.
 */
package com.bt.btsport.internal;

public final class R$font {
    public static final int bttv_regular = 2131296262;
}
