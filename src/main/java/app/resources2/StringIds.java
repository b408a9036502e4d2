/*
 * Publishes a flat table of named int ids as public static final fields, with no methods, so other
 * code reads them directly as StringIds.name. Most fields carry their value in the initializer and
 * are constant variables, which Java copies into every class that reads them when that class is
 * compiled. The other 34 fields are blank finals that the static block at the end assigns once
 * each, in the same order as they are declared. The values climb with the declaration order, from
 * 2131820544 on the first field to 2131821350 on the last, with unused numbers between some
 * neighbours.
 */
package app.resources2;

/**
 * Declared final with no constructor written, so it can't be subclassed; Java still supplies a
 * public no-argument constructor, but every member is static, so an instance would carry no state
 * of its own. The 599 fields are all ints: 565 have initializers and 34 get their value in the
 * static block.
 */
public final class StringIds {
   /**
    * Lowest value in the class. From here through abc_toolbar_collapse_description the 27 fields
    * take 2131820544 to 2131820570 with no gap, the last being 2131820544 + 26. Because a field
    * with a constant initializer like this one is inlined at each read site, changing the number
    * here has no effect on already-compiled readers until they are rebuilt too.
    */
   public static final int abc_action_bar_home_description = 2131820544;

   public static final int abc_action_bar_up_description = 2131820545;

   public static final int abc_action_menu_overflow_description = 2131820546;

   public static final int abc_action_mode_done = 2131820547;

   public static final int abc_activity_chooser_view_see_all = 2131820548;

   public static final int abc_activitychooserview_choose_application = 2131820549;

   public static final int abc_capital_off = 2131820550;

   public static final int abc_capital_on = 2131820551;

   public static final int abc_menu_alt_shortcut_label = 2131820552;

   public static final int abc_menu_ctrl_shortcut_label = 2131820553;

   public static final int abc_menu_delete_shortcut_label = 2131820554;

   public static final int abc_menu_enter_shortcut_label = 2131820555;

   public static final int abc_menu_function_shortcut_label = 2131820556;

   public static final int abc_menu_meta_shortcut_label = 2131820557;

   public static final int abc_menu_shift_shortcut_label = 2131820558;

   public static final int abc_menu_space_shortcut_label = 2131820559;

   public static final int abc_menu_sym_shortcut_label = 2131820560;

   public static final int abc_prepend_shortcut_label = 2131820561;

   public static final int abc_search_hint = 2131820562;

   public static final int abc_searchview_description_clear = 2131820563;

   public static final int abc_searchview_description_query = 2131820564;

   public static final int abc_searchview_description_search = 2131820565;

   public static final int abc_searchview_description_submit = 2131820566;

   public static final int abc_searchview_description_voice = 2131820567;

   public static final int abc_shareactionprovider_share_with = 2131820568;

   public static final int abc_shareactionprovider_share_with_application = 2131820569;

   public static final int abc_toolbar_collapse_description = 2131820570;

   /**
    * Continues the first run at 2131820571, one above abc_toolbar_collapse_description.
    */
   public static final int achievement_started_on = 2131820571;

   /**
    * Values are not contiguous across the table: 2131820572 to 2131820574 are skipped between
    * achievement_started_on and add, and no field in this class holds them, so counting up from
    * one field's value does not reliably reach the next field.
    */
   public static final int add = 2131820575;

   public static final int add_exercises = 2131820576;

   public static final int allow_notifications = 2131820578;

   /**
    * Blank final with no initializer, so it is not a constant variable; the static block gives it
    * 2131820580. That sits between allow_notifications (2131820578) and
    * appbar_scrolling_view_behavior (2131820584), so the blank finals keep the same rising order
    * as the initialized fields around them.
    */
   public static final int ampm_circle_radius_multiplier;

   /**
    * Set to 2131820583 in the static block; together with ampm_circle_radius_multiplier it leaves
    * 2131820579, 2131820581 and 2131820582 without a field. Since it is not a constant, reading it
    * loads the field at run time and first triggers initialization of StringIds, which is what
    * makes the static block run before the value is seen.
    */
   public static final int app_name;

   public static final int appbar_scrolling_view_behavior = 2131820584;

   /**
    * After appbar_scrolling_view_behavior (2131820584) the values jump to 2131820590, skipping
    * five numbers.
    */
   public static final int back_pain_killer = 2131820590;

   public static final int back_pain_preventer = 2131820591;

   public static final int back_rolling = 2131820592;

   /**
    * 2131820593 and 2131820594 are skipped after back_rolling (2131820592).
    */
   public static final int balance_and_coordination = 2131820595;

   /**
    * Starts the longest run in the table: 2131820600 here up to 2131820738 on bo239_arm_circles,
    * 139 fields each one above the one before. 2131820596 to 2131820599 before it have no field.
    */
   public static final int bo001_side_leg_lift = 2131820600;

   public static final int bo002_mountain_climbers = 2131820601;

   public static final int bo003_back_forth_squat = 2131820602;

   public static final int bo004_frog_jumps = 2131820603;

   public static final int bo005_front_kicks = 2131820604;

   public static final int bo006_lunges = 2131820605;

   public static final int bo007_toe_balancing_lunge = 2131820606;

   /**
    * The number in the name skips from bo007 to bo009 but the value does not:
    * bo007_toe_balancing_lunge is 2131820606 and this is 2131820607. The digits inside these names
    * do not track the ids, so neither can be worked out from the other.
    */
   public static final int bo009_squats = 2131820607;

