/*
 * Maps each layout name to a fixed int identifier, giving code one name per layout instead of a
 * raw number. The class keeps no state and has no methods: its 475 public static final int fields
 * hold literal values that start at 0x7f0c0000 and each increase by one down to 0x7f0c01da. Java
 * treats each field as a compile-time constant, so javac copies the literal into every class that
 * reads it. A class that reads a field keeps the old number until it is recompiled after a change
 * here. Nothing here needs a call order, because every field is set when the class is defined.
 */
package com.almera.dms;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor
 * instantiated, and every member is reached statically. The '$' is part of the class name, so
 * other code must write R$layout.name to reach a field.
 */
public final class R$layout {
  /**
   * First field and lowest value: the low 16 bits are zero, and each later field adds one. A
   * field's offset from this base is its position in the list, so _xpopup_part_shadow_popup_view
   * at 0x7f0c000b is the twelfth entry (offset 11).
   */
  public static final int _xpopup_adapter_text = 0x7f0c0000;

  /**
   * The twelve fields with the _xpopup_ prefix take offsets 0x0000 through 0x000b. Each follows
   * the previous value with no gap and no repeat.
   */
  public static final int _xpopup_attach_impl_list = 0x7f0c0001;

  public static final int _xpopup_attach_popup_view = 0x7f0c0002;

  public static final int _xpopup_bottom_popup_view = 0x7f0c0003;

  public static final int _xpopup_center_impl_confirm = 0x7f0c0004;

  public static final int _xpopup_center_impl_list = 0x7f0c0005;

  public static final int _xpopup_center_impl_loading = 0x7f0c0006;

  public static final int _xpopup_center_popup_view = 0x7f0c0007;

  public static final int _xpopup_divider = 0x7f0c0008;

  public static final int _xpopup_drawer_popup_view = 0x7f0c0009;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0c000a;

  public static final int _xpopup_part_shadow_popup_view = 0x7f0c000b;

  /**
   * The abc_ run starts at offset 0x000c, right after the last _xpopup_ value. Its 28 fields end
   * at abc_tooltip, 0x7f0c0027.
   */
  public static final int abc_action_bar_title_item = 0x7f0c000c;

  public static final int abc_action_bar_up_container = 0x7f0c000d;

  public static final int abc_action_menu_item_layout = 0x7f0c000e;

  public static final int abc_action_menu_layout = 0x7f0c000f;

  public static final int abc_action_mode_bar = 0x7f0c0010;

  public static final int abc_action_mode_close_item_material = 0x7f0c0011;

  public static final int abc_activity_chooser_view = 0x7f0c0012;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0013;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0014;

  public static final int abc_alert_dialog_material = 0x7f0c0015;

  public static final int abc_alert_dialog_title_material = 0x7f0c0016;

  public static final int abc_cascading_menu_item_layout = 0x7f0c0017;

  public static final int abc_dialog_title_material = 0x7f0c0018;

  public static final int abc_expanded_menu_layout = 0x7f0c0019;

  public static final int abc_list_menu_item_checkbox = 0x7f0c001a;

  public static final int abc_list_menu_item_icon = 0x7f0c001b;

  public static final int abc_list_menu_item_layout = 0x7f0c001c;

  public static final int abc_list_menu_item_radio = 0x7f0c001d;

  public static final int abc_popup_menu_header_item_layout = 0x7f0c001e;

  public static final int abc_popup_menu_item_layout = 0x7f0c001f;

  public static final int abc_screen_content_include = 0x7f0c0020;

  public static final int abc_screen_simple = 0x7f0c0021;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0022;

  public static final int abc_screen_toolbar = 0x7f0c0023;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0024;

  public static final int abc_search_view = 0x7f0c0025;

  public static final int abc_select_dialog_material = 0x7f0c0026;

  public static final int abc_tooltip = 0x7f0c0027;

  /**
   * The 130 activity_ fields take 0x7f0c0028 through 0x7f0c00a9, the largest prefix group here. As
   * a worked check, 0x28 is 40 and 0xa9 is 169, and 169 - 40 + 1 = 130.
   */
  public static final int activity_acceptance = 0x7f0c0028;

  public static final int activity_add_construction = 0x7f0c0029;

  public static final int activity_add_log_address = 0x7f0c002a;

  public static final int activity_add_payment_request = 0x7f0c002b;

  public static final int activity_audit_logging = 0x7f0c002c;

  public static final int activity_bank_card = 0x7f0c002d;

  public static final int activity_bargain_detail = 0x7f0c002e;

  public static final int activity_base_list = 0x7f0c002f;

