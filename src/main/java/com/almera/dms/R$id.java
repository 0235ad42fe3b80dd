/*
 * Declares 2097 public static final int constants in the final class R$id, valued 2131296256 to
 * 2131298352. Each value is one more than the value declared before it. No method computes
 * anything, and no field can change after class initialization, so callers share no mutable state
 * and need no call order. Every field is a constant expression with a value of its own, so any set
 * of these names can be case labels in one switch statement without a duplicate-label compile
 * error.
 */
package com.almera.dms;

/**
 * Holds the view and tag id constants for the com.almera.dms package, one static final int per
 * name, sorted alphabetically by name. The values are compile-time constants, so javac copies them
 * into every class that reads them. If an id is renumbered here, any code compiled against the old
 * number keeps the old value until it is recompiled.
 */
public final class R$id {
  /**
   * ALT through Translate are the 19 names that begin with an uppercase letter, and they take the
   * lowest values, 2131296256 to 2131296274. From here to the end, each constant is exactly one
   * more than the one above it, so the last constant is 2131296256 + 2096 = 2131298352. Because
   * values are assigned by position, any code that stores a value or does arithmetic on one
   * depends on this order staying as it is.
   */
  public static final int ALT = 2131296256;

  public static final int BOTTOM_END = 2131296257;

  public static final int BOTTOM_START = 2131296258;

  public static final int BaseQuickAdapter_databinding_support = 2131296259;

  public static final int BaseQuickAdapter_dragging_support = 2131296260;

  public static final int BaseQuickAdapter_swiping_support = 2131296261;

  public static final int BaseQuickAdapter_viewholder_support = 2131296262;

  public static final int CTRL = 2131296263;

  public static final int FUNCTION = 2131296264;

  public static final int FixedBehind = 2131296265;

  public static final int FixedFront = 2131296266;

  public static final int META = 2131296267;

  public static final int MatchLayout = 2131296268;

  public static final int SHIFT = 2131296269;

  public static final int SYM = 2131296270;

  /**
   * Scale (2131296271) and the lowercase scale (2131297904) are separate constants because Java
   * names are case-sensitive. The values are 1633 apart, so code must use the exact spelling it
   * means; comparing a value against the other spelling is always false.
   */
  public static final int Scale = 2131296271;

  public static final int TOP_END = 2131296272;

  public static final int TOP_START = 2131296273;

  public static final int Translate = 2131296274;

  public static final int about = 2131296275;

  public static final int accessibility_action_clickable_span = 2131296276;

  /**
   * The 32 names accessibility_custom_action_0 to _31 fill 2131296277 to 2131296308. They run in
   * string order of their suffixes, not numeric order: _1 is 2131296278 and _10 follows it at
   * 2131296279. A value therefore cannot be found by adding the suffix to the _0 value; each one
   * has to be read by name.
   */
  public static final int accessibility_custom_action_0 = 2131296277;

  public static final int accessibility_custom_action_1 = 2131296278;

  public static final int accessibility_custom_action_10 = 2131296279;

  public static final int accessibility_custom_action_11 = 2131296280;

  public static final int accessibility_custom_action_12 = 2131296281;

  public static final int accessibility_custom_action_13 = 2131296282;

  public static final int accessibility_custom_action_14 = 2131296283;

  public static final int accessibility_custom_action_15 = 2131296284;

  public static final int accessibility_custom_action_16 = 2131296285;

  public static final int accessibility_custom_action_17 = 2131296286;

  public static final int accessibility_custom_action_18 = 2131296287;

  public static final int accessibility_custom_action_19 = 2131296288;

  /**
   * _2 is 2131296289, which is 12 above _0, because _10 through _19 take the ten values between _1
   * and _2. In the same way, _3 is 2131296300, directly after _29 at 2131296299.
   */
  public static final int accessibility_custom_action_2 = 2131296289;

  public static final int accessibility_custom_action_20 = 2131296290;

  public static final int accessibility_custom_action_21 = 2131296291;

  public static final int accessibility_custom_action_22 = 2131296292;

  public static final int accessibility_custom_action_23 = 2131296293;

  public static final int accessibility_custom_action_24 = 2131296294;

  public static final int accessibility_custom_action_25 = 2131296295;

  public static final int accessibility_custom_action_26 = 2131296296;

  public static final int accessibility_custom_action_27 = 2131296297;

  public static final int accessibility_custom_action_28 = 2131296298;

  public static final int accessibility_custom_action_29 = 2131296299;

  public static final int accessibility_custom_action_3 = 2131296300;

  public static final int accessibility_custom_action_30 = 2131296301;

  public static final int accessibility_custom_action_31 = 2131296302;

  /**
   * _4 through _9 close the group at 2131296303 to 2131296308. Across the whole group, the suffix
   * matches the offset from _0 only for _0 and _1; for example, _4 is offset 26, not 4.
   */
  public static final int accessibility_custom_action_4 = 2131296303;

  public static final int accessibility_custom_action_5 = 2131296304;

  public static final int accessibility_custom_action_6 = 2131296305;

  public static final int accessibility_custom_action_7 = 2131296306;

  public static final int accessibility_custom_action_8 = 2131296307;

  public static final int accessibility_custom_action_9 = 2131296308;

  public static final int action0 = 2131296309;

  public static final int action_bar = 2131296310;

  public static final int action_bar_activity_content = 2131296311;

  public static final int action_bar_container = 2131296312;

  public static final int action_bar_root = 2131296313;

  public static final int action_bar_spinner = 2131296314;

  public static final int action_bar_subtitle = 2131296315;

  public static final int action_bar_title = 2131296316;

  public static final int action_call = 2131296317;

  public static final int action_container = 2131296318;

  public static final int action_context_bar = 2131296319;

  public static final int action_divider = 2131296320;

  public static final int action_image = 2131296321;

  public static final int action_menu_divider = 2131296322;

  public static final int action_menu_presenter = 2131296323;

  public static final int action_mode_bar = 2131296324;

  public static final int action_mode_bar_stub = 2131296325;

  public static final int action_mode_close_button = 2131296326;

  public static final int action_remark = 2131296327;

  public static final int action_remark_img = 2131296328;

  public static final int action_remark_txt = 2131296329;

  public static final int action_text = 2131296330;

  public static final int actions = 2131296331;

  public static final int activity_chooser_view_content = 2131296332;

  public static final int activity_live_status = 2131296333;

  public static final int actual_refund_layout = 2131296334;

  public static final int actual_refund_money = 2131296335;

  public static final int actual_refund_qa = 2131296336;

  public static final int actual_refund_tips = 2131296337;

  public static final int add = 2131296338;

  public static final int add_address = 2131296339;

  public static final int add_bargain_goods = 2131296340;

  public static final int add_coupon = 2131296341;

  public static final int add_dc_address = 2131296342;

  public static final int add_decorate_log = 2131296343;

  public static final int add_layout = 2131296344;

  public static final int add_list = 2131296345;

  public static final int add_pack = 2131296346;

  public static final int add_pin_tuan_goods = 2131296347;

  public static final int add_rebate = 2131296348;

  public static final int add_renovation = 2131296349;

  public static final int add_supply = 2131296350;

  public static final int add_time = 2131296351;

  public static final int address = 2131296352;

  public static final int address_img = 2131296353;

  public static final int address_name = 2131296354;

  public static final int address_user_address = 2131296355;

  public static final int address_user_name = 2131296356;

  public static final int addtime = 2131296357;

  public static final int agree = 2131296358;

  public static final int alertTitle = 2131296359;

  public static final int all = 2131296360;

  public static final int all_already = 2131296361;

  public static final int all_layout = 2131296362;

  public static final int allot_commit = 2131296363;

  public static final int already_amount_pay = 2131296364;

  public static final int always = 2131296365;

  public static final int amount = 2131296366;

  public static final int appBarLayout = 2131296367;

  public static final int apply_account = 2131296368;

  public static final int apply_images_view = 2131296369;

  public static final int apply_number = 2131296370;

  public static final int apply_reason = 2131296371;

  public static final int apply_time = 2131296372;

  public static final int apply_type = 2131296373;

  public static final int approve_layout = 2131296374;

  public static final int approve_remark = 2131296375;

  public static final int approve_result = 2131296376;

  public static final int approve_time = 2131296377;

  public static final int arc = 2131296378;

  public static final int archive_recycler_view = 2131296379;

  public static final int archive_status = 2131296380;

  public static final int archiving_recycler_view = 2131296381;

  public static final int area = 2131296382;

  public static final int arrow_right = 2131296383;

  public static final int async = 2131296384;

  public static final int attachPopupContainer = 2131296385;

  public static final int audio_bitrate = 2131296386;

  public static final int audio_fps = 2131296387;

  public static final int auto = 2131296388;

  public static final int auto_focus = 2131296389;

  public static final int avatar = 2131296390;

  public static final int back = 2131296391;

  public static final int backTip = 2131296392;

  public static final int back_ids = 2131296393;

  public static final int back_money_text = 2131296394;

  public static final int back_order_layout = 2131296395;

  public static final int back_recycler1 = 2131296396;

  public static final int back_recycler2 = 2131296397;

  public static final int back_text = 2131296398;

  public static final int back_text_layout = 2131296399;

  public static final int bank_card_container = 2131296400;

  public static final int bank_card_next = 2131296401;

  public static final int bank_card_submit = 2131296402;

  public static final int bank_item_name = 2131296403;

  public static final int bank_item_selected = 2131296404;

  public static final int bank_list_view = 2131296405;

  public static final int bargain_add = 2131296406;

  public static final int bargain_count = 2131296407;

  public static final int bargain_good_name = 2131296408;

  public static final int bargain_goods = 2131296409;

  public static final int bargain_img = 2131296410;

  public static final int bargain_min_price = 2131296411;

  public static final int bargain_min_price_switch = 2131296412;

  public static final int bargain_more = 2131296413;

  public static final int bargain_num = 2131296414;

  public static final int bargain_num_join = 2131296415;

  public static final int bargain_num_people = 2131296416;

  public static final int bargain_num_stock = 2131296417;

  public static final int bargain_pager = 2131296418;

  public static final int bargain_person = 2131296419;

  public static final int bargain_recycler = 2131296420;

  public static final int bargain_scroll = 2131296421;

  public static final int bargain_time = 2131296422;

  public static final int bargain_title = 2131296423;

  public static final int bargain_type = 2131296424;

  public static final int bargain_type_cash_relief = 2131296425;

  public static final int bargain_upload_imgs = 2131296426;

  public static final int bargain_use_jmtcoin = 2131296427;

  public static final int barrier = 2131296428;

  public static final int base_content = 2131296429;

  public static final int base_empty = 2131296430;

  public static final int base_empty_image = 2131296431;

  public static final int base_empty_text1 = 2131296432;

  public static final int base_empty_text2 = 2131296433;

  public static final int base_error = 2131296434;

  public static final int base_error_btn = 2131296435;

  public static final int base_error_image = 2131296436;

  public static final int base_hint_layout1 = 2131296437;

  public static final int base_hint_layout2 = 2131296438;

  public static final int base_progressbar = 2131296439;

  public static final int base_toolbar = 2131296440;

  public static final int batch_goods_sku_ids = 2131296441;

  public static final int batch_goods_sku_save = 2131296442;

  public static final int be_group_now = 2131296443;

  public static final int begin_time = 2131296444;

  public static final int begin_time_underline = 2131296445;

  public static final int beginning = 2131296446;

  public static final int bg = 2131296447;

  public static final int bg_shadow = 2131296448;

  public static final int big_window_layout = 2131296449;

  public static final int bill_confirm = 2131296450;

  public static final int bill_detail_item_divider = 2131296451;

  public static final int bill_detail_item_divider2 = 2131296452;

  public static final int bill_detail_item_open = 2131296453;

  public static final int bill_detail_item_order_id = 2131296454;

  public static final int bill_detail_item_settlement = 2131296455;

  public static final int bill_detail_item_time = 2131296456;

  public static final int bill_detail_item_tip = 2131296457;

  public static final int bill_detail_item_type = 2131296458;

  public static final int bill_detail_recycler_view = 2131296459;

  public static final int bill_detail_refresh_layout = 2131296460;

  public static final int bill_dynamic_item = 2131296461;

  public static final int bill_filter = 2131296462;

  public static final int bill_item_balance = 2131296463;

  public static final int bill_item_open_detail = 2131296464;

  public static final int bill_item_status = 2131296465;

  public static final int bill_item_time_interval = 2131296466;

  public static final int bill_recycler_view = 2131296467;

  public static final int bill_refresh_layout = 2131296468;

  public static final int block_edit = 2131296469;

  public static final int blocking = 2131296470;

  public static final int bold = 2131296471;

  public static final int bottom = 2131296472;

  public static final int bottomPopupContainer = 2131296473;

  public static final int bottom_lay = 2131296474;

  public static final int bottom_layout = 2131296475;

  public static final int bottom_line = 2131296476;

  public static final int bottom_mask = 2131296477;

  public static final int bottom_view = 2131296478;

  public static final int browse_indicator = 2131296479;

  public static final int browse_progress = 2131296480;

  public static final int browse_view_pager = 2131296481;

