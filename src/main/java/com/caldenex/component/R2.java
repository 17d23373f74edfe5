/*
 * Holds int constants grouped into nested classes by resource kind: view ids, strings, layouts and
 * drawables, read as R2.id.x, R2.string.x and so on. Every entry is a static final int with a
 * literal value, so each is a compile-time constant that can serve as a switch case label or an
 * annotation value, and its number is copied into any class that reads it. Nothing here ties these
 * numbers to the resource table the build produces, so they are only correct while they equal the
 * ids assigned there.
 */
package com.caldenex.component;

/**
 * R2 itself holds only the four nested classes, so callers reach every constant through the class
 * names alone and never need an instance.
 */
public final class R2 {
	/**
	 * Because these values are inlined at compile time, editing a number here does not reach
	 * classes already compiled against the old one, so every class that reads R2.id must be
	 * rebuilt after a change.
	 */
	public static final class id {
		/**
		 * A value that matches no id in the running resource table does not fail at this point; a
		 * lookup it is passed to, such as findViewById, returns null instead.
		 */
		public static final int action0 = 0x7f080012;
	    public static final int action_bar = 0x7f080015;
	    public static final int action_bar_activity_content = 0x7f080016;
	    public static final int action_bar_container = 0x7f080017;
	    public static final int action_bar_root = 0x7f080018;
	    public static final int action_bar_spinner = 0x7f080019;
	    public static final int action_bar_subtitle = 0x7f08001a;
	    public static final int action_bar_title = 0x7f08001b;
	    public static final int action_context_bar = 0x7f08001d;
	    public static final int action_divider = 0x7f08001e;
	    public static final int action_menu_divider = 0x7f080020;
	    public static final int action_menu_presenter = 0x7f080021;
	    public static final int action_mode_bar = 0x7f080022;
	    public static final int action_mode_bar_stub = 0x7f080023;
	    public static final int action_mode_close_button = 0x7f080024;
	    public static final int activity_chooser_view_content = 0x7f080027;
	    public static final int alertTitle = 0x7f080057;
	    public static final int always = 0x7f080064;
	    public static final int beginning = 0x7f0800a2;
	    public static final int buttonPanel = 0x7f0800f6;
	    public static final int cancel_action = 0x7f080104;
	    public static final int checkbox = 0x7f080123;
	    public static final int chronometer = 0x7f08012c;
	    public static final int collapseActionView = 0x7f080149;
	    public static final int contentPanel = 0x7f080173;
	    public static final int custom = 0x7f08017f;
	    public static final int customPanel = 0x7f080180;
	    public static final int decor_content_parent = 0x7f080185;
	    public static final int default_activity_button = 0x7f080186;
	    public static final int disableHome = 0x7f0801ca;
	    public static final int edit_query = 0x7f08021b;
	    public static final int end = 0x7f08022b;
	    public static final int end_padder = 0x7f08022c;
	    public static final int expand_activities_button = 0x7f080239;
	    public static final int expanded_menu = 0x7f08023d;
	    public static final int home = 0x7f0802bb;
	    public static final int homeAsUp = 0x7f0802bc;
	    public static final int icon = 0x7f08031b;
	    public static final int ifRoom = 0x7f080324;
	    public static final int image = 0x7f08032e;
	    public static final int info = 0x7f08034c;
	    public static final int line1 = 0x7f080417;
	    public static final int line3 = 0x7f080419;
	    public static final int listMode = 0x7f080420;
	    public static final int list_item = 0x7f080421;
	    public static final int media_actions = 0x7f080466;
	    public static final int middle = 0x7f080484;
	    public static final int multiply = 0x7f0804ee;
	    public static final int never = 0x7f080501;
	    public static final int none = 0x7f08050e;
	    public static final int normal = 0x7f08050f;
	    public static final int parentPanel = 0x7f08055c;
	    /**
	     * A switch over view ids can list several of these as case labels, and if two labels in
	     * one switch carry the same value that switch fails to compile, so a duplicated number
	     * surfaces there.
	     */
	    public static final int pp_bottom_panel = 0x7f0805b0;
	    public static final int pp_cb_select = 0x7f0805b1;
	    public static final int pp_folder_panel = 0x7f0805b2;
	    public static final int pp_iv_back = 0x7f0805b3;
	    public static final int pp_iv_check = 0x7f0805b4;
	    public static final int pp_iv_cover = 0x7f0805b5;
	    public static final int pp_iv_delete = 0x7f0805b6;
	    public static final int pp_iv_folder_check = 0x7f0805b7;
	    public static final int pp_iv_thumb = 0x7f0805b8;
	    public static final int pp_lv_folder_list = 0x7f0805b9;
	    public static final int pp_photo_grid = 0x7f0805ba;
	    public static final int pp_tv_album = 0x7f0805bb;
	    public static final int pp_tv_folder_name = 0x7f0805bc;
	    public static final int pp_tv_indicator = 0x7f0805bd;
	    public static final int pp_tv_photo_count = 0x7f0805be;
	    public static final int pp_tv_preview = 0x7f0805bf;
	    public static final int progress_circular = 0x7f0805cc;
	    public static final int progress_horizontal = 0x7f0805cd;
	    public static final int question_picture_imageview = 0x7f0805f0;
	    public static final int radio = 0x7f0805fa;
	    public static final int read_fw_bglayout = 0x7f080602;
	    public static final int read_fw_delete = 0x7f080603;
	    public static final int screen = 0x7f080678;
	    public static final int scrollIndicatorDown = 0x7f08067a;
	    public static final int scrollIndicatorUp = 0x7f08067b;
	    public static final int scrollView = 0x7f08067c;
	    public static final int search_badge = 0x7f080683;
	    public static final int search_bar = 0x7f080684;
	    public static final int search_button = 0x7f080685;
	    public static final int search_close_btn = 0x7f080688;
	    public static final int search_edit_frame = 0x7f08068b;
	    public static final int search_go_btn = 0x7f08068e;
	    public static final int search_mag_icon = 0x7f080696;
	    public static final int search_plate = 0x7f0806a4;
	    public static final int search_src_text = 0x7f0806a6;
	    public static final int search_voice_btn = 0x7f0806a9;
	    public static final int select_dialog_listview = 0x7f0806cb;
	    public static final int shortcut = 0x7f0806de;
	    public static final int showCustom = 0x7f0806df;
	    public static final int showHome = 0x7f0806e0;
	    public static final int showTitle = 0x7f0806e1;
	    public static final int spacer = 0x7f0806ea;
	    public static final int split_action_bar = 0x7f0806ee;
	    public static final int src_atop = 0x7f0806ff;
	    public static final int src_in = 0x7f080700;
	    public static final int src_over = 0x7f080701;
	    public static final int status_bar_latest_event_content = 0x7f08070c;
	    public static final int submit_area = 0x7f08071c;
	    public static final int tabMode = 0x7f080730;
		public static final int text = 0x7f080744;
	    public static final int text2 = 0x7f080745;
	    public static final int textSpacerNoButtons = 0x7f080746;
	    public static final int time = 0x7f080769;
	    public static final int title = 0x7f080772;
	    public static final int title_template = 0x7f080783;
	    public static final int titlebar = 0x7f08078d;
	    public static final int topPanel = 0x7f08079b;
	    public static final int tv_title = 0x7f08084b;
	    public static final int up = 0x7f080860;
	    public static final int useLogo = 0x7f080863;
	    public static final int withText = 0x7f0808a1;
	    public static final int wrap_content = 0x7f0808a4;
		/**
		 * These two entries follow the name-sorted list above instead of sitting in name order;
		 * fields are looked up by name, so their position has no effect on behavior.
		 */
		public static final int menuLayout = 0x7f08047a;
		public static final int  vp_pager = 0x7f08088c;

	}