  public static final int activity_base_list_no_more_data = 0x7f0c0030;

  public static final int activity_base_loading_root = 0x7f0c0031;

  public static final int activity_batch_goods_sku = 0x7f0c0032;

  public static final int activity_bill_detail = 0x7f0c0033;

  public static final int activity_cash_order_detail = 0x7f0c0034;

  public static final int activity_cash_order_filter = 0x7f0c0035;

  public static final int activity_cash_union_pay_detail = 0x7f0c0036;

  public static final int activity_change_payment_schedule = 0x7f0c0037;

  public static final int activity_clip_image = 0x7f0c0038;

  public static final int activity_comment_detail = 0x7f0c0039;

  public static final int activity_comment_list = 0x7f0c003a;

  public static final int activity_commission_detail = 0x7f0c003b;

  public static final int activity_content_rank_detail = 0x7f0c003c;

  public static final int activity_coupon_detail = 0x7f0c003d;

  public static final int activity_create_order = 0x7f0c003e;

  public static final int activity_create_supply_chain = 0x7f0c003f;

  public static final int activity_customer_detail = 0x7f0c0040;

  /**
   * The name ends in 2, so it is a separate constant from activity_customer_detail, with the next
   * value 0x7f0c0041. The two names don't share an identifier.
   */
  public static final int activity_customer_detail2 = 0x7f0c0041;

  public static final int activity_customer_distribution = 0x7f0c0042;

  public static final int activity_customer_distribution_customer_item = 0x7f0c0043;

  public static final int activity_customer_distribution_customer_sales_item = 0x7f0c0044;

  public static final int activity_customer_distribution_order_detail = 0x7f0c0045;

  public static final int activity_customer_distribution_order_item = 0x7f0c0046;

  public static final int activity_customer_distribution_reward_record_detail = 0x7f0c0047;

  public static final int activity_customer_distribution_reward_withdraw_apply = 0x7f0c0048;

  public static final int activity_customer_distribution_withdraw_result = 0x7f0c0049;

  public static final int activity_customer_distribution_withdraw_safe = 0x7f0c004a;

  public static final int activity_decorate_log_list = 0x7f0c004b;

  public static final int activity_design_make_detail = 0x7f0c004c;

  public static final int activity_design_make_list = 0x7f0c004d;

  public static final int activity_distribution = 0x7f0c004e;

  public static final int activity_distribution_person_verifiy = 0x7f0c004f;

  public static final int activity_feedback = 0x7f0c0050;

  public static final int activity_good_modify = 0x7f0c0051;

  public static final int activity_goods_sku = 0x7f0c0052;

  public static final int activity_image_browse = 0x7f0c0053;

  public static final int activity_image_select = 0x7f0c0054;

  /**
   * The order is not strictly alphabetical: the activity_almera_ group sits between
   * activity_image_select and activity_live. Code must not find a field by binary search on its
   * name or assume sorted order. It should use the field directly.
   */
  public static final int activity_almera_cash_transaction_detail = 0x7f0c0055;

  public static final int activity_almera_cash_transaction_list = 0x7f0c0056;

  public static final int activity_almera_cash_transaction_list_item = 0x7f0c0057;

  public static final int activity_almera_cash_transaction_list_show_time = 0x7f0c0058;

  public static final int activity_almera_coin_detail = 0x7f0c0059;

  public static final int activity_almera_coin_result = 0x7f0c005a;

  public static final int activity_live = 0x7f0c005b;

  public static final int activity_live_add_product = 0x7f0c005c;

  public static final int activity_live_chat_message_foot_websocket_status = 0x7f0c005d;

  public static final int activity_live_create = 0x7f0c005e;

  public static final int activity_live_item_chat = 0x7f0c005f;

  public static final int activity_live_list = 0x7f0c0060;

  public static final int activity_live_panel = 0x7f0c0061;

  public static final int activity_live_status = 0x7f0c0062;

  public static final int activity_log_address_list = 0x7f0c0063;

  public static final int activity_login = 0x7f0c0064;

  /**
   * activity_main is offset 0x65, so it is the 102nd field (101 entries come before it). Code that
   * switches on these ids can use it as a case label, because it is a compile-time constant.
   */
  public static final int activity_main = 0x7f0c0065;

  public static final int activity_maker = 0x7f0c0066;

  public static final int activity_maker_client_list = 0x7f0c0067;

  public static final int activity_maker_detail = 0x7f0c0068;

  public static final int activity_maker_popularize = 0x7f0c0069;

  public static final int activity_marketing_campaign_examine_detail = 0x7f0c006a;

  public static final int activity_material_indicator_item = 0x7f0c006b;

