/*
 * Renders the circle card that appears below the answers once a question has some. createView
 * inflates the footer layout and binds its views into this object. bindView then fills them from
 * the first quanzi entry of the data given to the constructor, and tapping the enter button opens
 * that entry's url in WebActivity. createView must run first, because the fields stay null until
 * they are bound.
 */
package com.caldenex.askxywy.domain.reward.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.reward.model.QuesDetailEntity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.views.CircleImageView;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.component.datarequest.image.ImageLoader;

public class QuesDetailCircleFooter implements BaseRecyclerAdapter.ItemRenderer {
    @Bind(R.id.iv_circle_head)
    CircleImageView ivCircleHead;
    @Bind(R.id.tv_circle_title)
    TextView tvCircleTitle;
    @Bind(R.id.tv_circle_describe)
    TextView tvCircleDescribe;
    @Bind(R.id.btn_enter)
    FrameLayout btnEnter;
    private QuesDetailEntity.DataBean data;

    public QuesDetailCircleFooter(QuesDetailEntity.DataBean data) {
        this.data = data;
    }

    @Override
    public View createView(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_question_circle_footer, parent, false);
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void bindView(final View view) {
        // get(0) needs a non-empty quanzi list; the activity adds this footer only after checking
        // for that.
        final QuesDetailEntity.DataBean.QuanziBean quanziBean = data.getQuanzi().get(0);

        // The icon is loaded only for http or https URLs; otherwise the head keeps whatever image
        // it already had.
        if (URLUtil.isNetworkUrl(quanziBean.getIcon_url())) {
            ImageLoader.getInstance().display(quanziBean.getIcon_url(), ivCircleHead);
        }
        tvCircleTitle.setText(quanziBean.getCircle_name());
        tvCircleDescribe.setText(quanziBean.getCircle_desc());

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startActivity(view.getContext(), quanziBean.getUrl());
            }
        });
    }
}
