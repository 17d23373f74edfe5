/*
 * Builds a header view holding a horizontal RecyclerView of news cards, each an image and a title.
 * The owner puts getHeaderView() into its own list and fills the cards through the public adapter
 * field's setData. Tapping a card opens NewsDetailActivity with the article id.
 */
package com.caldenex.askxywy.domain.news.news;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.image.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class TopHeaderView {
    private View headerView;
    private Context context;
    private HeaderClickListener listener;

    public interface HeaderClickListener {
    }

    public TopHeaderView(Context context, HeaderClickListener listener) {
        this.context = context;
        this.listener = listener;
        // Inflated without a parent so the owner can attach it to its own list later.
        headerView = View.inflate(this.context, R.layout.layout_view_news_tab_item_header, null);
        RecyclerView headerRecyclerView = (RecyclerView) headerView.findViewById(R.id.h_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        // Horizontal, so the cards scroll sideways inside the vertical news list.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecyclerView.setLayoutManager(layoutManager);
        adapter = new HeaderAdapter(this.context);
        headerRecyclerView.setAdapter(adapter);
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Assigned in the constructor and used directly by the owner to set and refresh the cards.
     */
    public HeaderAdapter adapter;

    public class HeaderAdapter extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;
        private List<NewsListBean> items = new ArrayList<>();


        public HeaderAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        @Override
        public HeaderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; every card uses the same layout.
            return createItemHolder(parent, viewType);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemHolder((HeaderItemHolder) holder, position);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }


        public HeaderAdapter.HeaderItemHolder createItemHolder(ViewGroup parent, int type) {
            View rv = inflater.inflate(R.layout.layout_view_item_news_tab_item_header_h_rv, parent, false);
            HeaderAdapter.HeaderItemHolder headerItemHolder = new HeaderAdapter.HeaderItemHolder(rv);
            return headerItemHolder;
        }

        public class HeaderItemHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView title;

            public View rootView;

            public HeaderItemHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                image = (ImageView) this.rootView.findViewById(R.id.img);
                title = (TextView) this.rootView.findViewById(R.id.text);

            }
        }

        public void bindItemHolder(final HeaderAdapter.HeaderItemHolder holder, int position) {
            final NewsListBean item = this.items.get(position);
            // Title and image are only set when present. Otherwise they are cleared, so the holder
            // does not show what it showed before.
            if (item.getTitle() != null) {
                holder.title.setText(item.getTitle());
            } else {
                holder.title.setText("");
            }
            // The image is cleared before the optional load, so a reused holder does not keep the
            // previous item's image when this item has none.
            holder.image.setImageDrawable(null);
            List<String> photo = item.getPhoto();
            if (photo != null && photo.size() > 0) {
                // Only the first photo is shown; a null or empty URL leaves the image blank.
                if (photo.get(0) != null && photo.get(0).length() > 0) {
                    ImageDisplayHelper.getInstance().displayPlain(photo.get(0), holder.image);
                }
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen with the item's article id, only when the item has
                    // an id.
                    if (item.getId() != null) {
                        NewsDetailActivity.startWithId(holder.rootView.getContext(), item.getArti_id());
                    }
                }
            });
        }

        public void setData(List<NewsListBean> list) {
            // The given list is copied into items, so later changes to the caller's list show only
            // after another setData; null or empty clears the cards.
            if (list != null && list.size() > 0) {
                this.items.clear();
                this.items.addAll(list);
                this.notifyDataSetChanged();
            } else {
                this.items.clear();
                this.notifyDataSetChanged();
            }
        }
    }
}