  public static final int activity_material_library = 0x7f0c006c;

  public static final int activity_material_library_item = 0x7f0c006d;

  public static final int activity_material_library_show_pic = 0x7f0c006e;

  public static final int activity_material_toolbar = 0x7f0c006f;

  public static final int activity_message_board_detail = 0x7f0c0070;

  public static final int activity_message_notify = 0x7f0c0071;

  public static final int activity_modify = 0x7f0c0072;

  public static final int activity_modify_pwd = 0x7f0c0073;

  public static final int activity_mycard = 0x7f0c0074;

  public static final int activity_new_renovation = 0x7f0c0075;

  public static final int activity_order_detail = 0x7f0c0076;

  public static final int activity_order_detail2 = 0x7f0c0077;

  public static final int activity_order_list = 0x7f0c0078;

  public static final int activity_order_send = 0x7f0c0079;

  public static final int activity_pack_good = 0x7f0c007a;

  public static final int activity_pack_modify = 0x7f0c007b;

  public static final int activity_payment_detail = 0x7f0c007c;

  public static final int activity_payment_detail_read = 0x7f0c007d;

  public static final int activity_payment_request_details = 0x7f0c007e;

  public static final int activity_pdf = 0x7f0c007f;

  public static final int activity_phase_craft = 0x7f0c0080;

  public static final int activity_picture_view = 0x7f0c0081;

  public static final int activity_pin_tuan_detail = 0x7f0c0082;

  public static final int activity_preview = 0x7f0c0083;

  public static final int activity_redact = 0x7f0c0084;

  public static final int activity_renovation = 0x7f0c0085;

  public static final int activity_renovation_detail = 0x7f0c0086;

  public static final int activity_return_good_detail = 0x7f0c0087;

  public static final int activity_return_good_handle = 0x7f0c0088;

  public static final int activity_return_good_history = 0x7f0c0089;

  public static final int activity_scan_code = 0x7f0c008a;

  public static final int activity_search = 0x7f0c008b;

  public static final int activity_select_chain = 0x7f0c008c;

  public static final int activity_select_leader = 0x7f0c008d;

  public static final int activity_select_manager = 0x7f0c008e;

  public static final int activity_select_order = 0x7f0c008f;

  public static final int activity_send_log = 0x7f0c0090;

  public static final int activity_setting = 0x7f0c0091;

  public static final int activity_share_fission = 0x7f0c0092;

  public static final int activity_share_fission_content_item = 0x7f0c0093;

  public static final int activity_share_fission_footer_content = 0x7f0c0094;

  public static final int activity_share_fission_footer_indicate = 0x7f0c0095;

  public static final int activity_share_fission_indicate_item = 0x7f0c0096;

  public static final int activity_share_poster1 = 0x7f0c0097;

  public static final int activity_share_poster2 = 0x7f0c0098;

  public static final int activity_share_poster2_select_style_item = 0x7f0c0099;

  public static final int activity_share_rank = 0x7f0c009a;

  public static final int activity_share_style_1 = 0x7f0c009b;

  public static final int activity_share_style_2 = 0x7f0c009c;

  public static final int activity_shop_select = 0x7f0c009d;

  public static final int activity_splash = 0x7f0c009e;

  public static final int activity_statistics = 0x7f0c009f;

  public static final int activity_supply_chain_filing = 0x7f0c00a0;

  public static final int activity_system_messages = 0x7f0c00a1;

  public static final int activity_take_photo = 0x7f0c00a2;

  public static final int activity_test_site_detail = 0x7f0c00a3;

  public static final int activity_test_site_list = 0x7f0c00a4;

  public static final int activity_verification_code = 0x7f0c00a5;

  public static final int activity_verify_result = 0x7f0c00a6;

  public static final int activity_web = 0x7f0c00a7;

  public static final int activity_withdraw_apply = 0x7f0c00a8;

  public static final int activity_withdraw_result = 0x7f0c00a9;

  /**
   * After the activity_ run ends at 0x00a9, the values carry on without a gap: adapter_camera
   * takes 0x00aa and the next two adapter_ fields follow.
   */
  public static final int adapter_camera = 0x7f0c00aa;

  public static final int adapter_folder = 0x7f0c00ab;

  public static final int adapter_images_item = 0x7f0c00ac;

  /**
   * A single-entry prefix group still takes exactly one slot in the sequence. A field's position,
   * not its prefix, fixes its value.
   */
  public static final int brvah_quick_view_load_more = 0x7f0c00ad;

  public static final int common_link_scroll_view = 0x7f0c00ae;

  public static final int common_recyclerview = 0x7f0c00af;

