/*
 * Gives the UI library constant names for ids, colors and layouts from the app's resource table,
 * so library code can refer to them through this class instead of the app's R.
 */
package com.caldenex.uilibrary;

import com.caldenex.askxywy.R;

/** The UI library's resources, as the app's resource table holds them. */
public final class UiLibraryR {

    private UiLibraryR() {
    }

    public static final class IdRes {
        /**
         * Each constant holds the app's own resource value of the same name.
         */
        public static final int baseContainer = R.id.baseContainer;
        public static final int common_toolbar = R.id.common_toolbar;
        public static final int ll_root = R.id.ll_root;
    }

    public static final class ColorRes {
        public static final int app_base_color = R.color.app_base_color;
        public static final int tv_black_333 = R.color.tv_black_333;
        public static final int white = R.color.white;
    }

    public static final class LayoutRes {
        public static final int activity_binding_base_xml = R.layout.activity_binding_base_xml;
        public static final int fragment_base_xml = R.layout.fragment_base_xml;
    }
}