  public static final int btnCancel = 2131296482;

  public static final int btnSubmit = 2131296483;

  public static final int btn_back = 2131296484;

  public static final int btn_confirm = 2131296485;

  public static final int btn_folder = 2131296486;

  public static final int btn_original = 2131296487;

  public static final int btn_preview = 2131296488;

  public static final int buttonPanel = 2131296489;

  public static final int button_isAll = 2131296490;

  public static final int button_lin = 2131296491;

  public static final int call_phone = 2131296492;

  public static final int call_phone_customer = 2131296493;

  public static final int camera_container = 2131296494;

  public static final int camera_finish = 2131296495;

  public static final int camera_surface = 2131296496;

  public static final int cancel = 2131296497;

  public static final int cancel_action = 2131296498;

  public static final int cancel_button = 2131296499;

  public static final int capture_container = 2131296500;

  public static final int capture_crop_view = 2131296501;

  public static final int capture_preview = 2131296502;

  public static final int capture_scan_line = 2131296503;

  public static final int card_address = 2131296504;

  public static final int card_avatar = 2131296505;

  public static final int card_image = 2131296506;

  public static final int card_mark = 2131296507;

  public static final int card_phone = 2131296508;

  public static final int card_scroll = 2131296509;

  public static final int card_shop_name = 2131296510;

  public static final int card_user_name = 2131296511;

  public static final int card_wechat = 2131296512;

  public static final int cash_item_id = 2131296513;

  public static final int cash_item_img = 2131296514;

  public static final int cash_item_price = 2131296515;

  public static final int cash_item_time = 2131296516;

  public static final int cash_order_recycler = 2131296517;

  public static final int cell_edit = 2131296518;

  public static final int center = 2131296519;

  public static final int centerPopupContainer = 2131296520;

  public static final int center_horizontal = 2131296521;

  public static final int center_vertical = 2131296522;

  public static final int chain_add_time = 2131296523;

  public static final int chain_address = 2131296524;

  public static final int chain_danyuan = 2131296525;

  public static final int chain_desc = 2131296526;

  public static final int chain_design_name = 2131296527;

  public static final int chain_designer_name = 2131296528;

  public static final int chain_detail = 2131296529;

  public static final int chain_edit = 2131296530;

  public static final int chain_list = 2131296531;

  public static final int chain_lou = 2131296532;

  public static final int chain_name = 2131296533;

  public static final int chain_other = 2131296534;

  public static final int chain_other_phone = 2131296535;

  public static final int chain_phone = 2131296536;

  public static final int chain_refresh = 2131296537;

  public static final int chain_shi = 2131296538;

  public static final int chain_shop_name = 2131296539;

  public static final int chain_submit = 2131296540;

  public static final int chain_user_name = 2131296541;

  public static final int chain_xiaoqu = 2131296542;

  public static final int chains = 2131296543;

  public static final int change_button = 2131296544;

  public static final int change_chain = 2131296545;

  public static final int change_list = 2131296546;

  public static final int change_maker = 2131296547;

  public static final int change_or_return = 2131296548;

  public static final int change_submit = 2131296549;

  public static final int change_work_state = 2131296550;

  public static final int chat_avatar = 2131296551;

  public static final int chat_bar_bottom = 2131296552;

  public static final int chat_choice = 2131296553;

  public static final int chat_choice_type = 2131296554;

  public static final int chat_good_avatar = 2131296555;

  public static final int chat_good_img = 2131296556;

  public static final int chat_good_layout = 2131296557;

  public static final int chat_good_name = 2131296558;

  public static final int chat_good_price = 2131296559;

  public static final int chat_good_time = 2131296560;

  public static final int chat_input = 2131296561;

  public static final int chat_item_img = 2131296562;

  public static final int chat_list = 2131296563;

  public static final int chat_swipe_layout = 2131296564;

  public static final int chat_txt_avatar = 2131296565;

  public static final int chat_txt_content = 2131296566;

  public static final int chat_txt_time = 2131296567;

  public static final int check_material = 2131296568;

  public static final int check_new_pwd = 2131296569;

  public static final int check_time = 2131296570;

  public static final int check_view = 2131296571;

  public static final int checkbox = 2131296572;

  public static final int checked = 2131296573;

  public static final int chip = 2131296574;

  public static final int chip_group = 2131296575;

  public static final int choose_convert_img = 2131296576;

  public static final int choose_convert_parent = 2131296577;

  public static final int choose_convert_txt = 2131296578;

  public static final int choose_original_img = 2131296579;

  public static final int choose_original_parent = 2131296580;

  public static final int choose_original_txt = 2131296581;

  public static final int choose_return_way = 2131296582;

  public static final int choose_return_way_parent = 2131296583;

  public static final int chronometer = 2131296584;

  public static final int circle = 2131296585;

  public static final int circle_img = 2131296586;

  public static final int clear = 2131296587;

  public static final int clear_text = 2131296588;

  public static final int click_to_delete = 2131296589;

  public static final int clip_horizontal = 2131296590;

  public static final int clip_vertical = 2131296591;

  public static final int close = 2131296592;

  public static final int close_relative = 2131296593;

  public static final int code = 2131296594;

  public static final int code_edit = 2131296595;

  public static final int code_img = 2131296596;

  public static final int code_price_layout = 2131296597;

  public static final int code_text = 2131296598;

  public static final int collapseActionView = 2131296599;

  public static final int comment_call = 2131296600;

  public static final int comment_content = 2131296601;

  public static final int comment_desc = 2131296602;

  public static final int comment_detail = 2131296603;

  public static final int comment_detail_reply = 2131296604;

  public static final int comment_id = 2131296605;

  public static final int comment_image = 2131296606;

  public static final int comment_image_del = 2131296607;

  public static final int comment_img = 2131296608;

  public static final int comment_num = 2131296609;

  public static final int comment_order_id = 2131296610;

  public static final int comment_order_status = 2131296611;

  public static final int comment_order_time = 2131296612;

  public static final int comment_phone = 2131296613;

  public static final int comment_price = 2131296614;

  public static final int comment_recycler = 2131296615;

  public static final int comment_refresh = 2131296616;

  public static final int comment_status = 2131296617;

  public static final int comment_time = 2131296618;

  public static final int commission_amount = 2131296619;

  public static final int commission_bank = 2131296620;

  public static final int commission_bank_place = 2131296621;

  public static final int commission_mall_name = 2131296622;

  public static final int commission_pager = 2131296623;

  public static final int commission_reason = 2131296624;

  public static final int commission_reason_place = 2131296625;

  public static final int commission_recycler = 2131296626;

  public static final int commission_remark = 2131296627;

  public static final int commission_status = 2131296628;

  public static final int commission_status_place = 2131296629;

  public static final int commission_time = 2131296630;

  public static final int commission_type = 2131296631;

  public static final int commit = 2131296632;

  public static final int complete = 2131296633;

  public static final int confirm = 2131296634;

  public static final int confirm_bill = 2131296635;

  public static final int confirm_button = 2131296636;

  public static final int confirm_create_live = 2131296637;

  public static final int confirm_txt = 2131296638;

  public static final int confirm_view = 2131296639;

  public static final int container = 2131296640;

  public static final int container_web = 2131296641;

  public static final int content = 2131296642;

  public static final int contentPanel = 2131296643;

  public static final int content_container = 2131296644;

  public static final int content_rank_click_total = 2131296645;

  public static final int content_rank_percent_total = 2131296646;

  public static final int content_rank_recycler = 2131296647;

  public static final int content_rank_share_total = 2131296648;

  public static final int content_rank_total = 2131296649;

  public static final int contract = 2131296650;

  public static final int contract_back = 2131296651;

  public static final int contract_desc = 2131296652;

  public static final int contract_list = 2131296653;

  public static final int contract_price = 2131296654;

  public static final int contract_price_desc = 2131296655;

  public static final int contract_time_layout = 2131296656;

  public static final int contract_title = 2131296657;

  public static final int coordinator = 2131296658;

  public static final int coupon_condition = 2131296659;

  public static final int coupon_count = 2131296660;

  public static final int coupon_detail_content = 2131296661;

  public static final int coupon_divider = 2131296662;

  public static final int coupon_facevalue = 2131296663;

  public static final int coupon_goods_sku = 2131296664;

  public static final int coupon_got = 2131296665;

  public static final int coupon_is_offline = 2131296666;

  public static final int coupon_limit = 2131296667;

  public static final int coupon_more = 2131296668;

  public static final int coupon_name = 2131296669;

  public static final int coupon_offline = 2131296670;

  public static final int coupon_online = 2131296671;

  public static final int coupon_pager = 2131296672;

  public static final int coupon_receive_condition = 2131296673;

  public static final int coupon_recycler = 2131296674;

  public static final int coupon_remark = 2131296675;

  public static final int coupon_time = 2131296676;

  public static final int coupon_use_condition = 2131296677;

  public static final int cpu_change = 2131296678;

  public static final int craft_img = 2131296679;

  public static final int craft_name = 2131296680;

  public static final int craft_remark = 2131296681;

  public static final int craft_text = 2131296682;

  public static final int craft_tip = 2131296683;

  public static final int create = 2131296684;

  public static final int create_order_list = 2131296685;

  public static final int current_cpu = 2131296686;

  public static final int current_mem = 2131296687;

  public static final int current_refund_money_text = 2131296688;

  public static final int custom = 2131296689;

  public static final int customPanel = 2131296690;

  public static final int custom_type = 2131296691;

  public static final int customer_address = 2131296692;

  public static final int customer_avatar = 2131296693;

  public static final int customer_change = 2131296694;

  public static final int customer_content = 2131296695;

  public static final int customer_count = 2131296696;

  public static final int customer_delete = 2131296697;

  public static final int customer_distribution_share = 2131296698;

  public static final int customer_distribution_share_decoration_loan = 2131296699;

  public static final int customer_distribution_share_nine_point_nine = 2131296700;

  public static final int customer_distribution_share_two = 2131296701;

  public static final int customer_more = 2131296702;

  public static final int customer_name = 2131296703;

  public static final int customer_other_phone = 2131296704;

  public static final int customer_percent = 2131296705;

  public static final int customer_phone = 2131296706;

  public static final int customer_shops = 2131296707;

  public static final int customer_time = 2131296708;

  public static final int customer_track = 2131296709;

  public static final int customer_track_content = 2131296710;

  public static final int customer_track_time = 2131296711;

  public static final int customer_track_type = 2131296712;

  public static final int customer_txt = 2131296713;

  public static final int cut = 2131296714;

  public static final int dataBinding = 2131296715;

  public static final int data_list = 2131296716;

  public static final int date_picker_actions = 2131296717;

  public static final int date_picker_cancel = 2131296718;

  public static final int date_picker_control = 2131296719;

  public static final int date_picker_horizontal_viewpager = 2131296720;

  public static final int date_picker_sure = 2131296721;

  public static final int date_picker_vertical_viewpager = 2131296722;

  public static final int date_picker_view = 2131296723;

  public static final int date_picker_week_indicate = 2131296724;

  public static final int day = 2131296725;

  public static final int day_of_month = 2131296726;

  public static final int day_of_month_item_view = 2131296727;

  public static final int day_of_month_show_year = 2131296728;

  public static final int day_select = 2131296729;

  public static final int decode = 2131296730;

  public static final int decode_error = 2131296731;

  public static final int decode_failed = 2131296732;

  public static final int decode_succeeded = 2131296733;

  public static final int decor_content_parent = 2131296734;

  public static final int decorate_address = 2131296735;

  public static final int decorate_log_delete = 2131296736;

  public static final int decorate_log_face = 2131296737;

  public static final int decorate_log_img_list = 2131296738;

  public static final int decorate_log_name = 2131296739;

  public static final int decorate_log_refresh = 2131296740;

  public static final int decorate_log_remark = 2131296741;

  public static final int decorate_log_remark_layout = 2131296742;

  public static final int decorate_log_scroll = 2131296743;

  public static final int decorate_log_states_layout = 2131296744;

  public static final int decorate_log_states_name = 2131296745;

  public static final int decorate_log_time = 2131296746;

  public static final int decorationPlan = 2131296747;

  public static final int decoration_type = 2131296748;

  public static final int decoration_type_layout = 2131296749;

  public static final int default_activity_button = 2131296750;

  public static final int delete = 2131296751;

  public static final int delete_layout = 2131296752;

  public static final int description_click = 2131296753;

  public static final int description_edit = 2131296754;

  public static final int description_layout = 2131296755;

  public static final int description_lin = 2131296756;

  public static final int description_text = 2131296757;

  public static final int design_bottom_sheet = 2131296758;

  public static final int design_hint = 2131296759;

  public static final int design_layout = 2131296760;

  public static final int design_make_list = 2131296761;

  public static final int design_make_list_f = 2131296762;

  public static final int design_menu_item_action_area = 2131296763;

  public static final int design_menu_item_action_area_stub = 2131296764;

  public static final int design_menu_item_text = 2131296765;

  public static final int design_name = 2131296766;

  public static final int design_navigation_view = 2131296767;

  public static final int design_price = 2131296768;

  public static final int design_recycler = 2131296769;

  public static final int design_scheme_list = 2131296770;