  public static final int common_recyclerview_with_toolbar = 0x7f0c00b0;

  /**
   * Both custom_ fields fall within the same run of consecutive values, 0x7f0c00b1 and 0x7f0c00b2.
   * No other constant here shares either number.
   */
  public static final int custom_dialog = 0x7f0c00b1;

  public static final int custom_view_input_verification_code = 0x7f0c00b2;

  public static final int date_picker_view = 0x7f0c00b3;

  public static final int date_picker_view_day_of_month = 0x7f0c00b4;

  public static final int date_picker_view_month = 0x7f0c00b5;

  /**
   * The debug_view_ pair takes 0x00b6 and 0x00b7. They are constants like any other field, so they
   * are inlined into any caller that uses them.
   */
  public static final int debug_view_big = 0x7f0c00b6;

  public static final int debug_view_small = 0x7f0c00b7;

  /**
   * The 15 design_ fields run from 0x00b8 to 0x00c6. Their values depend only on their place in
   * the list.
   */
  public static final int design_bottom_navigation_item = 0x7f0c00b8;

  public static final int design_bottom_sheet_dialog = 0x7f0c00b9;

  public static final int design_layout_snackbar = 0x7f0c00ba;

  public static final int design_layout_snackbar_include = 0x7f0c00bb;

  public static final int design_layout_tab_icon = 0x7f0c00bc;

  public static final int design_layout_tab_text = 0x7f0c00bd;

  public static final int design_menu_item_action_area = 0x7f0c00be;

  public static final int design_navigation_item = 0x7f0c00bf;

  public static final int design_navigation_item_header = 0x7f0c00c0;

  public static final int design_navigation_item_separator = 0x7f0c00c1;

  public static final int design_navigation_item_subheader = 0x7f0c00c2;

  public static final int design_navigation_menu = 0x7f0c00c3;

  public static final int design_navigation_menu_item = 0x7f0c00c4;

  public static final int design_text_input_end_icon = 0x7f0c00c5;

  public static final int design_text_input_start_icon = 0x7f0c00c6;

  /**
   * The 16 dialog_ fields run from 0x7f0c00c7 to 0x7f0c00d6. Any two of these ids can be compared
   * with == because each is a distinct int.
   */
  public static final int dialog_bill_confirm = 0x7f0c00c7;

  public static final int dialog_choose_return_way = 0x7f0c00c8;

  public static final int dialog_edit = 0x7f0c00c9;

  public static final int dialog_live_beauty_change = 0x7f0c00ca;

  public static final int dialog_loading = 0x7f0c00cb;

  public static final int dialog_loading_warm_prompt = 0x7f0c00cc;

  public static final int dialog_loading_warm_prompt_again = 0x7f0c00cd;

  public static final int dialog_msg = 0x7f0c00ce;

  public static final int dialog_pay = 0x7f0c00cf;

  public static final int dialog_price_detail = 0x7f0c00d0;

  public static final int dialog_prompt = 0x7f0c00d1;

  public static final int dialog_qrcode = 0x7f0c00d2;

  public static final int dialog_select = 0x7f0c00d3;

  public static final int dialog_supply = 0x7f0c00d4;

  public static final int dialog_sure_settlement = 0x7f0c00d5;

  public static final int dialog_update = 0x7f0c00d6;

  public static final int empty_decorate_state = 0x7f0c00d7;

  /**
   * The 50 fragment_ fields take 0x00d8 through 0x0109, where the low word first passes one byte
   * (0x00ff to 0x0100). The values stay consecutive across that boundary.
   */
  public static final int fragment_allot = 0x7f0c00d8;

  public static final int fragment_bargain = 0x7f0c00d9;

  public static final int fragment_bargain_state = 0x7f0c00da;

  public static final int fragment_base_list = 0x7f0c00db;

  public static final int fragment_base_list_marketing_campaign_activity_item = 0x7f0c00dc;

  public static final int fragment_base_loading_root = 0x7f0c00dd;

  public static final int fragment_bill = 0x7f0c00de;

  public static final int fragment_cash_order = 0x7f0c00df;

  public static final int fragment_code = 0x7f0c00e0;

  public static final int fragment_commission_status = 0x7f0c00e1;

  public static final int fragment_coupon = 0x7f0c00e2;

  public static final int fragment_coupon_state = 0x7f0c00e3;

  public static final int fragment_customer2 = 0x7f0c00e4;

  public static final int fragment_customer_distribution_reward_record = 0x7f0c00e5;

  public static final int fragment_dialog_allot = 0x7f0c00e6;

  public static final int fragment_dialog_image_browser = 0x7f0c00e7;

