/*
 * Holds int constants, one per name, that callers read as string.<name> where an int identifier is
 * expected. As with drawable, each is a compile-time constant copied into every reader, so readers
 * must be recompiled after a value changes. Values rise with the alphabetical order of names, from
 * 2131689474 to 2131689929, and are all larger than any drawable value.
 */
package android.support.v7.f;

/**
 * The 53 fields span 456 values, so most values in the range name nothing here.
 */
public final class string {
    public static final int abc_action_bar_home_description = 2131689474;
    public static final int abc_action_bar_home_description_format = 2131689475;
    public static final int abc_action_bar_home_subtitle_description_format = 2131689476;
    public static final int abc_action_bar_up_description = 2131689477;
    public static final int abc_action_menu_overflow_description = 2131689478;
    public static final int abc_action_mode_done = 2131689479;
    public static final int abc_activity_chooser_view_see_all = 2131689480;
    public static final int abc_activitychooserview_choose_application = 2131689481;
    /**
     * The off entry and the on entry are adjacent, 2131689482 and 2131689483.
     */
    public static final int abc_capital_off = 2131689482;
    public static final int abc_capital_on = 2131689483;
    /**
     * The twelve abc_font_family_ entries hold twelve consecutive values, 2131689484 through
     * 2131689495.
     */
    public static final int abc_font_family_body_1_material = 2131689484;
    public static final int abc_font_family_body_2_material = 2131689485;
    public static final int abc_font_family_button_material = 2131689486;
    public static final int abc_font_family_caption_material = 2131689487;
    public static final int abc_font_family_display_1_material = 2131689488;
    public static final int abc_font_family_display_2_material = 2131689489;
    public static final int abc_font_family_display_3_material = 2131689490;
    public static final int abc_font_family_display_4_material = 2131689491;
    public static final int abc_font_family_headline_material = 2131689492;
    public static final int abc_font_family_menu_material = 2131689493;
    public static final int abc_font_family_subhead_material = 2131689494;
    public static final int abc_font_family_title_material = 2131689495;
    public static final int abc_search_hint = 2131689496;
    public static final int abc_searchview_description_clear = 2131689497;
    public static final int abc_searchview_description_query = 2131689498;
    public static final int abc_searchview_description_search = 2131689499;
    public static final int abc_searchview_description_submit = 2131689500;
    public static final int abc_searchview_description_voice = 2131689501;
    public static final int abc_shareactionprovider_share_with = 2131689502;
    public static final int abc_shareactionprovider_share_with_application = 2131689503;
    public static final int abc_toolbar_collapse_description = 2131689504;
    /**
     * The value jumps by 262 from abc_toolbar_collapse_description (2131689504) to this field
     * (2131689766). The mr_ entries that follow, down to mr_user_route_category_name at
     * 2131689785, are contiguous.
     */
    public static final int mr_button_content_description = 2131689766;
    public static final int mr_cast_button_connected = 2131689767;
    public static final int mr_cast_button_connecting = 2131689768;
    public static final int mr_cast_button_disconnected = 2131689769;
    public static final int mr_chooser_searching = 2131689770;
    public static final int mr_chooser_title = 2131689771;
    public static final int mr_controller_album_art = 2131689772;
    public static final int mr_controller_casting_screen = 2131689773;
    public static final int mr_controller_close_description = 2131689774;
    public static final int mr_controller_collapse_group = 2131689775;
    public static final int mr_controller_disconnect = 2131689776;
    public static final int mr_controller_expand_group = 2131689777;
    public static final int mr_controller_no_info_available = 2131689778;
    public static final int mr_controller_no_media_selected = 2131689779;
    public static final int mr_controller_pause = 2131689780;
    public static final int mr_controller_play = 2131689781;
    public static final int mr_controller_stop = 2131689782;
    public static final int mr_controller_volume_slider = 2131689783;
    public static final int mr_system_route_name = 2131689784;
    public static final int mr_user_route_category_name = 2131689785;
    /**
     * Two more gaps close the class: 94 from 2131689785 to this field, then 50 before
     * status_bar_notification_info_overflow at 2131689929.
     */
    public static final int search_menu_title = 2131689879;
    public static final int status_bar_notification_info_overflow = 2131689929;
}
