package com.caldenex.uilibrary.fragment.pagerfragment.fragment;

import com.caldenex.uilibrary.UiResources;
import com.caldenex.uilibrary.fragment.XywySuperBaseFragment;

public abstract class XYWYTabPagerFragmentXywy<T> extends XywySuperBaseFragment {

    /**
     * Static tab color defaults taken from UiResources and shared by every instance.
     */
    private static int normalTextColor = UiResources.Colors.tv_black_333;
    private static int indicatorColor = UiResources.Colors.app_base_color;
    private static int selectedTextColor = UiResources.Colors.white;
    private static int backgroundColor = UiResources.Colors.app_base_color;

}