    /**
     * String ids; passing one that the running table lacks to Resources.getString throws
     * Resources.NotFoundException rather than returning null.
     */
    public static final class string {
        public static final int abc_action_bar_home_description = 0x7f0e0001;
        public static final int abc_action_bar_home_description_format = 0x7f0e0002;
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f0e0003;
        public static final int abc_action_bar_up_description = 0x7f0e0004;
        public static final int abc_action_menu_overflow_description = 0x7f0e0005;
        public static final int abc_action_mode_done = 0x7f0e0006;
        public static final int abc_activity_chooser_view_see_all = 0x7f0e0007;
        public static final int abc_activitychooserview_choose_application = 0x7f0e0008;
        public static final int abc_capital_off = 0x7f0e0009;
        public static final int abc_capital_on = 0x7f0e000a;
        public static final int abc_search_hint = 0x7f0e0017;
        public static final int abc_searchview_description_clear = 0x7f0e0018;
        public static final int abc_searchview_description_query = 0x7f0e0019;
        public static final int abc_searchview_description_search = 0x7f0e001a;
        public static final int abc_searchview_description_submit = 0x7f0e001b;
        public static final int abc_searchview_description_voice = 0x7f0e001c;
        public static final int abc_shareactionprovider_share_with = 0x7f0e001d;
        public static final int abc_shareactionprovider_share_with_application = 0x7f0e001e;
        public static final int abc_toolbar_collapse_description = 0x7f0e001f;
        public static final int app_name = 0x7f0e0029;
        public static final int select = 0x7f0e019c;
        public static final int status_bar_notification_info_overflow = 0x7f0e01a2;

