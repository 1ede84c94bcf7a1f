/*
 * Holds a flat table of named int identifiers as static final fields of one class, with no methods
 * and no other state. Callers read a field by name to get its fixed number. Most fields are set in
 * their declaration and are compile-time constants. The rest are blank finals, each assigned once
 * in the static block that follows it, which changes how and when other classes read them. Nothing
 * here reads or checks the values itself.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. With no constructor written, Java supplies a public
 * no-argument one, but an instance carries nothing because every member is static.
 */
public final class ResourceIds {
    /**
     * A static final int set from a literal is a constant variable. javac copies 2131296389 into
     * each class that reads ResourceIds.layout, so changing this value means recompiling those
     * readers. Reading it also does not trigger initialisation of this class.
     */
    public static final int layout = 2131296389;
    public static final int text = 2131296457;
    public static final int tag_transition_group = 2131296453;
    public static final int view = 2131296504;
    /**
     * Blank final: with no initialiser it is not a constant variable, so readers load it at run
     * time, and the first such read runs the static initialisers. It also cannot be a switch case
     * label: case ResourceIds.text compiles, but case ResourceIds.bt_allow does not.
     */
    public static final int bt_allow;
    static {
        // The compiler requires exactly one assignment to each blank static final before
        // initialisation completes. Deleting this block fails compilation, and so does adding a
        // second assignment.
        bt_allow = 2131296312;
    }

    /**
     * Sits one above bt_allow (2131296313 against 2131296312). The bt_ fields take 2131296311 to
     * 2131296313 and 2131296315 to 2131296319 in the alphabetical order of their names, and no
     * field here holds 2131296314.
     */
    public static final int bt_allow_access = 2131296313;
    public static final int bt_error = 2131296316;
    public static final int item_touch_helper_previous_elevation = 2131296341;
    public static final int light = 2131296425;
    public static final int standard = 2131296443;
    public static final int wide = 2131296520;
    /**
     * Static blocks and field initialisers run in source order. Every value is a literal and none
     * reads another field, so that order does not change any result.
     */
    public static final int header;
    static {
        header = 2131296335;
    }

    public static final int icon_group = 2131296337;
    public static final int tag_screen_reader_focusable = 2131296451;
    public static final int forever = 2131296333;
    public static final int layout_delete;
    static {
        layout_delete = 2131296403;
    }

    public static final int layout_controller;
    static {
        layout_controller = 2131296401;
    }

    public static final int iv;
    static {
        iv = 2131296342;
    }

    public static final int dark = 2131296325;
    public static final int auto = 2131296303;
    /**
     * Literal-initialised fields like this one may be used in switch labels and annotation
     * elements, which need constant expressions. A blank-final field in the same place would be
     * rejected.
     */
    public static final int iv_home = 2131296363;
    public static final int ad_view = 2131296299;
    public static final int time = 2131296459;
    public static final int tv_empty;
    static {
        tv_empty = 2131296474;
    }

    public static final int tag_accessibility_heading = 2131296446;
    public static final int scroll_view;
    static {
        scroll_view = 2131296440;
    }

    public static final int iv_2;
    static {
        iv_2 = 2131296345;
    }

    public static final int rv;
    static {
        rv = 2131296439;
    }

    public static final int layout_item_inside;
    static {
        layout_item_inside = 2131296411;
    }

    public static final int iv_next = 2131296368;
    public static final int icon = 2131296336;
    public static final int iv_delete;
    static {
        iv_delete = 2131296355;
    }

    /**
     * The accessibility_custom_action_ fields are scattered, yet their values follow the string
     * order of their suffixes. 0 is 2131296259, 1 is 2131296260, and 10 through 19 take 2131296261
     * to 2131296270. Then 2 is 2131296271, 20 is 2131296272 and 21 is 2131296273.
     */
    public static final int accessibility_custom_action_2 = 2131296271;
    public static final int tv_why_do_i_see_this_info = 2131296500;
    public static final int seek_bar = 2131296441;
    public static final int tv_3;
    static {
        tv_3 = 2131296465;
    }

    public static final int info = 2131296339;
    public static final int tv_item_des;
    static {
        tv_item_des = 2131296487;
    }

    public static final int iv_icon;
    static {
        iv_icon = 2131296364;
    }

    public static final int bt_cancel = 2131296315;
    public static final int layout_2;
    static {
        layout_2 = 2131296391;
    }

    public static final int color_picker = 2131296324;
    public static final int seek_duration;
    static {
        seek_duration = 2131296442;
    }

    public static final int iv_empty;
    static {
        iv_empty = 2131296358;
    }

    /**
     * GIF_view (2131296256) and SV_bar (2131296257) hold the two lowest values in the class, and
     * uppercase letters sort before lowercase ones in character order.
     */
    public static final int SV_bar = 2131296257;
    public static final int tv_progress = 2131296491;
    public static final int layout_data = 2131296402;
    public static final int tv_info_title;
    static {
        tv_info_title = 2131296485;
    }

