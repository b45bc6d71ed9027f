/*
 * Maps animation resource names to fixed int handles; the class holds nothing but static constants
 * and cannot be instantiated, so callers read these fields statically and pass the numbers
 * wherever an animation resource ID is expected.
 */
package com.quavafen.stepaward;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside; it serves purely as a namespace for the fields below.
 */
public final class R$anim {
    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant that
     * javac copies into every class referencing it; changing a value here does not alter classes
     * already compiled against the old number.
     */
    public static final int abc_fade_in = 2130771968;
    /**
     * Values rise by one per field in declaration order, so 2130771969 here follows 2130771968 on
     * the line above.
     */
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int activity_new_packet_exit = 2130771980;
    public static final int anim_red_packet_result = 2130771981;
    public static final int anim_sign_btn_tip_scale = 2130771982;
    public static final int anim_sign_light_rotate = 2130771983;
    /**
     * The sequence skips here: the field above holds 2130771983 and this one holds 2130771987, so
     * no field in this class uses 2130771984 through 2130771986.
     */
    public static final int bottom_to_top_in_anim = 2130771987;
    /**
     * The six checkbox fields take 2130771988 through 2130771993, and the six radio fields that
     * follow take 2130771994 through 2130771999, as two consecutive blocks.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;
    public static final int business_loading_dialog_anim = 2130772000;
    public static final int decelerate_factor_interpolator = 2130772001;
    public static final int decelerate_low_factor_interpolator = 2130772002;
    public static final int design_bottom_sheet_slide_in = 2130772003;
    public static final int design_bottom_sheet_slide_out = 2130772004;
    public static final int design_snackbar_in = 2130772005;
    public static final int design_snackbar_out = 2130772006;
    public static final int dialog_enter_anim = 2130772007;
    public static final int dialog_exit_anim = 2130772008;
    public static final int enter_anim = 2130772009;
    public static final int exit_anim = 2130772010;
    public static final int fragment_fast_out_extra_slow_in = 2130772011;
    /**
     * The grow_ fields (2130772012 to 2130772017) and the shrink_ fields (2130772035 to
     * 2130772040) each have six entries with the same direction suffixes in the same order, so
     * matching pairs differ by 23, for example grow_from_top 2130772015 and shrink_from_top
     * 2130772038.
     */
    public static final int grow_from_bottom = 2130772012;
    public static final int grow_from_bottomleft_to_topright = 2130772013;
    public static final int grow_from_bottomright_to_topleft = 2130772014;
    public static final int grow_from_top = 2130772015;
    public static final int grow_from_topleft_to_bottomright = 2130772016;
    public static final int grow_from_topright_to_bottomleft = 2130772017;
    public static final int lockersdk_alpha_in = 2130772018;
    public static final int lockersdk_alpha_out = 2130772019;
    public static final int mtrl_bottom_sheet_slide_in = 2130772020;
    public static final int mtrl_bottom_sheet_slide_out = 2130772021;
    public static final int mtrl_card_lowers_interpolator = 2130772022;
    public static final int perceive_dialog_exit = 2130772023;
    public static final int rotaterepeat = 2130772024;
    /**
     * The ten sceneadsdk_ fields occupy the consecutive values 2130772025 through 2130772034.
     */
    public static final int sceneadsdk_ad_bg_anim = 2130772025;
    public static final int sceneadsdk_double_btn_tag_anim = 2130772026;
    public static final int sceneadsdk_fade_out_anim = 2130772027;
    public static final int sceneadsdk_gift_anim_bg = 2130772028;
    public static final int sceneadsdk_gift_anim_big_coin = 2130772029;
    public static final int sceneadsdk_gift_anim_gift = 2130772030;
    public static final int sceneadsdk_gift_anim_left_top_coin = 2130772031;
    public static final int sceneadsdk_gift_anim_right_top_coin = 2130772032;
    public static final int sceneadsdk_loading_dialog_anim = 2130772033;
    public static final int sceneadsdk_toast_anim = 2130772034;
    public static final int shrink_from_bottom = 2130772035;
    public static final int shrink_from_bottomleft_to_topright = 2130772036;
    public static final int shrink_from_bottomright_to_topleft = 2130772037;
    public static final int shrink_from_top = 2130772038;
    public static final int shrink_from_topleft_to_bottomright = 2130772039;
    public static final int shrink_from_topright_to_bottomleft = 2130772040;
    public static final int slide_right_in = 2130772041;
    public static final int slide_up = 2130772042;
    public static final int text_switcher_in_anim = 2130772043;
    public static final int text_switcher_out_anim = 2130772044;
    public static final int toast_in_anim = 2130772045;
    public static final int toast_out_anim = 2130772046;
    /**
     * This is the largest value; the range from 2130771968 covers 80 numbers, of which the 77
     * fields use all except the three skipped before bottom_to_top_in_anim.
     */
    public static final int top_bottom_out_anim = 2130772047;

    /**
     * Private so that no instance can be created; the empty body has nothing to set up because all
     * state is static.
     */
    private R$anim() {
    }
}
