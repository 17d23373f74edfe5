/*
 * Builds a drop-down filter bar. It has a row of tabs, one per DoctorFilterOptions group, above a
 * main list, and an overlay with a left list of first-level entries and a right list of the
 * second-level entries under the chosen first entry. setData or setDataInMain fills in missing
 * first and second choices, creates the tabs and binds the first group to both adapters; clicking
 * a tab opens the overlay and rebinds both adapters to that tab's group. Picks are written
 * straight into the group objects (first item by LeftAdapter, second item by RightAdapter), and
 * tab labels and row styling read them back. Closing through hide resets tab colors and reports
 * tab state to the ChoiceListener from the close animation's end callback.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.util.DensityUtil;
import com.caldenex.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ConditionsChoiceListView extends FrameLayout implements
		View.OnClickListener {

	public enum TabType {
		left, right, close, center
	}

	public interface ChoiceListener {
		void onTabsChanged(ArrayList<View> tabs);
		void onTabPositionChanged(TabType tabType);
	}

	public interface BackClickListener {
		void onBackClick();
	}

	/**
	 * Main content list; setContentVisible swaps it against the load-failure view.
	 */
	@Bind(R.id.mainLV)
	public MyLoadMoreListView mMainLV;
	@Bind(R.id.firstLeftLV)
	ListView mFirstLeftLV;
	@Bind(R.id.firstRightLV)
	ListView mFirstRightLV;
	/**
	 * Overlay holding the two choice lists. It is GONE until show, and tapping it closes it
	 * through onClick.
	 */
	@Bind(R.id.choicLayout)
	FrameLayout mChoicLayout;

	@Bind(R.id.load_failed_text)
	TextView mLoadFailedText;
	@Bind(R.id.load_failed_text_second)
	TextView mLoadFailedTextSecond;
	@Bind(R.id.load_failed_view)
	LinearLayout mLoadFailedView;

	/**
	 * Row that receives the tabs and dividers created by addTabs.
	 */
	@Bind(R.id.tabContainer) LinearLayout tabContainer;

	private Context context;

	private LeftAdapter leftAdapter;
	private RightAdapter rightAdapter;

	/**
	 * Right-hand drawables for tab labels: up on the open tab, down on the others.
	 * selectedItemIcon, when set, replaces the default check drawable in both adapters.
	 */
	private Drawable upArrow, downArrow, selectedItemIcon;

	private int selectedTextColor = Color.parseColor("#00c8aa");
	/**
	 * Evaluated after the FrameLayout constructor has run, so getResources is already usable here.
	 */
	private int unselectedTextColor = getResources().getColor(R.color.c_333);

	/**
	 * Tab views in display order, without the dividers. Their indexes drive setTabTextAt and
	 * notifyTabPosition.
	 */
	private ArrayList<View> tabs = new ArrayList<>();
	/**
	 * Becomes the first tab added; after that only a tab click in onClick changes it.
	 */
	private View selectedTab;

	private ChoiceListener choiceListener;
	private BackClickListener backListener;
	/**
	 * A value of 1 shows each tab's back area and forwards its clicks to backListener; any other
	 * value hides that area. Only addTabs reads it, so a change affects only tabs added
	 * afterwards.
	 */
	private int titleStyle = 2;

	public ConditionsChoiceListView(Context context) {
		super(context);
		initView(context);
	}

	public ConditionsChoiceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ConditionsChoiceListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public ConditionsChoiceListView(Context context, AttributeSet attrs,
			int defStyleAttr, int titleStyle) {
		super(context, attrs, defStyleAttr);
		
		this.titleStyle = titleStyle;
		initView(context);
	}

	public void setChoiceLstViewOnItemClick(ChoiceListener listener) {
		choiceListener = listener;
	}

	public void setTitleStyle(int titleStyle) {
		this.titleStyle = titleStyle;
	}
	
	/**
	 * Binding must come before the adapter and listener calls, because the list fields stay null
	 * until ButterKnife fills them.
	 */
	private void initView(Context context) {
		this.context = context;
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.conditoon_choice_layout, null);
		this.addView(convertView);
		ButterKnife.bind(this, convertView);

		leftAdapter = new LeftAdapter();
		mFirstLeftLV.setAdapter(leftAdapter);
		rightAdapter = new RightAdapter();
		mFirstRightLV.setAdapter(rightAdapter);

		setListeners();

		mChoicLayout.setVisibility(View.GONE);

		downArrow = getResources().getDrawable(R.drawable.down_arrow);
		downArrow.setBounds(0, 0, downArrow.getMinimumWidth(),
				downArrow.getMinimumHeight());
		// The up arrow is given the down arrow's bounds, so both arrows are drawn in the same box.
		upArrow = getResources().getDrawable(R.drawable.up_arrow);
		upArrow.setBounds(0, 0, downArrow.getMinimumWidth(),
				downArrow.getMinimumHeight());
	}

	private void setListeners() {
		this.mChoicLayout.setOnClickListener(this);
		this.mFirstLeftLV
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Picking a first-level entry refills the right list with that entry's
						// children without choosing one, and stores the entry as the group's first
						// item. Expanded groups have no right list, so for them this pick
						// completes the choice and closes the overlay with notification.
						rightAdapter.loadEntries(
								leftAdapter.getEntry(position), false);
						leftAdapter.selectEntry(leftAdapter.getEntry(position));
						leftAdapter.notifyDataSetChanged();

						if (((DoctorFilterOptions) selectedTab.getTag())
								.isExpanded()) {
							hide(true);
						}
					}
				});

		this.mFirstRightLV
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A second-level pick stores the group's second item and closes the
						// overlay with notify set, so onTabsChanged fires after the close
						// animation.
						rightAdapter.selectEntry(rightAdapter
								.getEntry(position));
						rightAdapter.notifyDataSetChanged();

						hide(true);
					}
				});
	}

	public void setTabClickListener(TabClickListener tabClickListener) {
		this.tabClickListener = tabClickListener;
	}

	public void setEventListener(BackClickListener clickListener) {
		this.backListener = clickListener;
	}
	
	/**
	 * Passes the live tab list to the listener; does nothing when no listener is set.
	 */
	public void notifyTabs() {
		if(this.choiceListener != null) {
			this.choiceListener.onTabsChanged(tabs);
		}
	}
	
	/**
	 * Maps the selected tab's index: 0 reports left, the last index reports right, and anything
	 * else reports center. With one tab, index 0 is checked first, so it reports left.
	 */
	private void notifyTabPosition() {
		if(this.choiceListener != null) {
			if(this.tabs.indexOf(selectedTab) == 0) {
				choiceListener.onTabPositionChanged(TabType.left);
			} else if (this.tabs.indexOf(selectedTab) == tabs.size() - 1) {
				choiceListener.onTabPositionChanged(TabType.right);
			} else {
				choiceListener.onTabPositionChanged(TabType.center);
			}
		}
	}
	
	/**
	 * 展开菜单
	 */
	public void show() {
		// Shows the overlay with its background color set; hide clears that color again.
		mChoicLayout.setBackgroundColor(Color.parseColor("#82000000"));
		mChoicLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Closes the overlay and attaches the out animation. onTabPositionChanged fires from
	 * onAnimationEnd in every case, while onTabsChanged fires there only when notify is true.
	 */
	private void hide(final boolean notify) {
		mChoicLayout.setBackgroundColor(Color.parseColor("#00000000"));
		mChoicLayout.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (notify) {
					notifyTabs();
				}
				notifyTabPosition();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});
		mChoicLayout.setAnimation(animation);
		// Returns every unlocked tab to its unselected color and down arrow.
		resetTabColors();
	}

	/**
	 * Applies the same defaults as setDataInMain, but posts the view work to the main looper so it
	 * can be called off the main thread. The groups are changed at once, while the tabs appear
	 * later. An empty list does nothing.
	 */
	public void setData(final ArrayList<DoctorFilterOptions> groups) {

		if (groups.size() > 0) {
			for (int i = 0; i < groups.size(); i++) {
				DoctorFilterOptions group = groups.get(i);
				// The first key of the filter map is the default first item, and an existing first
				// item is kept. For a map {A:[a1,a2], B:[b1]} with nothing chosen, this gives
				// first=A and second=a1; if first is already B and second is unset, it gives
				// second=b1. Groups with an empty map are skipped.
				Iterator iterator = group.getFilterMap().keySet().iterator();
				if (iterator.hasNext()) {
					CommonStringEntry leftEntry = (CommonStringEntry) iterator
							.next();

					if (group.getFirstItem() == null) {
						group.setFirstItem(leftEntry);
					} else {
						leftEntry = group.getFirstItem();
					}

					if (group.getSecondItem() == null
							&& group.getFilterMap().get(leftEntry) != null
							&& group.getFilterMap().get(leftEntry).size() > 0) {
						group.setSecondItem(group.getFilterMap().get(leftEntry)
								.get(0));
					}
				}
			}

			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					addTabs(groups);
					// Both adapters start on the first group.
					leftAdapter.bindGroup(groups.get(0));
					rightAdapter.bindGroup(groups.get(0));
					leftAdapter.notifyDataSetChanged();
					rightAdapter.notifyDataSetChanged();
				}
			});
		}
	}


	/**
	 * Same steps as setData, but it touches views directly, so it must run on the main thread.
	 */
	public void setDataInMain(ArrayList<DoctorFilterOptions> groups) {

		if (groups.size() > 0) {
			for (int i = 0; i < groups.size(); i++) {
				DoctorFilterOptions group = groups.get(i);
				Iterator iterator = group.getFilterMap().keySet().iterator();
				if (iterator.hasNext()) {
					CommonStringEntry leftEntry = (CommonStringEntry) iterator
							.next();

					if (group.getFirstItem() == null) {
						group.setFirstItem(leftEntry);
					} else {
						leftEntry = group.getFirstItem();
					}

					if (group.getSecondItem() == null
							&& group.getFilterMap().get(leftEntry) != null
							&& group.getFilterMap().get(leftEntry).size() > 0) {
						group.setSecondItem(group.getFilterMap().get(leftEntry)
								.get(0));
					}
				}
			}

			addTabs(groups);
			leftAdapter.bindGroup(groups.get(0));
			rightAdapter.bindGroup(groups.get(0));
			leftAdapter.notifyDataSetChanged();
			rightAdapter.notifyDataSetChanged();

		}
	}


	/**
	 * Creates one equal-weight tab per group and appends it to tabContainer and tabs. Earlier tabs
	 * are kept, so each further call adds more.
	 */
	private void addTabs(final ArrayList<DoctorFilterOptions> groups) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		for (int i = 0; i < groups.size(); i++) {
			View tab = LayoutInflater.from(context).inflate(
					R.layout.condition_choice_tab, null);
			if(titleStyle == 1) {
				tab.findViewById(R.id.condition_choice_title_back_layout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (backListener != null)
							backListener.onBackClick();
					}
				});
			} else {
				tab.findViewById(R.id.condition_choice_title_back_layout).setVisibility(View.GONE);
			}
			
			// The tag links a tab to its group; onClick, setTabText and findTabByTitle read it
			// back.
			tab.setTag(groups.get(i));
			tab.setOnClickListener(this);

			// tabs after the first are preceded by a thin divider
			if (tabContainer.getChildCount() > 0) {
				View divideView = new View(getContext());
				divideView.setLayoutParams(new ViewGroup.LayoutParams(ResourceUtils.dpToPx(getContext(), 0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
				divideView.setBackgroundResource(R.color.c_e6e6e6);
				tabContainer.addView(divideView);
				tabContainer.addView(tab, layoutParams);
			} else {
				tabContainer.addView(tab, layoutParams);
			}
			// An empty title makes setTabText show the group's second item name.
			setTabText(tab, "");

			if (selectedTab == null) {
				selectedTab = tab;
			}

			tabs.add(tab);
		}
	}

	/**
	 * A null or empty title falls back to the second item's name. If that is missing too, the
	 * label keeps its current text.
	 */
	public void setTabText(View tab, String title) {
		if (TextUtils.isEmpty(title)) {
			DoctorFilterOptions tagGroup = (DoctorFilterOptions) tab.getTag();
			if (tagGroup != null && tagGroup.getSecondItem() != null && !TextUtils.isEmpty(tagGroup.getSecondItem().getName())) {
				((TextView) tab.findViewById(R.id.TabTV))
						.setText(tagGroup.getSecondItem().getName());
			}
		} else {
			((TextView) tab.findViewById(R.id.TabTV)).setText(title);
		}
	}

	public View getCurrentTabView() {
		return selectedTab;
	}

	/**
	 * Ignores null titles and out-of-range positions. The position counts tabs only, not dividers.
	 */
	public void setTabTextAt(String screenTitle, int position) {
		if (tabs != null && tabs.size() > 0 && screenTitle != null && position >= 0 && position < tabs.size()) {
			setTabText(tabs.get(position), screenTitle);
		}
	}

	/**
	 * Returning true from onTabClick skips the default open and close handling. A tab reported as
	 * locked is left alone by resetTabColors.
	 */
	public static interface TabClickListener {
		boolean onTabClick(View tab);

		boolean isTabLocked(View tab);
	}

	private TabClickListener tabClickListener;

	/**
	 * Resets all tabs first, so only this tab shows the selected color and the up arrow.
	 */
	private void setTabOnClickColor(View v) {
		resetTabColors();
		TextView tabTV = (TextView) v.findViewById(R.id.TabTV);
		tabTV.setTextColor(selectedTextColor);
        tabTV.setCompoundDrawables(null,null,upArrow,null);
	}

	private void setTabOnUnClickColor(View v) {
		TextView tabTV = (TextView) v.findViewById(R.id.TabTV);
		tabTV.setTextColor(unselectedTextColor);
        tabTV.setCompoundDrawables(null,null,downArrow,null);
        v.invalidate();
	}

	public void setSelectedTextColor(int selectedColor) {
		this.selectedTextColor = selectedColor;
	}

	public void setSelectedItemIcon(Drawable drawable) {
		this.selectedItemIcon = drawable;
	}

	/**
	 * Compares against each group's first item name, not the label text, and returns the first
	 * matching tab or null.
	 */
	public View findTabByTitle(String title) {
		if (title != null) {
			for (int i = 0; i < tabs.size(); i++) {
				View view = tabs.get(i);
				String tabTitle = (((DoctorFilterOptions) view
						.getTag()).getFirstItem().getName());
				if (tabTitle != null) {
					if (tabTitle.equals(title)) {
						return view;
					}
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Sets the label's right drawable at the icon's own minimum size. resetTabColors later
	 * replaces it with the down arrow unless the tab is locked.
	 */
	public void setTabIcon(int iconId, View tab) {
		Drawable drawable = getResources().getDrawable(iconId);
		if (drawable != null && tab != null) {
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			TextView textView = (TextView) tab.findViewById(R.id.TabTV);
			textView.setCompoundDrawables(null, null, drawable, null);
		}
	}

	@Override
	public void onClick(View v) {
		// Tabs are recognized by their DoctorFilterOptions tag. The other view registered with
		// this listener is the overlay.
		if (v.getTag() instanceof DoctorFilterOptions) {
			boolean handled = false;
			if (this.tabClickListener != null) {
				handled = this.tabClickListener.onTabClick(v);
			}
			if (!handled) {
				// Tapping the tab that is already open closes the overlay without notifying. Any
				// other tap selects that tab, highlights it and opens its group.
				if (v.equals(selectedTab) && mChoicLayout.getVisibility() == VISIBLE) {
					hide(false);
				} else {
					selectedTab = v;
					setTabOnClickColor(v);
					DoctorFilterOptions group = (DoctorFilterOptions) selectedTab
							.getTag();
					selectGroup(group);
				}
			}
		} else {
			switch (v.getId()) {
			case R.id.choicLayout:
				hide(false);
				break;
			}
		}
	}

	/**
	 * Locked tabs are skipped and keep whatever look they already have.
	 */
	public void resetTabColors() {
		for (View tab : tabs) {
			if (tabClickListener != null
					&& tabClickListener.isTabLocked(tab)) {
			} else {
				this.setTabOnUnClickColor(tab);
			}
		}
	}

	/**
	 * Hiding the content also closes an open overlay and shows the load-failure view in place of
	 * the main list.
	 */
	public void setContentVisible(boolean visible) {
		if (!visible) {
			if (mChoicLayout.getVisibility() == View.VISIBLE) {
				hide(false);
			}
			mLoadFailedView.setVisibility(View.VISIBLE);
			this.mMainLV.setVisibility(View.GONE);
		} else {
			mLoadFailedView.setVisibility(View.GONE);
			this.mMainLV.setVisibility(View.VISIBLE);
		}
	}

	public void setLoadFailedText(String mainMsg, String subMsg) {
		mLoadFailedText.setText(mainMsg);
		mLoadFailedTextSecond.setText(subMsg);
	}

	/**
	 * Expanded groups use the left list alone and mark the chosen row with a check icon; other
	 * groups show both columns.
	 */
	private void selectGroup(DoctorFilterOptions group) {
		show();

		if (group.isExpanded()) {
			mFirstRightLV.setVisibility(GONE);
		} else {
			mFirstRightLV.setVisibility(VISIBLE);
		}

		leftAdapter.bindGroup(group);
		rightAdapter.bindGroup(group);
	}

	public void setMainAdapter(BaseAdapter adapter) {
		if (adapter != null) {
			this.mMainLV.setAdapter(adapter);
		}
	}

	/**
	 * Lists the group's first-level keys in the map's order. The current choice is stored in the
	 * group's first item.
	 */
	class LeftAdapter extends BaseAdapter {
		LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> groups = new LinkedHashMap<>();

		private ArrayList<CommonStringEntry> entries = new ArrayList<>();
		private DoctorFilterOptions group;

		public void selectEntry(CommonStringEntry entry) {
			group.setFirstItem(entry);
		}

		/**
		 * Null groups and groups with a null or empty map are ignored, keeping the previous
		 * binding. Otherwise entries is rebuilt from the keys and a first item is ensured,
		 * defaulting to the first key.
		 */
		public void bindGroup(DoctorFilterOptions group) {
			if (group != null && group.getFilterMap() != null
					&& group.getFilterMap().size() != 0) {
				this.group = group;
				this.groups = group.getFilterMap();

				Iterator iterator = groups.keySet().iterator();

				entries.clear();

				while (iterator.hasNext()) {
					entries.add((CommonStringEntry) iterator.next());
				}

				if (group.getFirstItem() == null) {
					selectEntry(entries.get(0));
				} else {
					selectEntry(group.getFirstItem());
				}

				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			// Matches entries.size() after bindGroup, because entries holds exactly the map's
			// keys.
			return groups.size();
		}

		public CommonStringEntry getEntry(int position) {
			return entries.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getEntry(position);
		}

		@SuppressWarnings("deprecation")
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are built in code as a RelativeLayout whose child 0 is the text and child 1 is
			// the icon. The recycling branch depends on that order.
			CommonStringEntry entry = entries.get(position);
			TextView text;
			ImageView icon;
			if (convertView == null) {

				RelativeLayout operation_entry = new RelativeLayout(
						getContext());

				RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				textLayoutParams.setMargins(
						DensityUtil.dpToPx(16f),0,0,0);

				text = new TextView(getContext());
				text.setTextSize(14);
				operation_entry.addView(text, textLayoutParams);
				text.setHeight(DimensionUtils.dpToPx(45f));
				text.setGravity(Gravity.CENTER_VERTICAL);

				icon = new ImageView(getContext());
				RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				iconLayoutParams.setMargins(
						0,0,DensityUtil.dpToPx(16f),0);

				operation_entry.addView(icon, iconLayoutParams);


				convertView = operation_entry;
			} else {
				ViewGroup viewGroup = (ViewGroup) convertView;
				text = (TextView) viewGroup.getChildAt(0);
				icon = (ImageView) viewGroup.getChildAt(1);
			}
			// In two-column mode, unselected rows are grey and the chosen row is white. In
			// expanded mode every row is white and only the chosen row gets the check icon.
			if (!entry.sameWith(group.getFirstItem())) {
				if (!group.isExpanded()) {
					text.setBackgroundColor(getResources().getColor(R.color.c_f2f2f2));
					convertView.setBackgroundColor(getResources().getColor(R.color.c_f2f2f2));
				} else {
					text.setBackgroundColor(getResources().getColor(R.color.white));
					convertView.setBackgroundColor(
							getResources().getColor(R.color.white));
				}
				text.setTextColor(getResources().getColor(R.color.c_333));
				icon.setVisibility(GONE);
			} else {//=====选中项背景颜色
				convertView.setBackgroundColor(getResources().getColor(R.color.white));
				text.setBackgroundColor(getResources().getColor(R.color.white));
				text.setTextColor(selectedTextColor);

				if (group.isExpanded()) {
					Drawable drawable = getResources().getDrawable(
							R.drawable.xuanze);
					icon.setVisibility(VISIBLE);
					if (selectedItemIcon != null) {
						// A custom icon is sized to the default check drawable's minimum
						// dimensions.
						selectedItemIcon.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						icon.setImageDrawable(selectedItemIcon);
					} else {
						icon.setImageDrawable(drawable);
					}
				}
			}
			text.setText(entry.getName());

			return convertView;
		}
	}

	/**
	 * Lists the second-level entries under the selected first-level key; titles holds the keys.
	 * The current choice is stored in the group's second item.
	 */
	class RightAdapter extends BaseAdapter {
		LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> groups = new LinkedHashMap<>();
		private ArrayList<CommonStringEntry> entries = new ArrayList<>();
		private ArrayList<CommonStringEntry> titles = new ArrayList<>();
		private CommonStringEntry selectedEntry = null;
		private DoctorFilterOptions group;

		public void selectEntry(CommonStringEntry entry) {
			group.setSecondItem(entry);
		}

		/**
		 * Uses the group's first item, or the first key if unset, to choose which children to
		 * list. A missing or empty child list leaves the list empty and the second item unchanged.
		 */
		public void bindGroup(DoctorFilterOptions group) {
			if (group != null && group.getFilterMap() != null
					&& group.getFilterMap().size() != 0) {
				this.group = group;
				this.groups = group.getFilterMap();
				Iterator iterator = groups.keySet().iterator();

				titles.clear();

				while (iterator.hasNext()) {
					titles.add((CommonStringEntry) iterator.next());
				}

				if (group.getFirstItem() == null) {
					selectedEntry = titles.get(0);
				} else {
					selectedEntry = group.getFirstItem();
				}

				entries.clear();
				if (groups.get(selectedEntry) != null
						&& groups.get(selectedEntry).size() > 0) {
					entries.addAll(groups.get(selectedEntry));
					if (group.getSecondItem() == null) {
						selectEntry(entries.get(0));
					} else {
						selectEntry(group.getSecondItem());
					}
					notifyDataSetChanged();
				} else {
					notifyDataSetChanged();
				}
			}
		}

		/**
		 * Lists the children of entry, and with autoSelect makes the first child the second item.
		 * The left list calls it with false, so the earlier second item stays until a right row is
		 * tapped.
		 */
		public void loadEntries(CommonStringEntry entry, boolean autoSelect) {
			selectedEntry = entry;
			entries.clear();
			if (groups.get(selectedEntry) != null) {
				entries.addAll(groups.get(selectedEntry));
				if (autoSelect) {
					selectEntry(entries.get(0));
				}
				notifyDataSetChanged();
			} else {
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return entries.size();
		}

		public CommonStringEntry getEntry(int position) {
			return entries.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getEntry(position);
		}

		@SuppressWarnings("deprecation")
		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the same row layout as LeftAdapter on a white background. Only the row matching
			// the group's second item shows the check icon and the selected color.
			CommonStringEntry entry = entries.get(position);
			TextView textView;
			ImageView icon;
			if (convertView == null) {
				RelativeLayout operation_entry = new RelativeLayout(
						getContext());
				RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				textLayoutParams.setMargins(
						DensityUtil.dpToPx(16f), 0, 0, 0);

				operation_entry
						.setBackgroundColor(Color.parseColor("#ffffff"));

				textView = new TextView(getContext());
				textView.setTextSize(14);
				operation_entry.addView(textView, textLayoutParams);
				textView.setHeight(DimensionUtils.dpToPx(45f));
				textView.setGravity(Gravity.CENTER_VERTICAL);

				icon = new ImageView(getContext());
				RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
					iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
						iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						iconLayoutParams.setMargins(0, 0,
								DensityUtil.dpToPx(16f), 0);
					operation_entry.addView(icon, iconLayoutParams);
					convertView = operation_entry;
				} else {
					ViewGroup viewGroup = (ViewGroup) convertView;
					textView = (TextView) viewGroup.getChildAt(0);
					icon = (ImageView) viewGroup.getChildAt(1);
				}
				textView.setText(entry.getName());

				if (entry.sameWith(group.getSecondItem())) {
					Drawable drawable = getResources().getDrawable(
							R.drawable.xuanze);
					icon.setVisibility(VISIBLE);
					if (selectedItemIcon != null) {
						selectedItemIcon.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						icon.setImageDrawable(selectedItemIcon);
					} else {
						icon.setImageDrawable(drawable);
					}

					textView.setTextColor(selectedTextColor);
				} else {
					icon.setVisibility(GONE);
					textView.setTextColor(getResources().getColor(
							R.color.color_333));
				}
				return convertView;
			}

		}
}
