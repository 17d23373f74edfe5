/*
 * Shows a list of family doctors, one row per entry, in an AdapterView. The adapter keeps its own
 * copy of the entries, taken at construction, and appendEntities adds more and refreshes the list.
 * getView reuses row views through a ViewHolder kept in the view's tag. On each bind it resets and
 * refills every field, including photo, counts, hospital level, online badge, price and discount,
 * free-trial marker, buy button, star badge and score. Resetting first matters because a recycled
 * row still shows the previous doctor's state. Prices come from the entry's product list: category
 * "1" supplies the weekly base price, category "4" a discount, and category "3" a free-trial
 * override.
 */
package com.caldenex.askxywy.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.FamilyDocListEntity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyDocListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load drawables and colours, and as the context passed to analytics and
     * the URL router when the buy button is tapped.
     */
    private Context context;

    /**
     * Owned copy of the entries. Callers' lists are copied in, never kept, so later changes to a
     * caller's list do not reach the adapter unless appendEntities is called.
     */
    private ArrayList<FamilyDocListEntity.DataEntity.ListEntity> entities = new ArrayList<>();


    @Override
    public Object getItem(int position) {
        // Delegates to getEntityAt. A position outside 0..getCount()-1 throws from ArrayList.get.
        return getEntityAt(position);
    }

    public FamilyDocListAdapter(List<FamilyDocListEntity.DataEntity.ListEntity> entities, Context context) {
        // A null list leaves the adapter empty rather than failing.
        if (entities != null) {
            this.entities.addAll(entities);
        }
        this.context = context;
    }


    public void appendEntities(List<FamilyDocListEntity.DataEntity.ListEntity> entities) {
        // A null batch is ignored, with no refresh. A non-null batch, even an empty one, triggers
        // notifyDataSetChanged.
        if (entities != null) {
            this.entities.addAll(entities);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    public FamilyDocListEntity.DataEntity.ListEntity getEntityAt(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable once entries are appended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final FamilyDocListEntity.DataEntity.ListEntity item = entities.get(position);

        ViewHolder mHolder;

        // A new row is inflated only when there is no view to recycle. The holder is stored as the
        // tag so later calls can fetch it back without repeating the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.family_doctor_list_item, null);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();

        }
        // The placeholder is set before any photo request. This way a recycled row, or an entry
        // with no photo, never keeps showing the previous doctor's picture.
        mHolder.mHeadImg.setImageDrawable(context.getResources().getDrawable(R.drawable.fam_header));
        if (!TextUtils.isEmpty(item.getPhoto())) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(
                    item.getPhoto(), mHolder.mHeadImg);

        }
        // Builds the "helped N people" label from the help count, formatted by CommonUtils.
        mHolder.mSignFamilyCount.setText("已帮助: " + CommonUtils.formatIntCount(Integer.valueOf(item.getH_num())) + "人");
        mHolder.mDocNasme.setText(item.getNickname());
        mHolder.mDocTitle.setText(item.getJob());
        mHolder.mDocDepartment.setText(item.getDepartment());

        //是否有医院级别
        if (!TextUtils.isEmpty(item.getHosp_level())) {
            mHolder.mHospitalLevel.setVisibility(View.VISIBLE);
            mHolder.mHospitalLevel.setText(item.getHosp_level());

        } else {
            mHolder.mHospitalLevel.setVisibility(View.GONE);
        }

        mHolder.mGoodAt.setText("擅长：" + item.getSpeciality());
        mHolder.mHospitalName.setText(item.getHospital());

        //设置在线状态
        String isonline = item.getIsonline();
        if (isonline != null && isonline.equals("1")) {
            mHolder.mOnlineLayout.setVisibility(View.VISIBLE);
        } else {
            mHolder.mOnlineLayout.setVisibility(View.GONE);
        }

        //设置产品打折优惠
        String yuanjiaText = "";
        String baozhou = "";
        // Price views are cleared up front, so a row for a doctor without the home service shows
        // no stale price or badges.
        mHolder.mZhekouImg.setVisibility(View.GONE);
        mHolder.mXianmian.setVisibility(View.GONE);
        mHolder.mBaozhouYuanjia.setText("");
        mHolder.mZhekouBaozhou.setText("");
        // The pricing block runs only when home_open is "1". The loops below expect getProduct()
        // to return a list in that case.
        if (item.getHome_open() != null
                && item.getHome_open().equals("1")) {
            List<FamilyDocListEntity.DataEntity.ListEntity.ProductEntity> products = item
                    .getProduct();
            String baozhouYuanjia = null;
            boolean zhekouShown = false;

            // When several category "1" products exist, the last one's price wins as the weekly
            // base price. That price is also the default displayed price.
            for (FamilyDocListEntity.DataEntity.ListEntity.ProductEntity productEntity : products) {
                if (productEntity.getCategory() != null
                        && productEntity.getCategory().equals("1")) {
                    //得到包周原价
                    baozhouYuanjia = productEntity.getPrice();
                    baozhou = baozhouYuanjia;
                }

            }

            for (FamilyDocListEntity.DataEntity.ListEntity.ProductEntity productEntity : products) {

                // The discount image shows if any product in the list is a priced category "4"
                // product.
                if (productEntity.getCategory() != null
                        && productEntity.getCategory().equals("4")
                        && productEntity.getPrice() != null
                        && productEntity.getPrice().length() > 0) {

                    // The category "4" price is read as a discount in tenths. For example, a base
                    // of "99.5" truncates to oldNumber 99. A discount of 8 then gives (int)(99 * 8
                    // / 10) = 79, so the row shows 79 and a struck-through 99.
                    float zhekou = Float.parseFloat(productEntity.getPrice());
                    if (baozhouYuanjia != null) {
                        int oldNumber = (int) Float.parseFloat(baozhouYuanjia);
                        int newNumber = (int) (oldNumber * zhekou / 10);
                        baozhou = String.valueOf(newNumber);
                        yuanjiaText = String.valueOf(oldNumber);
                    } else {
                        yuanjiaText = "";
                    }

                    //打折
                    mHolder.mZhekouImg.setVisibility(View.VISIBLE);
                    zhekouShown = true;
                    // Only whole values 1 through 9 select a discount drawable. Any other value
                    // shows the image without choosing a resource here.
                    if (zhekou == 1) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_yizhe);
                    }
                    if (zhekou == 2) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_erzhe);
                    }
                    if (zhekou == 3) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_sanzhe);
                    }
                    if (zhekou == 4) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_sizhe);
                    }
                    if (zhekou == 5) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_wuzhe);
                    }
                    if (zhekou == 6) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_liuzhe);
                    }
                    if (zhekou == 7) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_qizhe);
                    }
                    if (zhekou == 8) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_bazhe);
                    }
                    if (zhekou == 9) {
                        mHolder.mZhekouImg.setImageResource(R.drawable.jiage_jiuzhe);
                    }


                } else {
                    //不打折
                    mHolder.mZhekouImg.setVisibility(zhekouShown ? View.VISIBLE : View.GONE);
                }

            }

            //包周原价 以及 折扣价格
            mHolder.mBaozhouYuanjia.setText(yuanjiaText);
            // Strike-through is added to the paint's existing flags.
            mHolder.mBaozhouYuanjia.getPaint().setFlags(
                    mHolder.mBaozhouYuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mHolder.mZhekouBaozhou.setText(baozhou + "元");

            //限免检查
            for (FamilyDocListEntity.DataEntity.ListEntity.ProductEntity productEntity : products) {
                // A category "3" product with a non-empty maxnum overrides the pricing above. It
                // puts maxnum in the struck-through field, shows the free-trial badge and sets the
                // price to "0元".
                if (productEntity.getCategory() != null
                        && productEntity.getCategory().equals("3")) {

                    String xianmian = productEntity.getMaxnum();
                    if (xianmian != null && xianmian.length() > 0) {
                        // 显示限免
                        mHolder.mXianmian.setVisibility(View.VISIBLE);
                        mHolder.mBaozhouYuanjia.setText(xianmian);
                        mHolder.mBaozhouYuanjia.getPaint().setFlags(
                                mHolder.mBaozhouYuanjia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        mHolder.mZhekouBaozhou.setText("0元");
                    } else {
                        //隐藏限免
                        mHolder.mXianmian.setVisibility(View.GONE);
                    }

                }
            }

        }

        //立即购买  UrlRouter
        if (item.getHome_open() != null
                && item.getHome_open().equals("1")) {
            mHolder.mBuyNowLayout.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so a recycled button always opens the
            // current item's doctor page. That page's URL is the doctor-centre base URL plus the
            // entry id.
            mHolder.mBuyNowLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AnalyticsTracker.trackEvent(context, "b_jtyslist_screen_nstantsign");
                    UrlRouter.openUrl(context, ServerUrls.doctorCenterUrl + item.getId());
                }
            });
        } else {
            mHolder.mBuyNowLayout.setVisibility(View.GONE);
        }

        // 设置明星医生
        if ("1".equals(item.getIs_star())) {
            mHolder.mMingxing.setVisibility(View.VISIBLE);
        } else {
            mHolder.mMingxing.setVisibility(View.GONE);
        }
        String str_xing = item.getStarscore();
        if (str_xing != null && str_xing.length() > 0
                && !str_xing.equals("0")) {
            String mStr = ".";
            int flag = str_xing.indexOf(mStr);
            // Keeps at most one decimal by truncating, not rounding. For example, "4.87" has its
            // dot at index 1, substring(1, 3) is ".8", and the result is "4.8". A value with no
            // dot, or one starting with a dot, is shown unchanged.
            if (flag > 0) {
                String mValue = str_xing.substring(flag, flag + 2);
                str_xing = str_xing.substring(0, flag) + mValue;
            }

            mHolder.mScore.setText(str_xing);
            mHolder.mScoreEnd.setVisibility(View.VISIBLE);
        } else {
            mHolder.mScore.setText("");
            mHolder.mScoreEnd.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views so getView does not search the layout on every bind. The constructor
     * fills them through ButterKnife.
     */
    static class ViewHolder {

        /**
         * 头像
         */
        @Bind(R.id.doc_head)
        ImageView mHeadImg;

        /**
         * 已帮助人数
         */
        @Bind(R.id.signFamilyCount)
        TextView mSignFamilyCount;

        /**
         * 医生名字
         */
        @Bind(R.id.docNasme)
        TextView mDocNasme;

        /**
         * 医生职称
         */
        @Bind(R.id.docTitle)
        TextView mDocTitle;

        /**
         * 医生科室
         */
        @Bind(R.id.docDepartment)
        TextView mDocDepartment;

        /**
         * 医院级别
         */
        @Bind(R.id.hospitalLevel)
        TextView mHospitalLevel;

        /**
         * 医院名字
         */
        @Bind(R.id.hospitalName)
        TextView mHospitalName;

        /**
         * 擅长
         */
        @Bind(R.id.goodAt)
        TextView mGoodAt;

        /**
         * 折扣图片
         */
        @Bind(R.id.jiage_zhekou)
        ImageView mZhekouImg;

        /**
         * 折扣后 包周价格
         */
        @Bind(R.id.jiage_txt)
        TextView mZhekouBaozhou;

        /**
         * 包周原价
         */
        @Bind(R.id.jiage_yuanjia)
        TextView mBaozhouYuanjia;

        /**
         * 限免
         */
        @Bind(R.id.jiage_xianmian)
        ImageView mXianmian;

        /**
         * 在线判断状态
         */
        @Bind(R.id.online_layout)
        LinearLayout mOnlineLayout;

        /**
         * 立即购买
         */
        @Bind(R.id.call_now)
        TextView mBuyNowLayout;

        /**
         * 明星医生标识
         */
        @Bind(R.id.doc_mingxing_img)
        ImageView mMingxing;

        /**
         * 评分
         */
        @Bind(R.id.score)
        TextView mScore;

        /**
         * 评分结尾
         */
        @Bind(R.id.score_end)
        TextView mScoreEnd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