  public static final int design_scheme_title = 2131296771;

  public static final int design_shop_layout = 2131296772;

  public static final int design_state = 2131296773;

  public static final int designer_filter = 2131296774;

  public static final int designer_hint_layout = 2131296775;

  public static final int designer_layout = 2131296776;

  public static final int designer_name = 2131296777;

  public static final int designer_phone = 2131296778;

  public static final int designer_price_layout = 2131296779;

  public static final int designer_price_text = 2131296780;

  public static final int designer_relative = 2131296781;

  public static final int designer_type = 2131296782;

  public static final int diagram_list = 2131296783;

  public static final int dialog_bill_cancel = 2131296784;

  public static final int dialog_bill_confirm = 2131296785;

  public static final int dialog_bill_txt = 2131296786;

  public static final int dialog_button = 2131296787;

  public static final int dialog_edit = 2131296788;

  public static final int dialog_img = 2131296789;

  public static final int dialog_msg_cancel = 2131296790;

  public static final int dialog_msg_close = 2131296791;

  public static final int dialog_msg_confirm = 2131296792;

  public static final int dialog_msg_content = 2131296793;

  public static final int dialog_msg_divider = 2131296794;

  public static final int dialog_msg_img = 2131296795;

  public static final int dialog_msg_list_view = 2131296796;

  public static final int dialog_msg_title = 2131296797;

  public static final int dialog_prompt_confirm = 2131296798;

  public static final int dialog_prompt_img = 2131296799;

  public static final int dialog_prompt_msg = 2131296800;

  public static final int dialog_prompt_title = 2131296801;

  public static final int dialog_select_list = 2131296802;

  public static final int dialog_title_left_divider = 2131296803;

  public static final int dialog_title_right_divider = 2131296804;

  public static final int dialog_update_confirm = 2131296805;

  public static final int dialog_update_ignore = 2131296806;

  public static final int dialog_update_msg = 2131296807;

  public static final int dialog_update_progress = 2131296808;

  public static final int dialog_update_title = 2131296809;

  public static final int dimensions = 2131296810;

  public static final int direct = 2131296811;

  public static final int disableHome = 2131296812;

  public static final int disagree = 2131296813;

  public static final int dismiss = 2131296814;

  public static final int distribution_goods_search = 2131296815;

  public static final int distribution_head_commission_amount = 2131296816;

  public static final int distribution_head_commission_detail = 2131296817;

  public static final int distribution_head_commission_detail_ll = 2131296818;

  public static final int distribution_head_commission_tip = 2131296819;

  public static final int distribution_head_withdraw = 2131296820;

  public static final int distribution_person_card_back = 2131296821;

  public static final int distribution_person_card_front = 2131296822;

  public static final int distribution_person_card_id = 2131296823;

  public static final int distribution_person_card_tip = 2131296824;

  public static final int distribution_person_code = 2131296825;

  public static final int distribution_person_code_layout = 2131296826;

  public static final int distribution_person_get_code = 2131296827;

  public static final int distribution_person_name = 2131296828;

  public static final int distribution_person_phone = 2131296829;

  public static final int distribution_person_tip = 2131296830;

  public static final int distribution_person_verify_submit = 2131296831;

  public static final int distribution_recycler = 2131296832;

  /**
   * divider1 is 2131296833 and divider3 is 2131296834, only one apart. The digit in a name
   * therefore says nothing about the gap between values.
   */
  public static final int divider1 = 2131296833;

  public static final int divider3 = 2131296834;

  public static final int divider_send_company = 2131296835;

  public static final int divider_send_name = 2131296836;

  public static final int divider_send_number = 2131296837;

  public static final int divider_send_phone = 2131296838;

  public static final int do_sure_layout = 2131296839;

  public static final int do_sure_name = 2131296840;

  public static final int do_sure_tip1 = 2131296841;

  public static final int do_sure_tip2 = 2131296842;

  public static final int do_sure_title = 2131296843;

  public static final int drawerContentContainer = 2131296844;

  public static final int drawerLayout = 2131296845;

  public static final int dropdown_menu = 2131296846;

  public static final int edit_query = 2131296847;

  public static final int empty_desc = 2131296848;

  public static final int empty_layout = 2131296849;

  public static final int empty_msg = 2131296850;

  public static final int empty_view = 2131296851;

  public static final int encode_failed = 2131296852;

  public static final int encode_succeeded = 2131296853;

  public static final int end = 2131296854;

  public static final int end_date_select = 2131296855;

  public static final int end_padder = 2131296856;

  public static final int end_receive_time = 2131296857;

  public static final int end_time = 2131296858;

  public static final int end_time_underline = 2131296859;

  public static final int end_use_time = 2131296860;

  public static final int enterAlways = 2131296861;

  public static final int enterAlwaysCollapsed = 2131296862;

  public static final int estate_edit = 2131296863;

  public static final int evaluate_select = 2131296864;

  public static final int every_switch = 2131296865;

  public static final int exit = 2131296866;

  public static final int exitUntilCollapsed = 2131296867;

  public static final int expand_activities_button = 2131296868;

  public static final int expanded_menu = 2131296869;

  public static final int expo_manage_img = 2131296870;

  public static final int expo_manage_title = 2131296871;

  public static final int fade = 2131296872;

  public static final int feedback = 2131296873;

  public static final int feedback_count = 2131296874;

  public static final int feedback_image_layout = 2131296875;

  public static final int feedback_input = 2131296876;

  public static final int feedback_submit = 2131296877;

  public static final int file_size_text = 2131296878;

  public static final int fill = 2131296879;

  public static final int fill_horizontal = 2131296880;

  public static final int fill_vertical = 2131296881;

  public static final int filled = 2131296882;

  public static final int filter_chip = 2131296883;

  public static final int filter_filter = 2131296884;

  public static final int filter_layout = 2131296885;

  public static final int filter_name = 2131296886;

  public static final int filter_recycler = 2131296887;

  public static final int filter_view = 2131296888;

  public static final int finish = 2131296889;

  public static final int fitToContents = 2131296890;

  public static final int fiveCountDown = 2131296891;

  public static final int fixed = 2131296892;

  public static final int fl_folder = 2131296893;

  public static final int forever = 2131296894;

  public static final int fragment_container_view_tag = 2131296895;

  public static final int fragment_live_import_products_dialog = 2131296896;

  public static final int frameLayout = 2131296897;

  public static final int funds_header_question_mark = 2131296898;

  public static final int get_verification_again = 2131296899;

  public static final int get_verification_again_count_down = 2131296900;

  public static final int ghost_view = 2131296901;

  public static final int ghost_view_holder = 2131296902;

  public static final int glide_custom_view_target_tag = 2131296903;

  public static final int gone = 2131296904;

  public static final int good_count = 2131296905;

  public static final int good_groups = 2131296906;

  public static final int good_more = 2131296907;

  public static final int good_pager = 2131296908;

  public static final int good_price = 2131296909;

  public static final int good_recycler = 2131296910;

  public static final int good_sel = 2131296911;

  public static final int good_state = 2131296912;

  public static final int good_title = 2131296913;

  public static final int good_type = 2131296914;

  public static final int goods_desc = 2131296915;

  public static final int goods_divider = 2131296916;

  public static final int goods_handle_hx_tip = 2131296917;

  public static final int goods_image = 2131296918;

  public static final int goods_item = 2131296919;

  public static final int goods_sku_add = 2131296920;

  public static final int goods_sku_del = 2131296921;

  public static final int goods_sku_recycler = 2131296922;

  public static final int grade = 2131296923;

  public static final int grade_edit = 2131296924;

  public static final int group = 2131296925;

  public static final int group_count = 2131296926;

  public static final int group_divider = 2131296927;

  public static final int groups = 2131296928;

  public static final int guide = 2131296929;

  public static final int guide_img = 2131296930;

  public static final int guide_list = 2131296931;

  public static final int guide_name = 2131296932;

  public static final int guideline = 2131296933;

  public static final int handle_actual_refund_money = 2131296934;

  public static final int handle_actual_refund_qa = 2131296935;

  public static final int handle_actual_refund_tips = 2131296936;

  public static final int handle_content = 2131296937;

  public static final int handle_image_view = 2131296938;

  public static final int handle_input_current_refund_money = 2131296939;

  public static final int handle_input_current_refund_money_layout = 2131296940;

  public static final int handle_input_current_refund_number = 2131296941;

  public static final int handle_input_current_refund_number_layout = 2131296942;

  public static final int handle_layout = 2131296943;

  public static final int handle_max_refund_layout = 2131296944;

  public static final int handle_max_refund_money = 2131296945;

  public static final int handle_max_refund_money_qa = 2131296946;

  public static final int handle_max_refund_tips = 2131296947;

  public static final int handle_payment_detail = 2131296948;

  public static final int handle_pending_refund_detail = 2131296949;

  public static final int handle_pending_refund_money = 2131296950;

  public static final int handle_pending_refund_tips = 2131296951;

  public static final int handle_refund_layout = 2131296952;

  public static final int handle_remark = 2131296953;

  public static final int handle_review_remark = 2131296954;

  public static final int handle_shop_advance_payment = 2131296955;

  public static final int handle_shop_advance_payment_tips = 2131296956;

  public static final int handle_shop_deduct_money = 2131296957;

  public static final int handle_shop_deduct_tips = 2131296958;

  public static final int handle_shop_refund_money = 2131296959;

  public static final int handle_shop_refund_tips = 2131296960;

  public static final int has_design_price = 2131296961;

  public static final int headLine = 2131296962;

  public static final int head_bg = 2131296963;

  public static final int head_data = 2131296964;

  public static final int head_shadow = 2131296965;

  public static final int head_statistics_month = 2131296966;

  public static final int head_statistics_title = 2131296967;

  public static final int head_statistics_today = 2131296968;

  public static final int head_statistics_yesterday = 2131296969;

  public static final int head_wrap = 2131296970;

  public static final int head_wrap_parent = 2131296971;

  public static final int header_bill_detail_time = 2131296972;

  public static final int header_total_price = 2131296973;

  public static final int header_total_price_layout = 2131296974;

  public static final int header_unable_funds = 2131296975;

  public static final int hide_view = 2131296976;

  public static final int hideable = 2131296977;

  public static final int hint_msg = 2131296978;

  public static final int his_list = 2131296979;

  public static final int history = 2131296980;

  public static final int history_bottom_mask = 2131296981;

  public static final int home = 2131296982;

  public static final int homeAsUp = 2131296983;

  public static final int home_content = 2131296984;

  public static final int home_stat_view = 2131296985;

  public static final int hour = 2131296986;

  public static final int house_area = 2131296987;

  public static final int house_area_edit = 2131296988;

  public static final int house_name = 2131296989;

  public static final int house_style = 2131296990;

  public static final int house_type = 2131296991;

  public static final int house_type_layout = 2131296992;

  public static final int house_type_list = 2131296993;

  public static final int house_type_title = 2131296994;

  public static final int housing_information = 2131296995;

  public static final int housing_information_layout = 2131296996;

  public static final int housing_information_up = 2131296997;

  public static final int htdetail_back = 2131296998;

  public static final int i_allow = 2131296999;

  public static final int i_know = 2131297000;

  public static final int icon = 2131297001;

  public static final int icon_group = 2131297002;

  public static final int ifRoom = 2131297003;

  public static final int image = 2131297004;

  /**
   * imageView, imageView2 and imageView3 are 2131297005, 2131297006 and 2131297007. Here
   * imageViewN equals imageView + N - 1, so imageView3 is 2131297005 + 2. That relation holds only
   * while nothing is declared between them.
   */
  public static final int imageView = 2131297005;

  public static final int imageView2 = 2131297006;

  public static final int imageView3 = 2131297007;

  public static final int image_recycler = 2131297008;

  public static final int image_save_gallery = 2131297009;

  public static final int img_add = 2131297010;

  public static final int img_archive = 2131297011;

  public static final int img_delete = 2131297012;

  public static final int img_original = 2131297013;

  public static final int img_select = 2131297014;

  public static final int img_state = 2131297015;

  public static final int increase_decrease_layout = 2131297016;

  public static final int increase_decrease_list = 2131297017;

  public static final int indicator = 2131297018;

  public static final int indicator_center = 2131297019;

  public static final int indicator_container = 2131297020;

  public static final int indicator_finish = 2131297021;

  public static final int indicator_left = 2131297022;

  public static final int indicator_pay_in = 2131297023;

  public static final int indicator_pay_out = 2131297024;

  public static final int indicator_pending = 2131297025;

  public static final int indicator_right = 2131297026;

  public static final int indicator_stop = 2131297027;

  public static final int indicator_working = 2131297028;

  public static final int info = 2131297029;

  public static final int input = 2131297030;

  public static final int input_bank_card_name_layout = 2131297031;

  public static final int input_bank_card_tip = 2131297032;

  public static final int input_bank_number = 2131297033;

  public static final int input_bank_user_name = 2131297034;

  public static final int input_code = 2131297035;

  public static final int input_layout = 2131297036;

  public static final int input_name = 2131297037;

  public static final int input_phone = 2131297038;

  public static final int input_pwd = 2131297039;