   public static final int bo010_prisoners_squat = 2131820608;

   public static final int bo011_sumo_squat = 2131820609;

   public static final int bo012_march_and_clap = 2131820610;

   public static final int bo013_jogging = 2131820611;

   public static final int bo014_running_in_place = 2131820612;

   public static final int bo015_running_sprinter = 2131820613;

   public static final int bo016_rear_lunges = 2131820614;

   public static final int bo017_diagonal_lunges = 2131820615;

   public static final int bo018_one_calf_raises = 2131820616;

   public static final int bo019_calf_raises = 2131820617;

   public static final int bo020_jumping_lunges = 2131820618;

   public static final int bo021_jump_squats = 2131820619;

   public static final int bo022_high_jump = 2131820620;

   public static final int bo023_one_leg_jumps = 2131820621;

   public static final int bo024_side_to_side_jumps = 2131820622;

   public static final int bo025_jump_rope = 2131820623;

   public static final int bo026_one_leg_rope_jump = 2131820624;

   public static final int bo027_high_knees = 2131820625;

   /**
    * Same pattern: bo027_high_knees is 2131820625 and this is 2131820626, with no bo028 field and
    * no gap in the values.
    */
   public static final int bo029_butt_kickers = 2131820626;

   public static final int bo030_plank_ins = 2131820627;

   public static final int bo031_plank_jacks = 2131820628;

   public static final int bo033_hurdler_stretch = 2131820629;

   public static final int bo035_hundred_pike = 2131820630;

   public static final int bo036_the_hundred = 2131820631;

   public static final int bo039_single_leg_circles = 2131820632;

   public static final int bo040_plank_and_rear_kick = 2131820633;

   public static final int bo041_back_plank_and_kick = 2131820634;

   public static final int bo042_outer_thigh_bicycle = 2131820635;

   public static final int bo044_outer_thigh_raises = 2131820636;

   public static final int bo045_inner_thigh_raises = 2131820637;

   public static final int bo050_plow_pose = 2131820638;

   public static final int bo059_upper_back_stretch = 2131820639;

   public static final int bo060_wrist_circles = 2131820640;

   public static final int bo061_forearm_stretch = 2131820641;

   public static final int bo062_squat_and_knee_kick = 2131820642;

   public static final int bo065_shoulder_tap_plank = 2131820643;

   public static final int bo066_jump_planks = 2131820644;

   public static final int bo067_side_to_side_jump_squat = 2131820645;

   public static final int bo069_lunge_run = 2131820646;

   public static final int bo070_cancan_jump = 2131820647;

   public static final int bo071_puppet_hops = 2131820648;

   public static final int bo072_puppet_spin = 2131820649;

   public static final int bo075_burpees = 2131820650;

   public static final int bo076_push_up_burpees = 2131820651;

   public static final int bo077_bridge_kick = 2131820652;

   public static final int bo078_running_burpees = 2131820653;

   public static final int bo079_step_touch = 2131820654;

   public static final int bo080_toe_touch_walk = 2131820655;

   public static final int bo081_star_jump = 2131820656;

   public static final int bo082_low_jump_jacks = 2131820657;

   public static final int bo083_slow_box = 2131820658;

   public static final int bo084_knee_circles = 2131820659;

   public static final int bo085_hip_circles = 2131820660;

   public static final int bo086_ski_sit = 2131820661;

   public static final int bo087_skaters = 2131820662;

   public static final int bo088_single_leg_hops = 2131820663;

   public static final int bo089_side_neck_stretch = 2131820664;

   public static final int bo090_back_neck_stretch = 2131820665;

   public static final int bo091_front_neck_stretch = 2131820666;

   public static final int bo093_neck_looking_around = 2131820667;

   public static final int bo095_backward_shoulder_circles = 2131820668;

   public static final int bo096_front_shoulder_circles = 2131820669;

   public static final int bo097_armpit_check_stretch = 2131820670;

   public static final int bo098_deltoid_stretch = 2131820671;

   public static final int bo099_rollouts = 2131820672;

   public static final int bo105_swan_pose = 2131820673;

   public static final int bo107_fish_pose = 2131820674;

   public static final int bo108_forward_fold = 2131820675;

   public static final int bo113_yoga_backbend = 2131820676;

   public static final int bo115_side_angle_extension = 2131820677;

   public static final int bo116_triangle_pose = 2131820678;

   public static final int bo117_side_bend = 2131820679;

   public static final int bo120_over_head_clap = 2131820680;

   public static final int bo121_supine_hamstring_stretch = 2131820681;

   public static final int bo122_extended_arm_circles = 2131820682;

   public static final int bo124_squat_and_reach = 2131820683;

   public static final int bo125_windmill = 2131820684;

   public static final int bo126_calf_and_ham_stretch = 2131820685;

   public static final int bo127_standing_chest_stretch = 2131820686;

   public static final int bo128_v_sit_rowing = 2131820687;

   public static final int bo129_abs_rollups = 2131820688;

   public static final int bo130_seated_core_twist = 2131820689;

   public static final int bo131_teaser = 2131820690;

   public static final int bo138_swimmer = 2131820691;

   public static final int bo141_side_oblique_stretch = 2131820692;

   public static final int bo142_hip_forward_stretch = 2131820693;

   public static final int bo143_like_and_dislike = 2131820694;

   public static final int bo144_bent_over_stretch = 2131820695;

   public static final int bo145_resisted_chest_stretch = 2131820696;

   public static final int bo146_sprinters_calf_stretch = 2131820697;

