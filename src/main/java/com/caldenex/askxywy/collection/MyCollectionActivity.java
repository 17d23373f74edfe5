/*
 * Shows the user's collected articles in a vertical list under a title bar with a back button.
 * onCreate inflates the layout, binds the views, requests the first page of collected articles and
 * attaches a MyCollectionAdapter. The response callback is created once and reused; it hands the
 * entity's data list to that adapter and redraws the list. Other screens open this activity
 * through start.
 */
package com.caldenex.askxywy.collection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.MyCollectionEntity;
import com.caldenex.askxywy.request.RequestApi;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

//我的收藏
public class MyCollectionActivity extends BaseActivity {

       @Bind(R.id.titlebar_timed_promotions)
   TitleViewWithBack mTitlebarTimedPromotions;

   @Bind(R.id.rv_home)
    RecyclerView mRvHome;

    /**
     * This is the page number sent with the request. It starts at 1 and nothing here changes it,
     * so every load asks for page 1.
     */
    private int page=1;
    private MyCollectionAdapter adapter;
    private ResponseCallback responseCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection_activity);
        // Binding must happen before mRvHome or mTitlebarTimedPromotions is used, because both
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        loadCollection();
        mTitlebarTimedPromotions.setTitleText("收藏");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvHome.setLayoutManager(linearLayoutManager);
        adapter=new MyCollectionAdapter(this);
        mRvHome.setAdapter(adapter);
    }

    private void loadCollection() {
        showDialog();
        // The callback is built once and kept in a field, so repeated loads share one instance.
        if (responseCallback==null){
            responseCallback=new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                    // The loading dialog is replaced before the response is checked, so loading
                    // also ends when the response fails.
                    showSuccessView();
                    // A response is read only if it passes checkResponse. Its data is cast to
                    // MyCollectionEntity, and that entity's list replaces the adapter's data
                    // before notifyDataSetChanged refreshes every row.
                    if (RequestHelper.checkResponse(MyCollectionActivity.this, data, true)) {
                        MyCollectionEntity myCollectionEntity= (MyCollectionEntity) data.getData();
                        adapter.setData(myCollectionEntity.getData());
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }
        RequestApi.getCollectedArticles(page,responseCallback);
    }

    @Override
    public void setStatistical() {

    }

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MyCollectionActivity.class);
        activity.startActivity(intent);
    }
}
