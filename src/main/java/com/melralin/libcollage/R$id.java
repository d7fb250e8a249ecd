/*
 * Defines named int constants that give view and layout identifiers fixed numbers in the form
 * Android uses for resource IDs. Code can then pass a name such as CollageLayout instead of a raw
 * number to lookups such as findViewById. The class has no logic, no mutable state and no call
 * order: reading a field is all it offers. Its 858 public static final fields take values from
 * 2131296257 to 2131297280, and no two share a value, so a lookup by one name cannot reach the
 * view registered under another.
 */
package com.melralin.libcollage;

/**
 * Declared final and with no constructor written, so Java supplies a public no-argument
 * constructor but no subclass can exist. An instance would carry nothing, since every member is
 * static. The dollar sign is an ordinary identifier character here, so source code must name this
 * type as R$id. Writing R.id would instead ask for a nested class id inside a class R.
 */
public final class R$id
{
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant:
     * javac copies the number into every class that reads it rather than reading the field at run
     * time. Changing a value here therefore has no effect on already compiled callers until they
     * are rebuilt. BOTTOM_END holds the smallest value in the class, 2131296257.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * Values are not consecutive. BOTTOM_START is 2131296258 while ChangeStyleImage is 2131296260,
     * and no name here holds 2131296259. Code must not derive one ID from another by adding an
     * offset, because a gap like this one would lead it to a number that no constant in this class
     * names.
     */
    public static final int ChangeStyleImage = 2131296260;
    /**
     * Because these are constant expressions, they can serve as case labels in a switch over a
     * view ID, for example inside a click handler. Java rejects a switch with two case labels of
     * equal value, and the distinct values here keep any mix of these names valid in one switch.
     */
    public static final int CollageLayout = 2131296261;
    /**
     * FrameLayout1 at 2131296263 and FrameLayout1_share at 2131296264 are separate IDs. A view
     * found with one is not the view registered under the other, even though one name is a prefix
     * of the other.
     */
    public static final int FrameLayout1 = 2131296263;
    public static final int FrameLayout1_share = 2131296264;
    /**
     * Names in capitals, such as NO_DEBUG and SHOW_ALL, are plain int fields like the rest. They
     * come first in the listing because capital letters have lower character codes than lowercase
     * ones. Case matters in Java identifiers, so BOTTOM_END (2131296257) and end (2131296570) are
     * two separate constants.
     */
    public static final int NO_DEBUG = 2131296266;
    public static final int SHOW_ALL = 2131296268;
    public static final int SHOW_PATH = 2131296269;
    public static final int SHOW_PROGRESS = 2131296270;
    public static final int TOP_END = 2131296272;
    public static final int TOP_START = 2131296273;
    public static final int accelerate = 2131296274;
    public static final int accessibility_action_clickable_span = 2131296275;
    /**
     * The accessibility_custom_action_ fields take 32 consecutive values, 2131296276 through
     * 2131296307, ordered by name as text rather than by the number in the suffix. Tracing it: _0
     * is 2131296276, _1 is 2131296277, _10 is 2131296278, and _2 appears only at 2131296288, after
     * _19. So the ID for suffix n is not the value of _0 plus n. Code that walks these must name
     * each field or map suffix to field explicitly.
     */
    public static final int accessibility_custom_action_0 = 2131296276;
    public static final int accessibility_custom_action_1 = 2131296277;
    public static final int accessibility_custom_action_10 = 2131296278;
    public static final int accessibility_custom_action_11 = 2131296279;
    public static final int accessibility_custom_action_12 = 2131296280;
    public static final int accessibility_custom_action_13 = 2131296281;
    public static final int accessibility_custom_action_14 = 2131296282;
    public static final int accessibility_custom_action_15 = 2131296283;
    public static final int accessibility_custom_action_16 = 2131296284;
    public static final int accessibility_custom_action_17 = 2131296285;
    public static final int accessibility_custom_action_18 = 2131296286;
    public static final int accessibility_custom_action_19 = 2131296287;
    public static final int accessibility_custom_action_2 = 2131296288;
    public static final int accessibility_custom_action_20 = 2131296289;
    public static final int accessibility_custom_action_21 = 2131296290;
    public static final int accessibility_custom_action_22 = 2131296291;
    public static final int accessibility_custom_action_23 = 2131296292;
    public static final int accessibility_custom_action_24 = 2131296293;
    public static final int accessibility_custom_action_25 = 2131296294;
    public static final int accessibility_custom_action_26 = 2131296295;
    public static final int accessibility_custom_action_27 = 2131296296;
    public static final int accessibility_custom_action_28 = 2131296297;
    public static final int accessibility_custom_action_29 = 2131296298;
    public static final int accessibility_custom_action_3 = 2131296299;
    public static final int accessibility_custom_action_30 = 2131296300;
    public static final int accessibility_custom_action_31 = 2131296301;
    public static final int accessibility_custom_action_4 = 2131296302;
    public static final int accessibility_custom_action_5 = 2131296303;
    public static final int accessibility_custom_action_6 = 2131296304;
    public static final int accessibility_custom_action_7 = 2131296305;
    public static final int accessibility_custom_action_8 = 2131296306;
    public static final int accessibility_custom_action_9 = 2131296307;
    /**
     * action0 sorts ahead of the action_ names because the digit zero has a lower character code
     * than the underscore. It holds 2131296308, one above accessibility_custom_action_9. The
     * action_ fields then run without a break from action_bar at 2131296309 to action_text at
     * 2131296326, eighteen values.
     */
    public static final int action0 = 2131296308;
    public static final int action_bar = 2131296309;
    public static final int action_bar_activity_content = 2131296310;
    public static final int action_bar_container = 2131296311;
    public static final int action_bar_root = 2131296312;
    public static final int action_bar_spinner = 2131296313;
    public static final int action_bar_subtitle = 2131296314;
    public static final int action_bar_title = 2131296315;
    public static final int action_container = 2131296316;
    public static final int action_context_bar = 2131296317;
    public static final int action_divider = 2131296318;
    public static final int action_image = 2131296319;
    public static final int action_menu_divider = 2131296320;
    public static final int action_menu_presenter = 2131296321;
    public static final int action_mode_bar = 2131296322;
    public static final int action_mode_bar_stub = 2131296323;
    public static final int action_mode_close_button = 2131296324;
    public static final int action_share = 2131296325;
    public static final int action_text = 2131296326;
    public static final int actions = 2131296327;
    /**
     * The activity_store_ names take adjacent values from 2131296330 to 2131296337.
     * activity_store_list_view (2131296333) and activity_store_list_view_fl (2131296334) are still
     * two different IDs, and a lookup with one will not return a view tagged with the other.
     */
    public static final int activity_bg_store_top_bar = 2131296328;
    public static final int activity_chooser_view_content = 2131296329;
    public static final int activity_store_break = 2131296330;
    public static final int activity_store_button_bar = 2131296331;
    public static final int activity_store_exist_download = 2131296332;
    public static final int activity_store_list_view = 2131296333;
    public static final int activity_store_list_view_fl = 2131296334;
    public static final int activity_store_manager = 2131296335;
    public static final int activity_store_no_download = 2131296336;
    public static final int activity_store_top_bar = 2131296337;
    /**
     * ad_btn_bg at 2131296339 is followed by ad_control_button at 2131296341, another skipped
     * value. adchoicesLayout sorts after every ad_ name because the underscore has a lower
     * character code than the lowercase c.
     */
    public static final int ad_banner = 2131296338;
    public static final int ad_btn_bg = 2131296339;
    public static final int ad_control_button = 2131296341;
    public static final int ad_controls_view = 2131296342;
    public static final int ad_presenter_view = 2131296343;
    public static final int adchoicesLayout = 2131296344;
    public static final int add = 2131296345;
    public static final int adjustRecyclerview = 2131296347;
    public static final int adjust_height = 2131296348;
    public static final int adjust_width = 2131296349;
    public static final int alertTitle = 2131296350;
    public static final int aligned = 2131296351;
    public static final int always = 2131296353;
    public static final int animateToEnd = 2131296354;
    public static final int animateToStart = 2131296355;
    public static final int arc = 2131296356;
    public static final int asConfigured = 2131296357;
    public static final int async = 2131296358;
    public static final int auto = 2131296359;
    public static final int autoComplete = 2131296360;
    public static final int autoCompleteToEnd = 2131296361;
    public static final int autoCompleteToStart = 2131296362;
    /**
     * Several similar names hold separate values: back is 2131296363, backImg 2131296364, btBack
     * 2131296412, btn_back 2131296414 and button_back 2131296443. Renaming or merging such IDs in
     * a layout means updating every reader of the old constant, because the compiler accepts any
     * of them wherever an int is expected.
     */
    public static final int back = 2131296363;
    public static final int backImg = 2131296364;
    public static final int backgroundRecyclerview = 2131296365;
    public static final int banner_ad_view_container = 2131296366;
    public static final int banner_container = 2131296367;
    public static final int banner_control_button = 2131296368;
    public static final int banner_control_view = 2131296369;
    public static final int banner_label = 2131296370;
    public static final int barrier = 2131296372;
    public static final int baseline = 2131296373;
    public static final int basic_bottom_line = 2131296374;
    /**
     * The basic_ names come in adjacent pairs of a bare name and a _layout name: basic_color
     * 2131296375 with basic_color_layout 2131296376, basic_shadow 2131296377 with
     * basic_shadow_layout 2131296378, and basic_stoke 2131296379 with basic_stoke_layout
     * 2131296380. Each name in a pair is its own ID.
     */
    public static final int basic_color = 2131296375;
    public static final int basic_color_layout = 2131296376;
    public static final int basic_shadow = 2131296377;
    public static final int basic_shadow_layout = 2131296378;
    public static final int basic_stoke = 2131296379;
    public static final int basic_stoke_layout = 2131296380;
    public static final int basic_top_line = 2131296381;
    public static final int bg = 2131296384;
    /**
     * bgList (2131296386), bg_list (2131296391), bg_list_view (2131296392) and imgbgList
     * (2131296736) are four separate constants whose names differ only by underscores, case or a
     * prefix. Picking the wrong one still compiles. The mistake shows only at run time, when
     * findViewById returns a different view, or null if the current layout holds no view with that
     * ID.
     */
    public static final int bgList = 2131296386;
    public static final int bg_function_area = 2131296387;
    public static final int bg_icon_image = 2131296388;
    public static final int bg_img = 2131296389;
    public static final int bg_layout = 2131296390;
    public static final int bg_list = 2131296391;
    public static final int bg_list_view = 2131296392;
    public static final int bg_seekbar_layout = 2131296393;
    public static final int bitmap_list = 2131296394;
    public static final int blocking = 2131296395;
    public static final int bottom = 2131296397;
    public static final int bottomImageLayout = 2131296398;
    public static final int bottomLayout = 2131296399;
    public static final int bottom_basic = 2131296401;
    public static final int bottom_bg_image = 2131296402;
    public static final int bottom_bubble = 2131296403;
    public static final int bottom_button_fl = 2131296404;
    public static final int bottom_emoji = 2131296405;
    public static final int bottom_finish = 2131296406;
    public static final int bottom_key = 2131296407;
    public static final int bottom_line = 2131296408;
    public static final int bottom_scroll_view = 2131296409;
    public static final int bottom_typeface = 2131296410;
    public static final int bounce = 2131296411;
    public static final int btBack = 2131296412;
    public static final int bt_sel_buttons = 2131296413;
    public static final int btn_back = 2131296414;
    public static final int btn_collage_back = 2131296416;
    public static final int btn_delete = 2131296417;
    public static final int btn_done = 2131296418;
    public static final int btn_download = 2131296419;
    public static final int btn_drag = 2131296420;
    public static final int btn_gallery = 2131296421;
    public static final int btn_gallery_camera = 2131296422;
    public static final int btn_gallery_native = 2131296423;
    public static final int btn_img = 2131296425;
    public static final int btn_keyboard = 2131296426;
    public static final int btn_label_label = 2131296427;
    public static final int btn_label_love = 2131296428;
    public static final int btn_label_new_year = 2131296429;
    public static final int btn_label_text = 2131296430;
    public static final int btn_next = 2131296431;
    public static final int btn_setting = 2131296432;
    public static final int btn_share = 2131296434;
    public static final int btn_square = 2131296439;
    public static final int btn_sticker = 2131296440;
    public static final int btn_view = 2131296441;
    public static final int buttonPanel = 2131296442;
    /**
     * Each button_..._shadow field sits directly before its _img partner: button_bottom_shadow is
     * 2131296445 and button_bottom_shadow_img 2131296446. The left_bottom, left_top, right_bottom,
     * right_top and top variants keep the same pairing, ending with button_top_shadow_img at
     * 2131296458.
     */
    public static final int button_back = 2131296443;
    public static final int button_basic_Stroke = 2131296444;
    public static final int button_bottom_shadow = 2131296445;
    public static final int button_bottom_shadow_img = 2131296446;
    public static final int button_label_back = 2131296447;
    public static final int button_label_ok = 2131296448;
    public static final int button_left_bottom_shadow = 2131296449;
    public static final int button_left_bottom_shadow_img = 2131296450;
    public static final int button_left_top_shadow = 2131296451;
    public static final int button_left_top_shadow_img = 2131296452;
    public static final int button_right_bottom_shadow = 2131296453;
    public static final int button_right_bottom_shadow_img = 2131296454;
    public static final int button_right_top_shadow = 2131296455;
    public static final int button_right_top_shadow_img = 2131296456;
    public static final int button_top_shadow = 2131296457;
    public static final int button_top_shadow_img = 2131296458;
    public static final int button_underline_dashed = 2131296459;
    public static final int button_underline_double = 2131296460;
    public static final int button_underline_single = 2131296461;
    public static final int cancel_action = 2131296463;
    public static final int cancel_button = 2131296464;
    public static final int center = 2131296465;
    public static final int chain = 2131296468;
    public static final int checkImg = 2131296470;
    public static final int checkbox = 2131296471;
    public static final int checked = 2131296472;
    public static final int chip = 2131296473;
    /**
     * chip, chip1, chip2, chip3 and chip_group are five consecutive values from 2131296473 to
     * 2131296477. Here the digit suffix happens to follow value order, so chip2 minus chip1 is 1.
     * That holds only because the digits stay single and text ordering matches numeric ordering;
     * past nine it would not, as the accessibility_custom_action_ fields show.
     */
    public static final int chip1 = 2131296474;
    public static final int chip2 = 2131296475;
    public static final int chip3 = 2131296476;
    public static final int chip_group = 2131296477;
    public static final int choose_bg = 2131296478;
    public static final int chronometer = 2131296479;
    public static final int circle_center = 2131296480;
    public static final int clear_text = 2131296481;
    public static final int clockwise = 2131296485;
    public static final int close = 2131296486;
    /**
     * color1Image falls between color1 and color2 because names sort as text. color1 is
     * 2131296489, color1Image 2131296490 and color2 2131296491, so color2 is color1 plus 2, not
     * plus 1.
     */
    public static final int color1 = 2131296489;
    public static final int color1Image = 2131296490;
    public static final int color2 = 2131296491;
    public static final int color2Image = 2131296492;
    public static final int colorRecyclerview = 2131296493;
    public static final int colorView = 2131296494;
    public static final int color_gallery_view = 2131296495;
    public static final int color_grid = 2131296496;
    public static final int color_picker_view = 2131296497;
    public static final int confirm_button = 2131296499;
    public static final int container = 2131296501;
    public static final int content = 2131296502;
    public static final int contentLayout = 2131296503;
    public static final int contentPanel = 2131296504;
    public static final int contiguous = 2131296507;
    public static final int coordinator = 2131296508;
    public static final int cos = 2131296509;
    public static final int counterclockwise = 2131296510;
    public static final int cover_img = 2131296511;
    public static final int cover_ll = 2131296512;
    public static final int custom = 2131296514;
    public static final int customPanel = 2131296515;
    public static final int cut = 2131296516;
    public static final int dark = 2131296522;
    public static final int date_picker_actions = 2131296523;
    public static final int decelerate = 2131296524;
    public static final int decelerateAndComplete = 2131296525;
    public static final int decor_content_parent = 2131296526;
    public static final int default_activity_button = 2131296527;
    public static final int deltaRelative = 2131296528;
    public static final int design_bottom_sheet = 2131296530;
    public static final int design_menu_item_action_area = 2131296531;
    public static final int design_menu_item_action_area_stub = 2131296532;
    public static final int design_menu_item_text = 2131296533;
    public static final int design_navigation_view = 2131296534;
    public static final int detailImageView = 2131296535;
    public static final int dialog_button = 2131296536;
    public static final int disjoint = 2131296542;
    public static final int down_bg_img = 2131296543;
    /**
     * down_download_btn (2131296544) and down_download_btn_img (2131296545) are adjacent but
     * distinct IDs, so code that finds one cannot assume it has the other.
     */
    public static final int down_download_btn = 2131296544;
    public static final int down_download_btn_img = 2131296545;
    public static final int down_text = 2131296546;
    public static final int download_cursor = 2131296547;
    public static final int download_progress = 2131296548;
    public static final int download_view = 2131296549;
    public static final int dragDown = 2131296550;
    public static final int dragEnd = 2131296551;
    public static final int dragLeft = 2131296552;
    public static final int dragRight = 2131296553;
    public static final int dragStart = 2131296554;
    public static final int dragUp = 2131296555;
    public static final int drag_snap_view = 2131296556;
    public static final int dropdown_menu = 2131296557;
    public static final int easeIn = 2131296558;
    public static final int easeInOut = 2131296559;
    public static final int easeOut = 2131296560;
    public static final int editText1 = 2131296561;
    public static final int edit_label_layout = 2131296562;
    public static final int edit_layout = 2131296563;
    public static final int edit_query = 2131296564;
    public static final int eidt_label_toor_layout = 2131296566;
    public static final int elastic = 2131296567;
    public static final int emojiGridView = 2131296568;
    public static final int emoji_list_layout = 2131296569;
    public static final int end = 2131296570;
    public static final int endToStart = 2131296571;
    public static final int end_padder = 2131296572;
    public static final int entry = 2131296576;
    public static final int erase = 2131296577;
    public static final int expand_activities_button = 2131296581;
    public static final int expanded_menu = 2131296582;
    public static final int fade = 2131296583;
    public static final int fill = 2131296584;
    public static final int filled = 2131296587;
    public static final int filter_function_layout = 2131296588;
    public static final int filter_icon_image = 2131296589;
    public static final int filter_icon_text = 2131296590;
    public static final int fixed = 2131296592;
    public static final int fl_stickerlistview = 2131296593;
    public static final int flip = 2131296594;
    public static final int floating = 2131296595;
    public static final int font_download1 = 2131296596;
    public static final int font_download2 = 2131296597;
    public static final int font_list = 2131296598;
    public static final int font_name1 = 2131296599;
    public static final int font_name2 = 2131296600;
    public static final int forever = 2131296601;
    public static final int fragment_container_view_tag = 2131296602;
    public static final int frame_fv = 2131296603;
    public static final int frm_container = 2131296604;
    public static final int function_area = 2131296605;
    public static final int gallery = 2131296606;
    public static final int gallery_back = 2131296607;
    public static final int gallery_bottom_bar = 2131296608;
    public static final int gallery_delete = 2131296609;
    public static final int gallery_next = 2131296610;
    public static final int gallery_num = 2131296611;
    public static final int gallery_recycler_view = 2131296612;
    public static final int gallerybottom = 2131296613;
    public static final int gallerytop = 2131296614;
    public static final int ghost_view = 2131296616;
    public static final int ghost_view_holder = 2131296617;
    public static final int glide_custom_view_target_tag = 2131296619;
    public static final int glitch_item_icon = 2131296620;
    public static final int glitch_item_icon_root = 2131296621;
    public static final int glitch_item_name = 2131296622;
    public static final int gone = 2131296623;
    public static final int gradient = 2131296624;
    public static final int gradientContent = 2131296625;
    public static final int gradientImage = 2131296626;
    public static final int grid = 2131296629;
    public static final int grid_view = 2131296630;
    /**
     * groupName (2131296632) and group_name (2131296636) differ only by case and an underscore,
     * yet they name different IDs with three other group_ names between them.
     */
    public static final int groupIcon = 2131296631;
    public static final int groupName = 2131296632;
    public static final int group_divider = 2131296633;
    public static final int group_grid = 2131296634;
    public static final int group_horizontalListView = 2131296635;
    public static final int group_name = 2131296636;
    public static final int guideline = 2131296639;
    public static final int headerLayout = 2131296640;
    public static final int header_title = 2131296641;
    public static final int hex_val = 2131296642;
    public static final int highbarlayout = 2131296644;
    public static final int home = 2131296646;
    public static final int honorRequest = 2131296650;
    public static final int horizontal = 2131296651;
    public static final int horizontalListView2 = 2131296652;
    public static final int hrzBackground = 2131296653;
    public static final int icon = 2131296654;
    public static final int icon_group = 2131296655;
    public static final int icon_only = 2131296657;
    public static final int icon_root = 2131296658;
    public static final int ignore = 2131296660;
    public static final int ignoreRequest = 2131296661;
    public static final int image = 2131296662;
    public static final int imageBackGround = 2131296663;
    public static final int imageDownload = 2131296664;
    public static final int imageLike = 2131296665;
    public static final int imageNew = 2131296666;
    public static final int imageOverrideSelect = 2131296667;
    /**
     * imageView is 2131296668, and imageView1 through imageView4 follow at 2131296669 to
     * 2131296672. The next numbered name, imageView6, takes 2131296673, only one above imageView4.
     * From that point the digit in the name no longer matches the offset from imageView1, so these
     * IDs must be named directly rather than built from a counter.
     */
    public static final int imageView = 2131296668;
    public static final int imageView1 = 2131296669;
    public static final int imageView2 = 2131296670;
    public static final int imageView3 = 2131296671;
    public static final int imageView4 = 2131296672;
    public static final int imageView6 = 2131296673;
    public static final int imageView7 = 2131296674;
    public static final int image_ad = 2131296675;
    public static final int image_basic = 2131296676;
    public static final int image_bg_image = 2131296677;
    public static final int image_bubble = 2131296678;
    public static final int image_emoji = 2131296679;
    public static final int image_finish = 2131296680;
    public static final int image_fl = 2131296681;
    public static final int image_key = 2131296682;
    public static final int image_label_back = 2131296683;
    public static final int image_label_ok = 2131296684;
    public static final int image_left_bottem = 2131296685;
    public static final int image_left_top = 2131296686;
    public static final int image_reit_bottem = 2131296687;
    public static final int image_reit_top = 2131296688;
    public static final int image_typeface = 2131296689;
    public static final int imagebgGridView = 2131296690;
    public static final int imagebg_list_layout = 2131296691;
    public static final int imgClose = 2131296693;
    public static final int imgItemSelect = 2131296694;
    public static final int img_adicon = 2131296695;
    public static final int img_adlock = 2131296696;
    public static final int img_angle_flag = 2131296697;
    public static final int img_bg = 2131296698;
    public static final int img_bitmap = 2131296699;
    public static final int img_display = 2131296700;
    public static final int img_done = 2131296701;
    public static final int img_facial = 2131296702;
    public static final int img_fg = 2131296703;
    public static final int img_icon = 2131296704;
    /**
     * img_imoji_1 to img_imoji_6 hold six consecutive values, 2131296705 to 2131296710. For these
     * six fields as written, img_imoji_1 plus (n minus 1) equals img_imoji_n; for n = 4 that is
     * 2131296705 + 3 = 2131296708. The rule rests on the listed values and is not enforced by
     * anything in the class.
     */
    public static final int img_imoji_1 = 2131296705;
    public static final int img_imoji_2 = 2131296706;
    public static final int img_imoji_3 = 2131296707;
    public static final int img_imoji_4 = 2131296708;
    public static final int img_imoji_5 = 2131296709;
    public static final int img_imoji_6 = 2131296710;
    public static final int img_keyboard = 2131296711;
    public static final int img_light = 2131296712;
    public static final int img_lock = 2131296713;
    public static final int img_main = 2131296714;
    public static final int img_morestore = 2131296716;
    public static final int img_newicon = 2131296718;
    public static final int img_pic = 2131296719;
    public static final int img_pointer = 2131296720;
    public static final int img_round_flag = 2131296721;
    public static final int img_save_light = 2131296722;
    public static final int img_side_flag = 2131296724;
    public static final int img_size_flag = 2131296725;
    public static final int img_status = 2131296726;
    public static final int img_sticker = 2131296727;
    public static final int img_sticker_lock = 2131296728;
    public static final int img_sticker_new = 2131296729;
    public static final int img_sub_close = 2131296730;
    public static final int img_text_basic_color = 2131296731;
    public static final int img_text_basic_shadow = 2131296732;
    public static final int img_text_basic_stoke = 2131296733;
    public static final int img_text_image_bg = 2131296734;
    public static final int img_tmp = 2131296735;
    public static final int imgbgList = 2131296736;
    public static final int imgvwlayout = 2131296737;
    public static final int indicator = 2131296738;
    public static final int info = 2131296739;
    public static final int inner_parent_layout = 2131296740;
    public static final int instaTextView = 2131296741;
    public static final int instaTextView3 = 2131296742;
    public static final int interstitial_control_button = 2131296743;
    public static final int interstitial_control_view = 2131296744;
    public static final int invisible = 2131296745;
    public static final int inward = 2131296746;
    public static final int isHot = 2131296747;
    public static final int isNew = 2131296748;
    public static final int italic = 2131296749;
    public static final int item_adjust = 2131296750;
    public static final int item_background = 2131296751;
    public static final int item_blur = 2131296752;
    public static final int item_crop = 2131296753;
    public static final int item_delete = 2131296754;
    public static final int item_filter = 2131296755;
    public static final int item_glitch = 2131296756;
    public static final int item_grid = 2131296757;
    public static final int item_icon = 2131296758;
    public static final int item_icon_filter = 2131296759;
    public static final int item_icon_select_view = 2131296760;
    public static final int item_image = 2131296761;
    public static final int item_layout = 2131296762;
    public static final int item_ratio = 2131296763;
    public static final int item_scale = 2131296764;
    public static final int item_scrawl = 2131296765;
    public static final int item_sticker = 2131296766;
    public static final int item_text = 2131296767;
    public static final int item_touch_helper_previous_elevation = 2131296768;
    public static final int join = 2131296777;
    public static final int jumpToEnd = 2131296778;
    public static final int jumpToStart = 2131296779;
    public static final int label_bottom_bar_fl = 2131296780;
    public static final int label_content_layout = 2131296781;
    public static final int label_fixed_view = 2131296782;
    /**
     * label_ic_1 through label_ic_7 take seven consecutive values, 2131296783 to 2131296789, so
     * label_ic_7 minus label_ic_1 is 6. As with img_imoji_, this follows from the listed numbers
     * and not from any rule in the code.
     */
    public static final int label_ic_1 = 2131296783;
    public static final int label_ic_2 = 2131296784;
    public static final int label_ic_3 = 2131296785;
    public static final int label_ic_4 = 2131296786;
    public static final int label_ic_5 = 2131296787;
    public static final int label_ic_6 = 2131296788;
    public static final int label_ic_7 = 2131296789;
    public static final int label_view_pager = 2131296790;
    public static final int labeled = 2131296791;
    public static final int layout = 2131296792;
    public static final int layoutGroup = 2131296793;
    public static final int layout_bg = 2131296794;
    public static final int layout_bottom = 2131296795;
    public static final int layout_close = 2131296796;
    public static final int layout_container = 2131296797;
    public static final int layout_editor_container = 2131296798;
    public static final int layout_filter_container = 2131296799;
    public static final int layout_mask = 2131296800;
    public static final int layout_ok = 2131296801;
    public static final int layout_pager = 2131296802;
    public static final int layout_selected = 2131296803;
    public static final int layout_selection = 2131296804;
    public static final int layout_sub_full_toolbar = 2131296805;
    public static final int layout_sub_toolbar = 2131296806;
    public static final int layout_trans = 2131296807;
    public static final int left = 2131296808;
    public static final int leftToRight = 2131296809;
    public static final int light = 2131296810;
    public static final int line1 = 2131296811;
    public static final int line3 = 2131296813;
    public static final int linear = 2131296815;
    public static final int linearLayout1 = 2131296816;
    public static final int linear_layout = 2131296817;
    public static final int listMode = 2131296818;
    public static final int listView = 2131296819;
    public static final int list_item = 2131296820;
    public static final int list_item_image = 2131296821;
    public static final int list_item_select_img = 2131296822;
    public static final int list_layout = 2131296823;
    public static final int lyLeftBtn = 2131296826;
    public static final int lyLeftView = 2131296827;
    public static final int ly_adjust = 2131296828;
    public static final int ly_back = 2131296829;
    public static final int ly_background = 2131296830;
    public static final int ly_bg = 2131296831;
    public static final int ly_blur = 2131296832;
    public static final int ly_container = 2131296834;
    public static final int ly_done = 2131296835;
    public static final int ly_download_container = 2131296836;
    public static final int ly_filter = 2131296837;
    public static final int ly_fliph = 2131296838;
    public static final int ly_flipv = 2131296839;
    public static final int ly_frame = 2131296840;
    public static final int ly_glitch = 2131296841;
    public static final int ly_gridview_container = 2131296842;
    public static final int ly_group = 2131296843;
    public static final int ly_group_container = 2131296844;
    public static final int ly_horizonScrollView = 2131296845;
    public static final int ly_img_container = 2131296846;
    public static final int ly_item_view = 2131296847;
    public static final int ly_layer1 = 2131296848;
    public static final int ly_layer2 = 2131296849;
    public static final int ly_layout = 2131296850;
    public static final int ly_line = 2131296851;
    public static final int ly_mian = 2131296852;
    /**
     * ly_root_container (2131296856) and ly_rootcontainer (2131296857) differ by one underscore
     * and by one in value. They are separate IDs, and a layout using one is not found through the
     * other.
     */
    public static final int ly_root_container = 2131296856;
    public static final int ly_rootcontainer = 2131296857;
    public static final int ly_rotate = 2131296858;
    public static final int ly_scale = 2131296859;
    public static final int ly_single_sub_function = 2131296860;
    public static final int ly_sticker = 2131296861;
    public static final int ly_sub_function = 2131296862;
    public static final int ly_text = 2131296863;
    public static final int ly_top = 2131296864;
    public static final int mainToolBarView = 2131296865;
    public static final int masked = 2131296870;
    /**
     * The material_ fields run without a gap from 2131296871 to 2131296889, nineteen values. The
     * mtrl_ fields further down do the same from 2131296905 to 2131296927, twenty-three values.
     */
    public static final int material_clock_display = 2131296871;
    public static final int material_clock_face = 2131296872;
    public static final int material_clock_hand = 2131296873;
    public static final int material_clock_period_am_button = 2131296874;
    public static final int material_clock_period_pm_button = 2131296875;
    public static final int material_clock_period_toggle = 2131296876;
    public static final int material_hour_text_input = 2131296877;
    public static final int material_hour_tv = 2131296878;
    public static final int material_label = 2131296879;
    public static final int material_minute_text_input = 2131296880;
    public static final int material_minute_tv = 2131296881;
    public static final int material_textinput_timepicker = 2131296882;
    public static final int material_timepicker_cancel_button = 2131296883;
    public static final int material_timepicker_container = 2131296884;
    public static final int material_timepicker_edit_text = 2131296885;
    public static final int material_timepicker_mode_button = 2131296886;
    public static final int material_timepicker_ok_button = 2131296887;
    public static final int material_timepicker_view = 2131296888;
    public static final int material_value_index = 2131296889;
    public static final int media_actions = 2131296890;
    public static final int message = 2131296891;
    public static final int middle = 2131296892;
    public static final int mini = 2131296893;
    /**
     * The month_ names take six consecutive values, 2131296894 for month_grid through 2131296899
     * for month_title, with the month_navigation_ entries in between.
     */
    public static final int month_grid = 2131296894;
    public static final int month_navigation_bar = 2131296895;
    public static final int month_navigation_fragment_toggle = 2131296896;
    public static final int month_navigation_next = 2131296897;
    public static final int month_navigation_previous = 2131296898;
    public static final int month_title = 2131296899;
    public static final int motion_base = 2131296900;
    public static final int move_img_view = 2131296901;
    public static final int mrec_ad_view_container = 2131296902;
    public static final int mrec_control_button = 2131296903;
    public static final int mrec_control_view = 2131296904;
    public static final int mtrl_anchor_parent = 2131296905;
    public static final int mtrl_calendar_day_selector_frame = 2131296906;
    public static final int mtrl_calendar_days_of_week = 2131296907;
    public static final int mtrl_calendar_frame = 2131296908;
    public static final int mtrl_calendar_main_pane = 2131296909;
    public static final int mtrl_calendar_months = 2131296910;
    public static final int mtrl_calendar_selection_frame = 2131296911;
    public static final int mtrl_calendar_text_input_frame = 2131296912;
    public static final int mtrl_calendar_year_selector_frame = 2131296913;
    public static final int mtrl_card_checked_layer_id = 2131296914;
    public static final int mtrl_child_content_container = 2131296915;
    public static final int mtrl_internal_children_alpha_tag = 2131296916;
    public static final int mtrl_motion_snapshot_view = 2131296917;
    public static final int mtrl_picker_fullscreen = 2131296918;
    public static final int mtrl_picker_header = 2131296919;
    public static final int mtrl_picker_header_selection_text = 2131296920;
    public static final int mtrl_picker_header_title_and_selection = 2131296921;
    public static final int mtrl_picker_header_toggle = 2131296922;
    public static final int mtrl_picker_text_input_date = 2131296923;
    public static final int mtrl_picker_text_input_range_end = 2131296924;
    public static final int mtrl_picker_text_input_range_start = 2131296925;
    public static final int mtrl_picker_title_text = 2131296926;
    public static final int mtrl_view_tag_bottom_padding = 2131296927;
    public static final int multiply = 2131296928;
    public static final int name_text = 2131296930;
    /**
     * The native_ fields are nine consecutive values from 2131296931 to 2131296939. The
     * navigation_ fields continue directly from 2131296940 to 2131296944.
     */
    public static final int native_ad_content_linear_layout = 2131296931;
    public static final int native_body_text_view = 2131296932;
    public static final int native_cta_button = 2131296933;
    public static final int native_icon_and_text_layout = 2131296934;
    public static final int native_icon_image_view = 2131296935;
    public static final int native_icon_view = 2131296936;
    public static final int native_leader_icon_and_text_layout = 2131296937;
    public static final int native_media_content_view = 2131296938;
    public static final int native_title_text_view = 2131296939;
    public static final int navigation_bar_item_icon_view = 2131296940;
    public static final int navigation_bar_item_labels_group = 2131296941;
    public static final int navigation_bar_item_large_label_view = 2131296942;
    public static final int navigation_bar_item_small_label_view = 2131296943;
    public static final int navigation_header_container = 2131296944;
    public static final int never = 2131296945;
    public static final int new_color_panel = 2131296946;
    public static final int none = 2131296948;
    public static final int normal = 2131296949;
    public static final int notification_background = 2131296950;
    public static final int notification_main_column = 2131296951;
    public static final int notification_main_column_container = 2131296952;
    public static final int num_selected = 2131296953;
    public static final int off = 2131296954;
    public static final int ok = 2131296955;
    public static final int old_color_panel = 2131296956;
    public static final int on = 2131296957;
    public static final int onlinestore = 2131296958;
    public static final int options_view = 2131296959;
    public static final int outline = 2131296960;
    public static final int outward = 2131296964;
    public static final int overlayAccept = 2131296965;
    public static final int overlayBack = 2131296966;
    public static final int packed = 2131296967;
    /**
     * pager (2131296968), layout_pager (2131296802), label_view_pager (2131296790), view_pager
     * (2131297266) and viewpager_1 (2131297270) are five different IDs. Code must use the exact
     * name the layout assigns.
     */
    public static final int pager = 2131296968;
    public static final int paint = 2131296969;
    public static final int parallax = 2131296970;
    public static final int parent = 2131296971;
    public static final int parentPanel = 2131296972;
    public static final int parentRelative = 2131296973;
    public static final int parent_matrix = 2131296974;
    public static final int password_toggle = 2131296975;
    public static final int path = 2131296976;
    public static final int pathRelative = 2131296977;
    public static final int percent = 2131296979;
    public static final int pin = 2131296980;
    public static final int pointer = 2131296981;
    public static final int position = 2131296984;
    public static final int postLayout = 2131296985;
    /**
     * progress (2131296994), progressBar (2131296995), progressBar1 (2131296996), progressBar2
     * (2131296997) and progressTxt (2131296999) are all distinct. progressBar and progressBar1 are
     * not aliases of each other.
     */
    public static final int progress = 2131296994;
    public static final int progressBar = 2131296995;
    public static final int progressBar1 = 2131296996;
    public static final int progressBar2 = 2131296997;
    public static final int progressTxt = 2131296999;
    public static final int progress_circular = 2131297000;
    public static final int progress_horizontal = 2131297001;
    public static final int radio = 2131297003;
    public static final int radioRecyclerview = 2131297007;
    public static final int radio_imgview = 2131297008;
    public static final int ratioView = 2131297015;
    public static final int rectangles = 2131297016;
    /**
     * recyclerview (2131297017) and recyclerview_1 (2131297018) are separate from the camel-case
     * names that end in Recyclerview, such as adjustRecyclerview (2131296347),
     * backgroundRecyclerview (2131296365), colorRecyclerview (2131296493) and radioRecyclerview
     * (2131297007).
     */
    public static final int recyclerview = 2131297017;
    public static final int recyclerview_1 = 2131297018;
    public static final int reverseSawtooth = 2131297021;
    public static final int rewarded_control_button = 2131297022;
    public static final int rewarded_control_view = 2131297023;
    public static final int rewarded_interstitial_control_button = 2131297024;
    public static final int rewarded_interstitial_control_view = 2131297025;
    public static final int right = 2131297026;
    public static final int rightToLeft = 2131297027;
    public static final int right_icon = 2131297028;
    public static final int right_side = 2131297029;
    public static final int rl_root = 2131297030;
    public static final int root = 2131297031;
    public static final int root_layout = 2131297033;
    public static final int root_view = 2131297034;
    public static final int rounded = 2131297035;
    public static final int row_index_key = 2131297036;
    public static final int save_non_transition_alpha = 2131297039;
    public static final int save_overlay_view = 2131297040;
    public static final int sawtooth = 2131297043;
    public static final int scale = 2131297044;
    public static final int scrawlView = 2131297045;
    public static final int screen = 2131297046;
    public static final int scrollIndicatorDown = 2131297048;
    public static final int scrollIndicatorUp = 2131297049;
    /**
     * scrollView (2131297050) and scrollview (2131297052) differ only in the case of one letter
     * and are separate constants. scrollable (2131297051) sorts between them because capital V
     * comes before lowercase a, which comes before lowercase v.
     */
    public static final int scrollView = 2131297050;
    public static final int scrollable = 2131297051;
    public static final int scrollview = 2131297052;
    /**
     * The search_ fields hold ten consecutive values, from search_badge at 2131297053 to
     * search_voice_btn at 2131297062.
     */
    public static final int search_badge = 2131297053;
    public static final int search_bar = 2131297054;
    public static final int search_button = 2131297055;
    public static final int search_close_btn = 2131297056;
    public static final int search_edit_frame = 2131297057;
    public static final int search_go_btn = 2131297058;
    public static final int search_mag_icon = 2131297059;
    public static final int search_plate = 2131297060;
    public static final int search_src_text = 2131297061;
    public static final int search_voice_btn = 2131297062;
    /**
     * seekBar, seekBar1, seekBarTrans and seekBlur come before seekbar_bg_transparency because
     * capital B sorts before lowercase b. The five values run 2131297063 to 2131297067, and
     * seekBar and seekbar_bg_transparency are unrelated IDs despite the shared stem.
     */
    public static final int seekBar = 2131297063;
    public static final int seekBar1 = 2131297064;
    public static final int seekBarTrans = 2131297065;
    public static final int seekBlur = 2131297066;
    public static final int seekbar_bg_transparency = 2131297067;
    public static final int seekbar_text_horizontal_offset = 2131297068;
    public static final int seekbar_text_vertical_offset = 2131297069;
    public static final int selectImage = 2131297070;
    public static final int select_dialog_listview = 2131297072;
    public static final int select_icon_image = 2131297073;
    public static final int selected = 2131297075;
    public static final int selectedIcon = 2131297076;
    public static final int selection_type = 2131297077;
    public static final int service_life = 2131297078;
    /**
     * Each shadow_align_ field is followed directly by its _img partner: centre at 2131297081 and
     * 2131297082, left at 2131297083 and 2131297084, right at 2131297085 and 2131297086.
     */
    public static final int shadow_align_centre = 2131297081;
    public static final int shadow_align_centre_img = 2131297082;
    public static final int shadow_align_left = 2131297083;
    public static final int shadow_align_left_img = 2131297084;
    public static final int shadow_align_right = 2131297085;
    public static final int shadow_align_right_img = 2131297086;
    public static final int shortcut = 2131297088;
    public static final int show_text_view = 2131297092;
    public static final int sin = 2131297093;
    public static final int size = 2131297094;
    public static final int slide = 2131297096;
    public static final int small_icon = 2131297097;
    public static final int snackbar_action = 2131297098;
    public static final int snackbar_text = 2131297099;
    public static final int spacer = 2131297102;
    public static final int special_effects_controller_view_tag = 2131297103;
    public static final int spinnerImageView = 2131297104;
    public static final int spline = 2131297113;
    public static final int split_action_bar = 2131297114;
    public static final int splite_line = 2131297115;
    public static final int spread = 2131297116;
    public static final int spread_inside = 2131297117;
    public static final int square = 2131297118;
    public static final int squareMainView = 2131297119;
    public static final int src_atop = 2131297120;
    public static final int src_in = 2131297121;
    public static final int src_over = 2131297122;
    public static final int standard = 2131297123;
    public static final int start = 2131297124;
    public static final int startHorizontal = 2131297125;
    public static final int startToEnd = 2131297126;
    public static final int startVertical = 2131297127;
    public static final int staticLayout = 2131297128;
    public static final int staticPostLayout = 2131297129;
    public static final int status_bar_latest_event_content = 2131297130;
    public static final int status_textview = 2131297131;
    public static final int stickerBackImg = 2131297132;
    public static final int sticker_gridView = 2131297133;
    public static final int sticker_group_list = 2131297134;
    public static final int sticker_img_icon = 2131297135;
    public static final int sticker_item_image = 2131297136;
    public static final int sticker_item_layout = 2131297137;
    public static final int sticker_item_text = 2131297138;
    public static final int sticker_name = 2131297139;
    public static final int sticker_top_label = 2131297140;
    public static final int stoke_color_gallery_view = 2131297141;
    public static final int stop = 2131297142;
    public static final int stretch = 2131297143;
    public static final int submenuarrow = 2131297144;
    public static final int submit_area = 2131297145;
    public static final int tabMode = 2131297146;
    public static final int tab_bg = 2131297147;
    public static final int tab_indicator = 2131297148;
    public static final int tab_name = 2131297149;
    /**
     * The thirteen tag_ fields take consecutive values from tag_accessibility_actions at
     * 2131297150 to tag_window_insets_animation_callback at 2131297162. Because these IDs sit in
     * the same number range as the view IDs, they can be passed as keys to View.setTag(int,
     * Object), which accepts only application resource IDs as keys.
     */
    public static final int tag_accessibility_actions = 2131297150;
    public static final int tag_accessibility_clickable_spans = 2131297151;
    public static final int tag_accessibility_heading = 2131297152;
    public static final int tag_accessibility_pane_title = 2131297153;
    public static final int tag_on_apply_window_listener = 2131297154;
    public static final int tag_on_receive_content_listener = 2131297155;
    public static final int tag_on_receive_content_mime_types = 2131297156;
    public static final int tag_screen_reader_focusable = 2131297157;
    public static final int tag_state_description = 2131297158;
    public static final int tag_transition_group = 2131297159;
    public static final int tag_unhandled_key_event_manager = 2131297160;
    public static final int tag_unhandled_key_listeners = 2131297161;
    public static final int tag_window_insets_animation_callback = 2131297162;
    public static final int templateList = 2131297164;
    public static final int templateTopBar = 2131297165;
    public static final int templateView = 2131297166;
    /**
     * The four test_ fields hold consecutive values 2131297167 to 2131297170.
     */
    public static final int test_checkbox_android_button_tint = 2131297167;
    public static final int test_checkbox_app_button_tint = 2131297168;
    public static final int test_radiobutton_android_button_tint = 2131297169;
    public static final int test_radiobutton_app_button_tint = 2131297170;
    /**
     * text (2131297171) and text2 (2131297172) are separate from textView (2131297178) and
     * textView1 to textView4 (2131297179 to 2131297182). A layout that uses textView cannot be
     * reached through text.
     */
    public static final int text = 2131297171;
    public static final int text2 = 2131297172;
    public static final int textSpacerNoButtons = 2131297174;
    public static final int textSpacerNoTitle = 2131297175;
    public static final int textView = 2131297178;
    public static final int textView1 = 2131297179;
    public static final int textView2 = 2131297180;
    public static final int textView3 = 2131297181;
    public static final int textView4 = 2131297182;
    public static final int text_basic_layout = 2131297183;
    public static final int text_bg_iamge = 2131297184;
    public static final int text_emoji_iamge = 2131297185;
    public static final int text_hex_wrapper = 2131297186;
    public static final int text_input_end_icon = 2131297187;
    public static final int text_input_error_icon = 2131297188;
    public static final int text_input_start_icon = 2131297189;
    public static final int text_name = 2131297190;
    public static final int text_surface_view = 2131297191;
    public static final int text_title = 2131297192;
    /**
     * The textinput_ fields hold six consecutive values, 2131297193 to 2131297198, next to the
     * text_input_ icons at 2131297187 to 2131297189, which are different constants despite the
     * similar spelling.
     */
    public static final int textinput_counter = 2131297193;
    public static final int textinput_error = 2131297194;
    public static final int textinput_helper_text = 2131297195;
    public static final int textinput_placeholder = 2131297196;
    public static final int textinput_prefix_text = 2131297197;
    public static final int textinput_suffix_text = 2131297198;
    public static final int thumbnail = 2131297199;
    public static final int time = 2131297200;
    public static final int tips_dialog = 2131297201;
    public static final int title = 2131297202;
    public static final int titleDividerNoCustom = 2131297203;
    public static final int title_template = 2131297204;
    public static final int toolTitle = 2131297206;
    public static final int top = 2131297207;
    public static final int topContent = 2131297208;
    public static final int topPanel = 2131297210;
    public static final int topView = 2131297211;
    /**
     * top_bar (2131297213) and topbar (2131297218) are two IDs that differ only by an underscore,
     * and topView (2131297211) is a third.
     */
    public static final int top_bar = 2131297213;
    public static final int top_layout = 2131297214;
    public static final int top_name_image = 2131297215;
    public static final int topbar = 2131297218;
    /**
     * Here the listing does not follow value order: touchimglayout is 2131297221 yet comes before
     * touch_outside at 2131297220. Lookups by name are unaffected, but any code or tool that
     * assumes values rise with listing order is wrong at this pair.
     */
    public static final int touchimglayout = 2131297221;
    public static final int touch_outside = 2131297220;
    public static final int transition_current_scene = 2131297224;
    public static final int transition_layout_save = 2131297225;
    public static final int transition_position = 2131297226;
    public static final int transition_scene_layoutid_cache = 2131297227;
    public static final int transition_transform = 2131297228;
    public static final int triangle = 2131297229;
    public static final int tv_selected = 2131297230;
    public static final int tv_title_0 = 2131297231;
    public static final int tx_my_text = 2131297232;
    public static final int txt_download = 2131297233;
    public static final int txt_name = 2131297235;
    public static final int txt_title = 2131297239;
    public static final int txtmessage = 2131297240;
    public static final int unchecked = 2131297241;
    public static final int underline = 2131297242;
    public static final int uniform = 2131297243;
    public static final int unlabeled = 2131297244;
    public static final int up = 2131297245;
    /**
     * The four utv...IconView fields hold consecutive values 2131297247 to 2131297250, ordered
     * Bottom, Left, Right, Top by name rather than by any on-screen arrangement.
     */
    public static final int utvBottomIconView = 2131297247;
    public static final int utvLeftIconView = 2131297248;
    public static final int utvRightIconView = 2131297249;
    public static final int utvTopIconView = 2131297250;
    /**
     * vBack (2131297251) and vTopBack (2131297257) are separate from back, btn_back and the other
     * back names above. Each must be matched to the layout that uses it.
     */
    public static final int vBack = 2131297251;
    public static final int vChooseStickerBack = 2131297252;
    public static final int vMore = 2131297253;
    public static final int vSel_shape = 2131297254;
    public static final int vSel_trans = 2131297255;
    public static final int vShape = 2131297256;
    public static final int vTopBack = 2131297257;
    public static final int vTrans = 2131297258;
    public static final int vertical = 2131297259;
    public static final int view1 = 2131297260;
    public static final int view2 = 2131297261;
    public static final int viewSelectorFilter = 2131297262;
    public static final int viewTemplateBottomBar1 = 2131297263;
    public static final int viewTemplateSingleBottomBar1 = 2131297264;
    public static final int view_offset_helper = 2131297265;
    public static final int view_pager = 2131297266;
    /**
     * The three view_tree_ owner fields take consecutive values 2131297267 to 2131297269.
     */
    public static final int view_tree_lifecycle_owner = 2131297267;
    public static final int view_tree_saved_state_registry_owner = 2131297268;
    public static final int view_tree_view_model_store_owner = 2131297269;
    public static final int viewpager_1 = 2131297270;
    public static final int visible = 2131297271;
    public static final int visible_removing_fragment_view_tag = 2131297272;
    public static final int wide = 2131297274;
    public static final int withinBounds = 2131297276;
    public static final int wrap = 2131297277;
    public static final int wrap_content = 2131297278;
    public static final int zero_corner_chip = 2131297279;
    /**
     * zip_content holds the largest value, 2131297280. The class spans 2131297280 minus
     * 2131296257, which is 1023, so 1024 possible values with 858 of them named here. Any new
     * constant must avoid every value already taken, or lookups for the two names would collide.
     */
    public static final int zip_content = 2131297280;
}
