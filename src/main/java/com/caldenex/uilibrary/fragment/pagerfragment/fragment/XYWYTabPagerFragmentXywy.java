package com.caldenex.uilibrary.fragment.pagerfragment.fragment;

import com.caldenex.uilibrary.UiLibraryR;
import com.caldenex.uilibrary.fragment.XywySuperBaseFragment;

public abstract class XYWYTabPagerFragmentXywy<T> extends XywySuperBaseFragment {

    /**
     * Static tab color defaults taken from UiLibraryR and shared by every instance.
     */
    private static int normalTextColor = UiLibraryR.ColorRes.tv_black_333;
    private static int indicatorColor = UiLibraryR.ColorRes.app_base_color;
    private static int selectedTextColor = UiLibraryR.ColorRes.white;
    private static int backgroundColor = UiLibraryR.ColorRes.app_base_color;

}