  public static final int fragment_dialog_qc = 0x7f0c00e8;

  public static final int fragment_dialog_select = 0x7f0c00e9;

  public static final int fragment_dialog_select_address = 0x7f0c00ea;

  public static final int fragment_good = 0x7f0c00eb;

  public static final int fragment_good_state = 0x7f0c00ec;

  public static final int fragment_home = 0x7f0c00ed;

  public static final int fragment_input_bank_card = 0x7f0c00ee;

  /**
   * This name is the one spelling of its layout here. Code must use it exactly as written to reach
   * the value 0x7f0c00ef.
   */
  public static final int fragment_janmartcoin_list = 0x7f0c00ef;

  public static final int fragment_log_address = 0x7f0c00f0;

  public static final int fragment_management = 0x7f0c00f1;

  public static final int fragment_material_library = 0x7f0c00f2;

  public static final int fragment_messages = 0x7f0c00f3;

  public static final int fragment_my = 0x7f0c00f4;

  public static final int fragment_operation = 0x7f0c00f5;

  public static final int fragment_order2 = 0x7f0c00f6;

  public static final int fragment_order_list = 0x7f0c00f7;

  public static final int fragment_pack = 0x7f0c00f8;

  public static final int fragment_pin_tuan = 0x7f0c00f9;

  public static final int fragment_poster = 0x7f0c00fa;

  public static final int fragment_promotion = 0x7f0c00fb;

  public static final int fragment_redact_remark = 0x7f0c00fc;

  public static final int fragment_return_good = 0x7f0c00fd;

  public static final int fragment_select_bank = 0x7f0c00fe;

  /**
   * fragment_share holds 0x7f0c00ff, and the next field, fragment_share_description, takes
   * 0x7f0c0100. This shows the carry from the low byte into the next byte within one run.
   */
  public static final int fragment_share = 0x7f0c00ff;

  public static final int fragment_share_description = 0x7f0c0100;

  public static final int fragment_share_description1 = 0x7f0c0101;

  public static final int fragment_share_description2 = 0x7f0c0102;

  public static final int fragment_share_style_1 = 0x7f0c0103;

  public static final int fragment_share_style_2 = 0x7f0c0104;

  public static final int fragment_summary = 0x7f0c0105;

  public static final int fragment_unable_funds = 0x7f0c0106;

  public static final int fragment_verify = 0x7f0c0107;

  public static final int fragment_verify_bank_card = 0x7f0c0108;

  public static final int fragment_web = 0x7f0c0109;

  /**
   * include_pickerview_topbar at 0x010a sits alone between the fragment_ and item_ groups. Its
   * neighbours are exactly one lower and one higher.
   */
  public static final int include_pickerview_topbar = 0x7f0c010a;

  public static final int item_live_add_product = 0x7f0c010b;

  public static final int item_live_add_product_add_icon = 0x7f0c010c;

  public static final int item_renovation = 0x7f0c010d;

  /**
   * The 40 layout_ fields take 0x010e through 0x0135. Misspelled-looking names such as
   * layout_messge and layout_statistcs_mark are the real field names and must be kept as written
   * wherever they are used.
   */
  public static final int layout_base_error = 0x7f0c010e;

  public static final int layout_basepickerview = 0x7f0c010f;

  public static final int layout_bill_item_view = 0x7f0c0110;

  public static final int layout_bottom_button = 0x7f0c0111;

  public static final int layout_create_input = 0x7f0c0112;

  public static final int layout_date_interval = 0x7f0c0113;

  public static final int layout_distribution_header = 0x7f0c0114;

  public static final int layout_filter_pop_up_window = 0x7f0c0115;

  public static final int layout_follow_button = 0x7f0c0116;

  public static final int layout_head_statistics_shop = 0x7f0c0117;

  public static final int layout_header_bill_detail = 0x7f0c0118;

  public static final int layout_header_list_customer_detail = 0x7f0c0119;

  public static final int layout_header_list_home = 0x7f0c011a;

  public static final int layout_header_list_almera_coin = 0x7f0c011b;

  public static final int layout_header_list_statistics = 0x7f0c011c;

  public static final int layout_header_unable_funds = 0x7f0c011d;

  public static final int layout_home_stat = 0x7f0c011e;

  public static final int layout_item_text = 0x7f0c011f;

  public static final int layout_item_view = 0x7f0c0120;

  public static final int layout_list_empty = 0x7f0c0121;

  public static final int layout_load_more_view = 0x7f0c0122;

  public static final int layout_loading_empty = 0x7f0c0123;

  public static final int layout_maker_rule = 0x7f0c0124;

