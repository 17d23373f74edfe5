/*
 * Binds answer rows of item type 2: the text content plus an avatar loaded through
 * ImageDisplayHelper. It tracks through isReplied whether any such row has been bound.
 */
package com.caldenex.askxywy.domain.askquestion;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.askxywy.image.ImageDisplayHelper;

public class DocAnswerDelegate implements ItemViewDelegate<AskQuestionBean> {

    /**
     * Flipped to true on the first convert and never cleared, so it reflects rows bound by this
     * instance rather than the list's current contents.
     */
    private boolean replied = false;

    private Context context;

    public DocAnswerDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_ask_question_doc;
    }

    @Override
    public boolean isForViewType(AskQuestionBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, AskQuestionBean bean, int position) {
        replied = true;

        String content = bean.getContent();
        ((TextView) holder.getView(R.id.item_ask_question_doc_text)).setText(content);

        //加载头像
        if (bean.getPhoto() != null && bean.getPhoto().length() > 0) {
            // The avatar loads only for a non-empty photo; otherwise the reused image view keeps
            // what it showed before.
            ImageDisplayHelper.getInstance().displayFamilyHeader(
                    bean.getPhoto(),
                    (ImageView) holder.getView(R.id.item_ask_question_doc_headimg));
        }
    }

    public boolean isReplied() {
        return replied;
    }
}
