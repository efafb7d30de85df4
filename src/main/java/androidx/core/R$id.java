/*
 * Holds integer identifiers for accessibility actions and view tags as public static int fields
 * that other code reads; the class has no methods and no state beyond these values. The fields are
 * not final, so Java does not inline them as compile-time constants, and every reader loads the
 * current value at run time.
 */
package androidx.core;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor, so the default
 * public one remains.
 */
public final class R$id {
    public static int accessibility_action_clickable_span = 0x7f080016;
    /**
     * The 32 custom action slots, numbered 0 through 31, are listed in text order of their names,
     * and their values rise in that listed order, so adding an index to slot 0 does not give that
     * slot's id.
     */
    public static int accessibility_custom_action_0 = 0x7f080017;
    public static int accessibility_custom_action_1 = 0x7f080018;
    public static int accessibility_custom_action_10 = 0x7f080019;
    public static int accessibility_custom_action_11 = 0x7f08001a;
    public static int accessibility_custom_action_12 = 0x7f08001b;
    public static int accessibility_custom_action_13 = 0x7f08001c;
    public static int accessibility_custom_action_14 = 0x7f08001d;
    public static int accessibility_custom_action_15 = 0x7f08001e;
    public static int accessibility_custom_action_16 = 0x7f08001f;
    public static int accessibility_custom_action_17 = 0x7f080020;
    public static int accessibility_custom_action_18 = 0x7f080021;
    public static int accessibility_custom_action_19 = 0x7f080022;
    /**
     * For example, slot 1 is 0x7f080018 but slot 2 is 0x7f080023, eleven higher, because slots 10
     * to 19 sit between them.
     */
    public static int accessibility_custom_action_2 = 0x7f080023;
    public static int accessibility_custom_action_20 = 0x7f080024;
    public static int accessibility_custom_action_21 = 0x7f080025;
    public static int accessibility_custom_action_22 = 0x7f080026;
    public static int accessibility_custom_action_23 = 0x7f080027;
    public static int accessibility_custom_action_24 = 0x7f080028;
    public static int accessibility_custom_action_25 = 0x7f080029;
    public static int accessibility_custom_action_26 = 0x7f08002a;
    public static int accessibility_custom_action_27 = 0x7f08002b;
    public static int accessibility_custom_action_28 = 0x7f08002c;
    public static int accessibility_custom_action_29 = 0x7f08002d;
    public static int accessibility_custom_action_3 = 0x7f08002e;
    public static int accessibility_custom_action_30 = 0x7f08002f;
    public static int accessibility_custom_action_31 = 0x7f080030;
    public static int accessibility_custom_action_4 = 0x7f080031;
    public static int accessibility_custom_action_5 = 0x7f080032;
    public static int accessibility_custom_action_6 = 0x7f080033;
    public static int accessibility_custom_action_7 = 0x7f080034;
    public static int accessibility_custom_action_8 = 0x7f080035;
    public static int accessibility_custom_action_9 = 0x7f080036;
    /**
     * The tag ids form a separate run from the action ids, starting here at 0x7f0806e1.
     */
    public static int tag_accessibility_actions = 0x7f0806e1;
    public static int tag_accessibility_clickable_spans = 0x7f0806e2;
    public static int tag_accessibility_heading = 0x7f0806e3;
    public static int tag_accessibility_pane_title = 0x7f0806e4;
    public static int tag_on_apply_window_listener = 0x7f0806e5;
    public static int tag_on_receive_content_listener = 0x7f0806e6;
    public static int tag_on_receive_content_mime_types = 0x7f0806e7;
    public static int tag_screen_reader_focusable = 0x7f0806e8;
    public static int tag_state_description = 0x7f0806e9;
    /**
     * Neighbouring tag values are not always consecutive: state description is 0x7f0806e9 and this
     * one is 0x7f0806eb, so no code should assume a fixed step between tags.
     */
    public static int tag_unhandled_key_event_manager = 0x7f0806eb;
    public static int tag_unhandled_key_listeners = 0x7f0806ec;
    public static int tag_window_insets_animation_callback = 0x7f0806ed;
}
