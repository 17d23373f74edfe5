/*
 * Lists doctor search results, one row per entry. The adapter keeps its own list, filled by the
 * constructor and extended by addItems, which also refreshes the list view. getView inflates the
 * row layout or reuses a recycled row through its ViewHolder, then fills the head image, the
 * signed-family count, name, title, department, hospital grade, speciality and hospital name.
 * levelName turns the hospital grade code into a display label.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorSearchResultEntity;
import com.caldenex.askxywy.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearchAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; outside lists are copied in, so later changes to the caller's list do
     * not reach the adapter.
     */
    private ArrayList<DoctorSearchResultEntity.DataEntity.ItemsEntity> items = new ArrayList<DoctorSearchResultEntity.DataEntity.ItemsEntity>();

    private Context context;

    /**
     * A null list leaves the adapter empty rather than failing.
     */
    public DoctorSearchAdapter(List<DoctorSearchResultEntity.DataEntity.ItemsEntity> items, Context context) {
        if (items != null) {
            this.items.addAll(items);
        }

        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Appends rather than replaces, so pages of results build up; null input is ignored and
     * triggers no refresh.
     */
    public void addItems(List<DoctorSearchResultEntity.DataEntity.ItemsEntity> items) {
        if (items != null) {
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public DoctorSearchResultEntity.DataEntity.ItemsEntity getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorSearchResultEntity.DataEntity.ItemsEntity item = items.get(position);
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with no parent; the holder is stored in the tag so recycled rows skip the
            // view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.family_doctor_list_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resetting to the default header first keeps a recycled row from showing the previous
        // doctor's photo while the new one loads or when there is none.
        holder.mHeadImg.setImageDrawable(context.getResources().getDrawable(R.drawable.fam_header));
        if (!TextUtils.isEmpty(item.getImg())) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(item.getImg(), holder.mHeadImg);
        }
        // The count is passed through CommonUtils.formatCount before display.
        holder.mSignFamilyCount.setText(CommonUtils.formatCount(item.getCout()));
        holder.mDocNasme.setText(item.getName());
        holder.mDocTitle.setText(item.getTitl());
        holder.mDocDepartment.setText(item.getDep());
        // Whether the grade is shown depends on getFtitl, while its text comes from getHoslevl.
        if (!TextUtils.isEmpty(item.getFtitl())) {
            holder.mHospitalLevel.setVisibility(View.VISIBLE);
            holder.mHospitalLevel.setText(levelName(item.getHoslevl()));
        } else {
            holder.mHospitalLevel.setVisibility(View.GONE);
        }
        holder.mGoodAt.setText(item.getPro());
        holder.mHospitalName.setText(item.getHosname());

        return convertView;
    }

    /**
     * Maps a grade code to its label: "1", "2", "4", "5", "6" and "8" each have their own label,
     * and every other code, such as "3", gets the fallback label. Switching on a null String
     * throws NullPointerException.
     */
    private String levelName(String hoslevl) {
        String levelStr = "";
        switch (hoslevl) {
            case "1":
                levelStr = "三级甲等";
                break;
            case "2":
                levelStr = "三级乙等";
                break;
            case "4":
                levelStr = "三级";
                break;
            case "5":
                levelStr = "二级甲等";
                break;
            case "6":
                levelStr = "二级乙等";
                break;
            case "8":
                levelStr = "二级";
                break;
            default:
                levelStr = "其它等级";
                break;
        }
        return levelStr;
    }


    /**
     * The Bind annotations pair each field with a row view id, and the constructor fills them all
     * through ButterKnife.
     */
    static class ViewHolder {
        @Bind(R.id.doc_head)
        ImageView mHeadImg;
        @Bind(R.id.signFamilyCount)
        TextView mSignFamilyCount;
        @Bind(R.id.docNasme)
        TextView mDocNasme;
        @Bind(R.id.docTitle)
        TextView mDocTitle;
        @Bind(R.id.docDepartment)
        TextView mDocDepartment;
        @Bind(R.id.hospitalLevel)
        TextView mHospitalLevel;
        @Bind(R.id.hospitalName)
        TextView mHospitalName;
        @Bind(R.id.goodAt)
        TextView mGoodAt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