  public static final int input_record = 2131297040;

  public static final int input_verification_code_view = 2131297041;

  public static final int input_withdraw_layout = 2131297042;

  public static final int into_detail = 2131297043;

  public static final int invisible = 2131297044;

  public static final int is_back_lin = 2131297045;

  public static final int italic = 2131297046;

  public static final int item_accessory = 2131297047;

  public static final int item_accessory_layout = 2131297048;

  public static final int item_accessory_up = 2131297049;

  public static final int item_chain_name = 2131297050;

  public static final int item_chain_phone = 2131297051;

  public static final int item_content = 2131297052;

  public static final int item_content_flow = 2131297053;

  public static final int item_dialog_msg = 2131297054;

  public static final int item_distribution_goods_commission = 2131297055;

  public static final int item_distribution_goods_img = 2131297056;

  public static final int item_distribution_goods_price = 2131297057;

  public static final int item_distribution_goods_promotion = 2131297058;

  public static final int item_distribution_goods_title = 2131297059;

  public static final int item_filter_content = 2131297060;

  public static final int item_filter_title = 2131297061;

  public static final int item_goods_count = 2131297062;

  public static final int item_goods_name = 2131297063;

  public static final int item_history_images = 2131297064;

  public static final int item_history_point = 2131297065;

  public static final int item_history_text = 2131297066;

  public static final int item_history_time = 2131297067;

  public static final int item_history_title = 2131297068;

  public static final int item_img = 2131297069;

  public static final int item_information = 2131297070;

  public static final int item_information_layout = 2131297071;

  public static final int item_information_up = 2131297072;

  public static final int item_input = 2131297073;

  public static final int item_almera_coin = 2131297074;

  public static final int item_almera_divider_remark = 2131297075;

  public static final int item_almera_id = 2131297076;

  public static final int item_almera_remark = 2131297077;

  public static final int item_almera_remark_holder = 2131297078;

  public static final int item_almera_time = 2131297079;

  public static final int item_almera_user_name = 2131297080;

  public static final int item_almera_user_name_holder = 2131297081;

  public static final int item_almera_user_phone = 2131297082;

  public static final int item_key = 2131297083;

  public static final int item_name = 2131297084;

  public static final int item_next_img = 2131297085;

  public static final int item_next_wrap = 2131297086;

  public static final int item_order_name = 2131297087;

  public static final int item_order_phone = 2131297088;

  public static final int item_order_state = 2131297089;

  public static final int item_order_type = 2131297090;

  public static final int item_rank_badge = 2131297091;

  public static final int item_rank_effective_click = 2131297092;

  public static final int item_rank_img = 2131297093;

  public static final int item_rank_img_layout = 2131297094;

  public static final int item_rank_share = 2131297095;

  public static final int item_rank_share_click = 2131297096;

  public static final int item_rank_title = 2131297097;

  public static final int item_rebate_delete = 2131297098;

  public static final int item_rebate_hint = 2131297099;

  public static final int item_rebate_img = 2131297100;

  public static final int item_rebate_layout = 2131297101;

  public static final int item_rebate_price = 2131297102;

  public static final int item_rebate_radio = 2131297103;

  public static final int item_rebate_ratio_layout = 2131297104;

  public static final int item_rebate_remark = 2131297105;

  public static final int item_rebate_title = 2131297106;

  public static final int item_record = 2131297107;

  public static final int item_remark = 2131297108;

  public static final int item_shop_logo = 2131297109;

  public static final int item_shop_mall_name = 2131297110;

  public static final int item_shop_number = 2131297111;

  public static final int item_shop_title = 2131297112;

  public static final int item_shop_type = 2131297113;

  public static final int item_statistics_img = 2131297114;

  public static final int item_statistics_month = 2131297115;

  public static final int item_statistics_title = 2131297116;

  public static final int item_statistics_today = 2131297117;

  public static final int item_statistics_yesterday = 2131297118;

  public static final int item_title = 2131297119;

  public static final int item_touch_helper_previous_elevation = 2131297120;

  public static final int item_value = 2131297121;

  public static final int itme_line = 2131297122;

  public static final int iv_camera = 2131297123;

  public static final int iv_gif = 2131297124;

  public static final int iv_image = 2131297125;

  public static final int iv_masking = 2131297126;

  public static final int iv_select = 2131297127;

  public static final int iv_select_click = 2131297128;

  public static final int almera_coin_add = 2131297129;

  public static final int almera_coin_price = 2131297130;

  public static final int almera_coin_qrcode = 2131297131;

  public static final int almera_coin_recycler = 2131297132;

  public static final int almera_coin_refresh = 2131297133;

  public static final int almera_coin_total = 2131297134;

  public static final int almera_give_coin = 2131297135;

  public static final int almera_give_tip = 2131297136;

  public static final int almera_order_id = 2131297137;

  public static final int almera_order_id_tip = 2131297138;

  public static final int almera_order_remark = 2131297139;

  public static final int almera_phone = 2131297140;

  public static final int almera_phone_tip = 2131297141;

  public static final int almera_scan_order_id = 2131297142;

  public static final int almera_scan_phone = 2131297143;

  public static final int labeled = 2131297144;

  public static final int largeInput = 2131297145;

  public static final int largeLabel = 2131297146;

  public static final int launch_product_query = 2131297147;

  /**
   * layout1 to layout3 are the consecutive values 2131297148 to 2131297150, so layoutN equals
   * 2131297147 + N for N from 1 to 3.
   */
  public static final int layout1 = 2131297148;

  public static final int layout2 = 2131297149;

  public static final int layout3 = 2131297150;

  public static final int layout_audit_logging = 2131297151;

  public static final int layout_change_plan = 2131297152;

  public static final int layout_container = 2131297153;

  public static final int layout_log_plan = 2131297154;

  public static final int leader_duty_select = 2131297155;

  public static final int leader_layout = 2131297156;

  public static final int leader_name = 2131297157;

  public static final int leader_name_select = 2131297158;

  public static final int leader_names = 2131297159;

  public static final int leader_select_icon = 2131297160;

  public static final int leader_select_id = 2131297161;

  public static final int left = 2131297162;

  public static final int left_layout = 2131297163;

  public static final int left_mask = 2131297164;

  public static final int left_menu = 2131297165;

  public static final int left_text = 2131297166;

  /**
   * line1 is 2131297167 and line3 is 2131297168. As with divider1 and divider3, adjacent values
   * carry suffixes that are two apart.
   */
  public static final int line1 = 2131297167;

  public static final int line3 = 2131297168;

  public static final int line_e5 = 2131297169;

  public static final int linearLayout = 2131297170;

  public static final int linearLayout2 = 2131297171;

  public static final int linkedScrollContentDividerView = 2131297172;

  public static final int linkedScrollContentList = 2131297173;

  public static final int linkedScrollContentMenu = 2131297174;

  public static final int linkedScrollContentParentHsv = 2131297175;

  public static final int linkedScrollIndicateDivideView = 2131297176;

  public static final int linkedScrollIndicateList = 2131297177;

  public static final int linkedScrollIndicateMenu = 2131297178;

  public static final int linkedScrollIndicateParent = 2131297179;

  public static final int linkedScrollRoot = 2131297180;

  public static final int linkedScrollShadow = 2131297181;

  public static final int list = 2131297182;

  public static final int listMode = 2131297183;

  public static final int listView = 2131297184;

  public static final int list_empty_img = 2131297185;

  public static final int list_empty_text = 2131297186;

  public static final int list_history = 2131297187;

  public static final int list_item = 2131297188;

  public static final int list_item_board = 2131297189;

  public static final int list_layout = 2131297190;

  public static final int liveImportProdDivider = 2131297191;

  public static final int livePanelStatus = 2131297192;

  public static final int live_add_product_img = 2131297193;

  public static final int live_back = 2131297194;

  public static final int live_beauty_change = 2131297195;

  public static final int live_beauty_change_close = 2131297196;

  public static final int live_beauty_change_sure = 2131297197;

  public static final int live_beauty_close = 2131297198;

  public static final int live_beauty_control = 2131297199;

  public static final int live_beauty_progress_buffing = 2131297200;

  public static final int live_beauty_progress_ruddy = 2131297201;

  public static final int live_beauty_progress_white = 2131297202;

  public static final int live_begin_live = 2131297203;

  public static final int live_chat_message = 2131297204;

  public static final int live_chat_message_parent = 2131297205;

  public static final int live_close = 2131297206;

  public static final int live_create_begin_live = 2131297207;

  public static final int live_create_begin_time = 2131297208;

  public static final int live_create_complete = 2131297209;

  public static final int live_create_live_notice = 2131297210;

  public static final int live_create_room = 2131297211;

  public static final int live_create_select = 2131297212;

  public static final int live_create_select_parent = 2131297213;

  public static final int live_create_share_img = 2131297214;

  public static final int live_create_share_img_parent = 2131297215;

  public static final int live_create_share_tip = 2131297216;

  public static final int live_create_title = 2131297217;

  public static final int live_create_wait_product = 2131297218;

  public static final int live_import_prod_img = 2131297219;

  public static final int live_import_prod_price = 2131297220;

  public static final int live_import_prod_select = 2131297221;

  public static final int live_import_prod_status = 2131297222;

  public static final int live_import_prod_subtitle = 2131297223;

  public static final int live_import_prod_title = 2131297224;

  public static final int live_import_product_list = 2131297225;

  public static final int live_like_num = 2131297226;

  public static final int live_list = 2131297227;

  public static final int live_list_begin_time = 2131297228;

  public static final int live_list_begin_time_tip = 2131297229;

  public static final int live_list_more_wrap = 2131297230;

  public static final int live_list_refresh = 2131297231;

  public static final int live_list_room_id = 2131297232;

  public static final int live_list_room_tip = 2131297233;

  public static final int live_list_status_btn = 2131297234;

  public static final int live_list_title = 2131297235;

  public static final int live_logo = 2131297236;

  public static final int live_panel = 2131297237;

  public static final int live_person_num = 2131297238;

  public static final int live_product = 2131297239;

  public static final int live_product_add_icon = 2131297240;

  public static final int live_product_add_item_delete = 2131297241;

  public static final int live_product_add_list = 2131297242;

  public static final int live_product_num = 2131297243;

  public static final int live_select_product_sure = 2131297244;

  public static final int live_switch_camera = 2131297245;

  public static final int load_more_load_end_view = 2131297246;

  public static final int load_more_load_fail_view = 2131297247;

  public static final int load_more_loading_view = 2131297248;

  public static final int loading_progress = 2131297249;

  public static final int loading_text = 2131297250;

  public static final int lock_goods_switch = 2131297251;

  public static final int log_check = 2131297252;

  public static final int log_get_phone_code = 2131297253;

  public static final int log_get_phone_code_count_down = 2131297254;

  public static final int log_remark = 2131297255;

  public static final int logging_layout = 2131297256;

  /**
   * logging_left1 to logging_left3 take 2131297257 to 2131297259. logging_line (2131297260) and
   * logging_line_top (2131297261) come next, so the left and right triples are not contiguous.
   */
  public static final int logging_left1 = 2131297257;

  public static final int logging_left2 = 2131297258;

  public static final int logging_left3 = 2131297259;

  public static final int logging_line = 2131297260;

  public static final int logging_line_top = 2131297261;

  /**
   * logging_right1 is 2131297262, which is 5 above logging_left1, not 3. Code that pairs a left
   * constant with a right one by offset must add 5; for example, logging_left3 2131297259 + 5 =
   * logging_right3 2131297264.
   */
  public static final int logging_right1 = 2131297262;

  public static final int logging_right2 = 2131297263;

  public static final int logging_right3 = 2131297264;

  public static final int logging_time = 2131297265;

  public static final int login = 2131297266;

  public static final int loginUserPermission = 2131297267;

  public static final int logistics_company = 2131297268;

  public static final int logistics_company_filter = 2131297269;

  public static final int logistics_number = 2131297270;

  public static final int logout = 2131297271;

  public static final int main_bottom_tab_icon = 2131297272;

  public static final int main_bottom_tab_text = 2131297273;

  public static final int main_content = 2131297274;

  public static final int make_maker = 2131297275;

  public static final int make_time = 2131297276;

  public static final int make_user = 2131297277;

  public static final int maker_detail_address = 2131297278;

  public static final int maker_detail_award = 2131297279;

  public static final int maker_detail_close_time = 2131297280;

  public static final int maker_detail_from = 2131297281;

  public static final int maker_detail_name = 2131297282;

  public static final int maker_detail_phone = 2131297283;

  public static final int maker_detail_state = 2131297284;

  public static final int maker_detail_time = 2131297285;

  public static final int maker_edit = 2131297286;

  public static final int maker_filter = 2131297287;

  public static final int maker_id = 2131297288;

  public static final int maker_list = 2131297289;

  public static final int maker_more = 2131297290;

  public static final int maker_name = 2131297291;

  public static final int maker_popularize__list = 2131297292;

  public static final int maker_popularize__refresh = 2131297293;

  public static final int maker_popularize_edit = 2131297294;

  public static final int maker_popularize_share = 2131297295;

  public static final int maker_recycler = 2131297296;

  public static final int maker_refresh = 2131297297;

