/*
 * Holds the generated integer ID for the bttv_regular font resource.
 */
package com.bt.btsport;

public final class R$font {
    public static final int bttv_regular = 2131296262;
}
