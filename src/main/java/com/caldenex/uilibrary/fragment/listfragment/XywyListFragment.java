/*
 * Abstract base for list screens, typed by their adapter, with a loading flag that subclasses
 * share.
 */
package com.caldenex.uilibrary.fragment.listfragment;

import com.caldenex.uilibrary.fragment.XywySuperBaseFragment;
import com.caldenex.uilibrary.recycler.BaseListAdapter;

/**
 * 功能：所有List子类继承该
 */

public abstract class XywyListFragment<T extends BaseListAdapter> extends XywySuperBaseFragment {

    protected boolean loading = false;

}