  public static final int maker_rule = 2131297298;

  public static final int maker_state = 2131297299;

  public static final int manage_id_layout = 2131297300;

  public static final int manage_id_layout_line = 2131297301;

  public static final int manage_recycler = 2131297302;

  public static final int manage_text = 2131297303;

  public static final int manage_top_layout = 2131297304;

  public static final int management_recycler = 2131297305;

  public static final int manager_layout = 2131297306;

  public static final int manager_list = 2131297307;

  public static final int manager_name = 2131297308;

  public static final int manager_name_show = 2131297309;

  public static final int manager_name_show_layout = 2131297310;

  public static final int manager_phone = 2131297311;

  public static final int manager_price = 2131297312;

  public static final int manager_price_manager = 2131297313;

  public static final int manager_refresh = 2131297314;

  public static final int manager_search_edit = 2131297315;

  public static final int manager_select_icon = 2131297316;

  public static final int manager_select_number = 2131297317;

  public static final int manager_select_shop_name = 2131297318;

  public static final int mark_content = 2131297319;

  public static final int mark_time = 2131297320;

  public static final int marketingCampaignExamineActivityDetailHead = 2131297321;

  public static final int marketingCampaignExamineActivityName = 2131297322;

  public static final int marketingCampaignExamineArea = 2131297323;

  public static final int marketingCampaignExamineGuideJoinDetailHead = 2131297324;

  public static final int marketingCampaignExamineGuideName = 2131297325;

  public static final int marketingCampaignExamineGuidePhone = 2131297326;

  public static final int marketingCampaignExamineHead = 2131297327;

  public static final int marketingCampaignExamineHeadWarp = 2131297328;

  public static final int marketingCampaignExamineHeadWrap = 2131297329;

  public static final int marketingCampaignExamineRewardMoney = 2131297330;

  public static final int marketingCampaignExamineRewardMoneyDetail = 2131297331;

  public static final int marketingCampaignExamineRewardMoneySymbol = 2131297332;

  public static final int marketingCampaignExamineTime = 2131297333;

  public static final int marketingCampaignExamineToWithdraw = 2131297334;

  public static final int marketingCampaignOpenDetail = 2131297335;

  public static final int marketingCampaignStatus = 2131297336;

  public static final int marketingCampaignTime = 2131297337;

  public static final int marketingCampaignTitle = 2131297338;

  public static final int masked = 2131297339;

  public static final int masking = 2131297340;

  public static final int match_shop_img = 2131297341;

  public static final int match_shop_lin = 2131297342;

  public static final int match_shop_list = 2131297343;

  public static final int match_shop_text = 2131297344;

  public static final int materialIndicator = 2131297345;

  public static final int materialLibraryContent = 2131297346;

  public static final int materialLibraryImg = 2131297347;

  public static final int materialLibraryImgParent = 2131297348;

  public static final int materialLibraryIndicator = 2131297349;

  public static final int materialLibraryList = 2131297350;

  public static final int materialLibrarySearch = 2131297351;

  public static final int materialLibraryTitle = 2131297352;

  public static final int materialLivraryRefresh = 2131297353;

  public static final int materialTitle = 2131297354;

  public static final int material_layout = 2131297355;

  public static final int material_library_img = 2131297356;

  public static final int max_refund_layout = 2131297357;

  public static final int max_refund_money = 2131297358;

  public static final int max_refund_tips = 2131297359;

  public static final int media_actions = 2131297360;

  public static final int mem_change = 2131297361;

  public static final int menu_drawable = 2131297362;

  public static final int menu_list = 2131297363;

  public static final int menu_title = 2131297364;

  public static final int message = 2131297365;

  public static final int message_content = 2131297366;

  public static final int message_item = 2131297367;

  public static final int message_item_avatar = 2131297368;

  public static final int message_item_avatar_layout = 2131297369;

  public static final int message_item_content = 2131297370;

  public static final int message_item_reply = 2131297371;

  public static final int message_item_time = 2131297372;

  public static final int message_item_title = 2131297373;

  public static final int message_list = 2131297374;

  public static final int message_refresh = 2131297375;

  public static final int metrial_price_layout = 2131297376;

  public static final int metrial_price_line = 2131297377;

  public static final int middle = 2131297378;

  public static final int min = 2131297379;

  public static final int mini = 2131297380;

  public static final int mock_switch = 2131297381;

  public static final int mock_tips = 2131297382;

  public static final int modify_commit = 2131297383;

  public static final int modify_count = 2131297384;

  public static final int modify_input = 2131297385;

  public static final int modify_pwd = 2131297386;

  public static final int modify_wechat_code = 2131297387;

  public static final int modify_wechat_holder = 2131297388;

  public static final int money = 2131297389;

  public static final int money_tip = 2131297390;

  public static final int month = 2131297391;

  public static final int month_grid = 2131297392;

  public static final int month_navigation_bar = 2131297393;

  public static final int month_navigation_fragment_toggle = 2131297394;

  public static final int month_navigation_next = 2131297395;

  public static final int month_navigation_previous = 2131297396;

  public static final int month_title = 2131297397;

  public static final int month_view = 2131297398;

  public static final int msg_content = 2131297399;

  public static final int msg_read_status = 2131297400;

  public static final int msg_time = 2131297401;

  public static final int msg_title = 2131297402;

  public static final int mtrl_calendar_day_selector_frame = 2131297403;

  public static final int mtrl_calendar_days_of_week = 2131297404;

  public static final int mtrl_calendar_frame = 2131297405;

  public static final int mtrl_calendar_main_pane = 2131297406;

  public static final int mtrl_calendar_months = 2131297407;

  public static final int mtrl_calendar_selection_frame = 2131297408;

  public static final int mtrl_calendar_text_input_frame = 2131297409;

  public static final int mtrl_calendar_year_selector_frame = 2131297410;

  public static final int mtrl_card_checked_layer_id = 2131297411;

  public static final int mtrl_child_content_container = 2131297412;

  public static final int mtrl_internal_children_alpha_tag = 2131297413;

  public static final int mtrl_picker_fullscreen = 2131297414;

  public static final int mtrl_picker_header = 2131297415;

  public static final int mtrl_picker_header_selection_text = 2131297416;

  public static final int mtrl_picker_header_title_and_selection = 2131297417;

  public static final int mtrl_picker_header_toggle = 2131297418;

  public static final int mtrl_picker_text_input_date = 2131297419;

  public static final int mtrl_picker_text_input_range_end = 2131297420;

  public static final int mtrl_picker_text_input_range_start = 2131297421;

  public static final int mtrl_picker_title_text = 2131297422;

  public static final int multiply = 2131297423;

  public static final int my_name_card = 2131297424;

  public static final int name = 2131297425;

  public static final int navigation_header_container = 2131297426;

  public static final int need_hint_designer = 2131297427;

  public static final int need_logo = 2131297428;

  public static final int never = 2131297429;

  public static final int new_amount = 2131297430;

  public static final int new_customer_notify = 2131297431;

  public static final int new_maker_user = 2131297432;

  public static final int new_order_notify = 2131297433;

  public static final int new_pwd = 2131297434;

  public static final int new_status = 2131297435;

  public static final int nick_name = 2131297436;

  public static final int noScroll = 2131297437;

  public static final int no_amount_pay = 2131297438;

  public static final int no_check_material = 2131297439;

  public static final int no_payment = 2131297440;

  public static final int none = 2131297441;

  public static final int normal = 2131297442;

  public static final int not_back_shop_img = 2131297443;

  public static final int not_back_shop_lin = 2131297444;

  public static final int not_back_shop_list = 2131297445;

  public static final int not_back_shop_text = 2131297446;

  public static final int not_match_delete = 2131297447;

  public static final int not_pay_price = 2131297448;

  public static final int notificationImage = 2131297449;

  public static final int notificationPercent = 2131297450;

  public static final int notificationProgress = 2131297451;

  public static final int notificationTitle = 2131297452;

  public static final int notification_background = 2131297453;

  public static final int notification_main_column = 2131297454;

  public static final int notification_main_column_container = 2131297455;

  public static final int number = 2131297456;

  public static final int numberAndDecimal = 2131297457;

  public static final int off = 2131297458;

  public static final int old_amount = 2131297459;

  public static final int old_pwd = 2131297460;

  public static final int on = 2131297461;

  public static final int onAttachStateChangeListener = 2131297462;

  public static final int onDateChanged = 2131297463;

  public static final int one_share = 2131297464;

  public static final int open_handle = 2131297465;

  public static final int open_order_detail = 2131297466;

  public static final int open_return_handle = 2131297467;

  public static final int open_return_history = 2131297468;

  public static final int open_reward_person_arrow = 2131297469;

  public static final int open_reward_person_fl = 2131297470;

  public static final int opera_button = 2131297471;

  public static final int operation_img = 2131297472;

  public static final int operation_recycler = 2131297473;

  public static final int operation_title = 2131297474;

  /**
   * options1 to options3 are 2131297475 to 2131297477, so optionsN equals 2131297474 + N.
   */
  public static final int options1 = 2131297475;

  public static final int options2 = 2131297476;

  public static final int options3 = 2131297477;

  public static final int optionspicker = 2131297478;

  public static final int order_add_click = 2131297479;

  public static final int order_button = 2131297480;

  public static final int order_content = 2131297481;

  public static final int order_content_status = 2131297482;

  public static final int order_count = 2131297483;

  public static final int order_delete = 2131297484;

  public static final int order_detail_item_title = 2131297485;

  public static final int order_detail_layout = 2131297486;

  public static final int order_detail_scroll_content = 2131297487;

  public static final int order_edit = 2131297488;

  public static final int order_filter_begin_date = 2131297489;

  public static final int order_filter_clear_date = 2131297490;

  public static final int order_filter_end_date = 2131297491;

  public static final int order_filter_filter = 2131297492;

  public static final int order_filter_input_order_id = 2131297493;

  public static final int order_filter_input_user_phone = 2131297494;

  public static final int order_filter_reset = 2131297495;

  public static final int order_good_img = 2131297496;

  public static final int order_good_name = 2131297497;

  public static final int order_good_price = 2131297498;

  public static final int order_good_sku = 2131297499;

  public static final int order_good_status = 2131297500;

  public static final int order_history = 2131297501;

  public static final int order_id = 2131297502;

  public static final int order_id_key = 2131297503;

  public static final int order_indicator = 2131297504;

  public static final int order_info = 2131297505;

  public static final int order_item = 2131297506;

  public static final int order_item_address = 2131297507;

  public static final int order_item_good_divider = 2131297508;

  public static final int order_item_good_list = 2131297509;

  public static final int order_item_img = 2131297510;

  public static final int order_item_money = 2131297511;

  public static final int order_item_no = 2131297512;

  public static final int order_item_status = 2131297513;

  public static final int order_item_time = 2131297514;

  public static final int order_line_separate = 2131297515;

  public static final int order_list = 2131297516;

  public static final int order_more_reward_person = 2131297517;

  public static final int order_name = 2131297518;

  public static final int order_number = 2131297519;

  public static final int order_number_id = 2131297520;

  public static final int order_percent = 2131297521;

  public static final int order_price = 2131297522;

  public static final int order_recycler_view = 2131297523;

  public static final int order_refresh_layout = 2131297524;

  /**
   * order_remark_img1 to order_remark_img5 are the unbroken run 2131297525 to 2131297529, so
   * order_remark_imgN equals 2131297524 + N for N from 1 to 5. For example, img4 is 2131297524 + 4
   * = 2131297528. Inserting a constant inside this run would break any loop that builds values
   * this way.
   */
  public static final int order_remark_img1 = 2131297525;

  public static final int order_remark_img2 = 2131297526;

  public static final int order_remark_img3 = 2131297527;

  public static final int order_remark_img4 = 2131297528;

  public static final int order_remark_img5 = 2131297529;

  public static final int order_return = 2131297530;

  public static final int order_return_tip = 2131297531;

  public static final int order_reward = 2131297532;

  public static final int order_reward_ll = 2131297533;

  public static final int order_reward_tip = 2131297534;

  public static final int order_select_all_layout = 2131297535;

  public static final int order_select_layout = 2131297536;

  public static final int order_shop_filter = 2131297537;

  public static final int order_smart_refresh = 2131297538;

  public static final int order_sure = 2131297539;

  public static final int order_text = 2131297540;

  public static final int order_time = 2131297541;

  public static final int order_txt = 2131297542;

  public static final int order_viewpager = 2131297543;

  public static final int other_layout = 2131297544;

  public static final int other_link1 = 2131297545;

  public static final int other_link2 = 2131297546;

  public static final int other_link2_edit = 2131297547;

  public static final int other_phone = 2131297548;

  public static final int other_price_layout = 2131297549;

  public static final int outline = 2131297550;

  public static final int outmost_container = 2131297551;

  public static final int oval = 2131297552;

  public static final int pack_actual_price = 2131297553;

  public static final int pack_code = 2131297554;

  public static final int pack_concession = 2131297555;

  public static final int pack_count = 2131297556;

  public static final int pack_count_divider = 2131297557;

  public static final int pack_delete = 2131297558;

  public static final int pack_delete_divider = 2131297559;

