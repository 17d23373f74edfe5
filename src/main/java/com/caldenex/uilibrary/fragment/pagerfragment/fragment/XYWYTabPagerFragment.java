/*
 * Abstract tab-pager fragment built on the base fragment, holding color resource ids for tab text,
 * background and indicator.
 */
package com.caldenex.uilibrary.fragment.pagerfragment.fragment;

import com.caldenex.uilibrary.UiLibraryR;
import com.caldenex.uilibrary.fragment.XywySuperBaseFragment;

public abstract class XYWYTabPagerFragment<T> extends XywySuperBaseFragment {

    /**
     * These hold resource ids, not resolved colors, and because they are static every instance
     * shares them.
     */
    private static int normalTextColor = UiLibraryR.ColorRes.tv_black_333;
    private static int tabBackgroundColor = UiLibraryR.ColorRes.app_base_color;
    private static int indicatorColor = UiLibraryR.ColorRes.app_base_color;
    private static int selectedTextColor = UiLibraryR.ColorRes.white;
}
