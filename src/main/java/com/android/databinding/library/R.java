package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903289, 2130903297, 2130903298, 2130903299, 2130903704};

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755359;
        public static final int TextAppearance_Compat_Notification_Info = 2131755360;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755362;
        public static final int TextAppearance_Compat_Notification_Time = 2131755365;
        public static final int TextAppearance_Compat_Notification_Title = 2131755367;
        public static final int Widget_Compat_NotificationActionContainer = 2131755536;
        public static final int Widget_Compat_NotificationActionText = 2131755537;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689602;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131427450;
        public static final int notification_action_tombstone = 2131427451;
        public static final int notification_template_custom_big = 2131427458;
        public static final int notification_template_icon_group = 2131427459;
        public static final int notification_template_part_chronometer = 2131427463;
        public static final int notification_template_part_time = 2131427464;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296270;

        private integer() {
        }
    }

    public static final class id {
        public static final int action_container = 2131230758;
        public static final int action_divider = 2131230760;
        public static final int action_image = 2131230761;
        public static final int action_text = 2131230768;
        public static final int actions = 2131230769;
        public static final int async = 2131230777;
        public static final int blocking = 2131230789;
        public static final int chronometer = 2131230854;
        public static final int dataBinding = 2131230876;
        public static final int forever = 2131230928;
        public static final int icon = 2131230951;
        public static final int icon_group = 2131230952;
        public static final int info = 2131230963;
        public static final int italic = 2131230966;
        public static final int line1 = 2131230990;
        public static final int line3 = 2131230991;
        public static final int normal = 2131231041;
        public static final int notification_background = 2131231043;
        public static final int notification_main_column = 2131231044;
        public static final int notification_main_column_container = 2131231045;
        public static final int right_icon = 2131231096;
        public static final int right_side = 2131231097;
        public static final int text = 2131231228;
        public static final int text2 = 2131231229;
        public static final int time = 2131231243;
        public static final int title = 2131231250;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165419;
        public static final int notification_bg = 2131165420;
        public static final int notification_bg_low = 2131165421;
        public static final int notification_bg_low_normal = 2131165422;
        public static final int notification_bg_low_pressed = 2131165423;
        public static final int notification_bg_normal = 2131165424;
        public static final int notification_bg_normal_pressed = 2131165425;
        public static final int notification_icon_background = 2131165426;
        public static final int notification_template_icon_bg = 2131165427;
        public static final int notification_template_icon_low_bg = 2131165428;
        public static final int notification_tile_bg = 2131165429;
        public static final int notify_panel_notification_icon_bg = 2131165430;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099728;
        public static final int compat_button_inset_vertical_material = 2131099729;
        public static final int compat_button_padding_horizontal_material = 2131099730;
        public static final int compat_button_padding_vertical_material = 2131099731;
        public static final int compat_control_corner_material = 2131099732;
        public static final int notification_action_icon_size = 2131099849;
        public static final int notification_action_text_size = 2131099850;
        public static final int notification_big_circle_margin = 2131099851;
        public static final int notification_content_margin_start = 2131099852;
        public static final int notification_large_icon_height = 2131099853;
        public static final int notification_large_icon_width = 2131099854;
        public static final int notification_main_column_padding_top = 2131099855;
        public static final int notification_media_narrow_margin = 2131099856;
        public static final int notification_right_icon_size = 2131099857;
        public static final int notification_right_side_padding_top = 2131099858;
        public static final int notification_small_icon_background_padding = 2131099859;
        public static final int notification_small_icon_size_as_large = 2131099860;
        public static final int notification_subtext_size = 2131099861;
        public static final int notification_top_pad = 2131099862;
        public static final int notification_top_pad_large_text = 2131099863;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034274;
        public static final int notification_icon_bg_color = 2131034275;
        public static final int ripple_material_light = 2131034289;
        public static final int secondary_text_default_material_light = 2131034291;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130903289;
        public static final int fontProviderAuthority = 2130903291;
        public static final int fontProviderCerts = 2130903292;
        public static final int fontProviderFetchStrategy = 2130903293;
        public static final int fontProviderFetchTimeout = 2130903294;
        public static final int fontProviderPackage = 2130903295;
        public static final int fontProviderQuery = 2130903296;
        public static final int fontStyle = 2130903297;
        public static final int fontWeight = 2130903299;

        private attr() {
        }
    }
}