   public static final int bo148_standing_torso_twist = 2131820698;

   public static final int bo150_quadricep_stretch = 2131820699;

   public static final int bo151_hip_flexor_stretch = 2131820700;

   public static final int bo153_hip_flexion = 2131820701;

   public static final int bo154_forward_bend = 2131820702;

   public static final int bo155_wide_legged_bend = 2131820703;

   public static final int bo156_bent_over_twist = 2131820704;

   public static final int bo157_alternating_side_lunge = 2131820705;

   public static final int bo158_deep_squat_stretch = 2131820706;

   public static final int bo159_ankle_twist = 2131820707;

   public static final int bo161_bird_dog = 2131820708;

   public static final int bo162_butterfly_stretch = 2131820709;

   public static final int bo166_lying_glute_stretch = 2131820710;

   public static final int bo168_reclined_cobblers_pose = 2131820711;

   public static final int bo169_lumbar_rotation = 2131820712;

   public static final int bo174_corkscrew = 2131820713;

   public static final int bo177_toe_touches = 2131820714;

   public static final int bo178_roof_kickback = 2131820715;

   public static final int bo179_heisman_lunges = 2131820716;

   public static final int bo180_low_runner = 2131820717;

   public static final int bo182_side_lunge_march = 2131820718;

   public static final int bo183_walking_plank = 2131820719;

   public static final int bo184_leg_lifts = 2131820720;

   public static final int bo185_cross_country_run = 2131820721;

   public static final int bo186_scissor_run = 2131820722;

   public static final int bo188_twisted_mountain_climbers = 2131820723;

   public static final int bo189_free_arm_squat = 2131820724;

   public static final int bo190_hero_jump = 2131820725;

   public static final int bo195_russian_twist = 2131820726;

   public static final int bo198_step_ups = 2131820727;

   public static final int bo212_kneeled_narrow_pushups = 2131820728;

   public static final int bo213_kneeled_diamond_pushups = 2131820729;

   public static final int bo214_kneeled_pushups = 2131820730;

   public static final int bo215_kneeled_wide_pushups = 2131820731;

   public static final int bo217_jumping_jacks = 2131820732;

   public static final int bo220_slalom_hops = 2131820733;

   public static final int bo221_low_jacks = 2131820734;

   public static final int bo227_punching_squat = 2131820735;

   public static final int bo228_one_leg_side_hops = 2131820736;

   public static final int bo238_shoulder_opener = 2131820737;

   /**
    * End of that run at 2131820738, which is 2131820600 + 138.
    */
   public static final int bo239_arm_circles = 2131820738;

   public static final int bottom_sheet_behavior = 2131820739;

   /**
    * Blank final set to 2131820741 in the static block, leaving 2131820740 unused after
    * bottom_sheet_behavior (2131820739) and 2131820742 unused before bwcardio_high_intensity.
    */
   public static final int btn_continue;

   /**
    * Begins 25 consecutive bw-prefixed values, 2131820743 to 2131820767 on bwwarmup_warmup.
    */
   public static final int bwcardio_high_intensity = 2131820743;

   public static final int bwcardio_light_cardio = 2131820744;

   public static final int bwcardio_low_impact_cardio = 2131820745;

   public static final int bwcardio_plyometric_jumps = 2131820746;

   public static final int bwcore_complex_core = 2131820747;

   public static final int bwcore_insane_sixpack = 2131820748;

   public static final int bwcore_strong_back = 2131820749;

   public static final int bwlegs_brazilian_butt = 2131820750;

   public static final int bwlegs_explosive_power = 2131820751;

   public static final int bwlegs_lower_body_cardio = 2131820752;

   public static final int bwlegs_lower_body_complex = 2131820753;

   public static final int bwlegs_squats_only = 2131820754;

   public static final int bwlegs_stretch_and_release = 2131820755;

   public static final int bwstretching_back_stretching = 2131820756;

   public static final int bwstretching_full_body_stretching = 2131820757;

   public static final int bwstretching_lower_body_stretching = 2131820758;

   public static final int bwstretching_upper_body_stretching = 2131820759;

   public static final int bwupper_chest_and_arms = 2131820760;

   public static final int bwupper_huge_arms = 2131820761;

   public static final int bwupper_huge_chest = 2131820762;

   public static final int bwupper_pushups_only = 2131820763;

   public static final int bwupper_shoulders_and_upperback = 2131820764;

   public static final int bwupper_upper_body_complex = 2131820765;

   public static final int bwwarmup_cooldown = 2131820766;

   public static final int bwwarmup_warmup = 2131820767;

   /**
    * 2131820768 and 2131820769 are skipped before this. From cardio (2131820771) to ccore
    * (2131820780) the values rise by one, except for 2131820773, which is skipped between carms
    * and cback_and_shoulders.
    */
   public static final int cancel = 2131820770;

   public static final int cardio = 2131820771;

   public static final int carms = 2131820772;

   public static final int cback_and_shoulders = 2131820774;

   public static final int cbutt = 2131820775;

   public static final int ccardio = 2131820776;

   public static final int ccardio_lowimpact = 2131820777;

   public static final int cchest = 2131820778;

   public static final int ccomplex = 2131820779;

   public static final int ccore = 2131820780;

   /**
    * A wider gap: ccore is 2131820780 and this is 2131820798, so the 17 numbers 2131820781 to
    * 2131820797 have no field.
    */
   public static final int character_counter_content_description = 2131820798;

   public static final int character_counter_overflowed_content_description = 2131820799;

