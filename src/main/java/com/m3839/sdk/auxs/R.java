package com.m3839.sdk.auxs;

public final class R {

    private R() {
        // no-op
    }

    public static final class attr {
        private attr() {
            // no-op
        }
        public static final int hykb_max_height = 0x7f010000;
    }

    public static final class styleable {
        private styleable() {
            // no-op
        }

        public static final int[] HykbMaxHeightView = {
                R.attr.hykb_max_height
        };
        public static final int HykbMaxHeightView_hykb_max_height = 0;
    }

    public static final class id {
        private id() {
            // no-op
        }
        public static final int bettermovementmethod_highlight_background_span = 0x7f040000;
        public static final int bottom_layout             = 0x7f040001;
        public static final int btn_paste                 = 0x7f040006;
        public static final int btn_send                  = 0x7f040007;
        public static final int cancel_txt                = 0x7f040009;
        public static final int common_dialog_web_webView = 0x7f04000b;
        public static final int confirm_txt               = 0x7f04000c;
        public static final int content_txt               = 0x7f04000d;
        public static final int dialog_all_layout         = 0x7f04000f;
        public static final int dialog_bottom_layout      = 0x7f040010;
        public static final int dialog_content_layout     = 0x7f040012;
        public static final int divider_view              = 0x7f040013;
        public static final int edit_input                = 0x7f040015;
        public static final int hykb_btn_submit           = 0x7f040018;
        public static final int hykb_edit_code            = 0x7f040019;
        public static final int hykb_iv_close             = 0x7f04001a;
        public static final int hykb_tv_link              = 0x7f04001b;
        public static final int hykb_tv_tip               = 0x7f04001c;
        public static final int hykb_tv_title             = 0x7f04001d;
        public static final int hykb_view_line            = 0x7f04001e;
        public static final int ll_input                  = 0x7f04002b;
        public static final int tip_txt                   = 0x7f040031;
        public static final int title_txt                 = 0x7f040032;
        public static final int tv_public_policy          = 0x7f04004f;
        public static final int tv_tip_content            = 0x7f040056;
        public static final int tv_warm_tip               = 0x7f040059;
        public static final int view_point                = 0x7f04005b;
    }

    public static final class layout {
        private layout() {
            // no-op
        }
        public static final int hykb_common_dialog_abstract_body   = 0x7f05000e;
        public static final int hykb_common_dialog_abstract_bottom = 0x7f05000f;
        public static final int hykb_common_dialog_abstract_web    = 0x7f050010;
        public static final int hykb_common_dialog_network_bad     = 0x7f050011;
        public static final int hykb_common_dialog_tip             = 0x7f050012;
        public static final int hykb_digit_keyboard                = 0x7f050013;
        public static final int hykb_widget_float_pop              = 0x7f05001c;
        public static final int check_code_dialog                  = 0x7f050000;
        public static final int update_tip_dialog                  = 0x7f05001e;
    }

    public static final class string {
        private string() {
            // no-op
        }
        public static final int hykb_common_anti_major             = 0x7f070002;
        public static final int hykb_common_exit                   = 0x7f070003;
        public static final int hykb_common_login_exit_game        = 0x7f070004;
        public static final int hykb_common_login_reset            = 0x7f070005;
        public static final int hykb_common_login_switch           = 0x7f070006;
        public static final int hykb_common_network_bad            = 0x7f070007;
        public static final int hykb_common_network_bad_content    = 0x7f070008;
        public static final int hykb_common_network_bad_tips       = 0x7f070009;
        public static final int hykb_common_not_init               = 0x7f07000a;
        public static final int hykb_common_not_login              = 0x7f07000b;
        public static final int hykb_common_param_error            = 0x7f07000c;
        public static final int hykb_common_pay_dialog_close       = 0x7f07000d;
        public static final int hykb_common_pay_good               = 0x7f07000e;
        public static final int hykb_common_pay_good_long          = 0x7f07000f;
        public static final int hykb_common_pay_limit_dialog_close = 0x7f070010;
        public static final int hykb_common_pay_money              = 0x7f070011;
        public static final int hykb_common_pay_money_long         = 0x7f070012;
        public static final int hykb_common_pay_order_id           = 0x7f070013;
        public static final int hykb_common_pay_order_id_long      = 0x7f070014;
        public static final int hykb_common_pay_retry_dialog_close = 0x7f070015;
        public static final int hykb_common_server_exception       = 0x7f070016;
    }

    public static final class drawable {
        private drawable() {
            // no-op
        }
        public static final int hykb_bg_default_dialog          = 0x7f030007;
        public static final int hykb_bg_default_dialog_left_btn = 0x7f030008;
        public static final int hykb_bg_default_dialog_right_btn  = 0x7f030009;
        public static final int hykb_bg_default_dialog_single_btn = 0x7f03000a;
        public static final int hykb_bg_disable_button            = 0x7f03000b;
        public static final int hykb_bg_edit                      = 0x7f03000c;
        public static final int hykb_bg_enable_button             = 0x7f03000d;
        public static final int hykb_bg_network_bad               = 0x7f030013;
        public static final int hykb_keyboard_delete              = 0x7f030031;
        public static final int hkyb_keyboard_delete              = 0x7f030000;
        public static final int hykb_keyboard_delete_normal       = 0x7f030032;
        public static final int hykb_keyboard_delete_pressed      = 0x7f030033;
        public static final int hykb_popup_icon_close             = 0x7f030036;
        public static final int hykb_submit_button_selector       = 0x7f030037;
        public static final int hykb_test_icon_more               = 0x7f03003a;
        public static final int hykb_test_icon_tips               = 0x7f03003b;
    }

    public static final class style {
        private style() {
            // no-op
        }
        public static final int CommonDlgBottomTheme = 0x7f080001;
        public static final int CommonDlgTheme       = 0x7f080002;
    }

    public static final class xml {
        private xml() {
            // no-op
        }
        public static final int network_security_config = 0x7f0a0000;
    }
}
