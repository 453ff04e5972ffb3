package com.lorbenia.jljy.aligames;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int animation = 2130837504;
        public static final int bottom = 2130837505;
        public static final int icon = 2130837506;
        public static final int logo = 2130837507;
        public static final int logo01 = 2130837508;
        public static final int logo02 = 2130837509;
        public static final int logo03 = 2130837510;
        public static final int logo04 = 2130837511;
        public static final int logo05 = 2130837512;
        public static final int logo06 = 2130837513;
        public static final int logo07 = 2130837514;
        public static final int logo08 = 2130837515;
        public static final int logo09 = 2130837516;
        public static final int logo10 = 2130837517;
        public static final int logo11 = 2130837518;
        public static final int logo12 = 2130837519;
        public static final int logo13 = 2130837520;
        public static final int logo14 = 2130837521;
        public static final int logo15 = 2130837522;
        public static final int top = 2130837523;
    }

    public static final class layout {
        public static final int demo_layout = 2130903040;
        public static final int main = 2130903041;
    }

    public static final class id {
        public static final int button_login = 2131034112;
        public static final int button_switch = 2131034113;
        public static final int text = 2131034114;
        public static final int button_order = 2131034115;
        public static final int button_pay = 2131034116;
        public static final int button_submit = 2131034117;
        public static final int button_share = 2131034118;
        public static final int button_logout = 2131034119;
        public static final int button_exit = 2131034120;
        public static final int text_view = 2131034121;
        public static final int animationIV = 2131034122;
    }

    public static final class string {
        public static final int app_name = 2130968576;
    }
}