		/**
		 * 完成
		 */
		public static final int finish = 0x7f0e0099;

		/**
		 * 所有照片
		 */
		public static final int pp_all_photo = 0x7f0e011e;
		public static final int pp_folder_photo_size = 0x7f0e011f;
		/**
		 * 预览
		 */
		public static final int preview = 0x7f0e0149;

    }

    /**
     * Layout ids; inflating with an id that the running table lacks throws
     * Resources.NotFoundException.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 0x7f0a0000;
        public static final int abc_action_bar_up_container = 0x7f0a0001;
        public static final int abc_action_bar_view_list_nav_layout = 0x7f0a0002;
        public static final int abc_action_menu_item_layout = 0x7f0a0003;
        public static final int abc_action_menu_layout = 0x7f0a0004;
        public static final int abc_action_mode_bar = 0x7f0a0005;
        public static final int abc_action_mode_close_item_material = 0x7f0a0006;
        public static final int abc_activity_chooser_view = 0x7f0a0007;
        public static final int abc_activity_chooser_view_list_item = 0x7f0a0008;
        public static final int abc_alert_dialog_button_bar_material = 0x7f0a0009;
        public static final int abc_alert_dialog_material = 0x7f0a000a;
        public static final int abc_dialog_title_material = 0x7f0a000c;
        public static final int abc_expanded_menu_layout = 0x7f0a000d;
        public static final int abc_list_menu_item_checkbox = 0x7f0a000e;
        public static final int abc_list_menu_item_icon = 0x7f0a000f;
        public static final int abc_list_menu_item_layout = 0x7f0a0010;
        public static final int abc_list_menu_item_radio = 0x7f0a0011;
        public static final int abc_popup_menu_item_layout = 0x7f0a0013;
        public static final int abc_screen_content_include = 0x7f0a0014;
        public static final int abc_screen_simple = 0x7f0a0015;
        public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0016;
        public static final int abc_screen_toolbar = 0x7f0a0017;
        public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0018;
        public static final int abc_search_view = 0x7f0a0019;
        public static final int abc_select_dialog_material = 0x7f0a001a;
        public static final int activity_main = 0x7f0a003a;
        public static final int activity_test = 0x7f0a0057;
        public static final int item_question_picture = 0x7f0a0103;
        public static final int notification_media_action = 0x7f0a0199;
        public static final int notification_media_cancel_action = 0x7f0a019a;
        public static final int notification_template_big_media = 0x7f0a019b;
        public static final int notification_template_big_media_narrow = 0x7f0a019d;
        public static final int notification_template_media = 0x7f0a01a2;
        public static final int notification_template_part_chronometer = 0x7f0a01a4;
        public static final int notification_template_part_time = 0x7f0a01a5;
        public static final int read_floatingwindow = 0x7f0a01b6;
        public static final int read_floatingwindow2 = 0x7f0a01b7;
        public static final int select_dialog_item_material = 0x7f0a01cb;
        public static final int select_dialog_multichoice_material = 0x7f0a01cc;
        public static final int select_dialog_singlechoice_material = 0x7f0a01cd;
        public static final int support_simple_spinner_dropdown_item = 0x7f0a01d5;

		/**
		 * This entry and the ones after it are appended outside name order; as in the id group,
		 * order in the source has no runtime effect.
		 */
		public static final int activity_pre_delete_photo = 0x7f0a0048;

		/**
		 * 自定义context层
		 */
		public static final int custom_contxtmenu_textview = 0x7f0a007d;