   public static final int character_counter_pattern = 2131820800;

   public static final int chip_text = 2131820802;

   /**
    * Blank final paired with the next field: the static block gives this 2131820803 and
    * circle_radius_multiplier_24HourMode 2131820804, both between chip_text (2131820802) and
    * clear_text_end_icon_content_description (2131820805). Like every blank final here, it can't
    * be used as a switch case label or an annotation value, since those need a constant
    * expression.
    */
   public static final int circle_radius_multiplier;

   public static final int circle_radius_multiplier_24HourMode;

   public static final int clear_text_end_icon_content_description = 2131820805;

   public static final int clegrolling = 2131820806;

   public static final int clegs = 2131820807;

   public static final int click_plus_to_add_exercises = 2131820808;

   public static final int clower_back = 2131820809;

   public static final int cneck = 2131820810;

   public static final int cneckrolling = 2131820811;

   /**
    * The next gap is 24 numbers long: cneckrolling ends at 2131820811 and this starts at
    * 2131820836. From here through common_signin_button_text_long the 18 values run from
    * 2131820836 to 2131820853 without a break.
    */
   public static final int common_google_play_services_enable_button = 2131820836;

   public static final int common_google_play_services_enable_text = 2131820837;

   public static final int common_google_play_services_enable_title = 2131820838;

   public static final int common_google_play_services_install_button = 2131820839;

   public static final int common_google_play_services_install_text = 2131820840;

   public static final int common_google_play_services_install_title = 2131820841;

   public static final int common_google_play_services_notification_channel_name = 2131820842;

   public static final int common_google_play_services_notification_ticker = 2131820843;

   public static final int common_google_play_services_unknown_issue = 2131820844;

   public static final int common_google_play_services_unsupported_text = 2131820845;

   public static final int common_google_play_services_update_button = 2131820846;

   public static final int common_google_play_services_update_text = 2131820847;

   public static final int common_google_play_services_update_title = 2131820848;

   public static final int common_google_play_services_updating_text = 2131820849;

   public static final int common_google_play_services_wear_update_text = 2131820850;

   public static final int common_open_on_phone = 2131820851;

   public static final int common_signin_button_text = 2131820852;

   public static final int common_signin_button_text_long = 2131820853;

   public static final int congratulations = 2131820854;

   public static final int contact_us = 2131820855;

   public static final int copy = 2131820856;

   public static final int core_strength = 2131820858;

   public static final int core_strengthening = 2131820859;

   public static final int cshoulders = 2131820860;

   public static final int cstretching = 2131820861;

   public static final int cupper_back = 2131820862;

   public static final int cupper_body = 2131820863;

   public static final int cupperbodyrolling = 2131820864;

   public static final int custom_add_selected = 2131820865;

   public static final int custom_add_selected_count = 2131820866;

   public static final int custom_drag_and_drop_help = 2131820867;

   public static final int custom_duration = 2131820868;

   public static final int custom_remove_rest = 2131820869;

   public static final int custom_title_default = 2131820870;

   public static final int cwarmup = 2131820871;

   public static final int cycle_duration = 2131820872;

   /**
    * cycle_duration is 2131820872 and this is 2131820878, so 2131820873 to 2131820877 have no
    * field. duration_default further down is a separate field holding 2131820933, so the two names
    * are not interchangeable.
    */
   public static final int default_duration = 2131820878;

   public static final int delete = 2131820881;

   public static final int delete_custom_workout_confirmation = 2131820882;

   /**
    * Starts 39 consecutive description_yoga_ values, 2131820884 to 2131820922. The yoga_ block
    * near the end has 40 fields, and the names don't pair one to one: this block has
    * description_yoga_for_balance and description_yoga_pre_natal, while that one has
    * yoga_balance_essentials and yoga_prenatal. Adding a description_ prefix to a yoga_ name
    * therefore does not always give the name of a field.
    */
   public static final int description_yoga_backbends = 2131820884;

   public static final int description_yoga_balance_and_strength = 2131820885;

   public static final int description_yoga_bikini_burn = 2131820886;

   public static final int description_yoga_burn = 2131820887;

   public static final int description_yoga_burn_and_core = 2131820888;

   public static final int description_yoga_chest_opener = 2131820889;

   public static final int description_yoga_core_strength = 2131820890;

   public static final int description_yoga_cyclists = 2131820891;

   public static final int description_yoga_deep_relax = 2131820892;

   public static final int description_yoga_detox = 2131820893;

   public static final int description_yoga_energy_booster = 2131820894;

   public static final int description_yoga_flexibility_essentials = 2131820895;

   public static final int description_yoga_flexible_back = 2131820896;

   public static final int description_yoga_for_balance = 2131820897;

   public static final int description_yoga_for_sleep = 2131820898;

   public static final int description_yoga_for_strength = 2131820899;

   public static final int description_yoga_full_body_strength = 2131820900;

   public static final int description_yoga_fullbody_flexibility = 2131820901;

   public static final int description_yoga_happiness = 2131820902;

   public static final int description_yoga_hip_opener = 2131820903;

   public static final int description_yoga_lower_back = 2131820904;

   public static final int description_yoga_lower_body_stretching = 2131820905;

   public static final int description_yoga_morning_yoga = 2131820906;

   public static final int description_yoga_neck_and_shoulders = 2131820907;

   public static final int description_yoga_office_yoga = 2131820908;

   public static final int description_yoga_period = 2131820909;

   public static final int description_yoga_post_natal = 2131820910;

   public static final int description_yoga_pre_natal = 2131820911;

