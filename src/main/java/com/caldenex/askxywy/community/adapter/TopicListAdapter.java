/*
 * List adapter that renders topic rows: avatar, user name, relative post time, comment count
 * capped as "9999+", subject, content, up to three thumbnails and a total count badge when there
 * are more than three images. Tapping a thumbnail opens ImagesPreviewActivity with the topic's
 * full image list at index 0, 1 or 2. Rows are recycled through a tag view holder, so every bind
 * resets visibility and listeners.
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
import com.caldenex.askxywy.community.model.TopicModel;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.component.datarequest.image.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicListAdapter extends BaseListAdapter<TopicModel> {
	/**
	 * Overwritten on every getView call and meaningful only during it; the click listeners capture
	 * the local image list, not this field.
	 */
	private TopicModel currentTopic;
	
	public TopicListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder viewHolder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_page_nomorl_topic, parent, false);
			viewHolder = new TopicViewHolder();
			viewHolder.photoView = (ImageView) convertView.findViewById(R.id.normol_topic_photo);
			viewHolder.usernameView = (TextView) convertView.findViewById(R.id.normol_topic_username);
			viewHolder.addtimeView = (TextView) convertView.findViewById(R.id.normol_topic_addtime);
			viewHolder.commentsView = (TextView) convertView.findViewById(R.id.normol_topic_comments);
			viewHolder.subjectView = (TextView) convertView.findViewById(R.id.normol_topic_subject);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.normol_topic_content);
			viewHolder.imagesLayout = (RelativeLayout) convertView.findViewById(R.id.normol_topic_images_Layout);
			viewHolder.image1View = (ImageView) convertView.findViewById(R.id.normol_topic_image_1);
			viewHolder.image2View = (ImageView) convertView.findViewById(R.id.normol_topic_image_2);
			viewHolder.image3View = (ImageView) convertView.findViewById(R.id.normol_topic_image_3);
			viewHolder.imageNumLayout = (LinearLayout) convertView.findViewById(R.id.normol_topic_images_num_layout);
			viewHolder.imageNumView = (TextView) convertView.findViewById(R.id.normol_topic_imagenum);
			viewHolder.dividerView = convertView.findViewById(R.id.normol_topic_divider_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TopicViewHolder) convertView.getTag();
		}

        currentTopic = items.get(position);
		ImageDisplayHelper.getInstance().displayGroupAvatar(currentTopic.getUserphoto(), viewHolder.photoView);
		viewHolder.usernameView.setText(currentTopic.getUsername());
		// addtime must hold a numeric string, or parseLong throws NumberFormatException; the
		// number goes to formatTimeAgo.
		viewHolder.addtimeView.setText(CommonUtils.formatTimeAgo(Long.parseLong(currentTopic.getAddtime())));
		// crnum is parsed only for the cap: "12000" shows "9999+" and "42" is shown as is; a
		// non-numeric value throws NumberFormatException.
		if (Integer.valueOf(currentTopic.getCrnum()) > 9999) {
			viewHolder.commentsView.setText("9999+");
		} else {
			viewHolder.commentsView.setText(currentTopic.getCrnum());
		}
		viewHolder.subjectView.setText(currentTopic.getSubject());
		viewHolder.contentView.setText(currentTopic.getContent());
		// The raw list is used both as the List of ImageModel for showImages and as the preview
		// data; it is final so the listeners below can capture it.
		final ArrayList images = currentTopic.getImage();
		showImages(images, viewHolder);
        // Listeners are set on each bind, even for hidden thumbnails, so a recycled row opens the
        // current topic's images.
        viewHolder.image1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesPreviewActivity.startPreview(context, images, 0);
            }
        });
        viewHolder.image2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesPreviewActivity.startPreview(context, images, 1);
            }
        });
        viewHolder.image3View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagesPreviewActivity.startPreview(context, images, 2);
            }
        });
		// Both branches are needed because a recycled row keeps its earlier divider visibility.
		if (position == items.size() -1) {
			viewHolder.dividerView.setVisibility(View.GONE);
		} else {
			viewHolder.dividerView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	
	/**
	 * The image block is hidden for a null or empty list, or when no entry has a non-empty
	 * img_url; otherwise the first three non-null entries get thumbnails.
	 */
	private void showImages(List<ImageModel> list, TopicViewHolder viewHolder) {
		if (null != list) {
			if (!list.isEmpty()) {
				boolean isEmpty = true;
				Iterator<ImageModel> iterator = list.iterator();
				while (iterator.hasNext()) {
					ImageModel imageModel = iterator.next();
					// The scan stops at the first entry with a non-empty URL, which is enough to
					// show the block.
					if (null != imageModel && imageModel.getImg_url().length() > 0) {
						isEmpty = false;
						break;
					}
				}
				if (isEmpty) {
					viewHolder.imagesLayout.setVisibility(View.GONE);
				} else {
					viewHolder.imagesLayout.setVisibility(View.VISIBLE);
					// All three thumbnails are hidden first so a recycled row does not keep one
					// from an earlier topic, e.g. a one-image topic shown in a row that last held
					// three.
					viewHolder.image1View.setVisibility(View.GONE);
					viewHolder.image2View.setVisibility(View.GONE);
					viewHolder.image3View.setVisibility(View.GONE);
				}
				
				if (!list.isEmpty() && null != list.get(0)) {
					viewHolder.image1View.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(list.get(0).getImg_url(), viewHolder.image1View);
				}
				if (list.size() > 1 && null != list.get(1)) {
					viewHolder.image2View.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(list.get(1).getImg_url(), viewHolder.image2View);
				}
				if (list.size() > 2 && null != list.get(2)) {
					viewHolder.image3View.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(list.get(2).getImg_url(), viewHolder.image3View);
				}
				
				// Five images give three thumbnails and a badge reading "5"; three or fewer hide
				// the badge.
				if (list.size() > 3) {
					viewHolder.imageNumLayout.setVisibility(View.VISIBLE);
					viewHolder.imageNumView.setText("" + list.size());
				} else {
					viewHolder.imageNumLayout.setVisibility(View.GONE);
				}
				
			} else {
				viewHolder.imagesLayout.setVisibility(View.GONE);
			}
		} else {
			viewHolder.imagesLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Caches each row's views so getView looks them up only when a row is inflated.
	 */
	private class TopicViewHolder {
		private ImageView photoView;
		private TextView usernameView;
		private TextView addtimeView;
		private TextView commentsView;
		private TextView subjectView;
		private TextView contentView;
		private RelativeLayout imagesLayout;
		private ImageView image1View;
		private ImageView image2View;
		private ImageView image3View;
		private LinearLayout imageNumLayout;
		private TextView imageNumView;
		private View dividerView;
	}

}