  public static final int pack_groups = 2131297560;

  public static final int pack_id = 2131297561;

  public static final int pack_more = 2131297562;

  public static final int pack_now_price = 2131297563;

  public static final int pack_now_price_divider = 2131297564;

  public static final int pack_old_price = 2131297565;

  public static final int pack_recycler = 2131297566;

  public static final int pack_title = 2131297567;

  public static final int pack_total_price = 2131297568;

  public static final int packed = 2131297569;

  public static final int pager = 2131297570;

  public static final int parallax = 2131297571;

  public static final int parent = 2131297572;

  public static final int parentPanel = 2131297573;

  public static final int parent_matrix = 2131297574;

  public static final int pass = 2131297575;

  public static final int pass_to_result = 2131297576;

  public static final int password_toggle = 2131297577;

  public static final int pay_al_text = 2131297578;

  public static final int pay_app = 2131297579;

  public static final int pay_bank_card = 2131297580;

  public static final int pay_cash = 2131297581;

  public static final int pay_change = 2131297582;

  public static final int pay_change_delete = 2131297583;

  public static final int pay_change_delete_layout = 2131297584;

  public static final int pay_change_open_close = 2131297585;

  public static final int pay_change_price_text = 2131297586;

  public static final int pay_change_remark_text = 2131297587;

  public static final int pay_change_switch = 2131297588;

  public static final int pay_change_text = 2131297589;

  public static final int pay_credit_card = 2131297590;

  public static final int pay_item_amount = 2131297591;

  public static final int pay_item_count = 2131297592;

  public static final int pay_item_icon = 2131297593;

  public static final int pay_money = 2131297594;

  public static final int pay_num = 2131297595;

  public static final int pay_plan_add = 2131297596;

  public static final int pay_plan_content = 2131297597;

  public static final int pay_plan_delete = 2131297598;

  public static final int pay_plan_delete_layout = 2131297599;

  public static final int pay_plan_detail = 2131297600;

  public static final int pay_plan_name = 2131297601;

  public static final int pay_plan_number = 2131297602;

  public static final int pay_plan_open_close = 2131297603;

  /**
   * Each pay_plan_priceN is followed by its pay_plan_priceN_layout, so the price values step by
   * two. pay_plan_priceN equals 2131297602 + 2N, giving 2131297604, 2131297606 and 2131297608, and
   * each _layout is its price + 1.
   */
  public static final int pay_plan_price1 = 2131297604;

  public static final int pay_plan_price1_layout = 2131297605;

  public static final int pay_plan_price2 = 2131297606;

  public static final int pay_plan_price2_layout = 2131297607;

  public static final int pay_plan_price3 = 2131297608;

  public static final int pay_plan_price3_layout = 2131297609;

  public static final int pay_plan_read_content = 2131297610;

  public static final int pay_plan_remark = 2131297611;

  public static final int pay_pos = 2131297612;

  public static final int pay_price = 2131297613;

  public static final int pay_price_plan_list = 2131297614;

  public static final int pay_qr = 2131297615;

  public static final int pay_state = 2131297616;

  public static final int pay_text = 2131297617;

  public static final int pay_tools = 2131297618;

  public static final int pay_way = 2131297619;

  public static final int payment = 2131297620;

  public static final int paymentPlan = 2131297621;

  public static final int paymentRequestList = 2131297622;

  public static final int payment_detail = 2131297623;

  public static final int payment_detail_items = 2131297624;

  public static final int payment_mail = 2131297625;

  public static final int payment_money = 2131297626;

  public static final int payment_money_detail = 2131297627;

  public static final int payment_price = 2131297628;

  public static final int payment_remark = 2131297629;

  public static final int payment_shop = 2131297630;

  public static final int payment_text = 2131297631;

  public static final int pb_bar = 2131297632;

  public static final int pd_leader_desc = 2131297633;

  public static final int pd_leader_edit = 2131297634;

  public static final int pd_leader_layout = 2131297635;

  public static final int pd_leader_name = 2131297636;

  public static final int pdfViewPager = 2131297637;

  public static final int pdf_delete = 2131297638;

  public static final int pdf_list = 2131297639;

  public static final int pdf_list_title = 2131297640;

  public static final int pdf_name = 2131297641;

  public static final int pdf_page_container = 2131297642;

  public static final int pdf_read = 2131297643;

  public static final int peekHeight = 2131297644;

  public static final int pending_refund_detail = 2131297645;

  public static final int pending_refund_layout = 2131297646;

  public static final int pending_refund_money = 2131297647;

  public static final int pending_refund_tips = 2131297648;

  public static final int percent = 2131297649;

  public static final int phase_craft_list = 2131297650;

  public static final int phase_status_layout = 2131297651;

  public static final int phase_type_list = 2131297652;

  public static final int phast_type_layout = 2131297653;

  public static final int phone = 2131297654;

  public static final int phone_tip = 2131297655;

  public static final int photoViewContainer = 2131297656;

  public static final int picture_indicator = 2131297657;

  public static final int picture_list = 2131297658;

  public static final int picture_progress = 2131297659;

  public static final int picture_view_pager = 2131297660;

  public static final int pin = 2131297661;

  public static final int pin_tuan_add = 2131297662;

  public static final int pin_tuan_count = 2131297663;

  public static final int pin_tuan_good_name = 2131297664;

  public static final int pin_tuan_goods = 2131297665;

  public static final int pin_tuan_img = 2131297666;

  public static final int pin_tuan_min_price = 2131297667;

  public static final int pin_tuan_more = 2131297668;

  public static final int pin_tuan_num_limit = 2131297669;

  public static final int pin_tuan_num_people = 2131297670;

  public static final int pin_tuan_num_stock = 2131297671;

  public static final int pin_tuan_pager = 2131297672;

  public static final int pin_tuan_person = 2131297673;

  public static final int pin_tuan_scroll = 2131297674;

  public static final int pin_tuan_time = 2131297675;

  public static final int pin_tuan_time_divider = 2131297676;

  public static final int pin_tuan_title = 2131297677;

  public static final int pin_tuan_type = 2131297678;

  public static final int pin_tuan_type_crowdordering_select = 2131297679;

  public static final int pin_tuan_type_crowdordering_tip = 2131297680;

  public static final int pin_tuan_type_group_select = 2131297681;

  public static final int pin_tuan_type_group_tip = 2131297682;

  public static final int pin_tuan_type_look = 2131297683;

  public static final int pin_tuan_type_look_detail = 2131297684;

  public static final int pin_tuan_type_look_parent = 2131297685;

  public static final int pin_tuan_upload_imgs = 2131297686;

  public static final int placeholderView = 2131297687;

  /**
   * plan1 to plan4 are 2131297688 to 2131297691, so planN equals 2131297687 + N.
   */
  public static final int plan1 = 2131297688;

  public static final int plan2 = 2131297689;

  public static final int plan3 = 2131297690;

  public static final int plan4 = 2131297691;

  public static final int plan_name = 2131297692;

  public static final int plan_price = 2131297693;

  public static final int pop_list = 2131297694;

  public static final int poster_img = 2131297695;

  public static final int poster_save = 2131297696;

  public static final int poster_share = 2131297697;

  public static final int preview_button = 2131297698;

  public static final int price = 2131297699;

  public static final int price_detail_list = 2131297700;

  public static final int price_edit = 2131297701;

  public static final int price_list = 2131297702;

  public static final int price_list1 = 2131297703;

  public static final int price_name = 2131297704;

  public static final int price_sum = 2131297705;

  public static final int price_text = 2131297706;

  public static final int principal_layout = 2131297707;

  public static final int process_img = 2131297708;

  public static final int progress_circular = 2131297709;

  public static final int progress_horizontal = 2131297710;

  public static final int project_price = 2131297711;

  public static final int project_price_layout = 2131297712;

  public static final int project_price_line = 2131297713;

  public static final int project_price_no = 2131297714;

  public static final int project_price_red = 2131297715;

  public static final int project_price_text = 2131297716;

  public static final int project_price_tip = 2131297717;

  public static final int project_price_yes = 2131297718;

  public static final int project_result = 2131297719;

  public static final int project_result_layout = 2131297720;

  public static final int promotion_list_view = 2131297721;

  public static final int promotion_manage_img = 2131297722;

  public static final int promotion_manage_title = 2131297723;

  public static final int props = 2131297724;

  public static final int pts = 2131297725;

  public static final int push_button = 2131297726;

  public static final int push_chart_log = 2131297727;

  public static final int push_status_log = 2131297728;

  public static final int qc_img = 2131297729;

  public static final int quit = 2131297730;

  public static final int radio = 2131297731;

  public static final int radio_back = 2131297732;

  public static final int radio_button = 2131297733;

  public static final int radio_is = 2131297734;

  public static final int radio_no = 2131297735;

  public static final int rank_content = 2131297736;

  public static final int rank_item_position = 2131297737;

  public static final int rank_recycler = 2131297738;

  public static final int rank_refresh = 2131297739;

  public static final int rebate_detail_layout = 2131297740;

  public static final int rebate_money_text = 2131297741;

  public static final int rebate_price_edit = 2131297742;

  public static final int rebates_edit = 2131297743;

  public static final int rebates_shop_name = 2131297744;

  public static final int rebates_shop_state = 2131297745;

  public static final int rebates_shop_time = 2131297746;

  public static final int rebates_text = 2131297747;

  public static final int receive_time_layout = 2131297748;

  public static final int receive_time_state = 2131297749;

  public static final int receive_time_text = 2131297750;

  public static final int received_money = 2131297751;

  public static final int received_percent = 2131297752;

  public static final int received_txt = 2131297753;

  public static final int record_desc = 2131297754;

  public static final int record_goods_layout = 2131297755;

  public static final int record_line = 2131297756;

  public static final int record_name = 2131297757;

  public static final int record_price = 2131297758;

  public static final int record_price_layout = 2131297759;

  public static final int record_remark = 2131297760;

  public static final int record_remark_divider = 2131297761;

  public static final int record_remark_edit = 2131297762;

  public static final int record_remark_layout = 2131297763;

  public static final int record_remark_text = 2131297764;

  public static final int record_show_click = 2131297765;

  public static final int record_time = 2131297766;

  public static final int record_type = 2131297767;

  public static final int record_type_img = 2131297768;

  public static final int rectangle = 2131297769;

  /**
   * recyclerView (2131297770), recycler_view (2131297775) and recyclerview (2131297776) are three
   * different names with three different values. A value held under one spelling never equals
   * either of the others.
   */
  public static final int recyclerView = 2131297770;

  public static final int recycler_audit_logging = 2131297771;

  public static final int recycler_change_plan = 2131297772;

  public static final int recycler_images = 2131297773;

  public static final int recycler_record = 2131297774;

  public static final int recycler_view = 2131297775;

  public static final int recyclerview = 2131297776;

  public static final int refresh = 2131297777;

  public static final int refreshLayout = 2131297778;

  public static final int refresh_view = 2131297779;

  public static final int refund_item_content = 2131297780;

  public static final int refund_item_title = 2131297781;

  public static final int refund_layout = 2131297782;

  public static final int refuse = 2131297783;

  public static final int remark = 2131297784;

  public static final int remark_edit = 2131297785;

  public static final int remark_length = 2131297786;

  public static final int remark_text = 2131297787;

  public static final int remote_pdf_root = 2131297788;

  public static final int renovation_address = 2131297789;

  public static final int renovation_name = 2131297790;

  public static final int renovation_phone = 2131297791;

  public static final int renovation_phone_img = 2131297792;

  public static final int renovation_refresh = 2131297793;

  public static final int renovation_state = 2131297794;

  public static final int renovation_submit = 2131297795;

  public static final int renovation_time = 2131297796;

  public static final int reply_content = 2131297797;

  public static final int reply_edit = 2131297798;

  public static final int reply_layout = 2131297799;

  public static final int reply_send = 2131297800;

  public static final int request_amount = 2131297801;

  public static final int request_money = 2131297802;

  public static final int residual_time = 2131297803;

  public static final int residual_time_hour = 2131297804;

  public static final int residual_time_minute = 2131297805;

  public static final int restart_preview = 2131297806;

  public static final int result_amount_receivable = 2131297807;

  public static final int result_app_order_id = 2131297808;

  public static final int result_arrival_amount = 2131297809;

  public static final int result_booking_amount = 2131297810;

  public static final int result_cache_back = 2131297811;

  public static final int result_cashier = 2131297812;

  public static final int result_cashier_order_no = 2131297813;

  public static final int result_consumption_amount = 2131297814;

  public static final int result_coupon_amount = 2131297815;

  public static final int result_customer_phone = 2131297816;

  public static final int result_desc = 2131297817;

  public static final int result_almera_coin_amount = 2131297818;

  public static final int result_layout = 2131297819;

  public static final int result_order_number = 2131297820;

  public static final int result_order_shop = 2131297821;

  public static final int result_order_status = 2131297822;

  public static final int result_order_time = 2131297823;

  public static final int result_order_type = 2131297824;

  public static final int result_pay_price = 2131297825;

  public static final int result_pay_time = 2131297826;

  public static final int result_pay_type = 2131297827;

