package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Group header row that shows a category title, with an icon and background that follow the
 * expanded state.
 */
public class IllnessAdapter$IllCategoryView
  extends LinearLayout
{
  final IllnessAdapter adapter;
  private ImageView iconView = null;
  private View headerBackground = null;
  private TextView titleView = null;

  public IllnessAdapter$IllCategoryView(IllnessAdapter adapter, Context context, String title, boolean isExpanded)
  {
    super(context);
    this.adapter = adapter;
    View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2130903069, (ViewGroup)this.getRootView(), true);
    this.titleView = ((TextView)view.findViewById(2131427504));
    this.titleView.setText(title);
    this.iconView = ((ImageView)view.findViewById(2131427505));
    this.headerBackground = view.findViewById(2131427503);
    // Applied at construction so a new header matches its group's state before it is first drawn.
    setExpanded(isExpanded);
  }

  public final void setExpanded(boolean isExpanded)
  {
    // Both branches set the icon and the background, so a reused header never keeps the look of
    // its other state.
    if (isExpanded)
    {
      this.iconView.setImageResource(2130837587);
      this.headerBackground.setBackgroundResource(2131165227);
      return;
    }
    this.iconView.setImageResource(2130837586);
    this.headerBackground.setBackgroundResource(2131165184);
  }

  public final void setTitle(String title)
  {
    this.titleView.setText(title);
  }
}
