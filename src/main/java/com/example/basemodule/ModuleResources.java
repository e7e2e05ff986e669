/*
 * Gathers the module's generated resource ids into nested holders, one per resource kind, so
 * views, adapters and bindings refer to them through these names instead of R directly. Each field
 * copies an R value when its holder class is initialised. The upper-case aliases in Layout give a
 * second name to ids already listed.
 */
package com.example.basemodule;

/**
 * Resource ids of this module under the names its bindings and views read them by. Layouts that
 * carry two names (one from the layout file, one from the binding it produces) are the same layout.
 */
public final class ModuleResources {

    /**
     * This class only holds nested constants. The private constructor keeps it from being
     * instantiated, and each nested class repeats that rule.
     */
    private ModuleResources() {
    }

    public static final class Layout {
        public static final int dialogEntryValue = R.layout.dialog_entry_value;
        public static final int itemDialogCheckbox = R.layout.item_dialog_checkbox;
        public static final int itemDialogSelection = R.layout.item_dialog_selection;
        public static final int itemIpAddress = R.layout.item_ip_address;
        public static final int viewSettingsAttribute = R.layout.view_settings_attribute;
        public static final int viewSettingsMenuItem = R.layout.view_settings_menu_item;
        public static final int viewSettingsMenuItemSelection = R.layout.view_settings_menu_item_selection;
        public static final int viewSettingsMenuItemUpdateServers = R.layout.view_settings_menu_item_update_servers;
        public static final int viewSettingsSelection = R.layout.view_settings_selection;

        /**
         * Each alias names the row shape a layout serves and is assigned from the field above it.
         * Pointing an alias at another layout therefore means changing only its right-hand side.
         * For example, SWITCH_LAYOUT and viewSettingsMenuItemSelection hold the same int.
         */
        public static final int SINGLE_TEXT = itemIpAddress;
        public static final int TWO_TEXT = viewSettingsAttribute;
        public static final int IMAGE_TWO_TEXT = viewSettingsMenuItem;
        public static final int SWITCH_LAYOUT = viewSettingsMenuItemSelection;
        public static final int BUTTON_TEXTS = viewSettingsMenuItemUpdateServers;
        public static final int SWITCH_TEXTS = viewSettingsSelection;

        private Layout() {
        }
    }

    public static final class ViewIds {
        public static final int valueInputLayout = R.id.valueInputLayout;
        public static final int valueEditText = R.id.valueEditText;
        public static final int IMAGE_VIEW = R.id.imageView;
        public static final int SUBTITLE_TEXT = R.id.subtitleText;
        public static final int TITLE_TEXT = R.id.titleText;
        public static final int TOGGLE = R.id.toggle;

        private ViewIds() {
        }
    }

    public static final class Drawables {
        /**
         * The drawables come in pairs for two-state controls: CHECKED and UNCHECKED for a
         * checkbox, ENABLED_ICON and DISABLED_ICON for an on/off icon. A caller switches between
         * the two members of a pair.
         */
        public static final int CHECKED = R.drawable.ic_checkbox_selected;
        public static final int UNCHECKED = R.drawable.ic_checkbox_unselected;
        public static final int ENABLED_ICON = R.drawable.ic_select_ip_selected;
        public static final int DISABLED_ICON = R.drawable.ic_select_ip;

        private Drawables() {
        }
    }

    public static final class AnimationIds {
        public static final int buttonAnimation = R.anim.anim_rotate;

        private AnimationIds() {
        }
    }

    public static final class Styleable {
        /**
         * Each int[] is the attribute set passed to obtainStyledAttributes. The plain int fields
         * after it are indexes into the TypedArray that call returns. So toggleSettingsViewTitle
         * is only meaningful with toggleSettingsView, not with countdownSettingsView.
         */
        public static final int[] countdownSettingsView = R.styleable.CountdownSettingsView;
        public static final int countdownSettingsViewTitle = R.styleable.CountdownSettingsView_title;
        public static final int countdownSettingsViewDescription = R.styleable.CountdownSettingsView_description;
        public static final int[] toggleSettingsView = R.styleable.ToggleSettingsView;
        public static final int toggleSettingsViewTitle = R.styleable.ToggleSettingsView_title;
        public static final int toggleSettingsViewDescription = R.styleable.ToggleSettingsView_description;
        public static final int toggleSettingsViewContentVisible = R.styleable.ToggleSettingsView_contentVisible;

        private Styleable() {
        }
    }
}