  public static final int result_prepare_order_id = 2131297828;

  public static final int result_receiver_amount = 2131297829;

  public static final int result_reciprocal_amount = 2131297830;

  public static final int result_remark = 2131297831;

  public static final int result_reward = 2131297832;

  public static final int result_serial_number = 2131297833;

  public static final int result_service_charge = 2131297834;

  public static final int result_user_info = 2131297835;

  public static final int result_user_phone = 2131297836;

  public static final int return_amount = 2131297837;

  public static final int return_by_transfer = 2131297838;

  public static final int return_content = 2131297839;

  public static final int return_detail_comment_imgs = 2131297840;

  public static final int return_detail_remark = 2131297841;

  public static final int return_item_good = 2131297842;

  public static final int return_item_img = 2131297843;

  public static final int return_item_no = 2131297844;

  public static final int return_item_status = 2131297845;

  public static final int return_item_time = 2131297846;

  public static final int return_original_tip = 2131297847;

  public static final int return_price = 2131297848;

  public static final int return_price_layout = 2131297849;

  public static final int return_price_tips = 2131297850;

  public static final int return_recycler_view = 2131297851;

  public static final int return_refresh_layout = 2131297852;

  public static final int return_remark = 2131297853;

  public static final int return_scan_result = 2131297854;

  public static final int return_status = 2131297855;

  public static final int return_wany_and_input = 2131297856;

  public static final int return_way_key = 2131297857;

  public static final int return_way_tv = 2131297858;

  public static final int review = 2131297859;

  public static final int review_ckb = 2131297860;

  public static final int review_confirm = 2131297861;

  public static final int review_good = 2131297862;

  public static final int review_images = 2131297863;

  public static final int review_images_divider = 2131297864;

  public static final int review_layout = 2131297865;

  public static final int review_phone = 2131297866;

  public static final int review_remark = 2131297867;

  public static final int review_status = 2131297868;

  public static final int reward = 2131297869;

  public static final int right = 2131297870;

  public static final int right_btn = 2131297871;

  public static final int right_edit = 2131297872;

  public static final int right_icon = 2131297873;

  public static final int right_img = 2131297874;

  public static final int right_layout = 2131297875;

  public static final int right_lin = 2131297876;

  public static final int right_mask = 2131297877;

  public static final int right_menu = 2131297878;

  public static final int right_side = 2131297879;

  public static final int right_text = 2131297880;

  public static final int rl_bottom_bar = 2131297881;

  public static final int rl_top_bar = 2131297882;

  public static final int room_edit = 2131297883;

  public static final int rounded = 2131297884;

  public static final int rv_folder = 2131297885;

  public static final int rv_image = 2131297886;

  public static final int rv_topbar = 2131297887;

  public static final int sale_delete = 2131297888;

  public static final int sale_edit = 2131297889;

  public static final int sale_text = 2131297890;

  public static final int sales_crown = 2131297891;

  public static final int sales_line = 2131297892;

  public static final int sales_line_dot = 2131297893;

  public static final int sales_name = 2131297894;

  public static final int sales_shop_name = 2131297895;

  public static final int sales_time = 2131297896;

  public static final int save_bargain = 2131297897;

  public static final int save_coupon_detail = 2131297898;

  public static final int save_good_detail = 2131297899;

  public static final int save_non_transition_alpha = 2131297900;

  public static final int save_overlay_view = 2131297901;

  public static final int save_pack_detail = 2131297902;

  public static final int save_pin_tuan = 2131297903;

  public static final int scale = 2131297904;

  public static final int scan_hint = 2131297905;

  public static final int scan_image = 2131297906;

  public static final int screen = 2131297907;

  public static final int scroll = 2131297908;

  public static final int scrollIndicatorDown = 2131297909;

  public static final int scrollIndicatorUp = 2131297910;

  public static final int scrollPosterHideView = 2131297911;

  /**
   * scrollView is 2131297912, and scroll_view right after it is 2131297913. The two spellings are
   * distinct constants one apart.
   */
  public static final int scrollView = 2131297912;

  public static final int scroll_view = 2131297913;

  public static final int scrollable = 2131297914;

  public static final int search_badge = 2131297915;

  public static final int search_bar = 2131297916;

  public static final int search_book_contents_failed = 2131297917;

  public static final int search_book_contents_succeeded = 2131297918;

  public static final int search_button = 2131297919;

  public static final int search_cancel = 2131297920;

  public static final int search_close_btn = 2131297921;

  public static final int search_content = 2131297922;

  public static final int search_edit_frame = 2131297923;

  public static final int search_go_btn = 2131297924;

  public static final int search_id_delete = 2131297925;

  public static final int search_id_edit = 2131297926;

  public static final int search_input = 2131297927;

  public static final int search_layout = 2131297928;

  public static final int search_mag_icon = 2131297929;

  public static final int search_phone_delete = 2131297930;

  public static final int search_phone_edit = 2131297931;

  public static final int search_plate = 2131297932;

  public static final int search_recycler = 2131297933;

  public static final int search_select_mall = 2131297934;

  public static final int search_src_text = 2131297935;

  public static final int search_voice_btn = 2131297936;

  public static final int second = 2131297937;

  public static final int seekBar = 2131297938;

  public static final int select_address_list = 2131297939;

  public static final int select_dialog_listview = 2131297940;

  public static final int select_mall_parent = 2131297941;

  public static final int select_mall_text = 2131297942;

  public static final int select_recycler = 2131297943;

  public static final int select_sure = 2131297944;

  public static final int select_title = 2131297945;

  public static final int selected = 2131297946;

  public static final int selected_good_num = 2131297947;

  public static final int send = 2131297948;

  public static final int send_button = 2131297949;

  public static final int send_company_layout = 2131297950;

  public static final int send_name = 2131297951;

  public static final int send_name_layout = 2131297952;

  public static final int send_number_layout = 2131297953;

  public static final int send_phone = 2131297954;

  public static final int send_phone_layout = 2131297955;

  public static final int send_record = 2131297956;

  public static final int send_time = 2131297957;

  public static final int send_time_layout = 2131297958;

  public static final int send_type = 2131297959;

  public static final int send_type_filter = 2131297960;

  public static final int setting = 2131297961;

  public static final int setting_card = 2131297962;

  public static final int setting_refresh_layout = 2131297963;

  public static final int shareFissionContent = 2131297964;

  public static final int shareFissionIndicateText = 2131297965;

  public static final int shareFissionLinkedScrollView = 2131297966;

  public static final int shareFissionNoDataTip = 2131297967;

  public static final int shareFissionOnlyMe = 2131297968;

  public static final int shareFissionReadAgainPersonNum = 2131297969;

  public static final int shareFissionReadAgainTimes = 2131297970;

  public static final int shareFissionReadPersonNum = 2131297971;

  public static final int shareFissionReadTimes = 2131297972;

  public static final int shareFissionRightContentScrollPercent = 2131297973;

  public static final int shareFissionShareAgain = 2131297974;

  public static final int shareFissionShareTimes = 2131297975;

  public static final int shareFissionType = 2131297976;

  public static final int sharePosterPic = 2131297977;

  public static final int sharePosterPicWrap = 2131297978;

  public static final int sharePosterScrollPoster = 2131297979;

  public static final int sharePosterStyleList = 2131297980;

  public static final int sharePosterThumb = 2131297981;

  public static final int sharePosterThumbSelected = 2131297982;

  public static final int share_btn1 = 2131297983;

  public static final int share_btn2 = 2131297984;

  public static final int share_desc_cancel = 2131297985;

  public static final int share_desc_confirm = 2131297986;

  public static final int share_desc_count = 2131297987;

  public static final int share_desc_input = 2131297988;

  public static final int share_exit = 2131297989;

  public static final int share_line1 = 2131297990;

  public static final int share_line2 = 2131297991;

  public static final int share_or_import_parent = 2131297992;

  public static final int share_poster = 2131297993;

  public static final int share_poster_bg = 2131297994;

  public static final int share_poster_bottom = 2131297995;

  public static final int share_poster_close = 2131297996;

  public static final int share_poster_pic = 2131297997;

  public static final int share_poster_save = 2131297998;

  public static final int share_poster_type = 2131297999;

  public static final int share_poster_weichart = 2131298000;

  public static final int share_qr_code = 2131298001;

  public static final int share_shop = 2131298002;

  public static final int share_text1 = 2131298003;

  public static final int share_text2 = 2131298004;

  public static final int share_wechat_code = 2131298005;

  public static final int share_wechat_friend = 2131298006;

  public static final int share_wechat_moments = 2131298007;

  public static final int share_wehcat_use = 2131298008;

  public static final int share_weichart_comment = 2131298009;

  public static final int shop_add_click = 2131298010;

  public static final int shop_advance_payment = 2131298011;

  public static final int shop_advance_payment_tips = 2131298012;

  public static final int shop_deduct_money = 2131298013;

  public static final int shop_deduct_tips = 2131298014;

  public static final int shop_img = 2131298015;

  public static final int shop_layout = 2131298016;

  public static final int shop_lin = 2131298017;

  public static final int shop_list = 2131298018;

  public static final int shop_name = 2131298019;

  public static final int shop_name_layout = 2131298020;

  public static final int shop_recycler_state = 2131298021;

  public static final int shop_recycler_type = 2131298022;

  public static final int shop_refund_money = 2131298023;

  public static final int shop_refund_tips = 2131298024;

  public static final int shop_relative = 2131298025;

  public static final int shop_search_edit = 2131298026;

  public static final int shop_select_icon = 2131298027;

  public static final int shop_text = 2131298028;

  public static final int shops_list = 2131298029;

  public static final int shops_refresh = 2131298030;

  public static final int shops_selector = 2131298031;

  public static final int shortcut = 2131298032;

  public static final int showCustom = 2131298033;

  public static final int showHome = 2131298034;

  public static final int showTitle = 2131298035;

  public static final int show_all_record = 2131298036;

  public static final int show_amount = 2131298037;

  public static final int show_belong = 2131298038;

  public static final int show_belong_name = 2131298039;

  public static final int show_count = 2131298040;

  public static final int show_end_time = 2131298041;

  public static final int show_end_use_time = 2131298042;

  public static final int show_good_count = 2131298043;

  public static final int show_good_price = 2131298044;

  public static final int show_good_state = 2131298045;

  public static final int show_good_type = 2131298046;

  public static final int show_home_switch = 2131298047;

  public static final int show_manual_record = 2131298048;

  public static final int show_new_msg = 2131298049;

  public static final int show_pack_title = 2131298050;

  public static final int show_pwd = 2131298051;

  public static final int show_start_time = 2131298052;

  public static final int show_start_use_time = 2131298053;

  public static final int sign_time = 2131298054;

  public static final int skipCollapsed = 2131298055;

  public static final int slide = 2131298056;

  public static final int smallLabel = 2131298057;

  public static final int small_window_layout = 2131298058;

  public static final int snackbar_action = 2131298059;

  public static final int snackbar_text = 2131298060;

  public static final int snap = 2131298061;

  public static final int snapMargins = 2131298062;

  public static final int spacer = 2131298063;

  public static final int split_action_bar = 2131298064;

  public static final int spread = 2131298065;

  public static final int spread_inside = 2131298066;

  public static final int src_atop = 2131298067;

  public static final int src_in = 2131298068;

  public static final int src_over = 2131298069;

  public static final int srl_classics_arrow = 2131298070;

  public static final int srl_classics_center = 2131298071;

  public static final int srl_classics_progress = 2131298072;

  public static final int srl_classics_title = 2131298073;

  public static final int srl_classics_update = 2131298074;

  public static final int srl_tag = 2131298075;

  public static final int standard = 2131298076;

  public static final int start = 2131298077;

  public static final int start_date_select = 2131298078;

  public static final int start_person = 2131298079;

  public static final int start_receive_time = 2131298080;

  public static final int start_time = 2131298081;

  public static final int start_use_time = 2131298082;

  public static final int stat_name = 2131298083;

  public static final int stat_value = 2131298084;

  public static final int state = 2131298085;

  public static final int state_img = 2131298086;

  public static final int state_left_line = 2131298087;

  public static final int state_list = 2131298088;

  public static final int state_name = 2131298089;

  public static final int state_right_line = 2131298090;

  public static final int state_select = 2131298091;

  public static final int statistics_chat = 2131298092;

  public static final int statistics_head_customer = 2131298093;

  public static final int statistics_head_order = 2131298094;

  public static final int statistics_head_received = 2131298095;

  public static final int statistics_history = 2131298096;

  public static final int statistics_recycler = 2131298097;

  public static final int status = 2131298098;

  public static final int status_bar_latest_event_content = 2131298099;

  public static final int status_f = 2131298100;

  public static final int status_img = 2131298101;

  public static final int status_s = 2131298102;

  public static final int status_txt = 2131298103;

  public static final int stop = 2131298104;

  public static final int stretch = 2131298105;

  public static final int string_length = 2131298106;

  public static final int submenuarrow = 2131298107;

  public static final int submit = 2131298108;

  public static final int submit_area = 2131298109;

  public static final int submit_sum = 2131298110;

  public static final int subsamplingImageView = 2131298111;

  public static final int subtract = 2131298112;

