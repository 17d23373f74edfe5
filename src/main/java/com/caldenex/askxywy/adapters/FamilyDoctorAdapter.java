/*
 * Binds ItemList entries into familydoctor_item rows of a RecyclerView. Each row shows several
 * text fields, a star rating and a header image, and its more text opens a URL through UrlRouter.
 * The list starts as the one returned by the ItemList, and setItems refills that same list in
 * place. The click listener is handed to each holder when the holder is created, so
 * setOnItemClickListener must be called before the RecyclerView creates holders for the listener
 * to reach all of them.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.presenter.model.ItemList;
import com.caldenex.askxywy.router.UrlRouter;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorAdapter extends RecyclerView.Adapter<FamilyDoctorViewHolder>{

    private LayoutInflater inflater;

    private List<ItemList.ItemEntry>  items;

    private ItemClickListener clickListener;
    private Context context;

    public FamilyDoctorAdapter(Context context,ItemList items) {
        this.context = context;
        this.items = items.getItems() ;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears and refills the current list rather than keeping the argument; a null argument throws
     * in the loop.
     */
    public void setItems(List<ItemList.ItemEntry> list){
        if(items != null){
            this.items.clear();
        }else {
            this.items = new ArrayList<>();
        }
        for (ItemList.ItemEntry item : list){
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public FamilyDoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.familydoctor_item,parent,false);
        FamilyDoctorViewHolder holder = new FamilyDoctorViewHolder(view,clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(FamilyDoctorViewHolder holder, final int position) {
        if(items != null && items.size() >= position){
            holder.expertText.setText(items.get(position).ninth+"");
            holder.nameText.setText(items.get(position).getFourth());
            holder.starRating.setProgress(scoreToStars(items.get(position).getSeventh()));
            holder.goodJobText.setText(""+items.get(position).getFourteenth());
            holder.weekText.setText(items.get(position).getEleventh());
            holder.yueText.setText(items.get(position).getTwelfth());
            holder.teachText.setText(items.get(position).getEighth());
            holder.hospitalDepartText.setText(items.get(position).getTenth()+"  "+items.get(position).getThirteenth());
            holder.serviceNumText.setText(items.get(position).getSixth());
            ImageDisplayHelper.getInstance().displayFamilyHeader(items.get(position).getFifth(),holder.headerImage);
            // A new listener is set on each bind and replaces the one from the holder's previous
            // position; it reads the entry from the list at click time.
            holder.moreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openUrl(context,items.get(position).getSecond());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 :items.size();
    }

    /**
     * Turns a numeric score into RatingBar progress counted in half-steps, rounding any fraction
     * to one half. Example: "4.0" gives 80, which divides by 20, so the progress is 8; "4.3" gives
     * 86, which does not, so the value becomes 4*20+10 = 90 and the progress is 9. A null or
     * non-numeric score throws.
     */
    public int  scoreToStars(String score){
        double d = Double.parseDouble(score);
        int progress =0;
        int dd = (int) (d * 20);
        if(dd % 20 != 0){
            dd = ((int)d) * 20 + 10;
        }
        progress = dd / 10;
        return progress;
    }

    public void setOnItemClickListener(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface ItemClickListener{
        void onItemClick(View view,int position);
    }
}
