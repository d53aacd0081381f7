package com.github.midatro.shapetextview;

public final class R {
    public static final class string {
        public static final int app_name = 2131361982;
    }

    public static final class color {
        public static final int round = 2131820748;
        public static final int round_square = 2131820749;
        public static final int square = 2131820758;
    }
}
