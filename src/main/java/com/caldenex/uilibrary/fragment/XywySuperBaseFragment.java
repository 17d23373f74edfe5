/*
 * Base fragment that wraps the subclass content in a shared layout with a toolbar-backed title
 * bar. The wrapped view is built once and kept in rootView. The title bar, content binding and
 * view hooks run on every onCreateView, then initAfterCreate and initData run in
 * onActivityCreated. releaseViews runs when the view is destroyed.
 */
package com.caldenex.uilibrary.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.caldenex.uilibrary.UiLibraryR;
import com.caldenex.uilibrary.titlebar.TitleBar2;

public abstract class XywySuperBaseFragment extends Fragment {

    protected View rootView;
    private LinearLayout rootLayout;
    private FrameLayout contentContainer;
    private Toolbar toolbar;
    protected TitleBar2 titleBar;
    protected LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.layoutInflater = inflater;
        // The cached rootView is reused when the view is recreated, so the base layout, the
        // inflated content and titleBar are not rebuilt. initTitleBar, bindContentView and
        // initViews still run each time.
        if (rootView == null) {
            rootView = createRootView(inflater, container);
        }
        initTitleBar();
        bindContentView(rootView);
        initViews();
        return rootView;
    }

    protected abstract int getContentLayoutId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The tag is the subclass's simple name with "TAG" in front, for example
        // "TAGHomeFragment".
        Log.d("TAG" + getClass().getSimpleName(), "Fragment:::-->>onActivityCreated");

        super.onActivityCreated(savedInstanceState);
        //onCreateView()结束后调用

        initAfterCreate();
        // initAfterCreate always runs before initData.
        initData(savedInstanceState);
    }

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化基本布局，生成rootView
     *
     * @param inflater
     * @param container
     * @return
     */
    private View createRootView(LayoutInflater inflater, ViewGroup container) {
        // Also stores the result in rootView; the caller assigns the same value again.
        rootView = inflater.inflate(UiLibraryR.LayoutRes.fragment_base_xml, container, false);
        rootLayout = (LinearLayout) rootView.findViewById(UiLibraryR.IdRes.ll_root);
        contentContainer = (FrameLayout) rootView.findViewById(UiLibraryR.IdRes.baseContainer);
        toolbar = (Toolbar) rootView.findViewById(UiLibraryR.IdRes.common_toolbar);

        // Unlike the activity, there is no check for 0 or -1 here, so getContentLayoutId must
        // return a real layout resource.
        View contentView = inflater.inflate(getContentLayoutId(), null);
        contentContainer.addView(contentView);
        // Uses getActivity(), which is available because onCreateView runs after the fragment is
        // attached.
        titleBar = new TitleBar2(getActivity(), toolbar);
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, while the rootView field still holds the cached view.
        releaseViews();
    }

    protected abstract void releaseViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected abstract void initViews();

    protected abstract void initAfterCreate();

    protected abstract void initTitleBar();

    /**
     * 将子类的内容填充进入加viewGroup
     */
    protected abstract void bindContentView(View rootView);
}
