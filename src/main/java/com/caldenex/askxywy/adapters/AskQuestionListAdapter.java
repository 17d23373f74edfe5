/*
 * Builds a delegate-based list adapter for ask-question items by registering six item view
 * delegates with DelegateListAdapter, which picks one per AskQuestionBean. One constructor passes
 * a ResultListener to the text and picture delegates, and the other builds them without it.
 * hasActiveItems reads reply state held inside two of those delegates, so the adapter and those
 * delegates share that state.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;

import com.caldenex.askxywy.domain.askquestion.AskQuestionNoteDelegate;
import com.caldenex.askxywy.domain.askquestion.AskQuestionPicDelegate;
import com.caldenex.askxywy.domain.askquestion.AskQuestionPicDocDelegate;
import com.caldenex.askxywy.domain.askquestion.AskQuestionTextDelegate;
import com.caldenex.askxywy.domain.askquestion.DocAnswerDelegate;
import com.caldenex.askxywy.domain.askquestion.ThanksDelegate;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionBean;
import com.caldenex.askxywy.domain.base.ResultListener;
import com.caldenex.uilibrary.adapter.base.DelegateListAdapter;

public class AskQuestionListAdapter extends DelegateListAdapter<AskQuestionBean> {

    private AskQuestionTextDelegate chatItem;
    private AskQuestionPicDelegate phoneItem;
    private DocAnswerDelegate askItem;
    private AskQuestionPicDocDelegate followItem;
    private ThanksDelegate orderItem;
    private AskQuestionNoteDelegate priceItem;

    /**
     * The listener reaches only the text and picture delegates; the answer, pic-doc, thanks and
     * note delegates are built from the context alone.
     */
    public AskQuestionListAdapter(Context context,ResultListener listener) {
        super(context);
        askItem = new DocAnswerDelegate(context);
        followItem = new AskQuestionPicDocDelegate(context);

        chatItem = new AskQuestionTextDelegate(context,listener);
        phoneItem = new AskQuestionPicDelegate(context,listener);
        orderItem = new ThanksDelegate(context);

        addItemViewDelegate(chatItem);
        addItemViewDelegate(phoneItem);
        addItemViewDelegate(askItem);
        addItemViewDelegate(followItem);
        addItemViewDelegate(orderItem);

        priceItem=new AskQuestionNoteDelegate(context);
        addItemViewDelegate(priceItem);

    }

    /**
     * True when either the answer delegate or the pic-doc delegate reports a reply; both
     * constructors set these two fields, so neither is null here.
     */
    public boolean hasActiveItems(){
        return askItem.isReplied()|| followItem.isReplied();
    }

    public AskQuestionListAdapter(Context context) {
        super(context);
        askItem = new DocAnswerDelegate(context);
        followItem = new AskQuestionPicDocDelegate(context);

        // These locals shadow the chatItem and phoneItem fields, so those fields stay null when
        // this constructor is used.
        AskQuestionTextDelegate chatItem = new AskQuestionTextDelegate(context);
        AskQuestionPicDelegate phoneItem = new AskQuestionPicDelegate(context);
        addItemViewDelegate(chatItem);
        addItemViewDelegate(askItem);
        addItemViewDelegate(phoneItem);
        addItemViewDelegate(followItem);
        orderItem = new ThanksDelegate(context);

        addItemViewDelegate(orderItem);
        priceItem=new AskQuestionNoteDelegate(context);
        addItemViewDelegate(priceItem);

    }
}
