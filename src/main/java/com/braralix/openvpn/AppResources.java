/*
 * Holds fixed integer identifiers, grouped into nested classes by kind, such as animations,
 * colors, layouts, strings and styles, so other code can name an item by a field instead of by a
 * raw number. Nothing here is computed: every scalar field is set from a literal. Every nested
 * class except styleable holds values that share one upper 16-bit prefix, so values from different
 * groups never collide. The styleable group works differently: its int arrays list attribute ids,
 * and its small int constants are positions in those arrays, so the two must be read together.
 * Apart from class initialization filling those arrays, there are no methods, no state changes and
 * no call order.
 */
package com.braralix.openvpn;

/**
 * Outer container only; each nested class is reached as AppResources.kind.name, so
 * AppResources.color.accent yields 0x7f060019. The fields are static final ints set from literals,
 * which makes them compile-time constants: Java copies the number into every class that reads it.
 * A changed value therefore takes effect elsewhere only after those classes are recompiled.
 */
public final class AppResources {
    /**
     * The only constructor of the outer class; being private, it can be invoked only inside
     * AppResources, and nothing here invokes it.
     */
    private AppResources() {
        // Utility class should not be instantiated.
    }

    /**
     * Animation ids, all sharing the 0x7f01 prefix. Values rise in declaration order but are not
     * contiguous: animation_slide_to_right is 0x7f010011 while shake_interpolator jumps to
     * 0x7f010036. Look ids up by field name rather than deriving one from another by arithmetic.
     */
    public static final class anim {
        /**
         * The same private-constructor pattern recurs in every nested class. All members are
         * static, so no instance is needed. With the class final and the constructor private, no
         * code outside AppResources can create or extend one.
         */
        private anim() {
        }

        public static final int anim_rotate = 0x7f01000c;

        public static final int animation_shake = 0x7f01000d;

        public static final int animation_slide_from_left = 0x7f01000e;

        public static final int animation_slide_from_right = 0x7f01000f;

        public static final int animation_slide_to_left = 0x7f010010;

        public static final int animation_slide_to_right = 0x7f010011;

        public static final int shake_interpolator = 0x7f010036;

    }

    /**
     * Array ids with prefix 0x7f03. The values 0x7f030002 and 0x7f030004 belong to no field here,
     * so the listed entries are not a dense range and cannot be enumerated by counting up from the
     * first.
     */
    public static final class array {
        private array() {
        }

        public static final int apps_handling = 0x7f030000;

        public static final int crm_values = 0x7f030001;

        public static final int duration_in_days = 0x7f030003;

        public static final int tls_directions_values = 0x7f030005;

        public static final int vpn_types = 0x7f030006;

    }

    /**
     * Attribute ids with prefix 0x7f04. Several reappear as literal elements of the styleable
     * arrays further down. For example, appWidgetInnerRadius, appWidgetPadding and appWidgetRadius
     * are the three entries of styleable.AppWidgetAttrs, so a change here must be repeated there
     * by hand.
     */
    public static final class attr {
        private attr() {
        }

        /**
         * 0x7f04003c, 0x7f04003d and 0x7f04003e are consecutive and appear in that order as
         * AppWidgetAttrs[0], [1] and [2]; the styleable index constants rely on that order.
         */
        public static final int appWidgetInnerRadius = 0x7f04003c;

        public static final int appWidgetPadding = 0x7f04003d;

        public static final int appWidgetRadius = 0x7f04003e;

        /**
         * This value is the single element of styleable.TextViewFont, read at index
         * TextViewFont_custom_font, which is 0.
         */
        public static final int custom_font = 0x7f040125;

        /**
         * This value is the only element of styleable.TextInputLayoutHelper.
         */
        public static final int helper_text = 0x7f0401d3;

        /**
         * This value is the last element of styleable.Fragment, reached through
         * Fragment_read_only, which is 3.
         */
        public static final int read_only = 0x7f040326;

        /**
         * selection_description (0x7f040355) and selection_title (0x7f040357) are the two elements
         * of styleable.SelectionView, in that order, at indices 0 and 1.
         */
        public static final int selection_description = 0x7f040355;

        public static final int selection_title = 0x7f040357;

        /**
         * status_info_description and status_info_image are the two elements of
         * styleable.StatusInfoView, at indices 0 and 1.
         */
        public static final int status_info_description = 0x7f0403ab;

        public static final int status_info_image = 0x7f0403ac;

    }

    /**
     * Boolean ids with prefix 0x7f05: three consecutive values, 0x7f050008 to 0x7f05000a.
     */
    public static final class bool {
        private bool() {
        }

        public static final int isTablet = 0x7f050008;

        public static final int isUnspecifiedWidth = 0x7f050009;

        public static final int logSildersAlwaysVisible = 0x7f05000a;

    }

    /**
     * Color ids with prefix 0x7f06. Entries follow name order as text, not the number inside a
     * name. colorBlackTransparent45 (0x7f060048) is followed by colorBlackTransparent5
     * (0x7f060049) and then colorBlackTransparent50 (0x7f06004a), so a numeric suffix does not
     * predict neighbouring ids.
     */
    public static final class color {
        private color() {
        }

        public static final int accent = 0x7f060019;

        public static final int btnBlue = 0x7f06002d;

        public static final int btnGray = 0x7f06002e;

        public static final int btnGreen = 0x7f06002f;

        public static final int check_disabled_color = 0x7f060038;

        public static final int colorAccent = 0x7f06003a;

        public static final int colorAccentDark = 0x7f06003b;

        public static final int colorAuthorizeScreen = 0x7f06003c;

        public static final int colorBackground = 0x7f06003d;

        public static final int colorBackgroundDark = 0x7f06003e;

        public static final int colorBackgroundLight = 0x7f06003f;

        public static final int colorBlack = 0x7f060040;

        /**
         * The Black transparency series runs from 0x7f060041 to 0x7f060052, 18 entries with
         * suffixes 5 to 90 in steps of 5, in the name order described for this class.
         */
        public static final int colorBlackTransparent10 = 0x7f060041;

        public static final int colorBlackTransparent15 = 0x7f060042;

        public static final int colorBlackTransparent20 = 0x7f060043;

        public static final int colorBlackTransparent25 = 0x7f060044;

        public static final int colorBlackTransparent30 = 0x7f060045;

        public static final int colorBlackTransparent35 = 0x7f060046;

        public static final int colorBlackTransparent40 = 0x7f060047;

        public static final int colorBlackTransparent45 = 0x7f060048;

        public static final int colorBlackTransparent5 = 0x7f060049;

        public static final int colorBlackTransparent50 = 0x7f06004a;

        public static final int colorBlackTransparent55 = 0x7f06004b;

        public static final int colorBlackTransparent60 = 0x7f06004c;

        public static final int colorBlackTransparent65 = 0x7f06004d;

        public static final int colorBlackTransparent70 = 0x7f06004e;

        public static final int colorBlackTransparent75 = 0x7f06004f;

        public static final int colorBlackTransparent80 = 0x7f060050;

        public static final int colorBlackTransparent85 = 0x7f060051;

        public static final int colorBlackTransparent90 = 0x7f060052;

        public static final int colorBlockChooseServerFocused = 0x7f060053;

        public static final int colorBntGetCodeFocused = 0x7f060054;

        public static final int colorBtnEnteredFocused = 0x7f060055;

        public static final int colorButtonEntered = 0x7f060056;

        public static final int colorButtonHistory = 0x7f060057;

        public static final int colorButton_orange = 0x7f060058;

        public static final int colorCancelButton = 0x7f060059;

        public static final int colorCancelButtonPressed = 0x7f06005a;

        public static final int colorDisconnectButton = 0x7f06005b;

        public static final int colorDisconnectButtonPressed = 0x7f06005c;

        /**
         * colorDivider (0x7f06005d) and color_divider (0x7f0600a6) are separate fields with
         * separate values. The same holds for colorPrimary against primary and for
         * colorPrimaryDark against primary_dark, so the exact spelling decides which id a caller
         * gets.
         */
        public static final int colorDivider = 0x7f06005d;

        public static final int colorError = 0x7f06005e;

        public static final int colorErrorState = 0x7f06005f;

        public static final int colorGray = 0x7f060060;

        public static final int colorGray100 = 0x7f060061;

        public static final int colorGray200 = 0x7f060062;

        public static final int colorGray300 = 0x7f060063;

        public static final int colorGray400 = 0x7f060064;

        public static final int colorGray50 = 0x7f060065;

        public static final int colorGray500 = 0x7f060066;

        public static final int colorGray600 = 0x7f060067;

        public static final int colorGray700 = 0x7f060068;

        public static final int colorGray800 = 0x7f060069;

        public static final int colorGreen = 0x7f06006a;

        public static final int colorGreen100 = 0x7f06006b;

        public static final int colorGreen200 = 0x7f06006c;

        public static final int colorGreen300 = 0x7f06006d;

        public static final int colorGreen400 = 0x7f06006e;

        public static final int colorGreen50 = 0x7f06006f;

        public static final int colorGreen500 = 0x7f060070;

        public static final int colorGreen600 = 0x7f060071;

        public static final int colorGreen700 = 0x7f060072;

        public static final int colorGreen800 = 0x7f060073;

        public static final int colorGreen900 = 0x7f060074;

        public static final int colorGreenA100 = 0x7f060075;

        public static final int colorGreenA200 = 0x7f060076;

        public static final int colorGreenA400 = 0x7f060077;

        public static final int colorGreenA700 = 0x7f060078;

        public static final int colorLogBtnFocused = 0x7f060079;

        public static final int colorOrange600 = 0x7f06007a;

        public static final int colorPrimary = 0x7f06007b;

        public static final int colorPrimaryDark = 0x7f06007c;

        public static final int colorPrimaryFocused = 0x7f06007d;

        public static final int colorPrimaryText = 0x7f06007e;

        public static final int colorPurchasingScreen = 0x7f06007f;

        public static final int colorRed = 0x7f060080;

        public static final int colorRipple = 0x7f060081;

        public static final int colorSecondary = 0x7f060082;

        public static final int colorSecondaryText = 0x7f060083;

        public static final int colorServerCityMark = 0x7f060084;

        public static final int colorServerItemBackground = 0x7f060085;

        public static final int colorSuccessState = 0x7f060086;

        public static final int colorTariffButton = 0x7f060087;

        public static final int colorTariffButtonDark = 0x7f060088;

        public static final int colorTariffStroke = 0x7f060089;

        public static final int colorTextGrey = 0x7f06008a;

        public static final int colorTextMenu = 0x7f06008b;

        public static final int colorTextSecondaryNew = 0x7f06008c;

        public static final int colorTransparent = 0x7f06008d;

        public static final int colorWhite = 0x7f06008e;

        /**
         * The White series repeats the Black series suffix for suffix, 18 entries from 0x7f06008f
         * to 0x7f0600a0. In the values as listed, each White id is its Black twin plus 0x4e:
         * colorBlackTransparent10 is 0x7f060041 and colorWhiteTransparent10 is 0x7f06008f. That
         * offset is only a property of the current values, so select by field name.
         */
        public static final int colorWhiteTransparent10 = 0x7f06008f;

        public static final int colorWhiteTransparent15 = 0x7f060090;

        public static final int colorWhiteTransparent20 = 0x7f060091;

        public static final int colorWhiteTransparent25 = 0x7f060092;

        public static final int colorWhiteTransparent30 = 0x7f060093;

        public static final int colorWhiteTransparent35 = 0x7f060094;

        public static final int colorWhiteTransparent40 = 0x7f060095;

        public static final int colorWhiteTransparent45 = 0x7f060096;

        public static final int colorWhiteTransparent5 = 0x7f060097;

        public static final int colorWhiteTransparent50 = 0x7f060098;

        public static final int colorWhiteTransparent55 = 0x7f060099;

        public static final int colorWhiteTransparent60 = 0x7f06009a;

        public static final int colorWhiteTransparent65 = 0x7f06009b;

        public static final int colorWhiteTransparent70 = 0x7f06009c;

        public static final int colorWhiteTransparent75 = 0x7f06009d;

        public static final int colorWhiteTransparent80 = 0x7f06009e;

        public static final int colorWhiteTransparent85 = 0x7f06009f;

        public static final int colorWhiteTransparent90 = 0x7f0600a0;

        public static final int color_background_screens = 0x7f0600a1;

        public static final int color_background_settings_screens = 0x7f0600a2;

        public static final int color_block_location = 0x7f0600a3;

        public static final int color_btn_connection = 0x7f0600a4;

        public static final int color_country = 0x7f0600a5;

        public static final int color_divider = 0x7f0600a6;

        public static final int color_entering_gray = 0x7f0600a7;

        public static final int color_preview_connection = 0x7f0600a8;

        public static final int color_text_history = 0x7f0600a9;

        public static final int color_text_premium_server = 0x7f0600aa;

        /**
         * The low parts jump from 0x00aa to 0x00b8 here, and later to 0x00e3 and 0x0115. Entries
         * in this class are ascending but far from contiguous.
         */
        public static final int delete_color = 0x7f0600b8;

        public static final int disabled_text_color = 0x7f0600e3;

        public static final int edit_border = 0x7f0600e4;

        public static final int error_text = 0x7f0600e7;

        public static final int ic_launcher_background = 0x7f060115;

        public static final int light_blue_200 = 0x7f060116;

        public static final int light_blue_50 = 0x7f060117;

        public static final int light_blue_600 = 0x7f060118;

        public static final int light_blue_900 = 0x7f060119;

        public static final int main_background_color = 0x7f06011b;

        public static final int main_background_second = 0x7f06011c;

        public static final int main_background_status = 0x7f06011d;

        public static final int main_background_status_active = 0x7f06011e;

        public static final int main_button_border_color = 0x7f06011f;

        public static final int main_button_color = 0x7f060120;

        public static final int main_connected = 0x7f060121;

        public static final int main_connecting = 0x7f060122;

        public static final int main_dialog_color = 0x7f060123;

        public static final int main_disconnected = 0x7f060124;

        public static final int main_reversed_text_color = 0x7f060125;

        public static final int main_search_border = 0x7f060126;

        public static final int main_secondary_text = 0x7f060127;

        public static final int main_text_color = 0x7f060128;

        /**
         * main_text_color (0x7f060128) and main_text_color_night (0x7f060129) are distinct ids;
         * nothing in this class chooses between them.
         */
        public static final int main_text_color_night = 0x7f060129;

        public static final int main_text_color_strict = 0x7f06012a;

        public static final int main_third_text = 0x7f06012b;

        public static final int onboarding_item_background = 0x7f06017e;

        public static final int onboarding_main_text_color = 0x7f06017f;

        public static final int onboarding_secondary_text_color = 0x7f060180;

        public static final int panel_background = 0x7f060181;

        public static final int panel_separator = 0x7f060182;

        public static final int pressed = 0x7f060184;

        public static final int primary = 0x7f060185;

        public static final int primary_dark = 0x7f060186;

        public static final int rate_background_color = 0x7f060190;

        public static final int refresh_background = 0x7f060191;

        public static final int restore_cardview_bg = 0x7f060192;

        public static final int server_settings_background = 0x7f06019a;

        public static final int settings_text_secondary = 0x7f06019b;

        public static final int success_text = 0x7f06019c;

        public static final int switch_back = 0x7f06019d;

        public static final int textGray = 0x7f0601a7;

        public static final int text_entering_gray = 0x7f0601a8;

        public static final int text_server_settings_background = 0x7f0601a9;

        public static final int update_button_background = 0x7f0601ac;

        public static final int update_button_text = 0x7f0601ad;

        public static final int vpn_enabled_text_color = 0x7f0601b0;

        public static final int warning_text = 0x7f0601b1;

        public static final int widget_disabled_status_color = 0x7f0601b2;

    }

    /**
     * Dimension ids with prefix 0x7f07. Names are matched literally, so space_between_fields
     * (0x7f070274) and space_between_fiels (0x7f070275) are two different ids, as are
     * height_block_bg and heigth_selected_server. Changing a reference to one of them does not
     * affect the other.
     */
    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f070052;

