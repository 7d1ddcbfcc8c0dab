package com.talrilia.ubrrcalc;

public final class R {
    public static final class array {
        public static final int STRA_BAUD_LIST=0x7f050001;
        public static final int STRA_FREQ_LIST=0x7f050000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int COL_EXTREME_BLUE=0x7f060000;
        public static final int COL_EXTREME_RED=0x7f060002;
        public static final int COL_EXTREME_WHITE=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_action_search=0x7f020000;
        public static final int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static final int button1=0x7f090005;
        public static final int menu_about=0x7f09000e;
        public static final int menu_settings=0x7f09000d;
        public static final int radioButton1=0x7f090009;
        public static final int radioButton2=0x7f09000a;
        public static final int radioButton3=0x7f09000b;
        public static final int radioGroup1=0x7f090008;
        public static final int spinner1=0x7f090006;
        public static final int spinner2=0x7f090007;
        public static final int textView1=0x7f090000;
        public static final int textView2=0x7f090001;
        public static final int textView3=0x7f090002;
        public static final int textView4=0x7f090003;
        public static final int textView5=0x7f090004;
        public static final int textView6=0x7f09000c;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_main=0x7f030001;
    }
    public static final class menu {
        public static final int activity_about=0x7f080000;
        public static final int activity_main=0x7f080001;
    }
    public static final class string {
        public static final int STR_AVINASH_GUPTA=0x7f040002;
        public static final int STR_BACK=0x7f040004;
        public static final int STR_BAUD_RATE=0x7f040006;
        public static final int STR_CALCULATE=0x7f04000b;
        public static final int STR_CLOCK_FREQ=0x7f040005;
        public static final int STR_DESCRIPTION=0x7f040000;
        public static final int STR_EXTREME=0x7f04000d;
        public static final int STR_FB=0x7f040003;
        public static final int STR_MENU_ABOUT=0x7f04000e;
        public static final int STR_MODE_DOUBLE_SPEED=0x7f040009;
        public static final int STR_MODE_NORMAL=0x7f040008;
        public static final int STR_MODE_SYNC=0x7f04000a;
        public static final int STR_RESULT=0x7f04000c;
        public static final int STR_USART_MODE=0x7f040007;
        public static final int STR_WRITTEN_BY=0x7f040001;
        public static final int app_name=0x7f04000f;
        public static final int hello_world=0x7f040010;
        public static final int menu_settings=0x7f040011;
        public static final int title_activity_about=0x7f040013;
        public static final int title_activity_main=0x7f040012;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
