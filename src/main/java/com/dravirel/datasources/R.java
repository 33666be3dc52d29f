package com.dravirel.datasources;

public final class R {

    public static final class xml {
        public static int remote_config_defaults = 2132279302;

        private xml() {
        }
    }

    private R() {
    }
}