		public static final int pp_activity_photo_preview = 0x7f0a01ad;
		/**
		 *图片选择主层
		 */
		public static final int pp_activity_photo_select = 0x7f0a01ae;
		/**
		 * 照片文件夹列表适配器布局
		 */
		public static final int pp_adapter_folder_list_item = 0x7f0a01af;
		/**
		 * 照片布局
		 */
		public static final int pp_adapter_photo_list_item = 0x7f0a01b0;
		/**
		 * 照片预览
		 */
		public static final int pp_adapter_preview_viewpgaer_item = 0x7f0a01b1;

    }

    /**
     * Drawable ids; loading a drawable through Resources with an id that the table lacks throws
     * Resources.NotFoundException.
     */
    public static final class drawable {
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070007;
        public static final int abc_action_bar_item_background_material = 0x7f070008;
        public static final int abc_btn_borderless_material = 0x7f070009;
        public static final int abc_btn_check_material = 0x7f07000a;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
        public static final int abc_btn_colored_material = 0x7f07000d;
        public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
        public static final int abc_btn_radio_material = 0x7f07000f;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070010;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070011;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070012;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070013;
        public static final int abc_cab_background_internal_bg = 0x7f070014;
        public static final int abc_cab_background_top_material = 0x7f070015;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070016;
        public static final int abc_control_background_material = 0x7f070017;
        public static final int abc_edit_text_material = 0x7f070019;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001d;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001f;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070020;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070022;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070023;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070024;
        public static final int abc_ic_star_black_16dp = 0x7f070026;
        public static final int abc_ic_star_black_36dp = 0x7f070027;
        public static final int abc_ic_star_half_black_16dp = 0x7f070029;
        public static final int abc_ic_star_half_black_36dp = 0x7f07002a;
        public static final int abc_item_background_holo_dark = 0x7f07002d;
        public static final int abc_item_background_holo_light = 0x7f07002e;
        public static final int abc_list_divider_mtrl_alpha = 0x7f07002f;
        public static final int abc_list_focused_holo = 0x7f070030;
        public static final int abc_list_longpressed_holo = 0x7f070031;
        public static final int abc_list_pressed_holo_dark = 0x7f070032;
        public static final int abc_list_pressed_holo_light = 0x7f070033;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f070034;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f070035;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070036;
        public static final int abc_list_selector_disabled_holo_light = 0x7f070037;
        public static final int abc_list_selector_holo_dark = 0x7f070038;
        public static final int abc_list_selector_holo_light = 0x7f070039;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003a;
        public static final int abc_popup_background_mtrl_mult = 0x7f07003b;
        public static final int abc_ratingbar_indicator_material = 0x7f07003c;
        public static final int abc_ratingbar_small_material = 0x7f07003e;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003f;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070040;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070041;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070042;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f070043;
        public static final int abc_seekbar_thumb_material = 0x7f070044;
        public static final int abc_seekbar_track_material = 0x7f070046;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070047;
        public static final int abc_spinner_textfield_background_material = 0x7f070048;
        public static final int abc_switch_thumb_material = 0x7f070049;
        public static final int abc_switch_track_mtrl_alpha = 0x7f07004a;
        public static final int abc_tab_indicator_material = 0x7f07004b;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004c;
        public static final int abc_text_cursor_material = 0x7f07004d;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f070054;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f070055;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070056;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070057;
        public static final int abc_textfield_search_material = 0x7f070058;
        public static final int folder_selected = 0x7f070155;
        public static final int ic_pp_back = 0x7f0701ab;
        public static final int ic_pp_default_photo = 0x7f0701ac;
        public static final int notification_template_icon_bg = 0x7f070273;
        public static final int public_bright_green = 0x7f0702ac;
        public static final int public_dark_green = 0x7f0702bb;
        public static final int public_delete_icon = 0x7f0702bf;
        public static final int public_oblique_triangle_normol = 0x7f0702c8;
        public static final int public_oblique_triangle_pressed = 0x7f0702c9;
        public static final int public_oblique_triangle_selector = 0x7f0702ca;
        public static final int public_select_checkbox = 0x7f0702d0;

		public static final int select_photo_deselected = 0x7f07033d;

		public static final int select_photo_selected = 0x7f07033e;
		public static final int reader_note_arrow_down_empty = 0x7f0702f1;
		public static final int reader_note_arrow_up_empty = 0x7f0702f2;
    }

}
