package com.renrovo.divaandroidlib;

/**
 * Ids of the bindable variables of this library's data-binding layouts (diva_fragment_multivideo:
 * handlers, state); _all refreshes every bound property.
 */
public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;

  public static final int state = 2;
}