  public static final int layout_menu_window = 0x7f0c0125;

  public static final int layout_messge = 0x7f0c0126;

  public static final int layout_order_detail_address = 0x7f0c0127;

  public static final int layout_order_detail_image_remark = 0x7f0c0128;

  public static final int layout_order_detail_item = 0x7f0c0129;

  public static final int layout_pack_detail = 0x7f0c012a;

  public static final int layout_pack_detail_item = 0x7f0c012b;

  public static final int layout_pay_item = 0x7f0c012c;

  public static final int layout_picker_option = 0x7f0c012d;

  public static final int layout_picker_time = 0x7f0c012e;

  public static final int layout_pop_window_type = 0x7f0c012f;

  public static final int layout_popuplayout = 0x7f0c0130;

  public static final int layout_progress_with_dot = 0x7f0c0131;

  public static final int layout_record_goods = 0x7f0c0132;

  public static final int layout_statistcs_mark = 0x7f0c0133;

  public static final int layout_tab_home_header = 0x7f0c0134;

  public static final int layout_toast_clip = 0x7f0c0135;

  /**
   * The 81 list_item_ fields take 0x0136 through 0x0186. Inserting a new field here would move
   * every later value up by one, so every class that inlined the old numbers would need
   * recompiling.
   */
  public static final int list_item_add_picture = 0x7f0c0136;

  public static final int list_item_allot = 0x7f0c0137;

  public static final int list_item_audit_logging = 0x7f0c0138;

  public static final int list_item_bank = 0x7f0c0139;

  public static final int list_item_bargain = 0x7f0c013a;

  public static final int list_item_bill = 0x7f0c013b;

  public static final int list_item_bill_detail = 0x7f0c013c;

  public static final int list_item_cash_order = 0x7f0c013d;

  public static final int list_item_chain = 0x7f0c013e;

  public static final int list_item_chat_received_good = 0x7f0c013f;

  public static final int list_item_chat_received_image = 0x7f0c0140;

  public static final int list_item_chat_received_text = 0x7f0c0141;

  public static final int list_item_chat_send_good = 0x7f0c0142;

  public static final int list_item_chat_send_image = 0x7f0c0143;

  public static final int list_item_chat_send_text = 0x7f0c0144;

  public static final int list_item_choose_sku = 0x7f0c0145;

  public static final int list_item_comment = 0x7f0c0146;

  public static final int list_item_comment_image = 0x7f0c0147;

  public static final int list_item_commission = 0x7f0c0148;

  public static final int list_item_coupon = 0x7f0c0149;

  public static final int list_item_create_order = 0x7f0c014a;

  public static final int list_item_customer = 0x7f0c014b;

  public static final int list_item_customer_distribution_reward_record = 0x7f0c014c;

  public static final int list_item_customer_record = 0x7f0c014d;

  public static final int list_item_decorate_log = 0x7f0c014e;

  public static final int list_item_decorate_log_address = 0x7f0c014f;

  public static final int list_item_designer_filter = 0x7f0c0150;

  public static final int list_item_designer_make = 0x7f0c0151;

  public static final int list_item_dialog_msg = 0x7f0c0152;

  public static final int list_item_dialog_select = 0x7f0c0153;

  public static final int list_item_distribution_goods = 0x7f0c0154;

  public static final int list_item_filter = 0x7f0c0155;

  public static final int list_item_good = 0x7f0c0156;

  public static final int list_item_history = 0x7f0c0157;

  public static final int list_item_almera_coin = 0x7f0c0158;

  public static final int list_item_leader_select = 0x7f0c0159;

  public static final int list_item_live_list = 0x7f0c015a;

  public static final int list_item_maker = 0x7f0c015b;

  public static final int list_item_maker_popularize = 0x7f0c015c;

  public static final int list_item_manage = 0x7f0c015d;

  public static final int list_item_manage_category = 0x7f0c015e;

  public static final int list_item_manager_select = 0x7f0c015f;

  public static final int list_item_menu = 0x7f0c0160;

  public static final int list_item_message = 0x7f0c0161;

  public static final int list_item_message_board = 0x7f0c0162;

  public static final int list_item_not_match_shop = 0x7f0c0163;

  public static final int list_item_operation = 0x7f0c0164;

  public static final int list_item_order = 0x7f0c0165;

  public static final int list_item_order_good = 0x7f0c0166;

  public static final int list_item_order_ids = 0x7f0c0167;

  public static final int list_item_pack = 0x7f0c0168;

  public static final int list_item_pay_change = 0x7f0c0169;

  public static final int list_item_pay_plan = 0x7f0c016a;