   public static final int description_yoga_productive_day = 2131820912;

   public static final int description_yoga_runners_after = 2131820913;

   public static final int description_yoga_runners_performance = 2131820914;

   public static final int description_yoga_sitting_all_day = 2131820915;

   public static final int description_yoga_stretching_supine = 2131820916;

   public static final int description_yoga_stretching_upper_body = 2131820917;

   public static final int description_yoga_strong_and_flexible = 2131820918;

   public static final int description_yoga_supine_essentials = 2131820919;

   public static final int description_yoga_twists = 2131820920;

   public static final int description_yoga_upper_back = 2131820921;

   public static final int description_yoga_upper_back_and_neck = 2131820922;

   public static final int discard = 2131820929;

   public static final int disclaimer = 2131820930;

   public static final int disclaimer_text = 2131820931;

   public static final int duplicate = 2131820932;

   /**
    * Holds 2131820933; duration_value_in_seconds right after it is a blank final given 2131820934,
    * and edit follows at 2131820935, so the run continues unbroken across the blank final.
    */
   public static final int duration_default = 2131820933;

   public static final int duration_value_in_seconds;

   public static final int edit = 2131820935;

   public static final int edit_workout = 2131820936;

   public static final int email_client_not_found_message = 2131820938;

   public static final int email_login_error_short_name = 2131820939;

   public static final int email_login_forgot_btn_sign_in = 2131820940;

   public static final int email_login_forgot_password = 2131820941;

   public static final int email_login_invalid_credentials = 2131820942;

   public static final int email_login_invalid_credentials_message = 2131820943;

   public static final int email_login_title = 2131820944;

   public static final int email_sign_up_btn = 2131820945;

   public static final int email_sign_up_hint_name = 2131820946;

   public static final int email_sign_up_invalid_credentials = 2131820947;

   public static final int email_sign_up_invalid_credentials_message = 2131820948;

   public static final int email_sign_up_select_picture = 2131820949;

   public static final int email_sign_up_user_collision_message = 2131820950;

   public static final int email_sign_up_user_collision_title = 2131820951;

   /**
    * end, end_workout and end_workout_confirmation are blank finals assigned 2131820952,
    * 2131820953 and 2131820954. With the initialized fields around them they form an unbroken run
    * from email_sign_up_user_collision_title (2131820951) to enjoying_yes (2131820958), so being a
    * blank final does not change where a field's value falls.
    */
   public static final int end;

   public static final int end_workout;

   public static final int end_workout_confirmation;

   public static final int enjoying_message = 2131820955;

   public static final int enjoying_no = 2131820956;

   /**
    * Blank final given 2131820957, between enjoying_no (2131820956) and enjoying_yes (2131820958).
    */
   public static final int enjoying_x;

   public static final int enjoying_yes = 2131820958;

   public static final int error_icon_content_description = 2131820959;

   public static final int error_invalid_email = 2131820960;

   public static final int error_short_password = 2131820961;

   public static final int error_volume_low = 2131820962;

   public static final int exercise_duration = 2131820963;

   public static final int exercises_filter = 2131820964;

   public static final int exercises_search = 2131820965;

   public static final int expand_button_title = 2131820966;

   public static final int exposed_dropdown_menu_content_description = 2131820967;

   public static final int fab_transformation_scrim_behavior = 2131820969;

   public static final int fab_transformation_sheet_behavior = 2131820970;

   /**
    * fab_transformation_sheet_behavior is 2131820970 and this is 2131820975, so the four numbers
    * between them have no field. feedback_message and feedback_title follow as blank finals at
    * 2131820976 and 2131820977.
    */
   public static final int feedback = 2131820975;

   public static final int feedback_message;

   public static final int feedback_title;

   public static final int filter_difficulty = 2131820978;

   public static final int filter_difficulty_easy = 2131820979;

   public static final int filter_difficulty_hard = 2131820980;

   public static final int filter_difficulty_medium = 2131820981;

   /**
    * 2131820982 to 2131820984 are skipped after filter_difficulty_medium (2131820981).
    */
   public static final int forgot_password_btn_reset = 2131820985;

   public static final int forgot_password_continue = 2131820986;

   public static final int forgot_password_continue_email = 2131820987;

   public static final int forgot_password_error = 2131820988;

   public static final int forgot_password_invalid_email_message = 2131820989;

   public static final int forgot_password_title = 2131820990;

   public static final int full_body = 2131820997;

   public static final int full_body_flexibility = 2131820998;

   public static final int full_body_rolling = 2131820999;

   public static final int full_body_strength = 2131821000;

   /**
    * full_body_strength is 2131821000 and this is 2131821008, a gap of seven numbers.
    */
   public static final int hide_bottom_view_on_scroll_behavior = 2131821008;

   public static final int hint_email = 2131821009;

   public static final int hint_password = 2131821010;

   public static final int icon_content_description = 2131821016;

   public static final int kids_complex_conditioning = 2131821018;

   public static final int kids_endurance_and_cardio = 2131821019;

   public static final int kids_flexibility = 2131821020;

   public static final int kids_speed_and_agility = 2131821021;

   public static final int kids_strength = 2131821022;

   public static final int legs_rolling = 2131821023;

   public static final int login_apple_title = 2131821025;

   public static final int login_error = 2131821026;

   public static final int login_facebook_title = 2131821027;

   public static final int login_google_title = 2131821028;

   public static final int login_missing_email = 2131821029;

   public static final int login_network_error_message = 2131821030;