        public static final int activity_vertical_margin = 0x7f070053;

        public static final int arrow_right_height = 0x7f070057;

        public static final int arrow_right_with = 0x7f070058;

        public static final int button_height_author_screen = 0x7f07005b;

        public static final int card_top = 0x7f07005c;

        public static final int connection_fragment_height = 0x7f070067;

        public static final int connection_preview_fragment_height = 0x7f070068;

        public static final int distance_to_toolbar = 0x7f0700a2;

        public static final int edt_width_settings = 0x7f0700a5;

        public static final int flag_height = 0x7f0700ad;

        public static final int height_block_bg = 0x7f0700b1;

        public static final int height_block_screen_selected = 0x7f0700b2;

        public static final int height_logo = 0x7f0700f5;

        public static final int heigth_selected_server = 0x7f0700f7;

        public static final int img_flag_height = 0x7f070119;

        public static final int img_flag_height_fixed = 0x7f07011a;

        public static final int img_flag_width = 0x7f07011b;

        public static final int location_tv_bottom_margin = 0x7f07011f;

        public static final int location_tv_top_margin = 0x7f070120;

        public static final int log_fragment_height = 0x7f070121;

        public static final int log_text_size = 0x7f070122;

        public static final int margin_after_flag = 0x7f070123;

        public static final int margin_height_label_blocks = 0x7f070168;

        public static final int margin_height_server_item = 0x7f070169;

        public static final int margin_left_text_author = 0x7f07016a;

        public static final int margin_left_text_info = 0x7f07016b;

        public static final int margin_parent_block_author_screen = 0x7f07016c;

        public static final int margin_top_status_connect = 0x7f07016d;

        public static final int margin_top_to_form = 0x7f07016e;

        public static final int margin_with_label_blocks = 0x7f07016f;

        public static final int margin_with_server_item = 0x7f070170;

        public static final int paddingItemsSidebarLog = 0x7f070228;

        public static final int parent_margin_screen_conn = 0x7f070247;

        public static final int progress_size = 0x7f07024f;

        /**
         * Like every field in the classes of this file, this holds the id of a stored item and not
         * the stored measurement or text itself.
         */
        public static final int purchase_pricePerMonth = 0x7f070250;

        public static final int screen_height = 0x7f070264;

        public static final int screen_width = 0x7f070265;

        /**
         * scroll_bar_size_2dp and scroll_bar_size_3dp are ids (0x7f070266, 0x7f070267); the 2 and
         * 3 in their names are not their values.
         */
        public static final int scroll_bar_size_2dp = 0x7f070266;

        public static final int scroll_bar_size_3dp = 0x7f070267;

        public static final int server_fragment_height = 0x7f070268;

        public static final int settings_fragment_height = 0x7f070269;

        public static final int sign_in_fragment_height = 0x7f07026a;

        public static final int size_block_label_ = 0x7f07026b;

        public static final int size_block_label_description = 0x7f07026c;

        public static final int space_after_block_info = 0x7f07026e;

        public static final int space_after_time_remain = 0x7f07026f;

        public static final int space_before_input_fields = 0x7f070270;

        public static final int space_before_logo = 0x7f070271;

        public static final int space_before_text_info = 0x7f070272;

        public static final int space_before_text_info_block = 0x7f070273;

        public static final int space_between_fields = 0x7f070274;

        public static final int space_between_fiels = 0x7f070275;

        public static final int text_size_info_author_screen = 0x7f07027d;

        public static final int text_size_input_fields_auth = 0x7f07027e;

        public static final int text_size_locations_info = 0x7f07027f;

        public static final int text_size_time_remain = 0x7f0702a6;

        public static final int text_size_toolbar_status = 0x7f0702a7;

        public static final int widget_margin = 0x7f0702b6;

