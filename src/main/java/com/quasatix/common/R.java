package com.quasatix.common;

public final class R {

    public static final class attr {
        public static final int barColor = 2130968677;
        public static final int bgColor = 2130968710;
        public static final int captchaHeight = 2130968743;
        public static final int captchaWidth = 2130968744;
        public static final int hasShadow = 2130969041;
        public static final int ios = 2130969082;
        public static final int isOpened = 2130969085;
        public static final int leftSwipe = 2130969185;
        public static final int matchDeviation = 2130969211;
        public static final int max_select = 2130969249;
        public static final int mv_backgroundColor = 2130969286;
        public static final int mv_cornerRadius = 2130969287;
        public static final int mv_isRadiusHalfHeight = 2130969288;
        public static final int mv_isWidthHeightEqual = 2130969289;
        public static final int mv_strokeColor = 2130969290;
        public static final int mv_strokeWidth = 2130969291;
        public static final int offBarColor = 2130969305;
        public static final int offColor = 2130969306;
        public static final int offColorDark = 2130969307;
        public static final int primaryColor = 2130969392;
        public static final int primaryColorDark = 2130969393;
        public static final int ratioAspect = 2130969445;
        public static final int scroll_first_delay = 2130969474;
        public static final int scroll_interval = 2130969475;
        public static final int scroll_mode = 2130969476;
        public static final int shadowColor = 2130969491;
        public static final int sidebar_lazy_respond = 2130969517;
        public static final int sidebar_max_offset = 2130969518;
        public static final int sidebar_position = 2130969519;
        public static final int sidebar_text_alignment = 2130969520;
        public static final int sidebar_text_color = 2130969521;
        public static final int sidebar_text_size = 2130969522;
        public static final int swipeEnable = 2130969626;
        public static final int tag_gravity = 2130969658;
        public static final int tl_bar_color = 2130969734;
        public static final int tl_bar_stroke_color = 2130969735;
        public static final int tl_bar_stroke_width = 2130969736;
        public static final int tl_divider_color = 2130969737;
        public static final int tl_divider_padding = 2130969738;
        public static final int tl_divider_width = 2130969739;
        public static final int tl_iconGravity = 2130969740;
        public static final int tl_iconHeight = 2130969741;
        public static final int tl_iconMargin = 2130969742;
        public static final int tl_iconVisible = 2130969743;
        public static final int tl_iconWidth = 2130969744;
        public static final int tl_indicator_anim_duration = 2130969745;
        public static final int tl_indicator_anim_enable = 2130969746;
        public static final int tl_indicator_bounce_enable = 2130969747;
        public static final int tl_indicator_color = 2130969748;
        public static final int tl_indicator_color_end = 2130969749;
        public static final int tl_indicator_color_start = 2130969750;
        public static final int tl_indicator_corner_radius = 2130969751;
        public static final int tl_indicator_discolor = 2130969752;
        public static final int tl_indicator_gravity = 2130969753;
        public static final int tl_indicator_height = 2130969754;
        public static final int tl_indicator_margin_bottom = 2130969755;
        public static final int tl_indicator_margin_left = 2130969756;
        public static final int tl_indicator_margin_right = 2130969757;
        public static final int tl_indicator_margin_top = 2130969758;
        public static final int tl_indicator_style = 2130969759;
        public static final int tl_indicator_width = 2130969760;
        public static final int tl_indicator_width_equal_title = 2130969761;
        public static final int tl_tab_padding = 2130969762;
        public static final int tl_tab_space_equal = 2130969763;
        public static final int tl_tab_width = 2130969764;
        public static final int tl_textAllCaps = 2130969765;
        public static final int tl_textBold = 2130969766;
        public static final int tl_textSelectColor = 2130969767;
        public static final int tl_textUnselectColor = 2130969768;
        public static final int tl_textsize = 2130969769;
        public static final int tl_underline_color = 2130969770;
        public static final int tl_underline_gravity = 2130969771;
        public static final int tl_underline_height = 2130969772;


        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099703;
        public static final int c_01 = 2131099713;
        public static final int c_02 = 2131099714;
        public static final int c_03 = 2131099716;
        public static final int c_04 = 2131099717;
        public static final int c_05 = 2131099718;
        public static final int c_06 = 2131099719;
        public static final int c_07 = 2131099720;
        public static final int c_08 = 2131099721;
        public static final int c_09 = 2131099722;
        public static final int c_0a = 2131099723;
        public static final int c_0b = 2131099724;
        public static final int c_0c = 2131099725;
        public static final int c_0d = 2131099726;
        public static final int c_0e = 2131099727;
        public static final int c_0f = 2131099728;
        public static final int c_10 = 2131099729;
        public static final int c_11 = 2131099730;
        public static final int c_12 = 2131099731;
        public static final int c_13 = 2131099733;
        public static final int c_14 = 2131099734;
        public static final int c_15 = 2131099735;
        public static final int c_16 = 2131099736;
        public static final int c_17 = 2131099737;
        public static final int c_18 = 2131099738;
        public static final int c_19 = 2131099739;
        public static final int c_1a = 2131099740;
        public static final int c_1b = 2131099741;
        public static final int c_1c = 2131099742;
        public static final int c_1d = 2131099743;
        public static final int c_1e = 2131099744;
        public static final int c_1f = 2131099745;
        public static final int c_20 = 2131099746;
        public static final int c_21 = 2131099747;
        public static final int c_22 = 2131099748;
        public static final int c_23 = 2131099749;
        public static final int c_24 = 2131099750;
        public static final int c_25 = 2131099751;
        public static final int c_26 = 2131099752;
        public static final int c_27 = 2131099753;
        public static final int c_28 = 2131099754;
        public static final int c_29 = 2131099755;
        public static final int c_2a = 2131099756;
        public static final int c_2b = 2131099757;
        public static final int c_2c = 2131099758;
        public static final int c_2d = 2131099759;
        public static final int c_2e = 2131099760;
        public static final int c_2f = 2131099761;
        public static final int c_30 = 2131099762;
        public static final int c_31 = 2131099764;
        public static final int c_32 = 2131099765;
        public static final int c_33 = 2131099766;
        public static final int c_34 = 2131099769;
        public static final int c_35 = 2131099770;
        public static final int c_36 = 2131099772;
        public static final int c_37 = 2131099773;
        public static final int c_38 = 2131099774;
        public static final int c_39 = 2131099775;
        public static final int c_3a = 2131099777;
        public static final int c_3b = 2131099778;
        public static final int c_3c = 2131099779;
        public static final int c_3d = 2131099780;
        public static final int c_3e = 2131099781;
        public static final int c_3f = 2131099782;
        public static final int c_40 = 2131099783;
        public static final int c_41 = 2131099784;
        public static final int c_42 = 2131099785;
        public static final int c_43 = 2131099786;
        public static final int c_44 = 2131099787;
        public static final int c_45 = 2131099788;
        public static final int c_46 = 2131099789;
        public static final int c_47 = 2131099791;
        public static final int c_48 = 2131099792;
        public static final int c_49 = 2131099793;
        public static final int c_4a = 2131099794;
        public static final int c_4b = 2131099796;
        public static final int c_4c = 2131099797;
        public static final int c_4d = 2131099798;
        public static final int c_4e = 2131099799;
        public static final int c_4f = 2131099800;
        public static final int c_50 = 2131099801;
        public static final int c_51 = 2131099802;
        public static final int c_52 = 2131099803;
        public static final int c_53 = 2131099804;
        public static final int c_54 = 2131099805;
        public static final int c_55 = 2131099806;
        public static final int c_56 = 2131099807;
        public static final int c_57 = 2131099808;
        public static final int c_58 = 2131099809;
        public static final int c_59 = 2131099810;
        public static final int c_5a = 2131099811;
        public static final int c_5b = 2131099812;
        public static final int c_5c = 2131099813;
        public static final int c_5d = 2131099814;
        public static final int c_5e = 2131099815;
        public static final int c_5f = 2131099816;
        public static final int c_60 = 2131099817;
        public static final int c_61 = 2131099818;
        public static final int c_62 = 2131099820;
        public static final int c_63 = 2131099821;
        public static final int c_64 = 2131099822;
        public static final int c_65 = 2131099823;
        public static final int c_66 = 2131099824;
        public static final int c_67 = 2131099825;
        public static final int c_68 = 2131099826;
        public static final int c_69 = 2131099827;
        public static final int c_6a = 2131099828;
        public static final int c_6b = 2131099829;
        public static final int c_6c = 2131099830;
        public static final int c_6d = 2131099831;
        public static final int c_6e = 2131099832;
        public static final int c_6f = 2131099833;
        public static final int c_70 = 2131099834;
        public static final int c_71 = 2131099835;
        public static final int c_72 = 2131099836;
        public static final int c_73 = 2131099837;
        public static final int c_74 = 2131099838;
        public static final int c_75 = 2131099839;
        public static final int c_76 = 2131099840;
        public static final int c_77 = 2131099841;
        public static final int c_78 = 2131099842;
        public static final int c_79 = 2131099843;
        public static final int c_7a = 2131099844;
        public static final int c_7b = 2131099845;
        public static final int c_7c = 2131099846;
        public static final int c_7d = 2131099847;
        public static final int c_7e = 2131099848;
        public static final int c_7f = 2131099849;
        public static final int c_80 = 2131099850;
        public static final int c_81 = 2131099851;
        public static final int c_82 = 2131099852;
        public static final int c_83 = 2131099853;
        public static final int c_84 = 2131099854;
        public static final int c_85 = 2131099855;
        public static final int c_86 = 2131099856;
        public static final int c_87 = 2131099858;
        public static final int c_88 = 2131099859;
        public static final int c_89 = 2131099860;
        public static final int c_8a = 2131099861;
        public static final int c_8b = 2131099863;
        public static final int c_8c = 2131099864;
        public static final int c_8d = 2131099865;
        public static final int c_8e = 2131099866;
        public static final int c_8f = 2131099867;
        public static final int c_90 = 2131099868;
        public static final int c_91 = 2131099869;
        public static final int c_92 = 2131099870;
        public static final int c_93 = 2131099871;
        public static final int c_94 = 2131099872;
        public static final int c_95 = 2131099873;
        public static final int c_96 = 2131099874;
        public static final int c_97 = 2131099875;
        public static final int c_98 = 2131099876;
        public static final int c_99 = 2131099877;
        public static final int c_9a = 2131099878;
        public static final int c_9b = 2131099879;
        public static final int c_9c = 2131099880;
        public static final int c_9d = 2131099881;
        public static final int c_9e = 2131099882;
        public static final int c_9f = 2131099883;
        public static final int c_a0 = 2131099884;
        public static final int c_a1 = 2131099885;
        public static final int c_a2 = 2131099886;
        public static final int c_a3 = 2131099887;
        public static final int c_a4 = 2131099888;
        public static final int c_a5 = 2131099889;
        public static final int c_a6 = 2131099890;
        public static final int c_a7 = 2131099891;
        public static final int c_a8 = 2131099892;
        public static final int c_a9 = 2131099893;
        public static final int c_aa = 2131099894;
        public static final int c_ab = 2131099895;
        public static final int c_ac = 2131099896;
        public static final int c_ad = 2131099897;
        public static final int c_ae = 2131099898;
        public static final int c_af = 2131099899;
        public static final int c_b0 = 2131099900;
        public static final int c_b1 = 2131099901;
        public static final int c_b2 = 2131099902;
        public static final int c_b3 = 2131099903;
        public static final int c_b4 = 2131099904;
        public static final int c_b5 = 2131099905;
        public static final int c_b6 = 2131099906;
        public static final int c_b7 = 2131099907;
        public static final int c_b8 = 2131099908;
        public static final int c_b9 = 2131099909;
        public static final int c_ba = 2131099910;
        public static final int c_bb = 2131099911;
        public static final int c_bc = 2131099912;
        public static final int c_bd = 2131099913;
        public static final int c_be = 2131099914;
        public static final int c_bf = 2131099915;
        public static final int c_c0 = 2131099916;
        public static final int c_c1 = 2131099917;
        public static final int c_c2 = 2131099918;
        public static final int c_c3 = 2131099919;
        public static final int c_c4 = 2131099920;
        public static final int c_c5 = 2131099921;
        public static final int c_c6 = 2131099922;
        public static final int c_c7 = 2131099923;
        public static final int c_c8 = 2131099924;
        public static final int c_c9 = 2131099925;
        public static final int c_ca = 2131099926;
        public static final int c_cb = 2131099927;
        public static final int c_cc = 2131099928;
        public static final int c_cd = 2131099929;
        public static final int c_ce = 2131099930;
        public static final int c_cf = 2131099931;
        public static final int c_d0 = 2131099932;
        public static final int c_d1 = 2131099933;
        public static final int c_d2 = 2131099934;
        public static final int c_d3 = 2131099935;
        public static final int c_d4 = 2131099936;
        public static final int c_d5 = 2131099937;
        public static final int c_d6 = 2131099939;
        public static final int c_d7 = 2131099940;
        public static final int c_d8 = 2131099941;
        public static final int c_d9 = 2131099943;
        public static final int c_da = 2131099944;
        public static final int c_db = 2131099945;
        public static final int c_dc = 2131099946;
        public static final int c_dd = 2131099947;
        public static final int c_de = 2131099948;
        public static final int c_df = 2131099951;
        public static final int c_e0 = 2131099952;
        public static final int c_e1 = 2131099953;
        public static final int c_e2 = 2131099954;
        public static final int c_e3 = 2131099955;
        public static final int c_e4 = 2131099957;
        public static final int c_e5 = 2131099958;
        public static final int c_e6 = 2131099959;
        public static final int c_e7 = 2131099960;
        public static final int c_e8 = 2131099961;
        public static final int c_e9 = 2131099962;
        public static final int c_ea = 2131099963;
        public static final int c_eb = 2131099964;
        public static final int c_ec = 2131099965;
        public static final int c_ed = 2131099966;
        public static final int c_ee = 2131099967;
        public static final int c_ef = 2131099970;
        public static final int c_f0 = 2131099971;
        public static final int c_f1 = 2131099972;
        public static final int c_f2 = 2131099974;
        public static final int c_f3 = 2131099975;
        public static final int c_f4 = 2131099977;
        public static final int c_f5 = 2131099979;
        public static final int c_f6 = 2131099981;
        public static final int c_f7 = 2131099982;
        public static final int c_f8 = 2131099983;
        public static final int c_f9 = 2131099984;
        public static final int c_fa = 2131099985;
        public static final int c_fb = 2131099986;
        public static final int c_fc = 2131099987;
        public static final int c_fd = 2131099989;
        public static final int c_fe = 2131099990;
        public static final int transparent = 2131100240;
        public static final int white = 2131100276;