   public static final int login_network_error_title = 2131821031;

   public static final int login_privacy = 2131821032;

   public static final int login_terms = 2131821033;

   public static final int login_terms_agreement = 2131821034;

   public static final int login_user_collision_message = 2131821035;

   public static final int login_user_collision_title = 2131821036;

   public static final int login_user_not_found_message = 2131821037;

   public static final int lower_body = 2131821038;

   /**
    * Starts 34 consecutive mtrl_ values, 2131821046 to 2131821079, after 2131821039 to 2131821045
    * are skipped following lower_body.
    */
   public static final int mtrl_badge_numberless_content_description = 2131821046;

   public static final int mtrl_chip_close_icon_content_description = 2131821047;

   public static final int mtrl_exceed_max_badge_number_suffix = 2131821048;

   public static final int mtrl_picker_a11y_next_month = 2131821049;

   public static final int mtrl_picker_a11y_prev_month = 2131821050;

   public static final int mtrl_picker_announce_current_selection = 2131821051;

   public static final int mtrl_picker_cancel = 2131821052;

   public static final int mtrl_picker_confirm = 2131821053;

   public static final int mtrl_picker_date_header_selected = 2131821054;

   public static final int mtrl_picker_date_header_title = 2131821055;

   public static final int mtrl_picker_date_header_unselected = 2131821056;

   public static final int mtrl_picker_day_of_week_column_header = 2131821057;

   public static final int mtrl_picker_invalid_format = 2131821058;

   public static final int mtrl_picker_invalid_format_example = 2131821059;

   public static final int mtrl_picker_invalid_format_use = 2131821060;

   public static final int mtrl_picker_invalid_range = 2131821061;

   public static final int mtrl_picker_navigate_to_year_description = 2131821062;

   public static final int mtrl_picker_out_of_range = 2131821063;

   public static final int mtrl_picker_range_header_only_end_selected = 2131821064;

   public static final int mtrl_picker_range_header_only_start_selected = 2131821065;

   public static final int mtrl_picker_range_header_selected = 2131821066;

   public static final int mtrl_picker_range_header_title = 2131821067;

   public static final int mtrl_picker_range_header_unselected = 2131821068;

   public static final int mtrl_picker_save = 2131821069;

   public static final int mtrl_picker_text_input_date_hint = 2131821070;

   public static final int mtrl_picker_text_input_date_range_end_hint = 2131821071;

   public static final int mtrl_picker_text_input_date_range_start_hint = 2131821072;

   public static final int mtrl_picker_text_input_day_abbr = 2131821073;

   public static final int mtrl_picker_text_input_month_abbr = 2131821074;

   public static final int mtrl_picker_text_input_year_abbr = 2131821075;

   public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821076;

   public static final int mtrl_picker_toggle_to_day_selection = 2131821077;

   public static final int mtrl_picker_toggle_to_text_input_mode = 2131821078;

   public static final int mtrl_picker_toggle_to_year_selection = 2131821079;

   public static final int nav_custom_workouts = 2131821086;

   public static final int neck_pain_preventer = 2131821094;

   public static final int neck_release = 2131821095;

   public static final int new_workout = 2131821096;

   /**
    * Holds 2131821098; 2131821097 is left unused after new_workout. The yes field near the end
    * holds 2131821308.
    */
   public static final int no = 2131821098;

   public static final int no_custom_workouts = 2131821099;

   public static final int no_rests = 2131821100;

   /**
    * Blank final given 2131821103 in the static block; 2131821101 and 2131821102 before it have no
    * field, and not_set follows at 2131821104.
    */
   public static final int no_thanks;

   public static final int not_set = 2131821104;

   public static final int notification_channel_scheduler = 2131821108;

   public static final int notification_channel_scheduler_description = 2131821109;

   public static final int notification_permission_subtitle = 2131821111;

   public static final int notification_permission_title = 2131821112;

   /**
    * The three numbers_radius_multiplier_ blank finals take 2131821113, 2131821114 and 2131821115,
    * directly after notification_permission_title (2131821112) and before ok (2131821116).
    */
   public static final int numbers_radius_multiplier_inner;

   public static final int numbers_radius_multiplier_normal;

   public static final int numbers_radius_multiplier_outer;

   public static final int ok = 2131821116;

   public static final int ok_sure;

   public static final int other = 2131821119;

   public static final int password_toggle_content_description = 2131821120;

   public static final int path_password_eye = 2131821121;

   public static final int path_password_eye_mask_strike_through = 2131821122;

   public static final int path_password_eye_mask_visible = 2131821123;

   public static final int path_password_strike_through = 2131821124;

   public static final int pbosu_down = 2131821125;

   public static final int pbosu_up = 2131821126;

   public static final int pkneeling = 2131821128;

   public static final int pref_get_ready_time = 2131821134;

   public static final int pref_google_fit = 2131821135;

   /**
    * The previous field is 2131821135 and this one is 2131821139, so three numbers are skipped;
    * 2131821140 and 2131821141 are also skipped before preference_copied.
    */
   public static final int pref_samsung_health = 2131821139;

   public static final int preference_copied = 2131821142;

   public static final int preference_music = 2131821143;

   public static final int preference_music_listen_on_spotify = 2131821144;

   public static final int preference_sound_coach_type = 2131821145;

   public static final int preference_sound_coach_type_beep = 2131821146;

   public static final int preference_sound_coach_type_none = 2131821147;

   public static final int preference_sound_coach_type_voice = 2131821148;

   public static final int preference_sound_exercise_end_countdown = 2131821149;