  public static final int list_item_pay_plan_read = 0x7f0c016b;

  public static final int list_item_pay_request = 0x7f0c016c;

  public static final int list_item_pdf = 0x7f0c016d;

  public static final int list_item_phase_craft = 0x7f0c016e;

  public static final int list_item_phase_type = 0x7f0c016f;

  public static final int list_item_pintuan = 0x7f0c0170;

  public static final int list_item_plan_detail = 0x7f0c0171;

  public static final int list_item_promotion = 0x7f0c0172;

  public static final int list_item_read_pay_plan = 0x7f0c0173;

  public static final int list_item_rebate = 0x7f0c0174;

  public static final int list_item_rebate_read = 0x7f0c0175;

  public static final int list_item_rebates_shop = 0x7f0c0176;

  public static final int list_item_renovation_state = 0x7f0c0177;

  public static final int list_item_return = 0x7f0c0178;

  public static final int list_item_return_history = 0x7f0c0179;

  public static final int list_item_search_pin_dan = 0x7f0c017a;

  public static final int list_item_select_address = 0x7f0c017b;

  public static final int list_item_select_order = 0x7f0c017c;

  public static final int list_item_settlement = 0x7f0c017d;

  public static final int list_item_share_content = 0x7f0c017e;

  public static final int list_item_share_rank = 0x7f0c017f;

  public static final int list_item_shop_select = 0x7f0c0180;

  public static final int list_item_sippy_chain = 0x7f0c0181;

  public static final int list_item_sippy_chain_shop = 0x7f0c0182;

  public static final int list_item_statistics = 0x7f0c0183;

  public static final int list_item_sys_msg = 0x7f0c0184;

  public static final int list_item_team = 0x7f0c0185;

  public static final int list_item_test_site = 0x7f0c0186;

  /**
   * The 28 mtrl_ fields run from 0x0187 to 0x01a2, beginning right after list_item_test_site at
   * 0x0186.
   */
  public static final int mtrl_alert_dialog = 0x7f0c0187;

  public static final int mtrl_alert_dialog_actions = 0x7f0c0188;

  public static final int mtrl_alert_dialog_title = 0x7f0c0189;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c018a;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c018b;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c018c;

  public static final int mtrl_calendar_day = 0x7f0c018d;

  public static final int mtrl_calendar_day_of_week = 0x7f0c018e;

  public static final int mtrl_calendar_days_of_week = 0x7f0c018f;

  public static final int mtrl_calendar_horizontal = 0x7f0c0190;

  public static final int mtrl_calendar_month = 0x7f0c0191;

  public static final int mtrl_calendar_month_labeled = 0x7f0c0192;

  public static final int mtrl_calendar_month_navigation = 0x7f0c0193;

  public static final int mtrl_calendar_months = 0x7f0c0194;

  public static final int mtrl_calendar_vertical = 0x7f0c0195;

  public static final int mtrl_calendar_year = 0x7f0c0196;

  public static final int mtrl_layout_snackbar = 0x7f0c0197;

  public static final int mtrl_layout_snackbar_include = 0x7f0c0198;

  public static final int mtrl_picker_actions = 0x7f0c0199;

  public static final int mtrl_picker_dialog = 0x7f0c019a;

  public static final int mtrl_picker_fullscreen = 0x7f0c019b;

  public static final int mtrl_picker_header_dialog = 0x7f0c019c;

  public static final int mtrl_picker_header_fullscreen = 0x7f0c019d;

  public static final int mtrl_picker_header_selection_text = 0x7f0c019e;

  public static final int mtrl_picker_header_title_text = 0x7f0c019f;

  public static final int mtrl_picker_header_toggle = 0x7f0c01a0;

  public static final int mtrl_picker_text_input_date = 0x7f0c01a1;

  public static final int mtrl_picker_text_input_date_range = 0x7f0c01a2;

  /**
   * The 16 notification_ fields fill 0x01a3 through 0x01b2.
   */
  public static final int notification_action = 0x7f0c01a3;

  public static final int notification_action_tombstone = 0x7f0c01a4;

  public static final int notification_item = 0x7f0c01a5;

  public static final int notification_media_action = 0x7f0c01a6;

  public static final int notification_media_cancel_action = 0x7f0c01a7;

  public static final int notification_template_big_media = 0x7f0c01a8;

  public static final int notification_template_big_media_custom = 0x7f0c01a9;

  public static final int notification_template_big_media_narrow = 0x7f0c01aa;

  public static final int notification_template_big_media_narrow_custom = 0x7f0c01ab;

  public static final int notification_template_custom_big = 0x7f0c01ac;