    public static final int et = 2131296328;
    public static final int tv_duration = 2131296473;
    public static final int icon_only = 2131296338;
    public static final int iv_4 = 2131296347;
    public static final int layout_item;
    static {
        layout_item = 2131296410;
    }

    /**
     * view_color_1 to view_color_8 take consecutive values 2131296506 to 2131296513, so
     * view_color_n equals 2131296505 + n. For example, view_color_6 is 2131296505 + 6 =
     * 2131296511. The base 2131296505 itself belongs to view_center.
     */
    public static final int view_color_6 = 2131296511;
    public static final int iv_3;
    static {
        iv_3 = 2131296346;
    }

    public static final int layout_1;
    static {
        layout_1 = 2131296390;
    }

    public static final int iv_right_2 = 2131296377;
    public static final int et_passcode_confirm = 2131296329;
    public static final int view_color_7 = 2131296512;
    public static final int async = 2131296302;
    public static final int layout_thumbnail = 2131296422;
    public static final int line3 = 2131296427;
    public static final int tv_value_bar_black = 2131296497;
    public static final int tv_rate_5_stars;
    static {
        tv_rate_5_stars = 2131296492;
    }

    public static final int iv_thumbnail;
    static {
        iv_thumbnail = 2131296388;
    }

    /**
     * iv_1 to iv_5 also run consecutively, from 2131296344 to 2131296348. iv_1, iv_2 and iv_3 are
     * blank finals, while iv_4 and iv_5 are constants, so the numbers line up but only the last
     * two are inlined into readers.
     */
    public static final int iv_5 = 2131296348;
    public static final int progress_bar;
    static {
        progress_bar = 2131296436;
    }

    public static final int tag_on_receive_content_listener = 2131296449;
    public static final int action_image = 2131296293;
    public static final int loading_view;
    static {
        loading_view = 2131296429;
    }

    public static final int iv_1;
    static {
        iv_1 = 2131296344;
    }

    public static final int tv_item;
    static {
        tv_item = 2131296486;
    }

    public static final int view_pager;
    static {
        view_pager = 2131296516;
    }

    public static final int notification_background = 2131296432;
    public static final int layout_rate_5_stars;
    static {
        layout_rate_5_stars = 2131296418;
    }

    public static final int layout_content;
    static {
        layout_content = 2131296399;
    }

    public static final int layout_child;
    static {
        layout_child = 2131296398;
    }

    public static final int layout_empty = 2131296406;
    public static final int iv_refresh = 2131296375;
    public static final int action_divider = 2131296292;
    public static final int tv_opacity_bar = 2131296490;
    public static final int ad_body = 2131296296;
    /**
     * iv256 (2131296343) lies just below iv_1 (2131296344), since the digit '2' sorts before '_'.
     * The bare iv field holds 2131296342, one lower again.
     */
    public static final int iv256 = 2131296343;
    public static final int iv_back = 2131296352;
    public static final int action_container = 2131296291;
    public static final int browser_actions_menu_view = 2131296310;
    public static final int layout_recommend_color_inside = 2131296420;
    public static final int tag_on_receive_content_mime_types = 2131296450;
    public static final int tv_close;
    static {
        tv_close = 2131296471;
    }

    public static final int tv_info;
    static {
        tv_info = 2131296483;
    }

    public static final int layout_list = 2131296412;
    public static final int tv_share;
    static {
        tv_share = 2131296494;
    }

    public static final int chr_current_time;
    static {
        chr_current_time = 2131296321;
    }

    public static final int browser_actions_header_text = 2131296306;
    public static final int text2 = 2131296458;
    public static final int footer;
    static {
        footer = 2131296332;
    }

    public static final int view_line = 2131296514;
    public static final int tag_state_description = 2131296452;
    /**
     * tv_SV_bar_black and tv_SV_bar_white hold 2131296466 and 2131296467. They fall just after
     * tv_3 (2131296465) and before tv_action (2131296468).
     */
    public static final int tv_SV_bar_black = 2131296466;
    public static final int tv_2;
    static {
        tv_2 = 2131296464;
    }

    public static final int layout_ad;
    static {
        layout_ad = 2131296395;
    }

    public static final int action_text = 2131296294;
    public static final int chronometer = 2131296323;
    public static final int tv_why_do_i_see_this = 2131296499;
    public static final int tv_file_name;
    static {
        tv_file_name = 2131296478;
    }

    public static final int tag_on_apply_window_listener = 2131296448;
    public static final int layout_info;
    static {
        layout_info = 2131296409;
    }

    public static final int opacity_bar = 2131296435;
    public static final int tv;
    static {
        tv = 2131296462;
    }

    public static final int italic = 2131296340;
    /**
     * Like every blank final here, GIF_view holds 2131296256 only after this class's static
     * initialisers reach its block. A read made earlier, for instance during a circular
     * initialisation, would see the default 0.
     */
    public static final int GIF_view;
    static {
        GIF_view = 2131296256;
    }

    public static final int dialog_button = 2131296326;
    public static final int view_center = 2131296505;
    public static final int tag_accessibility_actions = 2131296444;
    public static final int tv_1;
    static {
        tv_1 = 2131296463;
    }