   public static final int preference_sound_exercise_names = 2131821150;

   public static final int preference_sound_welcome_congrats = 2131821151;

   public static final int preview_workout = 2131821158;

   public static final int privacy_policy = 2131821160;

   public static final int profile_achievements = 2131821161;

   public static final int profile_last_position = 2131821162;

   public static final int profile_my_journey = 2131821163;

   public static final int profile_next_position = 2131821164;

   public static final int profile_sessions = 2131821165;

   public static final int profile_this_week = 2131821166;

   public static final int profile_title = 2131821167;

   public static final int profile_weekly_progress = 2131821168;

   /**
    * profile_weekly_progress ends at 2131821168, and 2131821169 to 2131821173 are skipped before
    * this one.
    */
   public static final int pseated = 2131821174;

   public static final int pspecial = 2131821175;

   public static final int pstanding = 2131821176;

   public static final int psupine = 2131821177;

   public static final int psuspension_floor_1grip = 2131821178;

   public static final int psuspension_floor_2grips = 2131821179;

   public static final int psuspension_standing_1grip = 2131821180;

   public static final int psuspension_standing_2grips = 2131821181;

   /**
    * quit, quit_workout and quit_workout_confirmation are blank finals at 2131821183, 2131821184
    * and 2131821185, after 2131821182 is skipped.
    */
   public static final int quit;

   public static final int quit_workout;

   public static final int quit_workout_confirmation;

   /**
    * rate_message and rate_title are blank finals at 2131821187 and 2131821188, while rate_us
    * after them is an initialized constant at 2131821189, so blank and initialized fields sit side
    * by side within one name group.
    */
   public static final int rate_message;

   public static final int rate_title;

   public static final int rate_us = 2131821189;

   /**
    * Blank final given 2131821194 after a four-number gap from rate_us (2131821189); rest follows
    * at 2131821196.
    */
   public static final int repeat_x_times;

   public static final int rest = 2131821196;

   public static final int rest_duration = 2131821197;

   public static final int rest_frequency = 2131821198;

   /**
    * Blank final at 2131821200. rest_frequency before it is 2131821198, and save after it jumps to
    * 2131821208.
    */
   public static final int round_x_of_x;

   public static final int save = 2131821208;

   public static final int save_changes = 2131821209;

   public static final int save_workout_changes_confirm = 2131821210;

   public static final int search_menu_title = 2131821211;

   public static final int selection_radius_multiplier;

   public static final int set_duration = 2131821215;

   public static final int settings_notification_days = 2131821216;

   public static final int settings_notification_time = 2131821217;

   public static final int settings_workout_notifications = 2131821218;

   public static final int share = 2131821219;

   public static final int share_on_facebook = 2131821220;

   public static final int share_workout_text = 2131821223;

   public static final int shoulder_and_back = 2131821224;

   public static final int shoulder_and_upper_back = 2131821225;

   /**
    * shoulder_and_upper_back is 2131821225 and this is 2131821233, so seven numbers have no field.
    */
   public static final int slash = 2131821233;

   public static final int start = 2131821238;

   /**
    * start_workout, state_change_sides and state_paused are blank finals at 2131821239, 2131821240
    * and 2131821243, and 2131821241 and 2131821242 between the last two have no field.
    */
   public static final int start_workout;

   public static final int state_change_sides;

   public static final int state_paused;

   public static final int status_bar_notification_info_overflow = 2131821244;

   public static final int stretch_relief = 2131821245;

   public static final int summary_collapsed_preference_list = 2131821246;

   public static final int support_fitify = 2131821249;

   public static final int tab_standalone = 2131821251;

   /**
    * The three text_size_multiplier_ blank finals take 2131821252 to 2131821254, following
    * tab_standalone (2131821251).
    */
   public static final int text_size_multiplier_inner;

   public static final int text_size_multiplier_normal;

   public static final int text_size_multiplier_outer;

   public static final int title_debug = 2131821257;

   public static final int title_settings = 2131821258;

   public static final int title_sound = 2131821259;

   /**
    * From here (2131821261) through unsaved_changes_message (2131821276) the values rise by one
    * with no gap, across the tts_, unit_ and unsaved_ names.
    */
   public static final int tts_change_sides = 2131821261;

   public static final int tts_congrats = 2131821262;

   public static final int tts_get_ready_for = 2131821263;

   public static final int tts_get_ready_for_x = 2131821264;

   public static final int tts_go = 2131821265;

   public static final int tts_language = 2131821266;

   public static final int tts_rest = 2131821267;

   public static final int tts_welcome_back = 2131821268;

   public static final int tweet_about_us = 2131821269;

   public static final int unit_cm = 2131821270;

   public static final int unit_inches = 2131821271;

   public static final int unit_inches_short = 2131821272;

   public static final int unit_kg = 2131821273;

   public static final int unit_lbs = 2131821274;

   public static final int unsaved_changes = 2131821275;

   public static final int unsaved_changes_message = 2131821276;

   public static final int upper_body = 2131821278;

   public static final int v7_preference_off = 2131821279;

   public static final int v7_preference_on = 2131821280;

   public static final int workout_calories = 2131821284;

   public static final int workout_duration = 2131821285;

   public static final int workout_exercises = 2131821286;

   public static final int workout_minutes = 2131821287;

   public static final int workout_rating_awesome = 2131821289;

   public static final int workout_rating_no = 2131821290;

