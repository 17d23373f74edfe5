/*
 * Binds the replies to a topic into rows. Each row shows the author's avatar, name, relative time,
 * an optional author label, the message, like and comment counts, previews of up to two nested
 * comments, and up to three image thumbnails with a total count. Data arrives through setReplies.
 * getView reads one reply entry, formats its fields, and builds the nested previews as HTML
 * strings that Html.fromHtml renders. Thumbnail clicks go through ReplyClickListener, which keeps
 * the reply position and image index and opens the preview screen over that reply's image list.
 */
package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.activity.ImagesPreviewActivity;
import com.caldenex.askxywy.community.model.ImageModel;
import com.caldenex.askxywy.community.model.TopicDetailReplyListModel;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @描述: 帖子回复适配器
 */
public class TopicDetailReplyAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Stays null until setReplies is called, and until then getCount reports zero rows.
     */
    List<TopicDetailReplyListModel.DataEntity> replies;

    /**
     * Holds a row's child views. picLayout wraps the thumbnails, and frameLayout is shown only for
     * three or more images.
     */
    public static class ReplyViewHolder {
        private ImageView headerImage;
        private TextView nameText;
        private TextView dateText;
        private TextView contentText;
        private TextView typeText;
        private ImageView praiseImage;
        private TextView praiseNumText;
        private ImageView commentImage;
        private TextView commentNumText;
        private TextView reply1Text;
        private TextView reply2Text;
        private TextView replyAllText;
        private FrameLayout frameLayout;
        private TextView imageSizeText;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private View dividerView;
        private LinearLayout picLayout;
    }

    /**
     * The inflater is created once from the context and reused for every row.
     */
    public TopicDetailReplyAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only stores the reference. The list redraws only after notifyDataSetChanged is called.
     */
    public void setReplies(List<TopicDetailReplyListModel.DataEntity> replies) {
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        // Inflates a fresh row when there is no view to reuse or the view carries no tag.
        // Otherwise it reads the cached holder from the tag.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ReplyViewHolder();
            convertView = inflater.inflate(R.layout.topicdetail_item2,
                    null);
            holder.headerImage = (ImageView) convertView
                    .findViewById(R.id.img_head);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_head);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.tv_head_date);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.typeText = (TextView) convertView
                    .findViewById(R.id.tv_head_type);
            holder.praiseNumText = (TextView) convertView
                    .findViewById(R.id.tv_praise_num);
            holder.commentNumText = (TextView) convertView
                    .findViewById(R.id.tv_commtnt_num);
            holder.commentImage = (ImageView) convertView
                    .findViewById(R.id.img_commt);
            holder.praiseImage = (ImageView) convertView
                    .findViewById(R.id.img_praise);
            holder.reply1Text = (TextView) convertView
                    .findViewById(R.id.tv_reply_1);
            holder.reply2Text = (TextView) convertView
                    .findViewById(R.id.tv_reply_2);
            holder.replyAllText = (TextView) convertView
                    .findViewById(R.id.tv_reply_all);
            holder.frameLayout = (FrameLayout) convertView
                    .findViewById(R.id.frameLayout);
            holder.imageSizeText = (TextView) convertView
                    .findViewById(R.id.tv_imag_size);
            holder.image1 = (ImageView) convertView
                    .findViewById(R.id.img_1);
            holder.image2 = (ImageView) convertView
                    .findViewById(R.id.img_2);
            holder.image3 = (ImageView) convertView
                    .findViewById(R.id.img_3);
            holder.dividerView = convertView.findViewById(R.id.view_line);
            holder.picLayout = (LinearLayout) convertView.findViewById(R.id.linear_pic);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        if (replies != null) {
            TopicDetailReplyListModel.DataEntity replyEntity = replies
                    .get(position);
            String name = replyEntity.getUsername();
            String headPic = replyEntity.getUserphoto();
            String date = replyEntity.getAddtime();
            String replyContent = replyEntity.getMessage();
            String praiseNum = replyEntity.getLikes();
            String commentNum = replyEntity.getComments();

            // When isauthor is non-empty it must be numeric. "1" shows the author label and any
            // other number hides it. An empty value leaves the label as it was.
            if (!TextUtils.isEmpty(replies.get(position).getIsauthor())) {
                if (Integer.valueOf(replies.get(position).getIsauthor()) == 1) {
                    holder.typeText.setVisibility(View.VISIBLE);
                } else {
                    holder.typeText.setVisibility(View.GONE);
                }
            }

            // Each field below is written only when it is non-empty, so an empty value leaves
            // whatever text the view already had.
            if (!TextUtils.isEmpty(name)) {
                holder.nameText.setText(name);
            }
            if (!TextUtils.isEmpty(headPic)) {
                ImageDisplayHelper.getInstance().displayGroupAvatar(headPic, holder.headerImage);
            }
            if (!TextUtils.isEmpty(date)) {
                // addtime must be a numeric string. It is parsed as a long and formatted by
                // formatTimeAgo.
                long lt = Long.parseLong(date);
                holder.dateText.setText(CommonUtils.formatTimeAgo(lt));
            }

            if (!TextUtils.isEmpty(replyContent)) {
                holder.contentText.setText(replyContent);
            }
            if (!TextUtils.isEmpty(praiseNum)) {
                holder.praiseNumText.setText(praiseNum);
            }

            if (!TextUtils.isEmpty(commentNum)) {
                holder.commentNumText.setText(commentNum);
            }

            // Previews come from the first two entries of getReplyczlist. A null list hides the
            // divider and leaves the preview views untouched.
            if (replies.get(position).getReplyczlist() != null) {
                if (replies.get(position).getReplyczlist().size() > 0) {
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.reply1Text.setVisibility(View.VISIBLE);
                    String r1Name = replies.get(position).getReplyczlist()
                            .get(0).getUsername();
                    String r1Date = replies.get(position).getReplyczlist()
                            .get(0).getUid();
                    String r1Content = replies.get(position).getReplyczlist()
                            .get(0).getMessage();
                    long time = Long.parseLong(replies.get(position)
                            .getReplyczlist().get(0).getAddtime());
                    String date2 = sdf.format(new Date(time * 1000));

                    String beReplyname = replies.get(position).getReplyczlist()
                            .get(0).getTousername();
                    String replyStuf;
                    // With a target name the message gets a prefix. Example: name "Amy", target
                    // "Bo" and message "ok" render as "Amy: 回复: Bo: ok", with the name in the
                    // first font color and the rest in the second.
                    if (!TextUtils.isEmpty(beReplyname)) {
                        String str = "回复: " + beReplyname + ": " + r1Content;
                        replyStuf = "<span> <font color='#32b4c2'>" + r1Name
                                + "</font>: <font color='#333'>" + str
                                + " </font> </span>";

                    } else {
                        replyStuf = "<span> <font color='#32b4c2'>" + r1Name
                                + "</font>: <font color='#333'> " + r1Content
                                + " </font> </span>";

                    }

                    // The preview text is set when the name or the message is non-empty.
                    if (!TextUtils.isEmpty(r1Name) || !TextUtils.isEmpty(r1Content)) {
                        holder.reply1Text.setText(Html.fromHtml(replyStuf));
                    }
                    // Hidden here and shown again below only when the comment count is above two.
                    holder.replyAllText.setVisibility(View.GONE);

                } else {
                    holder.reply1Text.setVisibility(View.GONE);
                    holder.dividerView.setVisibility(View.GONE);
                }
                // Applies the same formatting as the first preview to the second entry.
                if (replies.get(position).getReplyczlist().size() > 1) {
                    holder.reply2Text.setVisibility(View.VISIBLE);
                    String r1Name = replies.get(position).getReplyczlist()
                            .get(1).getUsername();

                    String r1Date = replies.get(position).getReplyczlist()
                            .get(1).getUid();
                    String r1Content = replies.get(position).getReplyczlist()
                            .get(1).getMessage();

                    long time = Long.parseLong(replies.get(position)
                            .getReplyczlist().get(1).getAddtime());
                    String date2 = sdf.format(new Date(time * 1000));

                    String beReplyname = replies.get(position).getReplyczlist()
                            .get(1).getTousername();
                    String replyStuf;
                    if (!TextUtils.isEmpty(beReplyname)) {
                        String str = "回复: " + beReplyname + ": " + r1Content;
                        replyStuf = "<span> <font color='#32b4c2'>" + r1Name
                                + "</font>: <font color='#333'>" + str.toString()
                                + " </font> </span>";

                    } else {
                        replyStuf = "<span> <font color='#32b4c2'>" + r1Name
                                + "</font>: <font color='#333'> " + r1Content
                                + " </font> </span>";

                    }
                    if (!TextUtils.isEmpty(r1Name) || !TextUtils.isEmpty(r1Content)) {
                        holder.reply2Text.setText(Html.fromHtml(replyStuf));
                    }
                } else {
                    holder.reply2Text.setVisibility(View.GONE);
                }
                // When commentNum is non-empty it must be numeric. Example: "5" shows the show-all
                // link beneath the two previews, while "2" does not.
                if (!TextUtils.isEmpty(commentNum) && Integer.valueOf(commentNum) > 2) {
                    holder.replyAllText.setVisibility(View.VISIBLE);
                }

            } else {
                holder.dividerView.setVisibility(View.GONE);
            }

            //回帖图片列表处理
            if (replies.get(position).getImage() != null) {
                int imageNum = replies.get(position).getImage().size();
                if (imageNum <= 0) {
                    holder.picLayout.setVisibility(View.GONE);
                } else {
                    holder.picLayout.setVisibility(View.VISIBLE);

                    // INVISIBLE hides the frame but keeps its space in the layout, unlike GONE.
                    if (imageNum <= 2) {
                        holder.frameLayout.setVisibility(View.INVISIBLE);
                    } else {
                        holder.frameLayout.setVisibility(View.VISIBLE);
                    }

                    if (imageNum > 0) {
                        ImageLoader.getInstance().displayImage(replies.get(position).getImage().get(0).getImg_url(), holder.image1);
                        // A new listener is attached on each bind, replacing any earlier one on a
                        // recycled view.
                        holder.image1.setOnClickListener(new ReplyClickListener(position, 0));
                    }
                    if (imageNum > 1) {
                        ImageLoader.getInstance().displayImage(replies.get(position).getImage().get(1).getImg_url(), holder.image2);
                        holder.image2.setOnClickListener(new ReplyClickListener(position, 1));
                    }
                    // Example: 5 images load thumbnails 1 to 3 and set the count text to "5".
                    if (imageNum > 2) {
                        ImageLoader.getInstance().displayImage(replies.get(position).getImage().get(2).getImg_url(), holder.image3);
                        holder.imageSizeText.setText("" + imageNum);
                        holder.image3.setOnClickListener(new ReplyClickListener(position, 2));
                    }
                }
            } else {
                holder.picLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Captures the reply position and image index at bind time, so each thumbnail opens the
     * preview at its own image.
     */
    public class ReplyClickListener implements View.OnClickListener {

        private int position;

        private int imageIndex;

        public ReplyClickListener(int position, int imageIndex) {
            this.position = position;
            this.imageIndex = imageIndex;
        }

        @Override
        public void onClick(View v) {
            // The reply's image list must be an ArrayList at runtime for this cast to succeed. The
            // preview receives the whole list and starts at imageIndex.
            ImagesPreviewActivity.startPreview(mContext, (ArrayList<ImageModel>) replies.get(position).getImage(), imageIndex);
        }
    }
}