    public static final int tv_title;
    static {
        tv_title = 2131296495;
    }

    public static final int flow_layout = 2131296331;
    public static final int tag_window_insets_animation_callback = 2131296456;
    public static final int ad_headline = 2131296297;
    public static final int view_color_2 = 2131296507;
    public static final int adjust_width = 2131296301;
    public static final int tv_SV_bar_white = 2131296467;
    public static final int right_icon = 2131296437;
    public static final int view_now_play = 2131296515;
    public static final int empty;
    static {
        empty = 2131296327;
    }

    public static final int tv_title_des;
    static {
        tv_title_des = 2131296496;
    }

    public static final int bt_skip_next;
    static {
        bt_skip_next = 2131296319;
    }

    public static final int normal = 2131296431;
    public static final int layout_passcode_confirm = 2131296417;
    public static final int iv_checkbox;
    static {
        iv_checkbox = 2131296354;
    }

    public static final int tv_action;
    static {
        tv_action = 2131296468;
    }

    public static final int none = 2131296430;
    public static final int tv_name;
    static {
        tv_name = 2131296489;
    }

    public static final int tv_file_size;
    static {
        tv_file_size = 2131296480;
    }

    public static final int et_passcode_enter = 2131296330;
    public static final int tv_error = 2131296475;
    public static final int view_color_4 = 2131296509;
    public static final int right_side = 2131296438;
    public static final int layout_SV_bar = 2131296393;
    public static final int bt_save = 2131296317;
    public static final int notification_main_column_container = 2131296434;
    public static final int tag_accessibility_clickable_spans = 2131296445;
    public static final int tv_value_bar_light = 2131296498;
    public static final int bt_action = 2131296311;
    public static final int iv_left;
    static {
        iv_left = 2131296366;
    }

    public static final int iv_play_pause;
    static {
        iv_play_pause = 2131296374;
    }

    public static final int iv_selected_grid = 2131296379;
    public static final int bt_skip_back;
    static {
        bt_skip_back = 2131296318;
    }

    public static final int iv_share;
    static {
        iv_share = 2131296380;
    }

    public static final int browser_actions_menu_items = 2131296309;
    public static final int iv_spinner;
    static {
        iv_spinner = 2131296381;
    }

    public static final int layout_content_main = 2131296400;
    public static final int iv_star2;
    static {
        iv_star2 = 2131296383;
    }

    public static final int title = 2131296460;
    public static final int ad_image = 2131296298;
    public static final int view_color_5 = 2131296510;
    public static final int iv_star1;
    static {
        iv_star1 = 2131296382;
    }

    public static final int view_color_1 = 2131296506;
    public static final int tv_delete;
    static {
        tv_delete = 2131296472;
    }

    /**
     * accessibility_custom_action_17 is declared here, apart from the rest of its group near the
     * end. Its value 2131296268 still falls between _16 (2131296267) and _18 (2131296269).
     */
    public static final int accessibility_custom_action_17 = 2131296268;
    public static final int iv_star3;
    static {
        iv_star3 = 2131296384;
    }

    public static final int iv_play;
    static {
        iv_play = 2131296373;
    }

    public static final int loading;
    static {
        loading = 2131296428;
    }

    public static final int layout_title;
    static {
        layout_title = 2131296423;
    }

    public static final int videoView;
    static {
        videoView = 2131296503;
    }

    public static final int tag_unhandled_key_event_manager = 2131296454;
    public static final int view_color_8 = 2131296513;
    public static final int layout_bar = 2131296396;
    public static final int accessibility_custom_action_21 = 2131296273;
    public static final int tag_accessibility_pane_title = 2131296447;
    /**
     * This field has no numbered sibling. Its value 2131296258 sits just below
     * accessibility_custom_action_0 (2131296259), since "action" sorts before "custom".
     */
    public static final int accessibility_action_clickable_span = 2131296258;
    public static final int view_color_3 = 2131296508;
    public static final int line1 = 2131296426;
    public static final int tag_unhandled_key_listeners = 2131296455;
    public static final int accessibility_custom_action_1 = 2131296260;
    public static final int tv_selected;
    static {
        tv_selected = 2131296493;
    }

    public static final int accessibility_custom_action_0 = 2131296259;
    public static final int accessibility_custom_action_10 = 2131296261;
    public static final int accessibility_custom_action_11 = 2131296262;
    public static final int accessibility_custom_action_12 = 2131296263;
    public static final int accessibility_custom_action_13 = 2131296264;
    public static final int accessibility_custom_action_14 = 2131296265;
    public static final int accessibility_custom_action_15 = 2131296266;
    public static final int accessibility_custom_action_16 = 2131296267;
    public static final int accessibility_custom_action_18 = 2131296269;
    public static final int accessibility_custom_action_19 = 2131296270;
    /**
     * All values fit in an int. The largest, wide at 2131296520, is 16187127 below
     * Integer.MAX_VALUE (2147483647), so none needs a long or wraps to a negative number.
     */
    public static final int accessibility_custom_action_20 = 2131296272;
}
