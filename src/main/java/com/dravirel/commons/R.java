package com.dravirel.commons;

public final class R {
  private R() {
  }

  public static final class bool {
    public static int isTablet = 2131034118;

    public static int portrait_only = 2131034121;

    private bool() {
    }
  }

  public static final class string {
    public static int blacksdk_add_favorites = 2132082748;

    public static int blacksdk_edit_favorites = 2132082798;

    public static int blacksdk_error_generic_msg = 2132082805;

    public static int blacksdk_error_no_content = 2132082806;

    public static int blacksdk_error_no_network = 2132082807;

    public static int blacksdk_home_fragment_edit = 2132082820;

    public static int blacksdk_updated_at = 2132083214;

    public static int blacksdk_your_favorites = 2132083256;

    public static int sign_in_to_add_favorites = 2132084107;

    private string() {
    }
  }
}
