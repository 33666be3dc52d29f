package com.dravirel.black.ads;

public final class R {

    private R() {
    }

    public static final class integer {
        private integer() {
        }

        public static int melsadex_mobile_app = 2131492975;
        public static int melsadex_mobile_boxing = 2131492976;
        public static int melsadex_mobile_football = 2131492977;
        public static int melsadex_mobile_football_champions_league = 2131492978;
        public static int melsadex_mobile_football_europa_league = 2131492979;
        public static int melsadex_mobile_football_premier_league = 2131492980;
        public static int melsadex_mobile_mma = 2131492981;
        public static int melsadex_mobile_motorcycling = 2131492982;
        public static int melsadex_mobile_olympics = 2131492983;
        public static int melsadex_mobile_rugby = 2131492984;
        public static int melsadex_mobile_rugby_world_cup = 2131492985;
    }
}
