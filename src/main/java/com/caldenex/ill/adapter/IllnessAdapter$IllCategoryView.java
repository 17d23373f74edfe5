/*
 * Group header of the illness list. It inflates the category layout into itself, shows the
 * category title and switches the icon and background between the expanded and collapsed states.
 * The adapter passes the expanded state at creation and again on each reuse.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.caldenex.ask.R;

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
    // Inflating with attachToRoot into getRootView(), which is this view before it is attached,
    // makes the layout's contents this header's children.
    View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.ill_category_item, (ViewGroup)this.getRootView(), true);
    this.titleView = ((TextView)view.findViewById(R.id.title_view_4));
    this.titleView.setText(title);
    this.iconView = ((ImageView)view.findViewById(R.id.icon_view_2));
    this.headerBackground = view.findViewById(R.id.header_background);
    // Applied here so a new header shows the right state without a separate call.
    setExpanded(isExpanded);
  }

  /**
   * Expanded uses the expanded icon and background. Collapsed uses the collapsed icon and the
   * register_tab_selected_bg color. The early return keeps the collapsed values from overwriting
   * the expanded ones.
   */
  public final void setExpanded(boolean isExpanded)
  {
    if (isExpanded)
    {
      this.iconView.setImageResource(R.drawable.ill_category_expanded);
      this.headerBackground.setBackgroundResource(R.color.ill_category_expanded_bg);
      return;
    }
    this.iconView.setImageResource(R.drawable.ill_category_collapsed);
    this.headerBackground.setBackgroundResource(R.color.register_tab_selected_bg);
  }

  public final void setTitle(String title)
  {
    this.titleView.setText(title);
  }
}
