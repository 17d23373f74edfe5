/*
 * Binds square topics into rows that show the poster's avatar, name, source circle, comment count,
 * subject, body, up to three image thumbnails and a total-count badge. getView fills the holder
 * from the item and turns the item's image models into a URL list for bindImages. It also wires
 * each thumbnail to open the preview screen at that index over the same image list. The pinned
 * label, image area, badge and divider have their visibility set on every bind, so recycled rows
 * keep no state from an earlier item.
 */
package com.caldenex.askxywy.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.BaseListAdapter;
import com.caldenex.askxywy.community.activity.ImagesPreviewActivity;
import com.caldenex.askxywy.community.model.ImageModel;
import com.caldenex.askxywy.community.model.SquareTopicModel;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:广场帖子数据适配器
 */

public class SquareTopicAdapter extends BaseListAdapter<SquareTopicModel> {

    /**
     * Holds every child view of a row so that reused rows skip the lookups. dividerView separates
     * rows, and dingText is the pinned label.
     */
    private class SquareItemHolder {
        private ImageView headerImage;
        private TextView usernameText;
        private TextView sourceText; //发布于哪个圈子
        private TextView commentsText;
        private TextView subjectText;
        private TextView contentText;
        private RelativeLayout imagesLayout;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private LinearLayout imageNumLayout;
        private TextView imageNumText;
        private View dividerView;
        private TextView dingText;
    }

    public SquareTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SquareItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.square_item, parent, false);
            holder = new SquareItemHolder();
            holder.headerImage = (ImageView) convertView.findViewById(R.id.square_item_header);
            holder.usernameText = (TextView) convertView.findViewById(R.id.square_item_username);
            holder.sourceText = (TextView) convertView.findViewById(R.id.square_item_source);
            holder.commentsText = (TextView) convertView.findViewById(R.id.square_item_comments);
            holder.subjectText = (TextView) convertView.findViewById(R.id.square_item_subject);
            holder.contentText = (TextView) convertView.findViewById(R.id.square_item_content);
            holder.imagesLayout = (RelativeLayout) convertView.findViewById(R.id.square_item_images_Layout);
            holder.image1 = (ImageView) convertView.findViewById(R.id.square_item_image_1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.square_item_image_2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.square_item_image_3);
            holder.imageNumLayout = (LinearLayout) convertView.findViewById(R.id.square_item_images_num_layout);
            holder.imageNumText = (TextView) convertView.findViewById(R.id.square_item_imagenum);
            holder.dividerView = convertView.findViewById(R.id.square_item_divider_view);
            holder.dingText = (TextView) convertView.findViewById(R.id.ding);
            convertView.setTag(holder);
        }else{
            holder = (SquareItemHolder) convertView.getTag();
        }

        SquareTopicModel item = items.get(position);

        //显示顶置标签
        if (item.isTopTopic()) {
            holder.dingText.setVisibility(View.VISIBLE);
        } else {
            holder.dingText.setVisibility(View.GONE);
        }

        //头像
        ImageDisplayHelper.getInstance().displayGroupAvatar(item.getUserphoto(), holder.headerImage);
        //发帖人
        holder.usernameText.setText(item.getUsername());
        //来源
        holder.sourceText.setText("发布于" + item.getCircle_name());

        //评论数
        if (Integer.valueOf(item.getCrnum()) > 9999) {
            holder.commentsText.setText("9999+");
        } else {
            holder.commentsText.setText(item.getCrnum());
        }

        //标题
        holder.subjectText.setText(item.getSubject());
        //正文
        holder.contentText.setText(item.getContent());

        //处理图片
        final ArrayList<ImageModel> images = item.getImage();
        List<String> image_urls = new ArrayList<>();
        for (ImageModel image : images) {
            image_urls.add(image.getImg_url());
        }
        bindImages(image_urls, holder);

        //图片点击事件
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesPreviewActivity.startPreview(context, images, 0);
            }
        });

        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesPreviewActivity.startPreview(context, images, 1);
            }
        });

        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesPreviewActivity.startPreview(context, images, 2);
            }
        });

        //分割线
       if (position == items.size() - 1) {
           holder.dividerView.setVisibility(View.GONE);
       }else{
           holder.dividerView.setVisibility(View.VISIBLE);
       }

        return convertView;
    }

    /**
     * Hides the image area when the list is null, empty, or holds only null or empty URLs.
     * Otherwise it first hides all three thumbnails and then reveals one per URL, so a row with
     * fewer images than its previous item keeps no old thumbnails. Example: 5 URLs show thumbnails
     * 1 to 3 and a badge reading "5". 2 URLs show two thumbnails and no badge.
     */
    private void bindImages(List<String> images, SquareItemHolder holder){
        if (images != null) {
            boolean isEmpty = true;
            if (!images.isEmpty()) {
                for (String s : images) {
                    // One non-empty URL is enough to show the image area.
                    if (s != null && s.length() > 0) {
                        isEmpty = false;
                        break;
                    }
                }
                if (!isEmpty) {
                    holder.imagesLayout.setVisibility(View.VISIBLE);
                    holder.image1.setVisibility(View.GONE);
                    holder.image2.setVisibility(View.GONE);
                    holder.image3.setVisibility(View.GONE);
                } else {
                    holder.imagesLayout.setVisibility(View.GONE);
                }
            } else {
                holder.imagesLayout.setVisibility(View.GONE);
                return;
            }
            // Runs whether or not the container was hidden above. The thumbnails can only appear
            // while their container is visible.
            if (!images.isEmpty()) {
                holder.image1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(images.get(0), holder.image1);
            }
            if (images.size() > 1) {
                holder.image2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(images.get(1), holder.image2);
            }
            if (images.size() > 2) {
                holder.image3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(images.get(2), holder.image3);
            }
            // The badge appears only when there are more than three images, because the three
            // thumbnails already cover the first three.
            if (images.size() > 3) {
                holder.imageNumLayout.setVisibility(View.VISIBLE);
                holder.imageNumText.setText("" + images.size());
            } else {
                holder.imageNumLayout.setVisibility(View.GONE);
            }
        } else {
            holder.imagesLayout.setVisibility(View.GONE);
        }
    }
}