        private color() {
        }
    }

    public static final class drawable {
        public static final int pic_arrow_right_gray = 2131231017;
        public static final int pic_back_black = 2131231019;
        public static final int pic_back_orange = 2131231020;
        public static final int pic_back_white = 2131231021;
        public static final int shape_loading_dialog_bg = 2131231260;

        private drawable() {
        }
    }

    public static final class id {
        public static final int BLOCK = 2131361793;
        public static final int BOTH = 2131361794;
        public static final int BOTTOM = 2131361795;
        public static final int LEFT = 2131361806;
        public static final int NONE = 2131361810;
        public static final int NORMAL = 2131361811;
        public static final int RIGHT = 2131361813;
        public static final int SELECT = 2131361814;
        public static final int TOP = 2131361821;
        public static final int TRIANGLE = 2131361824;
        public static final int center = 2131362023;
        public static final int fast_click = 2131362248;
        public static final int flTitle = 2131362265;
        public static final int iv_tab_icon = 2131362394;
        public static final int ivTitleBack = 2131362379;
        public static final int ivTitleLeft = 2131362380;
        public static final int ivTitleRight = 2131362381;
        public static final int left = 2131362416;
        public static final int ll_tap = 2131362464;
        public static final int mode_forever = 2131362546;
        public static final int mode_once = 2131362547;
        public static final int right = 2131362741;
        public static final int rlTitle = 2131362751;
        public static final int rtv_msg_tip = 2131362760;
        public static final int tvTitle = 2131363159;
        public static final int tvTitleRight = 2131363160;
        public static final int tv_tab_title = 2131363204;
        public static final int tv_title = 2131363207;
        public static final int vBar = 2131363248;
        public static final int vLine = 2131363250;


