/*
 * Holds int resource identifiers for the sqip Google Pay module, grouped into nested classes by
 * resource kind: attributes, colors, drawables and strings. Every holder has a private constructor
 * and only static fields, so none is instantiated and callers read the fields directly. The fields
 * are public static but not final, so they are not compile-time constants. Any code may reassign
 * them, and every later reader then sees the new value.
 */
package sqip.googlepay;

public final class ResourceIds {
    /**
     * Private, so the class serves only as a namespace for the nested holders.
     */
    private ResourceIds() {

    }

    /**
     * Theme attribute ids for the activity title, a custom parent theme, the error color and the
     * save-button text.
     */
    public static final class attr {
        /**
         * Because these values are not final, they cannot be used as switch case labels and are
         * read at run time rather than inlined by the compiler.
         */
        public static int sqipActivityTitle = 2130969469;
        public static int sqipCustomParentTheme = 2130969470;
        public static int sqipErrorColor = 2130969471;
        public static int sqipSaveButtonText = 2130969472;

        private attr() {}
    }

    /**
     * Color ids, several of them named for CVV and card-digit paints in focused and unfocused
     * states.
     */
    public static final class color {
        public static int sqip_black_14p = 2131100270;
        public static int sqip_black_25p = 2131100271;
        public static int sqip_black_7p = 2131100272;
        public static int sqip_button_disabled = 2131100273;
        public static int sqip_cutty_sark = 2131100274;
        public static int sqip_cvv_dot_paint = 2131100275;
        public static int sqip_cvv_focus_dot_paint = 2131100276;
        public static int sqip_cvv_focus_paint = 2131100277;
        public static int sqip_cvv_focus_shadow_paint = 2131100278;
        public static int sqip_cvv_front_dot_paint = 2131100279;
        public static int sqip_default_dark_grey = 2131100280;
        public static int sqip_default_disabled_button_text_color = 2131100281;
        public static int sqip_default_grey = 2131100282;
        public static int sqip_error_color_red = 2131100283;
        public static int sqip_french_gray = 2131100284;
        public static int sqip_hint_color = 2131100285;
        public static int sqip_iron_25p = 2131100286;
        public static int sqip_mine_shaft = 2131100287;
        public static int sqip_non_white_card_digit_paint = 2131100288;
        public static int sqip_non_white_card_focused_paint = 2131100289;
        public static int sqip_red_orange = 2131100290;
        public static int sqip_regent_gray = 2131100291;
        public static int sqip_silver_chalice = 2131100292;
        public static int sqip_silver_chalice_50p = 2131100293;
        public static int sqip_white = 2131100294;
        public static int sqip_white_50p = 2131100295;
        public static int sqip_white_90p = 2131100296;
        public static int sqip_white_card_digit_paint = 2131100297;
        public static int sqip_white_card_focused_paint = 2131100298;

        /**
         * Each nested holder blocks instantiation the same way as the outer class.
         */
        private color() {}
    }

    /**
     * Drawable ids for edit-text backgrounds, the save button, and loader pieces such as the
     * spinner, check and lock icon.
     */
    public static final class drawable {
        public static int sqip_button_text_color = 2131231100;
        public static int sqip_edit_text_background = 2131231101;
        public static int sqip_edit_text_bg_selected = 2131231102;
        public static int sqip_edit_text_bg_unselected = 2131231103;
        public static int sqip_loader_background = 2131231105;
        public static int sqip_loader_check = 2131231106;
        public static int sqip_loader_circle = 2131231107;
        public static int sqip_loader_circle_done = 2131231108;
        public static int sqip_loader_lock_icon = 2131231109;
        public static int sqip_loader_progress = 2131231110;
        public static int sqip_loader_spinner = 2131231111;
        public static int sqip_rectangle = 2131231112;
        public static int sqip_save_button = 2131231113;

        private drawable() {}
    }

    /**
     * String ids for debug messages and user-facing error messages, including the no-network and
     * unsupported-client-version cases.
     */
    public static final class string {
        public static int sqip_debug_message_unexpected = 2131820777;
        public static int sqip_debug_message_unsupported_client_version = 2131820778;
        public static int sqip_developer_error_message = 2131820779;
        public static int sqip_error_message_no_network = 2131820782;
        public static int sqip_error_message_unsupported_client_version = 2131820784;

        private string() {}
    }
}