   /**
    * workout_skip_warmup and workout_skip_warmup_message are blank finals at 2131821291 and
    * 2131821292, directly after workout_rating_no (2131821290).
    */
   public static final int workout_skip_warmup;

   public static final int workout_skip_warmup_message;

   public static final int workout_title = 2131821293;

   public static final int workout_title_required = 2131821294;

   /**
    * 2131821295 is skipped, and the four wsettitle_ fields take 2131821296 to 2131821299.
    */
   public static final int wsettitle_balance_and_coordination = 2131821296;

   public static final int wsettitle_cardio_sprint = 2131821297;

   public static final int wsettitle_seven_minute = 2131821298;

   public static final int wsettitle_tabata = 2131821299;

   public static final int x_exercises = 2131821302;

   public static final int x_of_x = 2131821304;

   public static final int x_of_x_format = 2131821305;

   /**
    * Blank final at 2131821306, between x_of_x_format and x_sec; it is the last blank final both
    * in declaration order and in the static block.
    */
   public static final int x_reps;

   public static final int x_sec = 2131821307;

   public static final int yes = 2131821308;

   /**
    * Starts 40 consecutive yoga_ values, 2131821310 to 2131821349, after 2131821309 is skipped.
    */
   public static final int yoga_backbends = 2131821310;

   public static final int yoga_balance_and_strength = 2131821311;

   public static final int yoga_balance_essentials = 2131821312;

   public static final int yoga_bikini_burn = 2131821313;

   public static final int yoga_burn = 2131821314;

   public static final int yoga_burn_and_core = 2131821315;

   public static final int yoga_chest_opener = 2131821316;

   public static final int yoga_core_strength = 2131821317;

   public static final int yoga_cyclists = 2131821318;

   public static final int yoga_deep_relax = 2131821319;

   public static final int yoga_detox = 2131821320;

   public static final int yoga_energy_booster = 2131821321;

   public static final int yoga_flexibility_essentials = 2131821322;

   public static final int yoga_flexible_back = 2131821323;

   public static final int yoga_for_sleep = 2131821324;

   public static final int yoga_for_strength = 2131821325;

   public static final int yoga_fullbody_flexibility = 2131821326;

   public static final int yoga_happiness = 2131821327;

   public static final int yoga_hip_opener = 2131821328;

   public static final int yoga_lower_back = 2131821329;

   public static final int yoga_lower_body_flexibility = 2131821330;

   public static final int yoga_lower_body_stretching = 2131821331;

   public static final int yoga_morning_yoga = 2131821332;

   public static final int yoga_neck_and_shoulders = 2131821333;

   public static final int yoga_office_yoga = 2131821334;

   public static final int yoga_period = 2131821335;

   public static final int yoga_post_natal = 2131821336;

   public static final int yoga_prenatal = 2131821337;

   public static final int yoga_productive_day = 2131821338;

   public static final int yoga_runners_after = 2131821339;

   public static final int yoga_runners_performance = 2131821340;

   public static final int yoga_sitting_all_day = 2131821341;

   public static final int yoga_strength_essentials = 2131821342;

   public static final int yoga_stretching_supine = 2131821343;

   public static final int yoga_stretching_upper_body = 2131821344;

   public static final int yoga_strong_and_flexible = 2131821345;

   public static final int yoga_supine_essentials = 2131821346;

   public static final int yoga_twists = 2131821347;

   public static final int yoga_upper_back = 2131821348;

   public static final int yoga_upper_back_and_neck = 2131821349;

   /**
    * Highest value in the class, 2131821350. Counting from 2131820544 on the first field, that is
    * a span of 807 numbers, of which the 599 fields use 599.
    */
   public static final int you_just_completed = 2131821350;

   // Assigned at class initialization so these ids are not compile-time constants.
   static {
      // Runs once, when StringIds is initialized. Each blank final declared above must be assigned
      // exactly once here, so adding a blank final without an assignment, or assigning one twice,
      // stops the class from compiling. The assignments follow declaration order, starting with
      // ampm_circle_radius_multiplier.
      ampm_circle_radius_multiplier = 2131820580;
      app_name = 2131820583;
      btn_continue = 2131820741;
      circle_radius_multiplier = 2131820803;
      circle_radius_multiplier_24HourMode = 2131820804;
      duration_value_in_seconds = 2131820934;
      end = 2131820952;
      end_workout = 2131820953;
      end_workout_confirmation = 2131820954;
      enjoying_x = 2131820957;
      feedback_message = 2131820976;
      feedback_title = 2131820977;
      no_thanks = 2131821103;
      numbers_radius_multiplier_inner = 2131821113;
      numbers_radius_multiplier_normal = 2131821114;
      numbers_radius_multiplier_outer = 2131821115;
      ok_sure = 2131821117;
      quit = 2131821183;
      quit_workout = 2131821184;
      quit_workout_confirmation = 2131821185;
      rate_message = 2131821187;
      rate_title = 2131821188;
      repeat_x_times = 2131821194;
      round_x_of_x = 2131821200;
      selection_radius_multiplier = 2131821213;
      start_workout = 2131821239;
      state_change_sides = 2131821240;
      state_paused = 2131821243;
      text_size_multiplier_inner = 2131821252;
      text_size_multiplier_normal = 2131821253;
      text_size_multiplier_outer = 2131821254;
      workout_skip_warmup = 2131821291;
      workout_skip_warmup_message = 2131821292;
      // Last assignment. Until this block finishes the blank finals hold 0, but nothing in this
      // class reads them first, so code outside it only sees the values set here.
      x_reps = 2131821306;
   }
}