  public static final int notification_template_icon_group = 0x7f0c01ad;

  public static final int notification_template_lines_media = 0x7f0c01ae;

  public static final int notification_template_media = 0x7f0c01af;

  public static final int notification_template_media_custom = 0x7f0c01b0;

  public static final int notification_template_part_chronometer = 0x7f0c01b1;

  public static final int notification_template_part_time = 0x7f0c01b2;

  /**
   * Each pager_navigator_ pair keeps the +1 rule, at 0x01b3 and 0x01b4.
   */
  public static final int pager_navigator_layout = 0x7f0c01b3;

  public static final int pager_navigator_layout_no_scroll = 0x7f0c01b4;

  public static final int pickerview_options = 0x7f0c01b5;

  public static final int pickerview_time = 0x7f0c01b6;

  /**
   * The three popup_live_ fields take 0x01b7 to 0x01b9. Like every value here, they are positive
   * ints, because the top byte 0x7f is below 0x80, so the sign bit is never set.
   */
  public static final int popup_live_import_products = 0x7f0c01b7;

  public static final int popup_live_import_products_list_item = 0x7f0c01b8;

  public static final int popup_live_show_beauty_menu = 0x7f0c01b9;

  /**
   * The two push_ fields are 0x7f0c01ba and 0x7f0c01bb.
   */
  public static final int push_chart_log = 0x7f0c01ba;

  public static final int push_status_log = 0x7f0c01bb;

  /**
   * The prefix reycler_ is the exact spelling of these two fields, at 0x01bc and 0x01bd. Code must
   * use that spelling to reach them.
   */
  public static final int reycler_item_filter_content = 0x7f0c01bc;

  public static final int reycler_item_filter_head = 0x7f0c01bd;

  /**
   * The three select_dialog_ fields use 0x01be through 0x01c0.
   */
  public static final int select_dialog_item_material = 0x7f0c01be;

  public static final int select_dialog_multichoice_material = 0x7f0c01bf;

  public static final int select_dialog_singlechoice_material = 0x7f0c01c0;

  /**
   * The two srl_classics_ fields take 0x01c1 and 0x01c2.
   */
  public static final int srl_classics_footer = 0x7f0c01c1;

  public static final int srl_classics_header = 0x7f0c01c2;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c01c3;

  /**
   * The five tabbar_item_ fields take 0x01c4 through 0x01c8, one per name, in the order they are
   * listed.
   */
  public static final int tabbar_item_customer = 0x7f0c01c4;

  public static final int tabbar_item_home = 0x7f0c01c5;

  public static final int tabbar_item_message = 0x7f0c01c6;

  public static final int tabbar_item_my = 0x7f0c01c7;

  public static final int tabbar_item_order = 0x7f0c01c8;

  /**
   * The seven test_ fields take 0x01c9 to 0x01cf. They are public constants like the rest, with no
   * access difference.
   */
  public static final int test_action_chip = 0x7f0c01c9;

  public static final int test_design_checkbox = 0x7f0c01ca;

  public static final int test_reflow_chipgroup = 0x7f0c01cb;

  public static final int test_toolbar = 0x7f0c01cc;

  public static final int test_toolbar_custom_background = 0x7f0c01cd;

  public static final int test_toolbar_elevation = 0x7f0c01ce;

  public static final int test_toolbar_surface = 0x7f0c01cf;

  /**
   * The five text_view_ fields fill 0x01d0 through 0x01d4.
   */
  public static final int text_view_with_line_height_from_appearance = 0x7f0c01d0;

  public static final int text_view_with_line_height_from_layout = 0x7f0c01d1;

  public static final int text_view_with_line_height_from_style = 0x7f0c01d2;

  public static final int text_view_with_theme_line_height = 0x7f0c01d3;

  public static final int text_view_without_line_height = 0x7f0c01d4;

  /**
   * The four toolbar_ fields take 0x01d5 to 0x01d8.
   */
  public static final int toolbar_expand_status_bar = 0x7f0c01d5;

  public static final int toolbar_home = 0x7f0c01d6;

  public static final int toolbar_main = 0x7f0c01d7;

  public static final int toolbar_main_divider = 0x7f0c01d8;

  public static final int tv_shop_name = 0x7f0c01d9;

  /**
   * Last and highest value: 0x01da is 474, which makes 475 fields from offset 0. Any new field
   * appended after it would continue at 0x7f0c01db under the same +1 rule.
   */
  public static final int view_pdf_page = 0x7f0c01da;

  /**
   * The private no-argument constructor means no code outside this class can create an instance,
   * so the class serves only as a holder for static constants.
   */
  private R$layout() {}
}