        private id() {
        }
    }

    public static final class layout {
        public static final int base_title_activity = 2131558453;
        public static final int layout_tab = 2131558537;
        public static final int layout_tab_bottom = 2131558538;
        public static final int layout_tab_left = 2131558539;
        public static final int layout_tab_right = 2131558540;
        public static final int layout_tab_segment = 2131558541;
        public static final int layout_tab_top = 2131558542;
        public static final int loading_dialog = 2131558543;


        private layout() {
        }
    }

    public static final class style {
        public static final int LoadingDialog = 2131951886;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CommonTabLayout_tl_divider_color = 0;
        public static final int CommonTabLayout_tl_divider_padding = 1;
        public static final int CommonTabLayout_tl_divider_width = 2;
        public static final int CommonTabLayout_tl_iconGravity = 3;
        public static final int CommonTabLayout_tl_iconHeight = 4;
        public static final int CommonTabLayout_tl_iconMargin = 5;
        public static final int CommonTabLayout_tl_iconVisible = 6;
        public static final int CommonTabLayout_tl_iconWidth = 7;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 8;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 9;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 10;
        public static final int CommonTabLayout_tl_indicator_color = 11;
        public static final int CommonTabLayout_tl_indicator_color_end = 12;
        public static final int CommonTabLayout_tl_indicator_color_start = 13;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 14;
        public static final int CommonTabLayout_tl_indicator_discolor = 15;
        public static final int CommonTabLayout_tl_indicator_gravity = 16;
        public static final int CommonTabLayout_tl_indicator_height = 17;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 18;
        public static final int CommonTabLayout_tl_indicator_margin_left = 19;
        public static final int CommonTabLayout_tl_indicator_margin_right = 20;
        public static final int CommonTabLayout_tl_indicator_margin_top = 21;
        public static final int CommonTabLayout_tl_indicator_style = 22;
        public static final int CommonTabLayout_tl_indicator_width = 23;
        public static final int CommonTabLayout_tl_tab_padding = 24;
        public static final int CommonTabLayout_tl_tab_space_equal = 25;
        public static final int CommonTabLayout_tl_tab_width = 26;
        public static final int CommonTabLayout_tl_textAllCaps = 27;
        public static final int CommonTabLayout_tl_textBold = 28;
        public static final int CommonTabLayout_tl_textSelectColor = 29;
        public static final int CommonTabLayout_tl_textUnselectColor = 30;
        public static final int CommonTabLayout_tl_textsize = 31;
        public static final int CommonTabLayout_tl_underline_color = 32;
        public static final int CommonTabLayout_tl_underline_gravity = 33;
        public static final int CommonTabLayout_tl_underline_height = 34;
        public static final int[] CommonTabLayout = {attr.tl_divider_color, attr.tl_divider_padding, attr.tl_divider_width, attr.tl_iconGravity, attr.tl_iconHeight, attr.tl_iconMargin, attr.tl_iconVisible, attr.tl_iconWidth, attr.tl_indicator_anim_duration, attr.tl_indicator_anim_enable, attr.tl_indicator_bounce_enable, attr.tl_indicator_color, attr.tl_indicator_color_end, attr.tl_indicator_color_start, attr.tl_indicator_corner_radius, attr.tl_indicator_discolor, attr.tl_indicator_gravity, attr.tl_indicator_height, attr.tl_indicator_margin_bottom, attr.tl_indicator_margin_left, attr.tl_indicator_margin_right, attr.tl_indicator_margin_top, attr.tl_indicator_style, attr.tl_indicator_width, attr.tl_tab_padding, attr.tl_tab_space_equal, attr.tl_tab_width, attr.tl_textAllCaps, attr.tl_textBold, attr.tl_textSelectColor, attr.tl_textUnselectColor, attr.tl_textsize, attr.tl_underline_color, attr.tl_underline_gravity, attr.tl_underline_height};
        public static final int MarqueeTextView_scroll_first_delay = 0;
        public static final int MarqueeTextView_scroll_interval = 1;
        public static final int MarqueeTextView_scroll_mode = 2;
        public static final int[] MarqueeTextView = {attr.scroll_first_delay, attr.scroll_interval, attr.scroll_mode};
        public static final int MsgView_mv_backgroundColor = 0;
        public static final int MsgView_mv_cornerRadius = 1;
        public static final int MsgView_mv_isRadiusHalfHeight = 2;
        public static final int MsgView_mv_isWidthHeightEqual = 3;
        public static final int MsgView_mv_strokeColor = 4;
        public static final int MsgView_mv_strokeWidth = 5;
        public static final int[] MsgView = {attr.mv_backgroundColor, attr.mv_cornerRadius, attr.mv_isRadiusHalfHeight, attr.mv_isWidthHeightEqual, attr.mv_strokeColor, attr.mv_strokeWidth};
        public static final int SegmentTabLayout_tl_bar_color = 0;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 1;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 2;
        public static final int SegmentTabLayout_tl_divider_color = 3;
        public static final int SegmentTabLayout_tl_divider_padding = 4;
        public static final int SegmentTabLayout_tl_divider_width = 5;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 6;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 7;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 8;
        public static final int SegmentTabLayout_tl_indicator_color = 9;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 10;
        public static final int SegmentTabLayout_tl_indicator_height = 11;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 12;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 13;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 14;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 15;
        public static final int SegmentTabLayout_tl_tab_padding = 16;
        public static final int SegmentTabLayout_tl_tab_space_equal = 17;
        public static final int SegmentTabLayout_tl_tab_width = 18;
        public static final int SegmentTabLayout_tl_textAllCaps = 19;
        public static final int SegmentTabLayout_tl_textBold = 20;
        public static final int SegmentTabLayout_tl_textSelectColor = 21;
        public static final int SegmentTabLayout_tl_textUnselectColor = 22;
        public static final int SegmentTabLayout_tl_textsize = 23;
        public static final int[] SegmentTabLayout = {attr.tl_bar_color, attr.tl_bar_stroke_color, attr.tl_bar_stroke_width, attr.tl_divider_color, attr.tl_divider_padding, attr.tl_divider_width, attr.tl_indicator_anim_duration, attr.tl_indicator_anim_enable, attr.tl_indicator_bounce_enable, attr.tl_indicator_color, attr.tl_indicator_corner_radius, attr.tl_indicator_height, attr.tl_indicator_margin_bottom, attr.tl_indicator_margin_left, attr.tl_indicator_margin_right, attr.tl_indicator_margin_top, attr.tl_tab_padding, attr.tl_tab_space_equal, attr.tl_tab_width, attr.tl_textAllCaps, attr.tl_textBold, attr.tl_textSelectColor, attr.tl_textUnselectColor, attr.tl_textsize};
        public static final int SlidingTabLayout_tl_divider_color = 0;
        public static final int SlidingTabLayout_tl_divider_padding = 1;
        public static final int SlidingTabLayout_tl_divider_width = 2;
        public static final int SlidingTabLayout_tl_indicator_color = 3;
        public static final int SlidingTabLayout_tl_indicator_color_end = 4;
        public static final int SlidingTabLayout_tl_indicator_color_start = 5;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 6;
        public static final int SlidingTabLayout_tl_indicator_discolor = 7;
        public static final int SlidingTabLayout_tl_indicator_gravity = 8;
        public static final int SlidingTabLayout_tl_indicator_height = 9;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 10;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 11;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 12;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 13;
        public static final int SlidingTabLayout_tl_indicator_style = 14;
        public static final int SlidingTabLayout_tl_indicator_width = 15;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 16;
        public static final int SlidingTabLayout_tl_tab_padding = 17;
        public static final int SlidingTabLayout_tl_tab_space_equal = 18;
        public static final int SlidingTabLayout_tl_tab_width = 19;
        public static final int SlidingTabLayout_tl_textAllCaps = 20;
        public static final int SlidingTabLayout_tl_textBold = 21;
        public static final int SlidingTabLayout_tl_textSelectColor = 22;
        public static final int SlidingTabLayout_tl_textUnselectColor = 23;
        public static final int SlidingTabLayout_tl_textsize = 24;
        public static final int SlidingTabLayout_tl_underline_color = 25;
        public static final int SlidingTabLayout_tl_underline_gravity = 26;
        public static final int SlidingTabLayout_tl_underline_height = 27;
        public static final int[] SlidingTabLayout = {attr.tl_divider_color, attr.tl_divider_padding, attr.tl_divider_width, attr.tl_indicator_color, attr.tl_indicator_color_end, attr.tl_indicator_color_start, attr.tl_indicator_corner_radius, attr.tl_indicator_discolor, attr.tl_indicator_gravity, attr.tl_indicator_height, attr.tl_indicator_margin_bottom, attr.tl_indicator_margin_left, attr.tl_indicator_margin_right, attr.tl_indicator_margin_top, attr.tl_indicator_style, attr.tl_indicator_width, attr.tl_indicator_width_equal_title, attr.tl_tab_padding, attr.tl_tab_space_equal, attr.tl_tab_width, attr.tl_textAllCaps, attr.tl_textBold, attr.tl_textSelectColor, attr.tl_textUnselectColor, attr.tl_textsize, attr.tl_underline_color, attr.tl_underline_gravity, attr.tl_underline_height};
        public static final int SwipeCaptchaView_captchaHeight = 0;
        public static final int SwipeCaptchaView_captchaWidth = 1;
        public static final int SwipeCaptchaView_matchDeviation = 2;
        public static final int[] SwipeCaptchaView = {attr.captchaHeight, attr.captchaWidth, attr.matchDeviation};
        public static final int SwipeMenuLayout_ios = 0;
        public static final int SwipeMenuLayout_leftSwipe = 1;
        public static final int SwipeMenuLayout_swipeEnable = 2;
        public static final int[] SwipeMenuLayout = {attr.ios, attr.leftSwipe, attr.swipeEnable};
        public static final int SwitchView_barColor = 0;
        public static final int SwitchView_bgColor = 1;
        public static final int SwitchView_hasShadow = 2;
        public static final int SwitchView_isOpened = 3;
        public static final int SwitchView_offBarColor = 4;
        public static final int SwitchView_offColor = 5;
        public static final int SwitchView_offColorDark = 6;
        public static final int SwitchView_primaryColor = 7;
        public static final int SwitchView_primaryColorDark = 8;
        public static final int SwitchView_ratioAspect = 9;
        public static final int SwitchView_shadowColor = 10;
        public static final int[] SwitchView = {attr.barColor, attr.bgColor, attr.hasShadow, attr.isOpened, attr.offBarColor, attr.offColor, attr.offColorDark, attr.primaryColor, attr.primaryColorDark, attr.ratioAspect, attr.shadowColor};
        public static final int TagFlowLayout_max_select = 0;
        public static final int TagFlowLayout_tag_gravity = 1;
        public static final int[] TagFlowLayout = {attr.max_select, attr.tag_gravity};
        public static final int WaveSideBar_sidebar_lazy_respond = 0;
        public static final int WaveSideBar_sidebar_max_offset = 1;
        public static final int WaveSideBar_sidebar_position = 2;
        public static final int WaveSideBar_sidebar_text_alignment = 3;
        public static final int WaveSideBar_sidebar_text_color = 4;
        public static final int WaveSideBar_sidebar_text_size = 5;
        public static final int[] WaveSideBar = {attr.sidebar_lazy_respond, attr.sidebar_max_offset, attr.sidebar_position, attr.sidebar_text_alignment, attr.sidebar_text_color, attr.sidebar_text_size};

        private styleable() {
        }
    }

    public static final class transition {
        public static final int transition_in = 2132082688;
        public static final int transition_in_slide = 2132082689;
        public static final int transition_out = 2132082690;
        public static final int transition_out_slide = 2132082691;

        private transition() {
        }
    }

    private R() {
    }
}
