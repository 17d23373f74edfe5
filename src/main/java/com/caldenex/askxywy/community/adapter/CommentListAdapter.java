/*
 * Renders each comment on a reply as one styled line of text: the poster's name, an optional "回复
 * <target>" part, the message, then a relative time after two spaces. getView first builds the
 * plain string and then lays spans over fixed offsets in it. The span ranges therefore depend on
 * the exact order and length of those pieces. The uid, username and id getters let callers read
 * the entry behind a given row.
 */
package com.caldenex.askxywy.community.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.model.CommunityReplyDetailmodel;
import com.caldenex.askxywy.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 回复列表适配器
 */
public class CommentListAdapter extends BaseAdapter {

    private List<CommunityReplyDetailmodel.DataEntity.CommentlistEntity> comments = new ArrayList<>();

    private Activity activity;

    /**
     * The list passed in replaces the default one, so the adapter reads the caller's own list
     * object. Later changes to that list show up on the next redraw.
     */
    public CommentListAdapter(Activity activity, List<CommunityReplyDetailmodel.DataEntity.CommentlistEntity> comments) {
        this.activity = activity;
        this.comments.clear();
        this.comments = comments;
    }

    public void setComments(List<CommunityReplyDetailmodel.DataEntity.CommentlistEntity> comments) {
        this.comments = comments;
        this.notifyDataSetChanged();
    }

    /**
     * Returns an empty string for any index at or past the end of the list.
     */
    public String getUidAt(int index) {
        return index < comments.size() ? comments.get(index).getUid() : "";
    }
    public String getUsernameAt(int index) {
        return index < comments.size() ? comments.get(index).getUsername() : "";
    }
    public String getIdAt(int index) {
        return index < comments.size() ? comments.get(index).getId() : "";
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TextView comment = null;

        CommunityReplyDetailmodel.DataEntity.CommentlistEntity data = comments.get(i);

        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.topic_reply_detail_item, null);
            comment = (TextView) view.findViewById(R.id.comment);
            view.setTag(comment);
        } else {
            comment = (TextView) view.getTag();
        }

        String time = "";
        String addtime = data.getAddtime();
        if (!TextUtils.isEmpty(addtime)) {
            // addtime must be a whole-number string that fits in an int. An empty value leaves the
            // time text empty.
            time = CommonUtils.formatTimeAgo(Integer.valueOf(addtime));
        }

        String username = data.getTousername();

        String content;
        if (!TextUtils.isEmpty(username)) {
            content = data.getUsername() + ": " + "回复 " + username + ":" + data.getMessage();
        } else {
            content = data.getUsername() + ":" + data.getMessage();
        }

        final String sp = "  ";

        // The time is appended after the content, so every span offset below is measured from the
        // start of content.
        String spannable = content + sp + time;

        SpannableString richContent = new SpannableString(spannable);

        int username1Len = data.getUsername().length();
        int contentLen = content.length();
        int timeLen = time.length();
        int spLen = sp.length();

        // Example: name "Tom", no target and message "hi" give content "Tom:hi" (6 characters).
        // With a 4-character time, the size span and the gray span cover offsets 6 to 12, which is
        // the two spaces plus the time. The size 24 is in pixels.
        richContent.setSpan(new AbsoluteSizeSpan(24), contentLen, contentLen + timeLen + spLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        richContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_999)), contentLen, contentLen + timeLen + spLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The range from 0 to the name length plus one colors the name and the colon that follows
        // it in both content forms. For "Tom" that is offsets 0 to 4.
        richContent.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.app_color)), 0, username1Len + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        comment.setText(richContent);
        return view;
    }
}