        public static final int width_logo = 0x7f0702d8;

    }

    /**
     * Drawable ids with prefix 0x7f08. Some names also exist in mipmap with other values:
     * ic_arrow_back is 0x7f0800ce here but 0x7f0f0000 in mipmap. The same holds for ic_banner,
     * ic_btn_menu, ic_launcher and ic_notification, so the enclosing class must always be spelled
     * out.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int activated_background = 0x7f080068;

        public static final int app_widget_background = 0x7f08006c;

        public static final int app_widget_inner_view_background = 0x7f08006d;

        public static final int bg_item_menu = 0x7f080071;

        public static final int bg_main_background_rounded = 0x7f080072;

        public static final int bg_popup_menu = 0x7f080073;

        public static final int bg_selector_button_refresh = 0x7f080074;

        public static final int bg_selector_selection_view = 0x7f080075;

        public static final int bg_selector_tariff_card = 0x7f080077;

        public static final int bg_settings_background_rounded = 0x7f080078;

        public static final int divider = 0x7f0800ab;

        public static final int ic_action_close = 0x7f0800cc;

        public static final int ic_action_drag = 0x7f0800cd;

        public static final int ic_arrow_back = 0x7f0800ce;

        public static final int ic_arrow_down = 0x7f0800cf;

        public static final int ic_arrow_left = 0x7f0800d1;

        public static final int ic_back = 0x7f0800d2;

        public static final int ic_banner = 0x7f0800d5;

        public static final int ic_btn_menu = 0x7f0800d6;

        public static final int ic_cat_authorize = 0x7f0800dd;

        public static final int ic_cat_box = 0x7f0800de;

        public static final int ic_cat_connected = 0x7f0800df;

        public static final int ic_cat_connecting = 0x7f0800e0;

        public static final int ic_cat_disconnected = 0x7f0800e1;

        public static final int ic_cat_happy = 0x7f0800e2;

        public static final int ic_cat_mail = 0x7f0800e4;

        public static final int ic_cat_sad = 0x7f0800e5;

        public static final int ic_cat_trial = 0x7f0800e6;

        public static final int ic_cat_unavailable = 0x7f0800e7;

        public static final int ic_check = 0x7f0800e8;

        public static final int ic_checkmark = 0x7f0800ec;

        public static final int ic_close = 0x7f0800ed;

        public static final int ic_contact_support = 0x7f0800f0;

        public static final int ic_control_network = 0x7f0800f1;

        public static final int ic_copy = 0x7f0800f2;

        public static final int ic_copy_new = 0x7f0800f3;

        public static final int ic_delete = 0x7f0800f4;

        public static final int ic_download = 0x7f0800f5;

        public static final int ic_downloaded = 0x7f0800f6;

        public static final int ic_favorite = 0x7f0800f7;

        public static final int ic_favorite_new = 0x7f0800f8;

        public static final int ic_favorite_selected_new = 0x7f0800f9;

        public static final int ic_game = 0x7f0800fa;

        public static final int ic_important = 0x7f0800fe;

        public static final int ic_ip = 0x7f0800ff;

        /**
         * Compare mipmap.ic_launcher, which is 0x7f0f0005; this drawable.ic_launcher is
         * 0x7f080100, and the two are not interchangeable.
         */
        public static final int ic_launcher = 0x7f080100;

        public static final int ic_link = 0x7f080101;

        public static final int ic_load_icon = 0x7f080102;

        public static final int ic_lock = 0x7f080103;

        public static final int ic_lock_locked = 0x7f080104;

        public static final int ic_logout = 0x7f080105;

        public static final int ic_main = 0x7f080106;

        public static final int ic_menu_save = 0x7f080107;

        public static final int ic_monochrome = 0x7f080108;

        public static final int ic_no_signal = 0x7f08010e;

        public static final int ic_notification = 0x7f08010f;

        public static final int ic_notification_disconnect = 0x7f080111;

        public static final int ic_notification_request = 0x7f080112;

        public static final int ic_notification_warning = 0x7f080113;

        public static final int ic_onboarding_apps = 0x7f080114;

        public static final int ic_onboarding_confident = 0x7f080115;

        public static final int ic_onboarding_current = 0x7f080116;

        public static final int ic_onboarding_devices = 0x7f080117;

        public static final int ic_onboarding_economy = 0x7f080118;

        public static final int ic_onboarding_game = 0x7f080119;

        public static final int ic_onboarding_killswitch = 0x7f08011a;

        public static final int ic_onboarding_optimal = 0x7f08011b;

        public static final int ic_onboarding_security = 0x7f08011c;

        public static final int ic_onboarding_support = 0x7f08011d;

        public static final int ic_onboarding_unselected = 0x7f08011e;

        public static final int ic_onboarding_video = 0x7f08011f;

        public static final int ic_onboarding_work = 0x7f080120;

        public static final int ic_parameters = 0x7f080121;

        public static final int ic_ping_gray_24dp = 0x7f080122;

        public static final int ic_plus_48 = 0x7f080123;

        public static final int ic_prohibit = 0x7f080124;

        public static final int ic_radio_loading = 0x7f080125;

        public static final int ic_radio_selected = 0x7f080126;

        public static final int ic_radio_selected_2 = 0x7f080127;

        public static final int ic_radio_unselected = 0x7f080128;

        public static final int ic_radio_unselected_2 = 0x7f080129;

        /**
         * ic_rate_1 to ic_rate_5 are consecutive, from 0x7f08012a to 0x7f08012e, so rating n
         * currently maps to 0x7f08012a plus n minus 1. Other runs in this class have holes, such
         * as 0x7f08014c to 0x7f080150 between ic_speedometer_gray_24dp and ic_step_1, so such
         * arithmetic holds only where it has been checked.
         */
        public static final int ic_rate_1 = 0x7f08012a;

        public static final int ic_rate_2 = 0x7f08012b;

        public static final int ic_rate_3 = 0x7f08012c;

        public static final int ic_rate_4 = 0x7f08012d;

        public static final int ic_rate_5 = 0x7f08012e;

        public static final int ic_refresh = 0x7f08012f;

        public static final int ic_refresh_disabled_24dp = 0x7f080130;

        public static final int ic_refresh_normal_24dp = 0x7f080131;

        public static final int ic_refresh_servers = 0x7f080132;

        public static final int ic_refresh_wide = 0x7f080133;

        public static final int ic_reload = 0x7f080134;

        public static final int ic_right = 0x7f080135;

        public static final int ic_search = 0x7f080137;

        public static final int ic_send = 0x7f080138;

        public static final int ic_send_enabled = 0x7f080139;

        public static final int ic_settings = 0x7f08013a;

        public static final int ic_share = 0x7f08013b;

        public static final int ic_share_2 = 0x7f08013c;

        public static final int ic_shortcut_connect = 0x7f08013e;

        public static final int ic_shortcut_disconnect = 0x7f08013f;

        public static final int ic_signal_high = 0x7f080140;

        public static final int ic_signal_low = 0x7f080141;

        public static final int ic_signal_medium = 0x7f080142;

        public static final int ic_sm_widget_conn_light = 0x7f080145;

        public static final int ic_sm_widget_off_light = 0x7f080146;

        public static final int ic_sm_widget_on_light = 0x7f080147;

        public static final int ic_sort = 0x7f080148;

        public static final int ic_sort_ascending = 0x7f080149;

        public static final int ic_sort_descending = 0x7f08014a;

        public static final int ic_sort_priority = 0x7f08014b;

        public static final int ic_speedometer_gray_24dp = 0x7f08014c;

        /**
         * ic_step_1, ic_step_2 and ic_step_3 are consecutive: 0x7f080150, 0x7f080151 and
         * 0x7f080152.
         */
        public static final int ic_step_1 = 0x7f080150;

        public static final int ic_step_2 = 0x7f080151;

        public static final int ic_step_3 = 0x7f080152;

        public static final int ic_test_speed_alert_orange_24dp = 0x7f080153;

        public static final int ic_theme_dark = 0x7f080154;

        public static final int ic_theme_light = 0x7f080155;

        public static final int ic_theme_system = 0x7f080156;

        public static final int ic_tile = 0x7f080157;

        public static final int ic_tv_pointer = 0x7f080158;

        public static final int ic_update = 0x7f08015a;

        public static final int ic_uploaded = 0x7f08015b;

        public static final int ic_user_logo = 0x7f08015c;

        public static final int ic_warn_yellow = 0x7f08015d;

        public static final int ic_warning = 0x7f08015e;

        public static final int loadimage = 0x7f08015f;

        public static final int menu_state = 0x7f080167;

        public static final int progress = 0x7f080180;

        public static final int selector_arrow_focused = 0x7f080182;

    }

    /**
     * Font ids with prefix 0x7f09: six consecutive values from 0x7f090000 to 0x7f090005, with no
     * gaps.
     */
    public static final class font {
        private font() {
        }

        public static final int fira_sans_regular = 0x7f090000;

        public static final int open_sans_700 = 0x7f090001;

        public static final int open_sans_extra_bold = 0x7f090002;

        public static final int open_sans_light = 0x7f090003;

        public static final int open_sans_regular = 0x7f090004;

        public static final int open_sans_semibold = 0x7f090005;

    }

    /**
     * Ids with prefix 0x7f0a, looked up by field name like the other groups. Some names also occur
     * in other classes with other values. activity_onboarding is 0x7f0a0063 here, 0x7f0d001f in
     * layout and 0x7f100000 in navigation. activity_shop repeats in the same three classes, and
     * purchasing_graph repeats in navigation.
     */
    public static final class id {
        private id() {
        }

        /**
         * The four action_* ids come first because of name order and are consecutive, from
         * 0x7f0a005c to 0x7f0a005f.
         */
        public static final int action_onboardingFragment_to_mainActivity = 0x7f0a005c;

        public static final int action_splashFragment_to_mainActivity = 0x7f0a005d;

        public static final int action_splashFragment_to_mainNotActivatedActivity = 0x7f0a005e;

        public static final int action_splashFragment_to_onboardingActivity = 0x7f0a005f;

        public static final int activity_onboarding = 0x7f0a0063;

        public static final int activity_shop = 0x7f0a0064;

        public static final int bottom_sheet = 0x7f0a0088;

        public static final int button_action = 0x7f0a0093;

        public static final int button_back = 0x7f0a0094;

        public static final int button_buy_tariff = 0x7f0a0095;

        public static final int button_open_site = 0x7f0a0096;

        public static final int card_unavailable = 0x7f0a009c;

        public static final int card_view_flag = 0x7f0a009d;

        public static final int connectionInfo = 0x7f0a0114;

        public static final int constraintLayout = 0x7f0a0116;

        public static final int edit_text_email = 0x7f0a0153;

        public static final int fragmentContainerView = 0x7f0a0167;

        public static final int frame_container = 0x7f0a0169;

        public static final int frame_layout = 0x7f0a016a;

        public static final int frame_servers_container = 0x7f0a016b;

        public static final int imageViewSend = 0x7f0a037d;

        public static final int image_app = 0x7f0a037e;

        public static final int image_ping_test = 0x7f0a037f;

        public static final int image_speed_test = 0x7f0a0380;

        public static final int image_test_speed_alert = 0x7f0a0381;

        public static final int image_view = 0x7f0a0382;

        public static final int image_view_flag = 0x7f0a0384;

        public static final int image_view_hint = 0x7f0a0385;

        public static final int layout_activity = 0x7f0a0397;

        public static final int layout_price_per_month = 0x7f0a0398;

        public static final int layout_unavailable = 0x7f0a0399;

        public static final int mainActivity = 0x7f0a03a4;

        public static final int mainNotActivatedActivity = 0x7f0a03a5;

        public static final int main_card = 0x7f0a03a6;

        /**
         * These menu_* fields (0x7f0a03ab to 0x7f0a03b2) belong to this id group and are separate
         * from the menu class, whose fields such as menu.log use the 0x7f0e prefix.
         */
        public static final int menu_accept = 0x7f0a03ab;

        public static final int menu_crl_cache = 0x7f0a03ac;

        public static final int menu_import_certificate = 0x7f0a03ad;

        public static final int menu_import_profile = 0x7f0a03ae;

        public static final int menu_manage_certs = 0x7f0a03af;

        public static final int menu_reload_certs = 0x7f0a03b0;

        public static final int menu_send_log = 0x7f0a03b1;

        public static final int menu_show_log = 0x7f0a03b2;

        public static final int onboardingActivity = 0x7f0a03e6;

        public static final int onboardingFragment = 0x7f0a03e7;

        public static final int progress_bar = 0x7f0a03fd;

        public static final int purchasing_graph = 0x7f0a0400;

        public static final int recycler_view_servers_by_country = 0x7f0a0407;

        public static final int settings_selection_view_show_optimal_server_in_status = 0x7f0a0439;

        public static final int shopFragment = 0x7f0a043c;

        public static final int space = 0x7f0a044f;

        public static final int splashFragment = 0x7f0a0453;

        public static final int splash_activity = 0x7f0a0454;

        public static final int tariffs_list = 0x7f0a0480;

        public static final int text_currency = 0x7f0a048c;

        public static final int text_description = 0x7f0a048d;

        public static final int text_description_tariff = 0x7f0a048e;

        public static final int text_full_price = 0x7f0a048f;

        public static final int text_per_month = 0x7f0a0494;

        public static final int text_price_per_month = 0x7f0a0495;

        public static final int text_special_offer = 0x7f0a0496;

        public static final int text_tariff_price = 0x7f0a0497;

        public static final int text_tariff_time_action = 0x7f0a0498;

        /**
         * The text_view_* run from 0x7f0a0499 to 0x7f0a04a3 skips 0x7f0a049d and 0x7f0a04a1, which
         * no field in this class uses.
         */
        public static final int text_view_a_version = 0x7f0a0499;

        public static final int text_view_connection_info = 0x7f0a049a;

        public static final int text_view_description = 0x7f0a049b;

        public static final int text_view_form = 0x7f0a049c;

        public static final int text_view_lost_connection = 0x7f0a049e;

        public static final int text_view_optimal_server = 0x7f0a049f;

        public static final int text_view_result = 0x7f0a04a0;

        public static final int text_view_title = 0x7f0a04a2;

        public static final int text_view_value = 0x7f0a04a3;

    }

    /**
     * Integer ids with prefix 0x7f0b, with 0x7f0b000d unused. A number in a name is not the value:
     * integer.max_length_20 is 0x7f0b000e, not 20, and lines_1 is 0x7f0b000c, not 1.
     */
    public static final class integer {
        private integer() {
        }

        public static final int lines_1 = 0x7f0b000c;

        public static final int max_length_20 = 0x7f0b000e;

        public static final int max_lines_1 = 0x7f0b000f;

        public static final int min_lines_1 = 0x7f0b0010;

    }

    /**
     * Layout ids with prefix 0x7f0d. The run jumps from 0x7f0d0024 to 0x7f0d015c and later to
     * 0x7f0d0295 and 0x7f0d051e.
     */
    public static final class layout {
        private layout() {
        }

        public static final int activity_code_actions = 0x7f0d001c;

        public static final int activity_main_new = 0x7f0d001d;

        public static final int activity_main_not_activated = 0x7f0d001e;

        public static final int activity_onboarding = 0x7f0d001f;

        public static final int activity_purchase = 0x7f0d0020;

        public static final int activity_servers_speed_test = 0x7f0d0021;

        public static final int activity_settings = 0x7f0d0022;

        public static final int activity_shop = 0x7f0d0023;

        public static final int activity_splash_new = 0x7f0d0024;

        public static final int fragment_dialog_progress = 0x7f0d015c;

        public static final int fragment_obtaining_test_code = 0x7f0d015d;

        public static final int fragment_optimal_server_settings = 0x7f0d015e;

        public static final int fragment_shop = 0x7f0d015f;

        public static final int fragment_splash = 0x7f0d0160;

        public static final int item_tariff_card = 0x7f0d0295;

        public static final int view_selection = 0x7f0d051e;

        public static final int view_status_info = 0x7f0d0524;

        public static final int view_test_ping = 0x7f0d0525;

        public static final int view_test_speed = 0x7f0d0526;

        public static final int view_vpn_state_info = 0x7f0d0527;

        public static final int web_activity = 0x7f0d0528;

    }

    /**
     * Menu ids with prefix 0x7f0e: four consecutive values, 0x7f0e0000 to 0x7f0e0003.
     */
    public static final class menu {
        private menu() {
        }

        public static final int certificates = 0x7f0e0000;

        public static final int log = 0x7f0e0001;

        public static final int main = 0x7f0e0002;

        public static final int profile_import = 0x7f0e0003;

    }

    /**
     * Mipmap ids with prefix 0x7f0f: nine consecutive values, 0x7f0f0000 to 0x7f0f0008. Several
     * names are shared with drawable but carry different values.
     */
    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_arrow_back = 0x7f0f0000;

        public static final int ic_banner = 0x7f0f0001;

        public static final int ic_btn_menu = 0x7f0f0002;

        public static final int ic_checked = 0x7f0f0003;

        public static final int ic_flag_ukraine = 0x7f0f0004;

        public static final int ic_launcher = 0x7f0f0005;

        public static final int ic_launcher_foreground = 0x7f0f0006;

        public static final int ic_launcher_round = 0x7f0f0007;

        public static final int ic_notification = 0x7f0f0008;

    }

    /**
     * Navigation ids with prefix 0x7f10. activity_onboarding and activity_shop also name fields in
     * id and layout, and purchasing_graph also names a field in id.
     */
    public static final class navigation {
        private navigation() {
        }

        public static final int activity_onboarding = 0x7f100000;

        public static final int activity_shop = 0x7f100001;

        public static final int activity_splash = 0x7f100002;

        public static final int purchasing_graph = 0x7f100003;

    }

    /**
     * Plurals ids with prefix 0x7f11. days_left, hours_left and months_left also exist in string
     * with other values; plurals.days_left is 0x7f110005 while string.days_left is 0x7f130122.
     * minutes_left exists only here.
     */
    public static final class plurals {
        private plurals() {
        }

        /**
         * Distinct from string.clear_crl_cache_msg_none (0x7f1300ca), which has a different name
         * and lives in another class.
         */
        public static final int clear_crl_cache_msg = 0x7f110004;

        public static final int days_left = 0x7f110005;

        public static final int hours_left = 0x7f110006;

        public static final int minutes_left = 0x7f110007;

        public static final int months_left = 0x7f110008;

    }

    /**
     * Raw ids with prefix 0x7f12: 0x7f120000 to 0x7f120002, then 0x7f120008 and 0x7f120009.
     */
    public static final class raw {
        private raw() {
        }

        public static final int catconnected = 0x7f120000;

        public static final int catconnecting = 0x7f120001;

        public static final int catdisconected = 0x7f120002;

        public static final int loader = 0x7f120008;

        public static final int startscreen = 0x7f120009;

    }

    /**
     * String ids with prefix 0x7f13, the largest group. The order follows names with capital
     * letters sorting first. That is why Search (0x7f130000) opens the list while search comes
     * much later (0x7f130395). Java names are case-sensitive, so these are two separate constants.
     */
    public static final class string {
        private string() {
        }

        public static final int Search = 0x7f130000;

        public static final int abi_mismatch = 0x7f13002e;

        public static final int about = 0x7f13002f;

        public static final int accessibility_add = 0x7f130030;

        public static final int accessibility_back = 0x7f130031;

        public static final int accessibility_close = 0x7f130032;

        public static final int accessibility_copy = 0x7f130033;

        public static final int accessibility_delete = 0x7f130034;

        public static final int accessibility_not_selected = 0x7f130035;

        public static final int accessibility_off = 0x7f130036;

        public static final int accessibility_on = 0x7f130037;

        public static final int accessibility_pin_input = 0x7f130038;

        public static final int accessibility_rate = 0x7f130039;

        public static final int accessibility_remove = 0x7f13003a;

        public static final int accessibility_remove_from_favorites = 0x7f13003b;

        public static final int accessibility_search = 0x7f13003c;

        public static final int accessibility_selected = 0x7f13003d;

        public static final int accessibility_share_logs = 0x7f13003e;

        public static final int accessibility_sort_ascending = 0x7f13003f;

        public static final int accessibility_sort_descending = 0x7f130040;

        public static final int accessibility_sort_priority = 0x7f130041;

        public static final int action_buy_new_code = 0x7f130042;

        public static final int action_cancel_save_settings = 0x7f130043;

        public static final int action_do_nothing = 0x7f130044;

        public static final int action_open_history = 0x7f130045;

        public static final int action_save_settings = 0x7f130046;

        public static final int action_specify_proxy = 0x7f130047;

        public static final int action_start_again = 0x7f130048;

        public static final int action_try_later = 0x7f130049;

        public static final int action_use_code = 0x7f13004a;

        public static final int action_write_in_support = 0x7f13004b;

        public static final int add = 0x7f13004c;

        public static final int add_profile = 0x7f13004e;

        public static final int add_routes = 0x7f130051;

        public static final int add_widget = 0x7f130052;

        public static final int address = 0x7f130053;

        public static final int advanced = 0x7f130054;

        public static final int alert_text_no_input_gateway = 0x7f130056;

        public static final int alert_text_no_input_username = 0x7f130057;

        public static final int alert_text_no_proposal = 0x7f130058;

        public static final int alert_text_no_subnets = 0x7f130059;

        public static final int alert_text_nocertfound = 0x7f13005a;

        public static final int alert_text_nocertfound_title = 0x7f13005b;

        public static final int alert_text_out_of_range = 0x7f13005c;

        public static final int allowed_vpn_apps_info = 0x7f130062;

        public static final int alwaysonvpn = 0x7f130063;

        public static final int api_dns_error = 0x7f130067;

        public static final int app_name = 0x7f130069;

        public static final int app_name_tile = 0x7f13006a;

        public static final int app_no_longer_exists = 0x7f13006b;

        public static final int app_version = 0x7f13006c;

        public static final int app_widget_description = 0x7f13006d;

        public static final int apply_network_params = 0x7f130070;

        public static final int apps_flayer_key = 0x7f130071;

        public static final int appwidget_text = 0x7f130072;

        public static final int arrow_back = 0x7f130073;

        public static final int assign_ip = 0x7f130075;

        public static final int authorisation_text = 0x7f13007b;

        public static final int authorisation_title = 0x7f13007c;

        public static final int authorise_with_google = 0x7f13007d;

        public static final int authorize_please = 0x7f13007e;

        public static final int auto_connection = 0x7f13007f;

        public static final int auto_connection_description = 0x7f130080;

        public static final int auto_run = 0x7f130081;

        public static final int auto_run_description = 0x7f130082;

        public static final int basic = 0x7f130086;

        public static final int blind_connection_options = 0x7f13008b;

        public static final int blind_copy_clear = 0x7f13008c;

        public static final int blind_copy_logs = 0x7f13008d;

        public static final int blind_copy_share = 0x7f13008e;

        public static final int blind_save_btn = 0x7f13008f;

        public static final int blind_send_email = 0x7f130090;

        public static final int blind_settings_menu = 0x7f130091;

        public static final int bouncy_castle = 0x7f130095;

        public static final int building_configration = 0x7f13009a;

        public static final int built_by = 0x7f13009b;

        public static final int button_close = 0x7f13009c;

        public static final int buy_subscription = 0x7f13009d;

        public static final int cancel = 0x7f1300a6;

        public static final int cancel_conn = 0x7f1300a7;

        public static final int cancel_connection = 0x7f1300a8;

        public static final int cannot_connect_to_existing_protocols = 0x7f1300ab;

        public static final int cannotparsecert = 0x7f1300ac;

        public static final int cant_read_folder = 0x7f1300ad;

        public static final int cert_import_failed = 0x7f1300ae;

        public static final int cert_imported_successfully = 0x7f1300af;

        public static final int cert_received = 0x7f1300b0;

        public static final int chameleon = 0x7f1300b1;

        public static final int chameleon_description = 0x7f1300b2;

        public static final int check_internet_connection = 0x7f1300bd;

        public static final int check_the_license_period = 0x7f1300c2;

        public static final int checking_certificates = 0x7f1300c3;

        public static final int choice_server_ip = 0x7f1300c6;

        public static final int choose_server = 0x7f1300c7;

        public static final int clear = 0x7f1300c9;

        /**
         * A separate string id; it does not select the plurals.clear_crl_cache_msg entry.
         */
        public static final int clear_crl_cache_msg_none = 0x7f1300ca;

        public static final int clear_crl_cache_title = 0x7f1300cb;

        public static final int clear_log = 0x7f1300cd;

        public static final int clear_log_on_connect = 0x7f1300ce;

        public static final int code_received = 0x7f1300d8;

        public static final int code_synchronize = 0x7f1300d9;

        public static final int code_time_limit = 0x7f1300da;

        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f1300db;

        public static final int configuration_changed = 0x7f1300f2;

        public static final int connect = 0x7f1300f5;

        public static final int connect_profile_question = 0x7f1300f6;

        public static final int connect_timeout = 0x7f1300f7;

        public static final int connection_log = 0x7f1300f8;

        public static final int connection_lost = 0x7f1300f9;

        public static final int connection_type = 0x7f1300fb;

        public static final int connection_type_description = 0x7f1300fc;

        public static final int contentdescription = 0x7f130101;

        public static final int converted_profile = 0x7f130102;

        public static final int converted_profile_i = 0x7f130103;

        public static final int copied_entry = 0x7f130104;

        public static final int copy_log = 0x7f130106;

        public static final int country_connection = 0x7f13010c;

        public static final int crash_toast_text = 0x7f13010d;

        public static final int crl_cache = 0x7f13010f;

        public static final int crl_file = 0x7f130110;

        public static final int custom_route_format_error = 0x7f130119;

        public static final int day = 0x7f130120;

        public static final int days = 0x7f130121;

        /**
         * string.days_left (0x7f130122) and plurals.days_left (0x7f110005) share a name but not a
         * value or a class.
         */
        public static final int days_left = 0x7f130122;

        public static final int debug_build = 0x7f130123;

        public static final int default_web_client_id = 0x7f130127;

        public static final int defaultport = 0x7f130128;

        public static final int defaultserver = 0x7f130129;

        public static final int delete = 0x7f13012c;

        public static final int delete_certificate = 0x7f13012d;

        public static final int delete_certificate_question = 0x7f13012e;

        public static final int delete_profile = 0x7f13012f;

        public static final int description_apply_settings = 0x7f130131;

        public static final int description_block_content_available = 0x7f130132;

        public static final int description_fast_connection = 0x7f130133;

        public static final int description_save_connection = 0x7f130134;

        public static final int description_xray_not_supported = 0x7f130135;

        public static final int determination_of_the_current_location = 0x7f130137;

        public static final int dialog_auto_protocol_error = 0x7f130139;

        public static final int dialog_code_empty_server_list = 0x7f13013a;

        public static final int dialog_code_expired_description = 0x7f13013b;

        public static final int dialog_code_format_title = 0x7f13013c;

        public static final int dialog_code_no_internet = 0x7f13013d;

        public static final int dialog_code_obfuscation_unavailable = 0x7f13013e;

        public static final int dialog_code_timeout_text = 0x7f13013f;

        public static final int dialog_description_test = 0x7f130140;

        public static final int dialog_message_no_connection = 0x7f130141;

        public static final int dialog_protocol_error = 0x7f130142;

        public static final int dialog_recovery_activate_code = 0x7f130143;

        public static final int dialog_recovery_no_codes_description = 0x7f130144;

        public static final int dialog_recovery_success_title = 0x7f130145;

        public static final int dialog_recovery_unused_code = 0x7f130146;

        public static final int dialog_success_recovery_description = 0x7f130147;

        public static final int dialog_text_server_inaccessible = 0x7f130148;

        public static final int dialog_text_server_inaccessible_plain = 0x7f130149;

        public static final int dialog_title_no_connection = 0x7f13014a;

        public static final int dialog_title_test = 0x7f13014b;

        public static final int disallowed_vpn_apps_info = 0x7f13014c;

        public static final int disconnect = 0x7f13014d;

        public static final int disconnect_active_connection = 0x7f13014e;

        public static final int disconnect_question = 0x7f13014f;

        public static final int dney = 0x7f130150;

        public static final int dnia = 0x7f130151;

        public static final int dns = 0x7f130152;

        public static final int dns_add_error = 0x7f130154;

        public static final int dns_server = 0x7f130156;

        public static final int dns_server_info = 0x7f130157;

        public static final int downloaded_data = 0x7f130159;

        public static final int edit_profile = 0x7f13015e;

        public static final int empty_log = 0x7f130161;

        public static final int encoding = 0x7f130164;

        public static final int encryption = 0x7f130166;

        public static final int enter = 0x7f130168;

        public static final int enter_success = 0x7f130169;

        public static final int entering = 0x7f13016c;

        public static final int error = 0x7f13016d;

        public static final int error_assessment_failed = 0x7f13016e;

        public static final int error_auth_failed = 0x7f13016f;

        public static final int error_code_digits_only = 0x7f130171;

        public static final int error_code_too_long = 0x7f130172;

        public static final int error_connect_vpn = 0x7f130173;

        public static final int error_decompressing_ikev2_zip = 0x7f130174;

        public static final int error_decompressing_openvpn_zip = 0x7f130175;

        public static final int error_dont_found_browser = 0x7f130176;

        public static final int error_empty_code = 0x7f130177;

        public static final int error_generic = 0x7f130179;

        public static final int error_getting_cert_ikev2 = 0x7f13017a;

        public static final int error_getting_cert_ikev2_400 = 0x7f13017b;

        public static final int error_getting_cert_ikev2_500 = 0x7f13017c;

        public static final int error_getting_cert_openvpn = 0x7f13017d;

        public static final int error_getting_certifications = 0x7f13017e;

        public static final int error_getting_certifications_400 = 0x7f13017f;

        public static final int error_getting_certifications_500 = 0x7f130180;

        public static final int error_getting_code_remain = 0x7f130181;

        public static final int error_getting_code_remain_400 = 0x7f130182;

        public static final int error_getting_code_remain_500 = 0x7f130183;

        public static final int error_getting_server_list = 0x7f130184;

        public static final int error_introduction = 0x7f130187;

        public static final int error_lookup_failed = 0x7f130188;

        public static final int error_parsing_server_list = 0x7f13018a;

        public static final int error_parsing_server_list_400 = 0x7f13018b;

        public static final int error_parsing_server_list_500 = 0x7f13018c;

        public static final int error_peer_auth_failed = 0x7f13018e;

        public static final int error_quick_link_app_inaccessible = 0x7f13018f;

        public static final int error_quick_link_app_not_found = 0x7f130190;

        public static final int error_quick_link_open_failed = 0x7f130191;

        public static final int error_reading_config_file = 0x7f130192;

        public static final int error_refresh_servers_failed = 0x7f130193;

        public static final int error_rsa_sign = 0x7f130194;

        public static final int error_store_not_found = 0x7f130195;

        public static final int error_unreachable = 0x7f130196;

        public static final int error_update_install_failed = 0x7f130197;

        public static final int euro_sign = 0x7f130198;

        public static final int exit = 0x7f130199;

        public static final int facebook_app_id = 0x7f1301a3;

        public static final int facebook_client_token = 0x7f1301a4;

        public static final int failed = 0x7f1301a5;

        public static final int faq = 0x7f1301a9;

        public static final int feedback = 0x7f1301c5;

        public static final int fetch_config = 0x7f1301c6;

        public static final int file_dialog = 0x7f1301c7;

        public static final int firebase_database_url = 0x7f1301ce;

        public static final int format_state_connection_with_server = 0x7f1301d1;

        public static final int format_subject_review = 0x7f1301d2;

        public static final int fragment_settings = 0x7f1301d3;

        public static final int gcm_defaultSenderId = 0x7f1301d6;

        public static final int get_code = 0x7f1301db;

        public static final int getproxy_error = 0x7f1301dc;

        public static final int go_site = 0x7f1301e0;

        /**
         * This field is an int id like its neighbours; the text it refers to is not held in this
         * class.
         */
        public static final int google_api_key = 0x7f1301e1;

        public static final int google_app_id = 0x7f1301e2;

        public static final int google_crash_reporting_api_key = 0x7f1301e3;

        public static final int google_storage_bucket = 0x7f1301e4;

        public static final int help = 0x7f1301e6;

        public static final int hint_default_server_dns = 0x7f1301e9;

        public static final int hint_padding = 0x7f1301ea;

        public static final int hint_proxy_configuration_fragment_login = 0x7f1301eb;

        public static final int hint_proxy_configuration_fragment_password = 0x7f1301ec;

        public static final int hint_proxy_configuration_fragment_port = 0x7f1301ed;

        public static final int hint_proxy_configuration_fragment_server = 0x7f1301ee;

        /**
         * Same name as plurals.hours_left (0x7f110006), but this one is 0x7f1301ef.
         */
        public static final int hours_left = 0x7f1301ef;

        public static final int ics_openvpn_log_file = 0x7f1301f2;

        public static final int ignore = 0x7f1301f3;

        public static final int ignore_multicast_route = 0x7f1301f4;

        public static final int ikev2_certificate_missing = 0x7f1301f7;

        public static final int imc_state_block = 0x7f1301f8;

        public static final int imc_state_isolate = 0x7f1301f9;

        public static final int imc_state_label = 0x7f1301fa;

        public static final int import_certificate = 0x7f1301fb;

        public static final int import_config_error = 0x7f1301fd;

        public static final int import_could_not_open = 0x7f130200;

        public static final int info_message = 0x7f13020d;

        public static final int info_server = 0x7f13020e;

        public static final int install_ip = 0x7f130211;

        public static final int ip_add_error = 0x7f130214;

        public static final int ip_looks_like_subnet = 0x7f130215;

        public static final int ip_not_cidr = 0x7f130216;

        public static final int ipv4 = 0x7f130218;

        public static final int ipv4_format_error = 0x7f13021b;

        public static final int ipv6 = 0x7f13021c;

        public static final int jelly_keystore_alphanumeric_bug = 0x7f130220;

        public static final int keep = 0x7f130222;

        public static final int keyChainAccessError = 0x7f130223;

        public static final int keychain_access = 0x7f130224;

        public static final int keychain_nocacert = 0x7f130225;

        public static final int last_openvpn_tun_config = 0x7f130227;

        public static final int load_state_code = 0x7f130229;

        public static final int load_state_complete = 0x7f13022a;

        public static final int load_state_ip = 0x7f13022b;

        public static final int load_state_start = 0x7f13022c;

        public static final int loading = 0x7f13022d;

        public static final int loading_certification = 0x7f13022e;

        public static final int local_ip_info = 0x7f130230;

        public static final int local_tab = 0x7f130231;

        public static final int location = 0x7f130232;

        public static final int location_receiving_error = 0x7f130233;

        public static final int logCleared = 0x7f130234;

        public static final int log_mail_subject = 0x7f130235;

        public static final int log_title = 0x7f130237;

        public static final int log_verbosity_level = 0x7f130238;

        public static final int login_confirm = 0x7f130239;

        public static final int login_password = 0x7f13023a;

        public static final int login_title = 0x7f13023b;

        public static final int login_username = 0x7f13023c;

        public static final int lzo = 0x7f13023e;

        public static final int main_activity_name = 0x7f130281;

        public static final int menu_action_server_sort_by_alphabet = 0x7f130288;

        public static final int menu_action_server_sort_by_ping_test = 0x7f130289;

        public static final int menu_action_server_sort_by_speed_test = 0x7f13028a;

        public static final int message_input_proxy_port = 0x7f13028f;

        public static final int message_input_proxy_server = 0x7f130290;

        public static final int minidump_generated = 0x7f130292;

        public static final int missing_ca_certificate = 0x7f130293;

        public static final int missing_certificates = 0x7f130294;

        public static final int missing_tlsauth = 0x7f130295;

        public static final int mobile_info = 0x7f130296;

        /**
         * Same name as plurals.months_left (0x7f110008), but this one is 0x7f130297.
         */
        public static final int months_left = 0x7f130297;

        public static final int netchange = 0x7f1302c3;

        public static final int netstatus = 0x7f1302c5;

        public static final int no_allowed_app = 0x7f1302c6;

        public static final int no_certificate = 0x7f1302c9;

        public static final int no_certificates = 0x7f1302ca;

        public static final int no_data = 0x7f1302cb;

        public static final int no_error_found = 0x7f1302cd;

        public static final int no_internet_connection = 0x7f1302cf;

        public static final int no_keystore_cert_selected = 0x7f1302d0;

        public static final int no_profile_selected = 0x7f1302d2;

        public static final int no_profiles = 0x7f1302d3;

        public static final int no_vpn_support_image = 0x7f1302d6;

        public static final int obscure = 0x7f1302df;

        public static final int obtain_ip_address = 0x7f1302e0;

        public static final int obtaining_certificates = 0x7f1302e1;

        public static final int obtaining_ip = 0x7f1302e2;

        public static final int official_build = 0x7f1302e3;

        public static final int one_profile_selected = 0x7f1302e6;

        public static final int openssl = 0x7f1302e8;

        public static final int opentun_no_ipaddr = 0x7f1302eb;

        public static final int openvpn_log = 0x7f1302f1;

        public static final int password = 0x7f1302f7;

        public static final int permission_description = 0x7f130302;

        public static final int permission_revoked = 0x7f130304;

        public static final int permission_title = 0x7f130305;

        public static final int pkcs12_file_encryption_key = 0x7f130308;

        public static final int port = 0x7f13030a;

        public static final int private_key_password = 0x7f13030c;

        public static final int profile_advanced_label = 0x7f13030d;

        public static final int profile_ca_auto_label = 0x7f13030e;

        public static final int profile_ca_label = 0x7f13030f;

        public static final int profile_ca_select_certificate = 0x7f130310;

        public static final int profile_ca_select_certificate_label = 0x7f130311;

        public static final int profile_cert_alias = 0x7f130312;

        public static final int profile_cert_import = 0x7f130313;

        public static final int profile_cert_req_hint = 0x7f130314;

        public static final int profile_cert_req_label = 0x7f130315;

        public static final int profile_edit_cancel = 0x7f130316;

        public static final int profile_edit_import = 0x7f130317;

        public static final int profile_edit_save = 0x7f130318;

        public static final int profile_excluded_subnets_hint = 0x7f130319;

        public static final int profile_excluded_subnets_label = 0x7f13031a;

        public static final int profile_gateway_hint = 0x7f13031b;

        public static final int profile_gateway_label = 0x7f13031c;

        public static final int profile_import = 0x7f13031d;

        public static final int profile_import_exists = 0x7f13031e;

        public static final int profile_import_failed = 0x7f13031f;

        public static final int profile_import_failed_detail = 0x7f130320;

        public static final int profile_import_failed_host = 0x7f130321;

        public static final int profile_import_failed_not_found = 0x7f130322;

        public static final int profile_import_failed_tls = 0x7f130323;

        public static final int profile_import_failed_value = 0x7f130324;

        public static final int profile_included_subnets_hint = 0x7f130325;

        public static final int profile_included_subnets_label = 0x7f130326;

        public static final int profile_label = 0x7f130327;

        public static final int profile_mtu_hint = 0x7f130328;

        public static final int profile_mtu_label = 0x7f130329;

        public static final int profile_name_hint = 0x7f13032a;

        public static final int profile_name_hint_gateway = 0x7f13032b;

        public static final int profile_name_label = 0x7f13032c;

        public static final int profile_name_label_simple = 0x7f13032d;

        public static final int profile_nat_keepalive_hint = 0x7f13032e;

        public static final int profile_nat_keepalive_label = 0x7f13032f;

        public static final int profile_not_found = 0x7f130330;

        public static final int profile_password_hint = 0x7f130331;

        public static final int profile_password_label = 0x7f130332;

        public static final int profile_port_hint = 0x7f130333;

        public static final int profile_port_label = 0x7f130334;

        public static final int profile_proposals_esp_hint = 0x7f130335;

        public static final int profile_proposals_esp_label = 0x7f130336;

        public static final int profile_proposals_ike_hint = 0x7f130337;

        public static final int profile_proposals_ike_label = 0x7f130338;

        public static final int profile_proposals_intro = 0x7f130339;

        public static final int profile_proposals_label = 0x7f13033a;

        public static final int profile_remote_id_hint = 0x7f13033b;

        public static final int profile_remote_id_hint_gateway = 0x7f13033c;

        public static final int profile_remote_id_label = 0x7f13033d;

        public static final int profile_select_apps = 0x7f13033e;

        public static final int profile_select_apps_label = 0x7f13033f;

        public static final int profile_select_no_apps = 0x7f130340;

        public static final int profile_select_one_app = 0x7f130341;

        public static final int profile_select_x_apps = 0x7f130342;

        public static final int profile_show_advanced_label = 0x7f130343;

        public static final int profile_split_tunneling_intro = 0x7f130344;

        public static final int profile_split_tunneling_label = 0x7f130345;

        public static final int profile_split_tunnelingv4_title = 0x7f130346;

        public static final int profile_split_tunnelingv6_title = 0x7f130347;

        public static final int profile_user_certificate_label = 0x7f130348;

        public static final int profile_user_select_certificate = 0x7f130349;

        public static final int profile_user_select_certificate_label = 0x7f13034a;

        public static final int profile_user_select_id_default = 0x7f13034b;

        public static final int profile_user_select_id_init = 0x7f13034c;

        public static final int profile_user_select_id_label = 0x7f13034d;

        public static final int profile_username_label = 0x7f13034e;

        public static final int profile_vpn_type_label = 0x7f13034f;

        public static final int profiles_deleted = 0x7f130351;

        public static final int project_id = 0x7f130352;

        public static final int prompt = 0x7f130353;

        public static final int protocol = 0x7f130354;

        public static final int rdn = 0x7f13036e;

        public static final int rdn_prefix = 0x7f13036f;

        public static final int reconnect = 0x7f130370;

        public static final int reload_trusted_certs = 0x7f130372;

        public static final int remaining = 0x7f130373;

        public static final int remediation_instructions_title = 0x7f130374;

        public static final int remote_no_server_selected = 0x7f130375;

        public static final int remote_random = 0x7f130376;

        public static final int replaces_active_connection = 0x7f13037f;

        public static final int restart = 0x7f130382;

        public static final int restart_vpn_after_change = 0x7f130383;

        public static final int route_not_cidr = 0x7f130385;

        public static final int route_not_netip = 0x7f130386;

        public static final int route_rejected = 0x7f130387;

        public static final int routes_debug = 0x7f130388;

        public static final int routes_info_excl = 0x7f130389;

        public static final int routes_info_incl = 0x7f13038a;

        public static final int routing = 0x7f13038b;

        public static final int rub_sign = 0x7f13038c;

        public static final int screen_nopersistenttun = 0x7f130391;

        public static final int screenoff_pause = 0x7f130392;

        /**
         * Lowercase search, 0x7f130395, is distinct from Search at the top of this class and from
         * text_search (0x7f1305b4).
         */
        public static final int search = 0x7f130395;

        public static final int searchdomain = 0x7f130397;

        public static final int select = 0x7f130399;

        public static final int select_profiles = 0x7f13039b;

        public static final int selection_server_automatically = 0x7f13039d;

        public static final int selection_server_automatically_info = 0x7f13039e;

        public static final int selection_server_manually = 0x7f13039f;

        public static final int selection_server_manually_info = 0x7f1303a0;

        public static final int send = 0x7f1303a1;

        public static final int send_code_button = 0x7f1303a2;

        public static final int send_log = 0x7f1303a4;

        public static final int sender_id = 0x7f1303a8;

        public static final int server_dns = 0x7f1303a9;

        public static final int server_is_not_reachable = 0x7f1303aa;

        public static final int server_list_parsing = 0x7f1303ac;

        public static final int server_list_received = 0x7f1303ad;

        public static final int server_list_receiving = 0x7f1303ae;

        public static final int server_list_saving = 0x7f1303af;

        public static final int service_restarted = 0x7f1303b1;

        public static final int session_ipv4string = 0x7f1303b2;

        public static final int session_ipv6string = 0x7f1303b3;

        public static final int setting = 0x7f1303b4;

        public static final int settings = 0x7f1303b7;

        public static final int settings_show_optimal_server_in_status = 0x7f1303b9;

        public static final int share = 0x7f1303ba;

        public static final int shortcut_connect_long = 0x7f1303bb;

        public static final int shortcut_connect_short = 0x7f1303bc;

        public static final int shortcut_disconnect_long = 0x7f1303bd;

        public static final int shortcut_disconnect_short = 0x7f1303be;

        public static final int show_log = 0x7f1303c0;

        public static final int show_remediation_instructions = 0x7f1303c4;

        public static final int speed_waiting = 0x7f1303c9;

        public static final int state_add_routes = 0x7f1303cc;

        public static final int state_assign_ip = 0x7f1303cd;

        public static final int state_auth = 0x7f1303ce;

        public static final int state_auth_failed = 0x7f1303cf;

        public static final int state_authorization_is_success = 0x7f1303d1;

        public static final int state_connected = 0x7f1303d2;

        public static final int state_connecting = 0x7f1303d3;

        public static final int state_disabled = 0x7f1303d4;

        public static final int state_disconnected = 0x7f1303d5;

        public static final int state_disconnecting = 0x7f1303d6;

        public static final int state_error = 0x7f1303d8;

        public static final int state_exiting = 0x7f1303d9;

        public static final int state_get_config = 0x7f1303da;

        public static final int state_kicked_from_server = 0x7f1303db;

        public static final int state_label = 0x7f1303dc;

        public static final int state_no = 0x7f1303dd;

        public static final int state_nonetwork = 0x7f1303de;

        public static final int state_noprocess = 0x7f1303df;

        public static final int state_ok = 0x7f1303e1;

        public static final int state_proxy_settings_saved = 0x7f1303e3;

        public static final int state_reconnecting = 0x7f1303e4;

        public static final int state_resolve = 0x7f1303e5;

        public static final int state_screenoff = 0x7f1303e6;

        public static final int state_server_available = 0x7f1303e7;

        public static final int state_tcp_connect = 0x7f1303e8;

        public static final int state_user_vpn_password = 0x7f1303e9;

        public static final int state_user_vpn_password_cancelled = 0x7f1303ea;

        public static final int state_user_vpn_permission = 0x7f1303eb;

        public static final int state_user_vpn_permission_cancelled = 0x7f1303ec;

        public static final int state_userpause = 0x7f1303ed;

        public static final int state_wait = 0x7f1303ee;

        public static final int status_apply = 0x7f1303f3;

        public static final int status_auth = 0x7f1303f4;

        public static final int status_generate = 0x7f1303f6;

        public static final int status_сonnecting = 0x7f1303f7;

        public static final int statusline_bytecount = 0x7f1303f8;

        public static final int strongswan_shortcut = 0x7f1303f9;

        public static final int success = 0x7f1303fa;

        public static final int system_tab = 0x7f1303fe;

        public static final int test_subscription = 0x7f130408;

        public static final int text_accept_tos = 0x7f130409;

        public static final int text_activate = 0x7f13040a;

        public static final int text_activate_new = 0x7f13040b;

        public static final int text_activate_other = 0x7f13040c;

        public static final int text_activate_other_desc = 0x7f13040d;

        public static final int text_activation_server_unavailable = 0x7f13040e;

        public static final int text_address_checked = 0x7f13040f;

        public static final int text_alert = 0x7f130410;

        public static final int text_alert_btnCancel = 0x7f130411;

        public static final int text_alert_btnOk = 0x7f130412;

        public static final int text_alert_button_cancel = 0x7f130413;

        public static final int text_alert_button_later = 0x7f130414;

        public static final int text_alert_button_ok = 0x7f130415;

        public static final int text_alert_dialog = 0x7f130416;

        public static final int text_alert_no = 0x7f130417;

        public static final int text_alert_premium_only = 0x7f130418;

        public static final int text_alert_premium_servers_only = 0x7f130419;

        public static final int text_alert_temp_server_text_to_support = 0x7f13041a;

        public static final int text_already_used_key = 0x7f13041b;

        public static final int text_api_key_invalid = 0x7f13041c;

        public static final int text_app_search = 0x7f13041d;

        public static final int text_apply = 0x7f13041e;

        public static final int text_attention = 0x7f13041f;

        public static final int text_attention_add_server = 0x7f130420;

        public static final int text_authorize = 0x7f130421;

        public static final int text_back = 0x7f130422;

        public static final int text_back_new = 0x7f130423;

        public static final int text_begin = 0x7f130424;

        public static final int text_billing_check_email_desc = 0x7f130425;

        public static final int text_billing_check_email_title = 0x7f130426;

        public static final int text_block_ipv6_description = 0x7f130427;

        public static final int text_block_ipv6_title = 0x7f130428;

        public static final int text_btn_confirm = 0x7f130429;

        public static final int text_btn_get_code = 0x7f13042a;

        public static final int text_btn_status_bought = 0x7f13042b;

        public static final int text_btn_status_use = 0x7f13042c;

        public static final int text_build = 0x7f13042d;

        public static final int text_button_less_tarrifs = 0x7f13042e;

        public static final int text_button_more_tarrifs = 0x7f13042f;

        public static final int text_button_proxyconf = 0x7f130430;

        public static final int text_button_repeat = 0x7f130431;

        public static final int text_buy = 0x7f130432;

        public static final int text_buy_site = 0x7f130433;

        public static final int text_change_mail = 0x7f130434;

        public static final int text_check = 0x7f130435;

        public static final int text_check_codes = 0x7f130436;

        public static final int text_check_ip = 0x7f130437;

        public static final int text_check_ip_address = 0x7f130438;

        public static final int text_check_mail = 0x7f130439;

        public static final int text_check_order = 0x7f13043a;

        public static final int text_check_spam = 0x7f13043b;

        public static final int text_check_up = 0x7f13043c;

        public static final int text_check_your_email_for_code = 0x7f13043d;

        public static final int text_checking = 0x7f13043e;

        public static final int text_choose_ip_adress = 0x7f13043f;

        public static final int text_choose_other = 0x7f130440;

        public static final int text_choose_tarif = 0x7f130441;

        public static final int text_choose_tariff = 0x7f130442;

        public static final int text_choose_way = 0x7f130443;

        public static final int text_chooser_title = 0x7f130444;

        public static final int text_city_name = 0x7f130445;

        public static final int text_clear = 0x7f130446;

        public static final int text_clear_and_change_account = 0x7f130447;

        public static final int text_clear_desc = 0x7f130448;

        public static final int text_clear_title = 0x7f130449;

        public static final int text_close = 0x7f13044a;

        public static final int text_code = 0x7f13044b;

        public static final int text_code_activated = 0x7f13044c;

        public static final int text_code_enter_code = 0x7f13044d;

        public static final int text_code_enter_pin = 0x7f13044e;

        public static final int text_code_enter_placeholder = 0x7f13044f;

        public static final int text_code_entry_description = 0x7f130450;

        public static final int text_code_entry_headline = 0x7f130451;

        public static final int text_code_link = 0x7f130452;

        public static final int text_code_mail_pin = 0x7f130453;

        public static final int text_code_no_mail = 0x7f130454;

        public static final int text_code_not_activated = 0x7f130455;

        public static final int text_code_recovery_description = 0x7f130456;

        public static final int text_code_recovery_headline = 0x7f130457;

        public static final int text_code_several = 0x7f130458;

        public static final int text_code_sign_in = 0x7f130459;

        public static final int text_code_which = 0x7f13045a;

        public static final int text_collapse_after_connection = 0x7f13045b;

        public static final int text_completed_subscriptions = 0x7f13045c;

        public static final int text_connect = 0x7f13045d;

        public static final int text_connect_to = 0x7f13045e;

        public static final int text_connect_to_internet = 0x7f13045f;

        public static final int text_connect_via_openvpn = 0x7f130460;

        public static final int text_connect_via_wireguard = 0x7f130461;

        public static final int text_connected = 0x7f130462;

        public static final int text_connected_devices = 0x7f130463;

        public static final int text_connecting = 0x7f130464;

        public static final int text_connection_info_not_activated = 0x7f130465;

        public static final int text_connection_type = 0x7f130466;

        public static final int text_connectionerror = 0x7f130467;

        public static final int text_contact = 0x7f130468;

        public static final int text_contact_with_support = 0x7f130469;

        public static final int text_continue = 0x7f13046a;

        public static final int text_continue_test = 0x7f13046b;

        public static final int text_copied = 0x7f13046c;

        public static final int text_copied_log = 0x7f13046d;

        public static final int text_copy = 0x7f13046e;

        public static final int text_copy_ip_address = 0x7f13046f;

        public static final int text_count_servers = 0x7f130470;

        public static final int text_country_name = 0x7f130471;

        public static final int text_create_account = 0x7f130472;

        public static final int text_create_and = 0x7f130473;

        public static final int text_create_policy = 0x7f130474;

        public static final int text_create_terms = 0x7f130475;

        public static final int text_currency_temp = 0x7f130476;

        public static final int text_current_code = 0x7f130477;

        public static final int text_current_suscriptions = 0x7f130478;

        public static final int text_date_determinated = 0x7f130479;

        public static final int text_delete_from_favorites = 0x7f13047a;

        public static final int text_demo_tariff = 0x7f13047b;

        public static final int text_desc_obfuscate = 0x7f13047c;

        public static final int text_describe = 0x7f13047d;

        public static final int text_description = 0x7f13047e;

        public static final int text_description_temp = 0x7f13047f;

        public static final int text_detected_pin = 0x7f130480;

        public static final int text_detected_subscription_code = 0x7f130481;

        public static final int text_developer_mode = 0x7f130482;

        public static final int text_developer_reset = 0x7f130483;

        public static final int text_developer_reset_desc = 0x7f130484;

        public static final int text_developer_vs_disabled = 0x7f130485;

        public static final int text_developer_vs_enabled = 0x7f130486;

        public static final int text_developer_vs_not_set = 0x7f130487;

        public static final int text_dialog_button_cancel = 0x7f130488;

        public static final int text_dialog_button_logout = 0x7f130489;

        public static final int text_dialog_close = 0x7f13048a;

        public static final int text_dialog_contact = 0x7f13048b;

        public static final int text_dialog_language = 0x7f13048c;

        public static final int text_dialog_language_desc = 0x7f13048d;

        public static final int text_dialog_language_positive = 0x7f13048e;

        public static final int text_dialog_logout = 0x7f13048f;

        public static final int text_dialog_logout_desc = 0x7f130490;

        public static final int text_dialog_sign_out_no = 0x7f130491;

        public static final int text_dialog_sign_out_yes = 0x7f130492;

        public static final int text_dialog_timeout_update = 0x7f130493;

        public static final int text_dialog_too_many_connections = 0x7f130494;

        public static final int text_dialog_update = 0x7f130495;

        public static final int text_dialog_update_available = 0x7f130496;

        public static final int text_disconnect = 0x7f130497;

        public static final int text_disconnecting = 0x7f130498;

        public static final int text_domain = 0x7f130499;

        public static final int text_dont_have_code = 0x7f13049a;

        public static final int text_dots = 0x7f13049b;

        public static final int text_download = 0x7f13049c;

        public static final int text_economy = 0x7f13049d;

        public static final int text_email_hint = 0x7f13049e;

        public static final int text_email_validation_error = 0x7f13049f;

        public static final int text_empty = 0x7f1304a0;

        public static final int text_empty_favorite = 0x7f1304a1;

        public static final int text_endpoint = 0x7f1304a2;

        /**
         * The text_endpoint_name_* entries are consecutive, from 0x7f1304a3 to 0x7f1304aa, in name
         * order: confirmation, get_codes, googleplay_billing, serverlist, tariffs, vpn_check_code,
         * vpn_get_config, vpn_get_config_ipsec.
         */
        public static final int text_endpoint_name_confirmation = 0x7f1304a3;

        public static final int text_endpoint_name_get_codes = 0x7f1304a4;

        public static final int text_endpoint_name_googleplay_billing = 0x7f1304a5;

        public static final int text_endpoint_name_serverlist = 0x7f1304a6;

        public static final int text_endpoint_name_tariffs = 0x7f1304a7;

        public static final int text_endpoint_name_vpn_check_code = 0x7f1304a8;

        public static final int text_endpoint_name_vpn_get_config = 0x7f1304a9;

        public static final int text_endpoint_name_vpn_get_config_ipsec = 0x7f1304aa;

        public static final int text_english = 0x7f1304ab;

        public static final int text_english_desc = 0x7f1304ac;

        public static final int text_enter_code = 0x7f1304ad;

        public static final int text_enter_code_from_email = 0x7f1304ae;

        public static final int text_enter_email_confirm = 0x7f1304af;

        public static final int text_enter_mail = 0x7f1304b0;

        public static final int text_enter_mail_desc = 0x7f1304b1;

        public static final int text_enter_mail_placeholder = 0x7f1304b2;

        public static final int text_enter_pin = 0x7f1304b3;

        public static final int text_enter_pin_restore = 0x7f1304b4;

        public static final int text_enter_restore_email = 0x7f1304b5;

        public static final int text_entry_code_logged_in_hint = 0x7f1304b6;

        public static final int text_entry_email_for_recovery = 0x7f1304b7;

        public static final int text_entry_recovery_code = 0x7f1304b8;

        public static final int text_error_6 = 0x7f1304b9;

        public static final int text_error_code_empty = 0x7f1304ba;

        public static final int text_error_code_expired = 0x7f1304bb;

        public static final int text_error_code_invalid = 0x7f1304bc;

        public static final int text_error_code_not_found = 0x7f1304bd;

        public static final int text_error_code_too_long = 0x7f1304be;

        public static final int text_error_dns = 0x7f1304bf;

        public static final int text_error_email = 0x7f1304c0;

        public static final int text_error_failed_validation = 0x7f1304c1;

        public static final int text_error_headline = 0x7f1304c2;

        public static final int text_error_http = 0x7f1304c3;

        public static final int text_error_incorrect_email = 0x7f1304c4;

        public static final int text_error_incorrect_key = 0x7f1304c5;

        public static final int text_error_incorrect_verification_code = 0x7f1304c6;

        public static final int text_error_invalid_api_response = 0x7f1304c7;

        public static final int text_error_no_code = 0x7f1304c8;

        public static final int text_error_parse_servers = 0x7f1304c9;

        public static final int text_error_reset = 0x7f1304ca;

        public static final int text_error_socket = 0x7f1304cb;

        public static final int text_error_timeout = 0x7f1304cc;

        public static final int text_error_title = 0x7f1304cd;

        public static final int text_error_title_billing = 0x7f1304ce;

        public static final int text_error_title_code = 0x7f1304cf;

        public static final int text_error_title_ikev = 0x7f1304d0;

        public static final int text_error_title_ovpn = 0x7f1304d1;

        public static final int text_error_title_recovery = 0x7f1304d2;

        public static final int text_error_title_servers = 0x7f1304d3;

        public static final int text_error_title_tariffs = 0x7f1304d4;

        public static final int text_error_title_user_codes = 0x7f1304d5;

        public static final int text_error_tls = 0x7f1304d6;

        public static final int text_error_too_many_requests = 0x7f1304d7;

        public static final int text_error_wrong_code = 0x7f1304d8;

        public static final int text_explanations_for_permission = 0x7f1304d9;

        public static final int text_export = 0x7f1304da;

        public static final int text_faq_change_payment = 0x7f1304db;

        public static final int text_faq_change_payment_desc = 0x7f1304dc;

        public static final int text_faq_payment_declined = 0x7f1304dd;

        public static final int text_faq_payment_declined_desc = 0x7f1304de;

        public static final int text_faq_return_payment = 0x7f1304df;

        public static final int text_faq_return_payment_desc = 0x7f1304e0;

        public static final int text_faq_stop_access = 0x7f1304e1;

        public static final int text_faq_stop_access_desc = 0x7f1304e2;

        public static final int text_fast_add = 0x7f1304e3;

        public static final int text_fast_add_title = 0x7f1304e4;

        public static final int text_fast_apps = 0x7f1304e5;

        public static final int text_fast_empty_add = 0x7f1304e6;

        public static final int text_fast_paste = 0x7f1304e7;

        public static final int text_fast_placeholder = 0x7f1304e8;

        public static final int text_fast_search = 0x7f1304e9;

        public static final int text_fast_showing = 0x7f1304ea;

        public static final int text_favorite_not_selected = 0x7f1304eb;

        public static final int text_favorite_selected = 0x7f1304ec;

        public static final int text_favourite_title = 0x7f1304ed;

        public static final int text_first_step = 0x7f1304ee;

        public static final int text_first_step_desc_kill_switch = 0x7f1304ef;

        public static final int text_first_test = 0x7f1304f0;

        public static final int text_forgot_code = 0x7f1304f1;

        public static final int text_fragment_dialog_speed_test_info = 0x7f1304f2;

        public static final int text_fragment_dialog_speed_test_info_value = 0x7f1304f3;

        public static final int text_fragment_dialog_speed_test_start = 0x7f1304f4;

        public static final int text_fragment_servers_ping_test_start = 0x7f1304f5;

        public static final int text_fragment_servers_ping_test_stop = 0x7f1304f6;

        public static final int text_fragment_servers_speed_test_start = 0x7f1304f7;

        public static final int text_fragment_servers_speed_test_stop = 0x7f1304f8;

        public static final int text_free_tariff_additional_info = 0x7f1304f9;

        public static final int text_free_tariff_banner = 0x7f1304fa;

        public static final int text_free_tariff_title = 0x7f1304fb;

        public static final int text_free_trial = 0x7f1304fc;

        public static final int text_frequent_questions = 0x7f1304fd;

        public static final int text_full_price_temp = 0x7f1304fe;

        public static final int text_full_price_values = 0x7f1304ff;

        public static final int text_get_packages_size_name = 0x7f130500;

        public static final int text_go_next = 0x7f130501;

        public static final int text_go_to_site = 0x7f130502;

        public static final int text_go_unavailable = 0x7f130503;

        public static final int text_good = 0x7f130504;

        public static final int text_google_policy = 0x7f130505;

        public static final int text_google_policy_desc = 0x7f130506;

        public static final int text_got_a_code = 0x7f130507;

        public static final int text_has_activated = 0x7f130508;

        public static final int text_has_activated_desc = 0x7f130509;

        public static final int text_have_account = 0x7f13050a;

        public static final int text_header_error_activity = 0x7f13050b;

        public static final int text_hint_domain = 0x7f13050c;

        public static final int text_hint_email = 0x7f13050d;

        public static final int text_hint_padding = 0x7f13050e;

        public static final int text_hint_server_dns = 0x7f13050f;

        public static final int text_how_app = 0x7f130510;

        public static final int text_how_ikev = 0x7f130511;

        public static final int text_how_ikev_desc = 0x7f130512;

        public static final int text_how_tcp = 0x7f130513;

        public static final int text_how_tcp_desc = 0x7f130514;

        public static final int text_how_to_choose = 0x7f130515;

        public static final int text_how_to_choose_description = 0x7f130516;

        public static final int text_how_to_choose_protocol = 0x7f130517;

        public static final int text_how_udp = 0x7f130518;

        public static final int text_how_udp_desc = 0x7f130519;

        public static final int text_how_wireguard = 0x7f13051a;

        public static final int text_how_wireguard_desc = 0x7f13051b;

        public static final int text_how_xray = 0x7f13051c;

        public static final int text_how_xray_desc = 0x7f13051d;

        public static final int text_inaccessible = 0x7f13051e;

        public static final int text_inapp_purchases = 0x7f13051f;

        public static final int text_install_annotated = 0x7f130520;

        public static final int text_install_app = 0x7f130521;

        public static final int text_install_desc = 0x7f130522;

        public static final int text_ip_address = 0x7f130523;

        public static final int text_ip_adress_name = 0x7f130524;

        public static final int text_ip_list = 0x7f130525;

        public static final int text_ip_not_available = 0x7f130526;

        public static final int text_item_description = 0x7f130527;

        public static final int text_item_title_days = 0x7f130528;

        public static final int text_item_title_months = 0x7f130529;

        public static final int text_keep_safe = 0x7f13052a;

        public static final int text_killswitch_activate = 0x7f13052b;

        public static final int text_killswitch_desc = 0x7f13052c;

        public static final int text_killswitch_description = 0x7f13052d;

        public static final int text_killswitch_settings_bottom_description = 0x7f13052e;

        public static final int text_killswitch_step_1 = 0x7f13052f;

        public static final int text_killswitch_step_2 = 0x7f130530;

        public static final int text_killswitch_step_3 = 0x7f130531;

        public static final int text_killswitch_to_settings = 0x7f130532;

        public static final int text_killswitch_unsupported = 0x7f130533;

        public static final int text_language_desc = 0x7f130534;

        public static final int text_language_title = 0x7f130535;

        public static final int text_later = 0x7f130536;

        public static final int text_left = 0x7f130537;

        public static final int text_left_days = 0x7f130538;

        public static final int text_list_not_full = 0x7f130539;

        public static final int text_loading_server_list = 0x7f13053a;

        public static final int text_login = 0x7f13053b;

        public static final int text_login_to_get_servers = 0x7f13053c;

        public static final int text_main_headline = 0x7f13053d;

        public static final int text_many_servers = 0x7f13053e;

        public static final int text_message_close_app = 0x7f13053f;

        public static final int text_message_sign_out = 0x7f130540;

        public static final int text_missing_cert_description = 0x7f130541;

        public static final int text_missing_cert_title = 0x7f130542;

        public static final int text_most_interested = 0x7f130543;

        public static final int text_most_popular = 0x7f130544;

        public static final int text_n0_account = 0x7f130545;

        public static final int text_need_activate_app = 0x7f130546;

        public static final int text_new_auth = 0x7f130547;

        public static final int text_new_auth_desc = 0x7f130548;

        public static final int text_new_optimal = 0x7f130549;

        public static final int text_new_user = 0x7f13054a;

        public static final int text_next = 0x7f13054b;

        public static final int text_no_activate = 0x7f13054c;

        public static final int text_no_activated = 0x7f13054d;

        public static final int text_no_connection = 0x7f13054e;

        public static final int text_no_info = 0x7f13054f;

        public static final int text_no_letter = 0x7f130550;

        public static final int text_not_activated = 0x7f130551;

        public static final int text_not_available = 0x7f130552;

        public static final int text_not_chosen = 0x7f130553;

        public static final int text_notification_allow = 0x7f130554;

        public static final int text_notification_control = 0x7f130555;

        public static final int text_notification_control_desc = 0x7f130556;

        public static final int text_notification_important = 0x7f130557;

        public static final int text_notification_important_desc = 0x7f130558;

        public static final int text_notification_remind_later = 0x7f130559;

        public static final int text_notification_title = 0x7f13055a;

        public static final int text_obtaining_test_code_description = 0x7f13055b;

        public static final int text_obtaining_test_code_on = 0x7f13055c;

        public static final int text_obtaining_text_code = 0x7f13055d;

        public static final int text_offline = 0x7f13055e;

        public static final int text_onboarding_add_games = 0x7f13055f;

        public static final int text_onboarding_apps = 0x7f130560;

        public static final int text_onboarding_confident = 0x7f130561;

        public static final int text_onboarding_devices = 0x7f130562;

        public static final int text_onboarding_economy = 0x7f130563;

        public static final int text_onboarding_killswitch = 0x7f130564;

        public static final int text_onboarding_online_games = 0x7f130565;

        public static final int text_onboarding_optimal = 0x7f130566;

        public static final int text_onboarding_protection = 0x7f130567;

        public static final int text_onboarding_security = 0x7f130568;

        public static final int text_onboarding_support = 0x7f130569;

        public static final int text_onboarding_video = 0x7f13056a;

        public static final int text_onboarding_work = 0x7f13056b;

        public static final int text_one_server = 0x7f13056c;

        public static final int text_one_year = 0x7f13056d;

        public static final int text_online = 0x7f13056e;

        public static final int text_open_server_list = 0x7f13056f;

        public static final int text_optimal = 0x7f130570;

        public static final int text_orders_history = 0x7f130571;

        public static final int text_page_loading = 0x7f130572;

        public static final int text_pay = 0x7f130573;

        public static final int text_pay_order_description = 0x7f130574;

        public static final int text_per_month = 0x7f130575;

        public static final int text_pin_or_code_placeholder = 0x7f130576;

        public static final int text_ping_name = 0x7f130577;

        public static final int text_ping_result = 0x7f130578;

        public static final int text_ping_result_info = 0x7f130579;

        public static final int text_play_games = 0x7f13057a;

        public static final int text_please_choose_tariff = 0x7f13057b;

        public static final int text_policy_phrase = 0x7f13057c;

        public static final int text_post = 0x7f13057d;

        public static final int text_price_is = 0x7f13057e;

        public static final int text_price_temp = 0x7f13057f;

        public static final int text_price_year_temp = 0x7f130580;

        public static final int text_private = 0x7f130581;

        public static final int text_proxy_configuration_fragment_authorization = 0x7f130582;

        public static final int text_proxy_configuration_fragment_check_proxy = 0x7f130583;

        public static final int text_proxy_configuration_fragment_info = 0x7f130584;

        public static final int text_proxy_configuration_fragment_proxy_type = 0x7f130585;

        public static final int text_proxy_configuration_fragment_use = 0x7f130586;

        public static final int text_purchases_recovery = 0x7f130587;

        public static final int text_quick_connected = 0x7f130588;

        public static final int text_rate_site = 0x7f130589;

        public static final int text_ready = 0x7f13058a;

        public static final int text_received = 0x7f13058b;

        public static final int text_refresh = 0x7f13058c;

        public static final int text_refresh_failed = 0x7f13058d;

        public static final int text_refresh_now = 0x7f13058e;

        public static final int text_refresh_servers = 0x7f13058f;

        public static final int text_refresh_successful = 0x7f130590;

        public static final int text_refreshing = 0x7f130591;

        public static final int text_request_server_in = 0x7f130592;

        public static final int text_request_server_no_stream = 0x7f130593;

        public static final int text_request_server_no_torrent = 0x7f130594;

        public static final int text_request_server_title = 0x7f130595;

        public static final int text_request_server_title_secondary = 0x7f130596;

        public static final int text_request_time = 0x7f130597;

        public static final int text_reset = 0x7f130598;

        public static final int text_reset_code = 0x7f130599;

        public static final int text_reset_code_description = 0x7f13059a;

        public static final int text_reset_code_headline = 0x7f13059b;

        public static final int text_reset_developer_settings = 0x7f13059c;

        public static final int text_reset_dns = 0x7f13059d;

        public static final int text_reset_settings = 0x7f13059e;

        public static final int text_reset_settings_desc = 0x7f13059f;

        public static final int text_response_ok = 0x7f1305a0;

        public static final int text_restore = 0x7f1305a1;

        public static final int text_restore_access = 0x7f1305a2;

        public static final int text_restore_access_description = 0x7f1305a3;

        public static final int text_restore_code = 0x7f1305a4;

        public static final int text_restore_codes = 0x7f1305a5;

        public static final int text_restore_phrase = 0x7f1305a6;

        public static final int text_restore_purchases = 0x7f1305a7;

        public static final int text_restore_success = 0x7f1305a8;

        public static final int text_restore_success_desc = 0x7f1305a9;

        public static final int text_retry_attempt = 0x7f1305aa;

        public static final int text_return_payment = 0x7f1305ab;

        public static final int text_return_payment_desc = 0x7f1305ac;

        public static final int text_russian = 0x7f1305ad;

        public static final int text_russian_desc = 0x7f1305ae;

        public static final int text_safe_usage_app = 0x7f1305af;

        public static final int text_save = 0x7f1305b0;

        public static final int text_save_and_check = 0x7f1305b1;

        public static final int text_save_to_favorites = 0x7f1305b2;

        public static final int text_scan_qr = 0x7f1305b3;

        public static final int text_search = 0x7f1305b4;

        public static final int text_second_step = 0x7f1305b5;

        public static final int text_second_step_description_killswitch = 0x7f1305b6;

        public static final int text_seconds = 0x7f1305b7;

        public static final int text_secure_connection = 0x7f1305b8;

        public static final int text_select_language_title = 0x7f1305b9;

        /**
         * The capital W sorts this entry (0x7f1305ba) ahead of text_select_logs_app (0x7f1305bb).
         * It also differs in case from text_select_logs_wireguard_desc, so references must match
         * case exactly.
         */
        public static final int text_select_logs_WireGuard = 0x7f1305ba;

        public static final int text_select_logs_app = 0x7f1305bb;

        public static final int text_select_logs_app_desc = 0x7f1305bc;

        public static final int text_select_logs_ikev = 0x7f1305bd;

        public static final int text_select_logs_ikev_desc = 0x7f1305be;

        public static final int text_select_logs_openvpn = 0x7f1305bf;

        public static final int text_select_logs_openvpn_desc = 0x7f1305c0;

        public static final int text_select_logs_title = 0x7f1305c1;

        public static final int text_select_logs_wireguard_desc = 0x7f1305c2;

        public static final int text_select_logs_xray = 0x7f1305c3;

        public static final int text_select_logs_xray_desc = 0x7f1305c4;

        public static final int text_select_server_button = 0x7f1305c5;

        public static final int text_send = 0x7f1305c6;

        public static final int text_send_packages_size_name = 0x7f1305c7;

        public static final int text_sent_code_to_email = 0x7f1305c8;

        public static final int text_server = 0x7f1305c9;

        public static final int text_server_is_not_available = 0x7f1305ca;

        public static final int text_server_missing_optimal = 0x7f1305cb;

        public static final int text_server_missing_replace = 0x7f1305cc;

        public static final int text_server_response = 0x7f1305cd;

        public static final int text_server_response_empty = 0x7f1305ce;

        public static final int text_server_search = 0x7f1305cf;

        public static final int text_server_settings = 0x7f1305d0;

        public static final int text_server_sort_by_abc123 = 0x7f1305d1;

        public static final int text_server_sort_by_alphabet = 0x7f1305d2;

        public static final int text_server_sort_by_ping = 0x7f1305d3;

        public static final int text_servers_received = 0x7f1305d4;

        public static final int text_set_domain = 0x7f1305d5;

        public static final int text_set_padding = 0x7f1305d6;

        public static final int text_set_ws = 0x7f1305d7;

        public static final int text_settings = 0x7f1305d8;

        public static final int text_settings_accept = 0x7f1305d9;

        public static final int text_settings_account = 0x7f1305da;

        public static final int text_settings_additionally = 0x7f1305db;

        public static final int text_settings_additionally_description = 0x7f1305dc;

        public static final int text_settings_all_tariffs = 0x7f1305dd;

        public static final int text_settings_allow_local_network = 0x7f1305de;

        public static final int text_settings_allow_local_network_desc = 0x7f1305df;

        public static final int text_settings_allowed_apps = 0x7f1305e0;

        public static final int text_settings_allowed_apps_description = 0x7f1305e1;

        public static final int text_settings_app = 0x7f1305e2;

        public static final int text_settings_ask_a_question = 0x7f1305e3;

        public static final int text_settings_ask_a_question_description = 0x7f1305e4;

        public static final int text_settings_authorization = 0x7f1305e5;

        public static final int text_settings_authorize_to_refresh = 0x7f1305e6;

        public static final int text_settings_authorize_to_select_server = 0x7f1305e7;

        public static final int text_settings_authorize_to_test_speed = 0x7f1305e8;

        public static final int text_settings_autoconnect = 0x7f1305e9;

        public static final int text_settings_autoconnect_desc = 0x7f1305ea;

        public static final int text_settings_automation = 0x7f1305eb;

        public static final int text_settings_autorun = 0x7f1305ec;

        public static final int text_settings_autostart = 0x7f1305ed;

        public static final int text_settings_autostart_description = 0x7f1305ee;

        public static final int text_settings_autostart_title = 0x7f1305ef;

        public static final int text_settings_block_ipv6 = 0x7f1305f0;

        public static final int text_settings_block_ipv6_desc = 0x7f1305f1;

        public static final int text_settings_block_ipv6_description = 0x7f1305f2;

        public static final int text_settings_buy = 0x7f1305f3;

        public static final int text_settings_buy_description = 0x7f1305f4;

        public static final int text_settings_chameleon = 0x7f1305f5;

        public static final int text_settings_chameleon_description = 0x7f1305f6;

        public static final int text_settings_choose_server = 0x7f1305f7;

        public static final int text_settings_choose_server_description = 0x7f1305f8;

        public static final int text_settings_close_app = 0x7f1305f9;

        public static final int text_settings_close_app_description = 0x7f1305fa;

        public static final int text_settings_collapse = 0x7f1305fb;

        public static final int text_settings_connect_after_run = 0x7f1305fc;

        public static final int text_settings_connect_after_run_description = 0x7f1305fd;

        public static final int text_settings_connect_title = 0x7f1305fe;

        public static final int text_settings_connection = 0x7f1305ff;

        public static final int text_settings_connection_new = 0x7f130600;

        public static final int text_settings_connection_type = 0x7f130601;

        public static final int text_settings_connection_type_description = 0x7f130602;

        public static final int text_settings_delete_account = 0x7f130603;

        public static final int text_settings_desc = 0x7f130604;

        public static final int text_settings_developer_settings = 0x7f130605;

        public static final int text_settings_developer_settings_description = 0x7f130606;

        public static final int text_settings_disable_auto = 0x7f130607;

        public static final int text_settings_disable_auto_desc = 0x7f130608;

        public static final int text_settings_disable_vpn = 0x7f130609;

        public static final int text_settings_dns_server = 0x7f13060a;

        public static final int text_settings_drop_settings = 0x7f13060b;

        public static final int text_settings_enable_proxy = 0x7f13060c;

        public static final int text_settings_enable_proxy_desc = 0x7f13060d;

        public static final int text_settings_encryption = 0x7f13060e;

        public static final int text_settings_english = 0x7f13060f;

        public static final int text_settings_enter_another_device = 0x7f130610;

        public static final int text_settings_entry_code = 0x7f130611;

        public static final int text_settings_entry_code_description = 0x7f130612;

        public static final int text_settings_factory = 0x7f130613;

        public static final int text_settings_factory_desc = 0x7f130614;

        public static final int text_settings_factory_description = 0x7f130615;

        public static final int text_settings_faq = 0x7f130616;

        public static final int text_settings_faq_description = 0x7f130617;

        public static final int text_settings_faq_new = 0x7f130618;

        public static final int text_settings_fast_links = 0x7f130619;

        public static final int text_settings_fragment_message_auto_start = 0x7f13061a;

        public static final int text_settings_fragment_proxy_configuration = 0x7f13061b;

        public static final int text_settings_fragment_proxy_configuration_description = 0x7f13061c;

        public static final int text_settings_go_up = 0x7f13061d;

        public static final int text_settings_help = 0x7f13061e;

        public static final int text_settings_invite = 0x7f13061f;

        public static final int text_settings_kill_switch_description = 0x7f130620;

        public static final int text_settings_kill_switch_settings = 0x7f130621;

        public static final int text_settings_language = 0x7f130622;

        public static final int text_settings_last_update = 0x7f130623;

        public static final int text_settings_license_agree = 0x7f130624;

        public static final int text_settings_license_agree_description = 0x7f130625;

        public static final int text_settings_login = 0x7f130626;

        public static final int text_settings_login_placeholder = 0x7f130627;

        public static final int text_settings_logout = 0x7f130628;

        public static final int text_settings_logs = 0x7f130629;

        public static final int text_settings_logs_description = 0x7f13062a;

        public static final int text_settings_logs_new = 0x7f13062b;

        public static final int text_settings_logs_title = 0x7f13062c;

        public static final int text_settings_my_codes = 0x7f13062d;

        public static final int text_settings_my_codes_description = 0x7f13062e;

        public static final int text_settings_my_subscriptions = 0x7f13062f;

        public static final int text_settings_not_updated_server_list = 0x7f130630;

        public static final int text_settings_notifications = 0x7f130631;

        public static final int text_settings_notifications_desc = 0x7f130632;

        public static final int text_settings_obfuscation = 0x7f130633;

        public static final int text_settings_optimal_server = 0x7f130634;

        public static final int text_settings_optimal_server_desc = 0x7f130635;

        public static final int text_settings_optimal_server_description = 0x7f130636;

        public static final int text_settings_other = 0x7f130637;

        public static final int text_settings_password = 0x7f130638;

        public static final int text_settings_password_placeholder = 0x7f130639;

        public static final int text_settings_port = 0x7f13063a;

        public static final int text_settings_port_placeholder = 0x7f13063b;

        public static final int text_settings_proxy = 0x7f13063c;

        public static final int text_settings_proxy_auth = 0x7f13063d;

        public static final int text_settings_proxy_auth_login = 0x7f13063e;

        public static final int text_settings_proxy_auth_password = 0x7f13063f;

        public static final int text_settings_proxy_desc = 0x7f130640;

        public static final int text_settings_proxy_port = 0x7f130641;

        public static final int text_settings_proxy_server = 0x7f130642;

        public static final int text_settings_proxy_settings = 0x7f130643;

        public static final int text_settings_proxy_settings_description = 0x7f130644;

        public static final int text_settings_proxy_title = 0x7f130645;

        public static final int text_settings_proxy_type = 0x7f130646;

        public static final int text_settings_proxy_warning = 0x7f130647;

        public static final int text_settings_refresh_servers = 0x7f130648;

        public static final int text_settings_restore = 0x7f130649;

        public static final int text_settings_restore_code = 0x7f13064a;

        public static final int text_settings_restore_code_description = 0x7f13064b;

        public static final int text_settings_run_in_background = 0x7f13064c;

        public static final int text_settings_run_in_background_description = 0x7f13064d;

        public static final int text_settings_russian = 0x7f13064e;

        public static final int text_settings_select_language = 0x7f13064f;

        public static final int text_settings_server_autoconnect = 0x7f130650;

        public static final int text_settings_server_autoconnect_desc = 0x7f130651;

        public static final int text_settings_server_dns = 0x7f130652;

        public static final int text_settings_servers_speed_test = 0x7f130653;

        public static final int text_settings_servers_speed_test_description = 0x7f130654;

        public static final int text_settings_share_app = 0x7f130655;

        public static final int text_settings_share_app_description = 0x7f130656;

        public static final int text_settings_shared = 0x7f130657;

        public static final int text_settings_shop_history = 0x7f130658;

        public static final int text_settings_shop_history_description = 0x7f130659;

        public static final int text_settings_show_last = 0x7f13065a;

        public static final int text_settings_show_last_connections = 0x7f13065b;

        public static final int text_settings_show_last_connections_description = 0x7f13065c;

        public static final int text_settings_show_last_desc = 0x7f13065d;

        public static final int text_settings_show_ping = 0x7f13065e;

        public static final int text_settings_show_ping_desc = 0x7f13065f;

        public static final int text_settings_sign_out = 0x7f130660;

        public static final int text_settings_sign_out_description = 0x7f130662;

        public static final int text_settings_site_split = 0x7f130663;

        public static final int text_settings_site_split_desc = 0x7f130664;

        public static final int text_settings_speed_test = 0x7f130665;

        public static final int text_settings_split_tunneling = 0x7f130666;

        public static final int text_settings_split_tunneling_desc = 0x7f130667;

        public static final int text_settings_support = 0x7f130668;

        public static final int text_settings_support_description = 0x7f130669;

        public static final int text_settings_terms = 0x7f13066a;

        public static final int text_settings_theme = 0x7f13066b;

        public static final int text_settings_theme_as_system = 0x7f13066c;

        public static final int text_settings_theme_dark = 0x7f13066d;

        public static final int text_settings_theme_light = 0x7f13066e;

        public static final int text_settings_title = 0x7f13066f;

        public static final int text_settings_title_advanced = 0x7f130670;

        public static final int text_settings_turn_on_proxy = 0x7f130671;

        public static final int text_settings_turn_on_proxy_description = 0x7f130672;

        public static final int text_settings_ukrainian = 0x7f130673;

        public static final int text_settings_update_list = 0x7f130674;

        public static final int text_settings_update_title = 0x7f130675;

        public static final int text_settings_version = 0x7f130676;

        public static final int text_settings_vpn_settings = 0x7f130677;

        public static final int text_settings_write_support = 0x7f130678;

        public static final int text_settings_your_code = 0x7f130679;

        public static final int text_share_code = 0x7f13067a;

        public static final int text_share_info = 0x7f13067b;

        public static final int text_show_fast_links = 0x7f13067c;

        public static final int text_show_fast_links_desc = 0x7f13067d;

        public static final int text_show_more = 0x7f13067e;

        public static final int text_sign_in = 0x7f13067f;

        public static final int text_sign_in_account = 0x7f130680;

        public static final int text_sign_other = 0x7f130681;

        public static final int text_site_split_add = 0x7f130682;

        public static final int text_site_split_empty = 0x7f130683;

        public static final int text_site_split_enable = 0x7f130684;

        public static final int text_site_split_enable_desc = 0x7f130685;

        public static final int text_site_split_error_duplicate = 0x7f130686;

        public static final int text_site_split_error_invalid = 0x7f130687;

        public static final int text_site_split_locked = 0x7f130688;

        public static final int text_site_split_mode = 0x7f130689;

        public static final int text_site_split_mode_except = 0x7f13068a;

        public static final int text_site_split_mode_only = 0x7f13068b;

        public static final int text_site_split_placeholder = 0x7f13068c;

        public static final int text_site_split_sites = 0x7f13068d;

        public static final int text_size_packages = 0x7f13068e;

        public static final int text_skip = 0x7f13068f;

        public static final int text_some_servers = 0x7f130690;

        public static final int text_sort = 0x7f130691;

        public static final int text_sort_asc = 0x7f130692;

        public static final int text_sort_ping = 0x7f130693;

        public static final int text_sort_speed = 0x7f130694;

        public static final int text_sort_title = 0x7f130695;

        public static final int text_specify = 0x7f130696;

        public static final int text_speed_avg = 0x7f130697;

        public static final int text_speed_clear = 0x7f130698;

        /**
         * gbps, kbps and mbps sit in letter order (0x7f130699, 0x7f13069a, 0x7f13069b), not in
         * order of magnitude.
         */
        public static final int text_speed_format_gbps = 0x7f130699;

        public static final int text_speed_format_kbps = 0x7f13069a;

        public static final int text_speed_format_mbps = 0x7f13069b;

        public static final int text_speed_max = 0x7f13069c;

        public static final int text_speed_mbps = 0x7f13069d;

        public static final int text_speed_min = 0x7f13069e;

        public static final int text_speed_sort_asc = 0x7f13069f;

        public static final int text_speed_sort_ping = 0x7f1306a0;

        public static final int text_speed_sort_speed = 0x7f1306a1;

        public static final int text_speed_start = 0x7f1306a2;

        public static final int text_speed_stop = 0x7f1306a3;

        public static final int text_spent_time = 0x7f1306a4;

        public static final int text_split_add = 0x7f1306a5;

        public static final int text_split_only_except = 0x7f1306a6;

        public static final int text_split_only_for = 0x7f1306a7;

        public static final int text_split_tunneling = 0x7f1306a8;

        public static final int text_split_tunneling_desc = 0x7f1306a9;

        public static final int text_start_test = 0x7f1306aa;

        public static final int text_state = 0x7f1306ab;

        public static final int text_state_activated = 0x7f1306ac;

        public static final int text_state_determinated = 0x7f1306ad;

        public static final int text_state_not_activated = 0x7f1306ae;

        public static final int text_state_unknown = 0x7f1306af;

        public static final int text_status_is_used = 0x7f1306b0;

        public static final int text_stop_test = 0x7f1306b1;

        public static final int text_success_bought_code = 0x7f1306b2;

        public static final int text_support_chat = 0x7f1306b3;

        public static final int text_switch_off = 0x7f1306b4;

        public static final int text_switch_on = 0x7f1306b5;

        public static final int text_sync_attempt = 0x7f1306b6;

        public static final int text_sync_auth_error_subtitle = 0x7f1306b7;

        public static final int text_sync_auth_error_title = 0x7f1306b8;

        public static final int text_synchronization = 0x7f1306b9;

        public static final int text_syncing = 0x7f1306ba;

        public static final int text_syncing_desc = 0x7f1306bb;

        public static final int text_tariff_any_country = 0x7f1306bc;

        public static final int text_tariff_connection = 0x7f1306bd;

        public static final int text_tariff_five_devices = 0x7f1306be;

        public static final int text_tariff_many_servers = 0x7f1306bf;

        public static final int text_tariff_month = 0x7f1306c0;

        public static final int text_tariff_six_month = 0x7f1306c1;

        public static final int text_tariff_year = 0x7f1306c2;

        public static final int text_tariffs = 0x7f1306c3;

        public static final int text_tariffs_desc = 0x7f1306c4;

        public static final int text_tariffs_detail = 0x7f1306c5;

        public static final int text_tariffs_free_trial = 0x7f1306c6;

        public static final int text_tariffs_per_month = 0x7f1306c7;

        public static final int text_tariffs_subscribe = 0x7f1306c8;

        public static final int text_technical_data = 0x7f1306c9;

        public static final int text_tell_us = 0x7f1306ca;

        public static final int text_temp_added = 0x7f1306cb;

        public static final int text_temp_connect = 0x7f1306cc;

        public static final int text_temp_server = 0x7f1306cd;

        public static final int text_temp_servers = 0x7f1306ce;

        public static final int text_temp_warning = 0x7f1306cf;

        public static final int text_theme_header = 0x7f1306d0;

        public static final int text_third_step = 0x7f1306d1;

        public static final int text_third_step_description_killswitch = 0x7f1306d2;

        public static final int text_tile_starting = 0x7f1306d3;

        public static final int text_time_is_up = 0x7f1306d4;

        /**
         * The six text_title_encoding_* entries are consecutive, from 0x7f1306d5 to 0x7f1306da, in
         * name order.
         */
        public static final int text_title_encoding_aes_128_cbc = 0x7f1306d5;

        public static final int text_title_encoding_aes_128_gcm = 0x7f1306d6;

        public static final int text_title_encoding_aes_256_cbc = 0x7f1306d7;

        public static final int text_title_encoding_aes_256_gcm = 0x7f1306d8;

        public static final int text_title_encoding_auto = 0x7f1306d9;

        public static final int text_title_encoding_bf_cbc = 0x7f1306da;

        public static final int text_title_history = 0x7f1306db;

        public static final int text_title_obfuscate = 0x7f1306dc;

        public static final int text_title_obfuscation = 0x7f1306dd;

        public static final int text_title_obfuscation_amnesia_wg = 0x7f1306de;

        public static final int text_title_obfuscation_amnesia_wg_2 = 0x7f1306df;

        public static final int text_title_obfuscation_amnesia_wg_2s4 = 0x7f1306e0;

        public static final int text_title_obfuscation_auto = 0x7f1306e1;

        public static final int text_title_obfuscation_basic = 0x7f1306e2;

        public static final int text_title_obfuscation_basic_1_ws = 0x7f1306e3;

        public static final int text_title_obfuscation_basic_2_ws = 0x7f1306e4;

        public static final int text_title_obfuscation_basic_v2 = 0x7f1306e5;

        public static final int text_title_obfuscation_chameleon = 0x7f1306e6;

        public static final int text_title_obfuscation_chameleon_2 = 0x7f1306e7;

        public static final int text_title_obfuscation_chameleon_wss = 0x7f1306e8;

        public static final int text_title_obfuscation_mixed = 0x7f1306e9;

        public static final int text_title_obfuscation_mixed_v2 = 0x7f1306ea;

        public static final int text_title_obfuscation_mixed_v3 = 0x7f1306eb;

        public static final int text_title_obfuscation_mixed_v4 = 0x7f1306ec;

        public static final int text_title_obfuscation_not_using = 0x7f1306ed;

        public static final int text_title_obfuscation_wss = 0x7f1306ee;

        public static final int text_title_obfuscation_xray = 0x7f1306ef;

        public static final int text_title_speed_test = 0x7f1306f0;

        public static final int text_toolbar_header = 0x7f1306f6;

        public static final int text_toolbar_header_appslist = 0x7f1306f7;

        public static final int text_tos_phrase = 0x7f1306f8;

        public static final int text_transmitted = 0x7f1306f9;

        public static final int text_trial_all = 0x7f1306fa;

        public static final int text_trial_desc = 0x7f1306fb;

        public static final int text_trial_month = 0x7f1306fc;

        public static final int text_trial_six_month = 0x7f1306fd;

        public static final int text_trial_title = 0x7f1306fe;

        public static final int text_trial_try = 0x7f1306ff;

        public static final int text_trial_year = 0x7f130700;

        public static final int text_try_connect = 0x7f130701;

        public static final int text_try_for_free = 0x7f130702;

        public static final int text_try_site = 0x7f130703;

        public static final int text_try_tariff = 0x7f130704;

        public static final int text_ukrainian = 0x7f130705;

        public static final int text_ukrainian_desc = 0x7f130706;

        public static final int text_unauthorized = 0x7f130707;

        public static final int text_understood = 0x7f130708;

        public static final int text_update_auto_update = 0x7f130709;

        public static final int text_update_available_new = 0x7f13070a;

        public static final int text_update_available_new_short = 0x7f13070b;

        public static final int text_update_check_button = 0x7f13070c;

        public static final int text_update_checking = 0x7f13070d;

        public static final int text_update_current_version = 0x7f13070e;

        public static final int text_update_dialog_description = 0x7f13070f;

        public static final int text_update_download_error = 0x7f130710;

        public static final int text_update_downloading = 0x7f130711;

        public static final int text_update_downloading_description = 0x7f130712;

        public static final int text_update_install_button = 0x7f130713;

        public static final int text_update_install_unknown_sources = 0x7f130714;

        public static final int text_update_purchase_history = 0x7f130715;

        public static final int text_update_ready_to_install = 0x7f130716;

        public static final int text_update_section_title = 0x7f130717;

        public static final int text_update_section_title_downloading = 0x7f130718;

        public static final int text_update_up_to_date = 0x7f130719;

        public static final int text_updating = 0x7f13071a;

        public static final int text_upload_purchase_history = 0x7f13071b;

        public static final int text_vpn_connected = 0x7f13071c;

        public static final int text_vpn_connected_new = 0x7f13071d;

        public static final int text_vpn_connecting = 0x7f13071e;

        public static final int text_vpn_connecting_new = 0x7f13071f;

        public static final int text_vpn_disconnected = 0x7f130720;

        public static final int text_vpn_no_connect = 0x7f130721;

        public static final int text_vpn_not_connected = 0x7f130722;

        public static final int text_vpn_widget = 0x7f130723;

        public static final int text_vpn_without_connection = 0x7f130724;

        public static final int text_waiting_for_network = 0x7f130725;

        public static final int text_want_activate_code = 0x7f130726;

        public static final int text_warning_activate_click = 0x7f130727;

        public static final int text_warning_use_click = 0x7f130728;

        public static final int text_wg_dialog_no = 0x7f130729;

        public static final int text_wg_dialog_yes = 0x7f13072a;

        public static final int text_wg_error_code = 0x7f13072b;

        public static final int text_wg_error_connection = 0x7f13072c;

        public static final int text_wg_error_title = 0x7f13072d;

        public static final int text_wg_invalid_config = 0x7f13072e;

        public static final int text_wg_server_returned = 0x7f13072f;

        public static final int text_wg_try_openvpn = 0x7f130730;

        public static final int text_what_is_obfuscation = 0x7f130731;

        public static final int text_what_is_obfuscation_desc = 0x7f130732;

        public static final int text_why_vpn = 0x7f130733;

        public static final int text_widget_cancel = 0x7f130734;

        public static final int text_widget_connect = 0x7f130735;

        public static final int text_widget_disconnect = 0x7f130736;

        public static final int text_widget_not_selected = 0x7f130737;

        public static final int text_widget_optimal = 0x7f130738;

        public static final int text_widget_vpn_activated = 0x7f130739;

        public static final int text_widget_vpn_not_activated = 0x7f13073a;

        public static final int text_work = 0x7f13073b;

        public static final int text_work_time_name = 0x7f13073c;

        public static final int text_ws_state = 0x7f13073d;

        public static final int text_you_already_use_test_code = 0x7f13073e;

        public static final int text_you_buy_subscribe = 0x7f13073f;

        public static final int text_you_have_time_to_think = 0x7f130740;

        public static final int this_is_a_cat = 0x7f130742;

        public static final int timestamp_short = 0x7f130744;

        public static final int timestamps = 0x7f130745;

        public static final int title_activity_api_error = 0x7f130747;

        public static final int title_block_content_available = 0x7f13074a;

        public static final int title_dialog_warning = 0x7f13074c;

        public static final int title_fast_connection = 0x7f13074d;

        public static final int title_proxy_check = 0x7f13074e;

        public static final int title_proxy_configuration_fragment = 0x7f13074f;

        public static final int title_save_connection = 0x7f130750;

        public static final int title_xray_not_supported = 0x7f130751;

        public static final int tls_auth_file = 0x7f130752;

        public static final int tls_authentication = 0x7f130753;

        public static final int tnc_notice_details = 0x7f13075b;

        public static final int tnc_notice_subtitle = 0x7f13075c;

        public static final int tnc_notice_title = 0x7f13075d;

        public static final int trial_code = 0x7f130762;

        public static final int trusted_certs_title = 0x7f130764;

        public static final int tun_error_helpful = 0x7f130765;

        public static final int tun_open_error = 0x7f130766;

        public static final int uah_sign = 0x7f130767;

        public static final int unhandled_exception = 0x7f130768;

        public static final int unhandled_exception_context = 0x7f130769;

        public static final int unknown_state = 0x7f13076a;

        public static final int updating = 0x7f13076b;

        public static final int usd_sign = 0x7f13076d;

        public static final int user_tab = 0x7f130776;

        public static final int using_proxy = 0x7f130778;

        public static final int version_info = 0x7f13077c;

        public static final int vpn_connect = 0x7f130785;

        public static final int vpn_connected = 0x7f130786;

        public static final int vpn_disconnected = 0x7f130788;

        public static final int vpn_not_supported = 0x7f13078c;

        public static final int vpn_not_supported_during_lockdown = 0x7f13078d;

        public static final int vpn_not_supported_title = 0x7f13078e;

        public static final int vpn_profile_connected = 0x7f13078f;

        public static final int vpn_status = 0x7f130791;

        public static final int wait = 0x7f130796;

        public static final int wait_server_res = 0x7f130797;

        public static final int warn_no_dns = 0x7f130798;

        public static final int wrong_code = 0x7f13079b;

        public static final int x_profiles_selected = 0x7f13079c;

        public static final int your_code = 0x7f13079d;

        public static final int your_location = 0x7f13079e;

    }

    /**
     * Style ids with prefix 0x7f14. Values rise in declaration order throughout this class except
     * at Toolbar_PopUp and Toolbar_TitleText.
     */
    public static final class style {
        private style() {
        }

        public static final int ActivityAnimation = 0x7f140000;

        public static final int AlertDialogTheme = 0x7f140003;

        public static final int AlertDialogTheme_Base = 0x7f140004;

        public static final int AppTheme = 0x7f14000b;

        public static final int AppTheme_AppBarOverlay = 0x7f14000c;

        public static final int AppTheme_AppWidgetContainer = 0x7f14000d;

        public static final int AppTheme_AppWidgetContainerParent = 0x7f14000e;

        public static final int AppTheme_Button_Main = 0x7f14000f;

        public static final int AppTheme_Default = 0x7f140010;

        public static final int AppTheme_Dialog_NoActionBar = 0x7f140011;

        public static final int AppTheme_NoActionBar = 0x7f140012;

        public static final int AppTheme_PopupOverlay = 0x7f140013;

        public static final int AppTheme_Proxy = 0x7f140014;

        public static final int AppTheme_Settings = 0x7f140015;

        public static final int AppTheme_SplashActivity = 0x7f140016;

        public static final int AppTheme_WhiteAccent = 0x7f140017;

        public static final int AppWidget_ProgressBar = 0x7f140019;

        public static final int ApplicationTheme = 0x7f14001a;

        public static final int ApplicationTheme_Base = 0x7f14001b;

        public static final int FullScreenDialogStyle = 0x7f140108;

        public static final int MyDropDownListView = 0x7f140134;

        public static final int OverFlow = 0x7f140135;

        public static final int PopupActivityStyle = 0x7f140144;

        public static final int SwitchTheme = 0x7f14018c;

        public static final int TestSpeedProgress = 0x7f140192;

        public static final int TextLargePrimary = 0x7f1401f1;

        public static final int TextLargeSecondary = 0x7f1401f2;

        public static final int TextLargeWhite = 0x7f1401f3;

        public static final int TextMediumPrimary = 0x7f1401f4;

        public static final int TextMediumSecondary = 0x7f1401f5;

        public static final int TextMediumWhite = 0x7f1401f6;

        public static final int TextSmallPrimary = 0x7f1401f7;

        public static final int TextSmallSecondary = 0x7f1401f8;

        public static final int TextSmallWhite = 0x7f1401f9;

        public static final int TextView_Action_Ready = 0x7f1401fa;

        public static final int TextView_SelectionView_Description = 0x7f14020b;

        public static final int TextView_SelectionView_Title = 0x7f14020c;

        public static final int TextView_Server_Sort = 0x7f140213;

        public static final int TextView_Server_Sort_Item = 0x7f140214;

        public static final int Theme_UserDialog = 0x7f140271;

        /**
         * Toolbar_PopUp (0x7f1402a3) is declared before Toolbar_TitleText (0x7f1402a2). This is
         * the only place in style where the value falls as the list goes on, so declaration order
         * is not value order here.
         */
        public static final int Toolbar_PopUp = 0x7f1402a3;

        public static final int Toolbar_TitleText = 0x7f1402a2;

        public static final int Widget_HideMyName_VPN_AppWidget_Container = 0x7f1402fb;

        public static final int Widget_HideMyName_VPN_AppWidget_InnerView = 0x7f1402fc;

        public static final int logWindowStatusText = 0x7f14035e;

        public static final int logWindowStatusTitle = 0x7f14035f;

        public static final int myToolbarStyle = 0x7f140360;

    }

    /**
     * Two kinds of members. The int[] fields list attribute ids in ascending order, and each
     * Name_attr constant is the position of that attribute in array Name. For example,
     * SelectionView_selection_title is 1 and picks SelectionView[1], which is 0x7f040357 and
     * equals attr.selection_title. The indices are compile-time constants; the arrays are blank
     * finals filled by static blocks when styleable is first initialized.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * The AppWidgetAttrs_* indices 0, 1 and 2 map to appWidgetInnerRadius, appWidgetPadding
         * and appWidgetRadius in that order. The array has length 3, so any index outside 0 to 2
         * throws ArrayIndexOutOfBoundsException.
         */
        public static final int AppWidgetAttrs_appWidgetInnerRadius = 0x00000000;

        public static final int AppWidgetAttrs_appWidgetPadding = 0x00000001;

        public static final int AppWidgetAttrs_appWidgetRadius = 0x00000002;

        /**
         * Blank final, so the static block after it must assign it exactly once, which the
         * compiler checks. final fixes only the reference: the one array object is shared by every
         * reader, so its elements must be treated as read-only.
         */
        public static final int[] AppWidgetAttrs;

        static {
            // These are literal copies of attr.appWidgetInnerRadius (0x7f04003c),
            // attr.appWidgetPadding (0x7f04003d) and attr.appWidgetRadius (0x7f04003e), not
            // references to those fields. Editing a value in one place does not update the other.
            AppWidgetAttrs = new int[] {
    0x7f04003c, 0x7f04003d, 0x7f04003e
};
        }

        /**
         * The Fragment_* indices are declared out of index order: android_id is 1 while
         * android_name, declared next, is 0. Rely on the value, not the line position;
         * Fragment[Fragment_android_name] is Fragment[0], which is 0x01010003.
         */
        public static final int Fragment_android_id = 0x00000001;

        public static final int Fragment_android_name = 0x00000000;

        public static final int Fragment_android_tag = 0x00000002;

        /**
         * Index 3 selects the last element, 0x7f040326, which matches attr.read_only. It is the
         * only entry of Fragment that shares the attr prefix.
         */
        public static final int Fragment_read_only = 0x00000003;

        /**
         * Four ids in ascending order: the three 0x0101 values first, then the 0x7f04 value.
         */
        public static final int[] Fragment;

        static {
            // Static blocks run in source order when styleable is first initialized, for instance
            // when one of its array fields is read. Reading only an index constant does not
            // trigger that initialization, because constant variables are compiled into the
            // caller.
            Fragment = new int[] {
    0x01010003, 0x010100d0, 0x010100d1, 0x7f040326
};
        }

        /**
         * description is 0 and title is 1, following the ascending order of 0x7f040355 and
         * 0x7f040357 in the array below.
         */
        public static final int SelectionView_selection_description = 0x00000000;

        public static final int SelectionView_selection_title = 0x00000001;

        public static final int[] SelectionView;

        static {
            // Two literals equal to attr.selection_description and attr.selection_title, kept in
            // step with them by hand.
            SelectionView = new int[] {
    0x7f040355, 0x7f040357
};
        }

        /**
         * description is index 0, which holds 0x7f0403ab; image is index 1, which holds
         * 0x7f0403ac. These match attr.status_info_description and attr.status_info_image.
         */
        public static final int StatusInfoView_status_info_description = 0x00000000;

        public static final int StatusInfoView_status_info_image = 0x00000001;

        public static final int[] StatusInfoView;

        static {
            StatusInfoView = new int[] {
    0x7f0403ab, 0x7f0403ac
};
        }

        /**
         * Single-element array: the only valid index is 0, and its one value, 0x7f0401d3, equals
         * attr.helper_text.
         */
        public static final int TextInputLayoutHelper_helper_text = 0x00000000;

        public static final int[] TextInputLayoutHelper;

        static {
            TextInputLayoutHelper = new int[] {
    0x7f0401d3
};
        }

        /**
         * Same shape as TextInputLayoutHelper: index 0 reads 0x7f040125, which equals
         * attr.custom_font.
         */
        public static final int TextViewFont_custom_font = 0x00000000;

        public static final int[] TextViewFont;

        static {
            TextViewFont = new int[] {
    0x7f040125
};
        }

    }

    /**
     * Xml ids with prefix 0x7f16: the values run from 0x7f160006 to 0x7f16000d, and 0x7f16000a
     * belongs to no field here.
     */
    public static final class xml {
        private xml() {
        }

        public static final int data_extraction_rules = 0x7f160006;

        public static final int file_paths = 0x7f160007;

        public static final int glance_widget_info = 0x7f160008;

        public static final int global_tracker = 0x7f160009;

        public static final int remote_config_defaults = 0x7f16000b;

        public static final int shortcuts = 0x7f16000c;

        public static final int small_xml_glance_widget_info = 0x7f16000d;

    }

}