  public static final int summary_alipay = 2131298113;

  public static final int summary_back = 2131298114;

  public static final int summary_card = 2131298115;

  public static final int summary_cash = 2131298116;

  public static final int summary_forward = 2131298117;

  public static final int summary_qr = 2131298118;

  public static final int summary_time = 2131298119;

  public static final int summary_total_count = 2131298120;

  public static final int summary_total_money = 2131298121;

  public static final int summary_wechat = 2131298122;

  public static final int supply_back_layout = 2131298123;

  public static final int supply_chain_edit = 2131298124;

  public static final int supply_chain_list = 2131298125;

  public static final int supply_chain_refresh = 2131298126;

  public static final int supply_desc = 2131298127;

  public static final int supply_layout = 2131298128;

  public static final int sure = 2131298129;

  public static final int sure_layout = 2131298130;

  public static final int sure_leader_desc = 2131298131;

  public static final int sure_leader_edit = 2131298132;

  public static final int sure_leader_layout = 2131298133;

  public static final int sure_leader_name = 2131298134;

  public static final int surface_view = 2131298135;

  /**
   * swipeRefreshLayout (2131298136) and swipe_refresh_layout (2131298138) are different constants,
   * with swipe_layout (2131298137) between them.
   */
  public static final int swipeRefreshLayout = 2131298136;

  public static final int swipe_layout = 2131298137;

  public static final int swipe_refresh_layout = 2131298138;

  public static final int system_message_recycler = 2131298139;

  public static final int t_id = 2131298140;

  public static final int t_name = 2131298141;

  public static final int t_phone = 2131298142;

  public static final int t_profession = 2131298143;

  public static final int tab = 2131298144;

  public static final int tabMode = 2131298145;

  public static final int tab_bar = 2131298146;

  public static final int tab_customer = 2131298147;

  public static final int tab_finish = 2131298148;

  public static final int tab_home_header_filter = 2131298149;

  public static final int tab_home_header_search = 2131298150;

  public static final int tab_order = 2131298151;

  public static final int tab_pay_in = 2131298152;

  public static final int tab_pay_out = 2131298153;

  public static final int tab_pending = 2131298154;

  public static final int tab_received = 2131298155;

  public static final int tab_shadow = 2131298156;

  public static final int tab_stop = 2131298157;

  public static final int tab_working = 2131298158;

  public static final int tag_accessibility_actions = 2131298159;

  public static final int tag_accessibility_clickable_spans = 2131298160;

  public static final int tag_accessibility_heading = 2131298161;

  public static final int tag_accessibility_pane_title = 2131298162;

  public static final int tag_screen_reader_focusable = 2131298163;

  public static final int tag_transition_group = 2131298164;

  public static final int tag_unhandled_key_event_manager = 2131298165;

  public static final int tag_unhandled_key_listeners = 2131298166;

  public static final int take_album = 2131298167;

  public static final int take_good = 2131298168;

  public static final int take_photo = 2131298169;

  public static final int take_picture = 2131298170;

  public static final int tb_img = 2131298171;

  public static final int tb_text = 2131298172;

  public static final int team_button1 = 2131298173;

  public static final int team_button2 = 2131298174;

  public static final int team_camera = 2131298175;

  public static final int team_group = 2131298176;

  public static final int team_name = 2131298177;

  public static final int team_phone = 2131298178;

  public static final int team_process = 2131298179;

  public static final int team_time = 2131298180;

  public static final int testSiteViewpager = 2131298181;

  public static final int test_checkbox_android_button_tint = 2131298182;

  public static final int test_checkbox_app_button_tint = 2131298183;

  /**
   * text is 2131298184 and text1 to text4 follow at 2131298185 to 2131298188. Here textN equals
   * text + N, so text3 is 2131298184 + 3 = 2131298187. textEnd at 2131298189 ends that run.
   */
  public static final int text = 2131298184;

  public static final int text1 = 2131298185;

  public static final int text2 = 2131298186;

  public static final int text3 = 2131298187;

  public static final int text4 = 2131298188;

  public static final int textEnd = 2131298189;

  public static final int textSpacerNoButtons = 2131298190;

  public static final int textSpacerNoTitle = 2131298191;

  public static final int textStart = 2131298192;

  /**
   * textView is 2131298193, but the names after it run in string order: textView10 to textView14
   * take 2131298194 to 2131298198 before textView2. The suffix is therefore not an offset from
   * textView.
   */
  public static final int textView = 2131298193;

  public static final int textView10 = 2131298194;

  public static final int textView11 = 2131298195;

  public static final int textView12 = 2131298196;

  public static final int textView13 = 2131298197;

  public static final int textView14 = 2131298198;

  /**
   * textView2 is 2131298199, which is textView + 6, and textView2 to textView9 fill 2131298199 to
   * 2131298206. For N from 2 to 9, textViewN equals 2131298197 + N; for 10 to 14, it equals
   * 2131298184 + N.
   */
  public static final int textView2 = 2131298199;

  public static final int textView3 = 2131298200;

  public static final int textView4 = 2131298201;

  public static final int textView5 = 2131298202;

  public static final int textView6 = 2131298203;

  public static final int textView7 = 2131298204;

  public static final int textView8 = 2131298205;

  public static final int textView9 = 2131298206;

  public static final int textWatcher = 2131298207;

  public static final int text_input_end_icon = 2131298208;

  public static final int text_input_start_icon = 2131298209;

  public static final int text_state = 2131298210;

  public static final int text_todo = 2131298211;

  public static final int text_view = 2131298212;

  public static final int textinput_counter = 2131298213;

  public static final int textinput_error = 2131298214;

  public static final int textinput_helper_text = 2131298215;

  public static final int time = 2131298216;

  public static final int time_and_translation_type = 2131298217;

  public static final int timepicker = 2131298218;

  public static final int timestamp = 2131298219;

  public static final int tip = 2131298220;

  public static final int title = 2131298221;

  public static final int titleDividerNoCustom = 2131298222;

  public static final int title_container = 2131298223;

  public static final int title_template = 2131298224;

  public static final int tj_desc = 2131298225;

  public static final int tj_layout = 2131298226;

  public static final int to_add_request = 2131298227;

  public static final int to_all_layout = 2131298228;

  public static final int to_all_request = 2131298229;

  public static final int to_audit_layout = 2131298230;

  public static final int to_audit_logging = 2131298231;

  public static final int to_change_payment = 2131298232;

  public static final int to_detail = 2131298233;

  public static final int to_edit = 2131298234;

  public static final int to_search = 2131298235;

  public static final int to_send = 2131298236;

  public static final int toolbar = 2131298237;

  public static final int toolbar_content = 2131298238;

  public static final int toolbar_divider = 2131298239;

  public static final int toolbar_shadow = 2131298240;

  public static final int top = 2131298241;

  public static final int topPanel = 2131298242;

  public static final int top_layout = 2131298243;

  public static final int top_mask = 2131298244;

  public static final int top_view = 2131298245;

  public static final int touch_outside = 2131298246;

  public static final int trans_num = 2131298247;

  public static final int trans_price = 2131298248;

  public static final int transition_current_scene = 2131298249;

  public static final int transition_layout_save = 2131298250;

  public static final int transition_position = 2131298251;

  public static final int transition_scene_layoutid_cache = 2131298252;

  public static final int transition_transform = 2131298253;

  public static final int transparent_view = 2131298254;

  public static final int tvTitle = 2131298255;

  public static final int tv_cancel = 2131298256;

  public static final int tv_confirm = 2131298257;

  public static final int tv_content = 2131298258;

  public static final int tv_folder_img = 2131298259;

  public static final int tv_folder_name = 2131298260;

  public static final int tv_folder_size = 2131298261;

  public static final int tv_indicator = 2131298262;

  public static final int tv_input = 2131298263;

  public static final int tv_pager_indicator = 2131298264;

  public static final int tv_preview = 2131298265;

  public static final int tv_prompt = 2131298266;

  public static final int tv_save = 2131298267;

  public static final int tv_select = 2131298268;

  public static final int tv_text = 2131298269;

  public static final int tv_time = 2131298270;

  public static final int tv_title = 2131298271;

  public static final int two_share = 2131298272;

  public static final int type = 2131298273;

  public static final int type1 = 2131298274;

  public static final int unable_funds_recycler_view = 2131298275;

  public static final int unable_funds_refresh_layout = 2131298276;

  public static final int unchecked = 2131298277;

  public static final int uniform = 2131298278;

  public static final int unlabeled = 2131298279;

  public static final int up = 2131298280;

  public static final int up_down = 2131298281;

  public static final int up_down_img = 2131298282;

  public static final int up_down_text = 2131298283;

  public static final int useLogo = 2131298284;

  public static final int use_amount = 2131298285;

  public static final int use_switch = 2131298286;

  public static final int user_contact = 2131298287;

  public static final int user_contact_layout = 2131298288;

  public static final int user_description = 2131298289;

  public static final int user_name = 2131298290;

  public static final int user_name_layout = 2131298291;

  public static final int user_phone = 2131298292;

  public static final int user_phone_layout = 2131298293;

  /**
   * verification_code_1 to verification_code_6 are the unbroken run 2131298294 to 2131298299, so
   * verification_code_N equals 2131298293 + N for N from 1 to 6.
   */
  public static final int verification_code_1 = 2131298294;

  public static final int verification_code_2 = 2131298295;

  public static final int verification_code_3 = 2131298296;

  public static final int verification_code_4 = 2131298297;

  public static final int verification_code_5 = 2131298298;

  public static final int verification_code_6 = 2131298299;

  /**
   * verification_code_parent_1 to _6 follow at 2131298300 to 2131298305. Each parent_N is exactly
   * verification_code_N + 6; for example, parent_3 is 2131298296 + 6 = 2131298302.
   */
  public static final int verification_code_parent_1 = 2131298300;

  public static final int verification_code_parent_2 = 2131298301;

  public static final int verification_code_parent_3 = 2131298302;

  public static final int verification_code_parent_4 = 2131298303;

  public static final int verification_code_parent_5 = 2131298304;

  public static final int verification_code_parent_6 = 2131298305;

  public static final int verify_bank_card_layout = 2131298306;

  public static final int verify_bank_card_name_layout = 2131298307;

  public static final int verify_bank_card_tip = 2131298308;

  public static final int verify_bank_name = 2131298309;

  public static final int verify_bank_number = 2131298310;

  public static final int verify_bank_user_name = 2131298311;

  public static final int version = 2131298312;

  public static final int video_bitrate = 2131298313;

  public static final int video_fps = 2131298314;

  /**
   * view, view2 and view3 are 2131298315, 2131298316 and 2131298317, so viewN equals view + N - 1,
   * and view3 is view + 2.
   */
  public static final int view = 2131298315;

  public static final int view2 = 2131298316;

  public static final int view3 = 2131298317;

  /**
   * viewPager (2131298318) and the lowercase viewpager (2131298321) differ only in case but are 3
   * apart. Each spelling refers only to its own value.
   */
  public static final int viewPager = 2131298318;

  public static final int view_design_make = 2131298319;

  public static final int view_offset_helper = 2131298320;

  public static final int viewpager = 2131298321;

  public static final int visible = 2131298322;

  public static final int visible_removing_fragment_view_tag = 2131298323;

  public static final int voice_playe = 2131298324;

  public static final int vp_image = 2131298325;

  public static final int web_progressbar = 2131298326;

  public static final int web_view = 2131298327;

  public static final int whether = 2131298328;

  public static final int withText = 2131298329;

  public static final int withdrawSafeTipPhone = 2131298330;

  public static final int withdrawSafeTipSendCode = 2131298331;

  public static final int withdrawSafeTipTxt = 2131298332;

  public static final int withdraw_apply_amount = 2131298333;

  public static final int withdraw_apply_check = 2131298334;

  public static final int withdraw_apply_confirm = 2131298335;

  public static final int withdraw_bank_name = 2131298336;

  public static final int withdraw_clause = 2131298337;

  public static final int withdraw_constraint = 2131298338;

  public static final int withdraw_handling_fee = 2131298339;

  public static final int withdraw_result_amount = 2131298340;

  public static final int withdraw_result_bank_name = 2131298341;

  public static final int withdraw_result_complete = 2131298342;

  public static final int withdraw_weichart = 2131298343;

  public static final int withdraw_weichart_parent = 2131298344;

  public static final int wrap = 2131298345;

  public static final int wrap_content = 2131298346;

  public static final int wxa_share = 2131298347;

  public static final int year = 2131298348;

  public static final int ys_desc = 2131298349;

  public static final int ys_layout = 2131298350;

  public static final int zhuanzhang_layout = 2131298351;

  /**
   * zxing_qrcode_btn holds the highest value, 2131298352, which is 16185295 below
   * Integer.MAX_VALUE (2147483647), so every constant here is a positive int. The sum of any two
   * of them exceeds that limit, though: for example, 2131298352 + 2131296256 wraps to a negative
   * int.
   */
  public static final int zxing_qrcode_btn = 2131298352;

  /**
   * The empty private constructor means no code outside R$id can create an instance. With the
   * class also final, R$id is used only through its static fields.
   */
  private R$id() {}
}
