/*
 * Builds a tab made of an icon, an optional label and a message badge, all inflated from
 * view_tab_icon. The constructor reads XML attributes into fields, then refreshViews applies
 * either the selected or the normal background, icon and text colour. setIconStatus later switches
 * the icon and text colour between the disabled look and the selected or normal one without
 * touching the background. setHaveMessageIconVisibility shows or hides the badge.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.LogUtil2;

public class TabIconView extends LinearLayout {

	TextView textView;
	ImageView iconView;
	RelativeLayout.LayoutParams iconLayoutParams;
	LinearLayout.LayoutParams layoutParams;
	LayoutInflater inflater;
	Context context;

	Drawable normalIcon;
	Drawable selectedIcon;
	Drawable disabledIcon;
	Drawable extraDrawable;
	Drawable normalBackground;
	Drawable selectedBackground;

	int paddingHorizontal;
	int paddingVertical;

	boolean selected;
	int iconSize;
	int iconSpacing;
	String text;
	ColorStateList selectedTextColor;
	int normalTextColor;
	int disabledTextColor;
	float textSize;

	/**
	 * 1 means enabled; only 0 disables, and only setIconStatus changes it.
	 */
	int iconStatus = 1;

	ImageView messageIcon;

	public TabIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.TabIconView, 0, 0);
		// Attributes must be read before inflation and refreshViews, which use the drawables,
		// colours and text read here.
		readAttributes(styledAttributes);
		styledAttributes.recycle();
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_tab_icon, this, true);
		textView = (TextView) findViewById(R.id.tvTabText);
		iconView = (ImageView) findViewById(R.id.ivTabIconLogo);
		messageIcon = (ImageView) findViewById(R.id.haveMessageIcon);
		layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
		iconLayoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
		refreshViews();
	}

	/**
	 * In the selected state it falls back to the normal drawable or colour when no selected one
	 * was given. Icons are set as the ImageView background, so they stretch to its bounds. Called
	 * only from the constructor, it leaves the badge hidden.
	 */
	private void refreshViews() {
		setPadding(paddingHorizontal, paddingVertical, paddingHorizontal,
				paddingVertical);
		final Drawable backgroundToUse =
				selected && selectedBackground != null ? selectedBackground
						: normalBackground;
		setBackgroundDrawable(backgroundToUse);
		final Drawable iconToUse =
				selected && selectedIcon != null ? selectedIcon : normalIcon;
		iconView.setBackgroundDrawable(iconToUse);
		// Null or empty text hides the label so the icon has the space alone.
		if (TextUtils.isEmpty(text)) {
			textView.setVisibility(GONE);
		} else {
			textView.setVisibility(VISIBLE);
		}
		textView.setText(text);
		if (selected && selectedTextColor != null) {
			textView.setTextColor(selectedTextColor);
		} else {
			textView.setTextColor(normalTextColor);
		}

		messageIcon.setVisibility(GONE);
	}

	/**
	 * icon 的状态
	 * 0  禁用
	 * <p/>
	 * 其他  正常
	 */
	public int getIconStatus() {
		return iconStatus;
	}

	/**
	 * 0 disables the tab; any other value restores the normal or selected look. The selected
	 * branch uses the selected icon directly, without the fallback refreshViews applies.
	 */
	public void setIconStatus(int state) {
		iconStatus = state;

		if (iconStatus == 0) {
			iconView.setBackgroundDrawable(disabledIcon);
			textView.setTextColor(disabledTextColor);
		} else {
			if (selected) {
				iconView.setBackgroundDrawable(selectedIcon);
				// setTextColor takes either a ColorStateList or an int, so the int fallback is
				// wrapped to give the conditional a single type.
				textView.setTextColor(selectedTextColor != null ? selectedTextColor
						: ColorStateList.valueOf(normalTextColor));
			} else {
				iconView.setBackgroundDrawable(normalIcon);
				textView.setTextColor(normalTextColor);
			}
		}
	}

	/**
	 * Loops only over attributes present in the XML, keyed by position in R.styleable.TabIconView.
	 * An absent attribute never reaches its case, so its field keeps the Java default (null, 0 or
	 * false), not the dp defaults below; those apply only when a present value cannot be read as a
	 * dimension.
	 */
	private void readAttributes(TypedArray typedArray) {
		LogUtil2.log("TabIconView", "reading costumed params");
		for (int i = 0; i < typedArray.getIndexCount(); i++) {
			final int index = typedArray.getIndex(i);
			final float defDp;
			switch (index) {
			case 0:
				// A present value that is not a resource reference yields id 0, and getDrawable(0)
				// throws Resources.NotFoundException.
				normalBackground =
						getResources().getDrawable(
								typedArray.getResourceId(index, 0));
				break;
			case 1:
				extraDrawable =
						getResources().getDrawable(
								typedArray.getResourceId(index, 0));
				break;
			case 2:
				selectedBackground =
						getResources().getDrawable(
								typedArray.getResourceId(index, 0));
				break;
			case 3:
				normalIcon =
						getResources().getDrawable(
								typedArray.getResourceId(index, 0));
				break;
			case 4:
				disabledIcon =
						getResources().getDrawable(
								typedArray.getResourceId(index, 0));
				break;
			case 5:
				selectedIcon =
						getResources().getDrawable(
								typedArray.getResourceId(index, 0));
				break;

			case 6:
				defDp = 5;
				paddingHorizontal =
						typedArray.getDimensionPixelSize(index,
								DimensionUtils.dpToPx(defDp));
				break;
			case 7:
				defDp = 5;
				paddingVertical =
						typedArray.getDimensionPixelSize(index,
								DimensionUtils.dpToPx(defDp));

				break;
			case 8:
				defDp = 30f;
				iconSize =
						typedArray.getDimensionPixelSize(index,
								DimensionUtils.dpToPx(defDp));
				break;
			case 9:
				defDp = 10f;
				iconSpacing =
						typedArray.getDimensionPixelSize(index,
								DimensionUtils.dpToPx(defDp));
				break;
			case 10:
				selected = typedArray.getBoolean(index, false);
				break;
			case 11:
				text = typedArray.getString(index);
				break;
			case 12:
				normalTextColor = typedArray.getColor(index, 0);
				break;
			case 13:
				disabledTextColor = typedArray.getColor(index, 0);
				break;
			case 14:
				selectedTextColor = typedArray.getColorStateList(index);
				break;
			case 15:
				// The pixel size returned as an int is stored in a float field.
				textSize = typedArray.getDimensionPixelSize(index,
						DimensionUtils.spToPx(12.0f));
				break;
			}
		}

	}

	/**
	 * 设置消息提示图标的可见性
	 */
	public void setHaveMessageIconVisibility(int haveMessage) {
		// Expects View.VISIBLE, INVISIBLE or GONE; the badge is hidden after construction until
		// this is called.
		messageIcon.setVisibility(haveMessage);
	}
}
