package com.obrovik.usdk;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int scan_buzzer = 2131689472;
        public static final int scan_new = 2131689473;
        private raw() {
        }
    }

    public static final class string {
        public static final int error_code_0 = 2131755501;
        public static final int error_code_1 = 2131755502;
        public static final int error_code_10 = 2131755503;
        public static final int error_code_11 = 2131755504;
        public static final int error_code_12 = 2131755505;
        public static final int error_code_13 = 2131755506;
        public static final int error_code_14 = 2131755507;
        public static final int error_code_16 = 2131755508;
        public static final int error_code_17 = 2131755509;
        public static final int error_code_18 = 2131755510;
        public static final int error_code_19 = 2131755511;
        public static final int error_code_20 = 2131755512;
        public static final int error_code_248 = 2131755513;
        public static final int error_code_249 = 2131755514;
        public static final int error_code_250 = 2131755515;
        public static final int error_code_251 = 2131755516;
        public static final int error_code_252 = 2131755517;
        public static final int error_code_253 = 2131755518;
        public static final int error_code_254 = 2131755519;
        public static final int error_code_255 = 2131755520;
        public static final int error_code_48 = 2131755521;
        public static final int error_code_5 = 2131755522;
        public static final int error_code_9 = 2131755523;
        public static final int error_code_unknown = 2131755524;

        private string() {
        }
    }
}
