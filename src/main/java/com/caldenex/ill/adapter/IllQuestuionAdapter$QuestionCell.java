/*
 * Question row that inflates the question cell layout into itself and holds its title, subtitle
 * and icon views. The adapter sets the title and subtitle at creation and resets them through the
 * setters when the row is reused.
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

public class IllQuestuionAdapter$QuestionCell
  extends LinearLayout
{
  final IllQuestuionAdapter adapter;
  private ImageView iconView = null;
  private TextView subtitleView = null;
  private TextView titleView = null;

  public IllQuestuionAdapter$QuestionCell(IllQuestuionAdapter adapter, Context context, String title, String subtitle)
  {
    super(context);
    this.adapter = adapter;
    // With attachToRoot true and a view not yet in any hierarchy, getRootView() is this view. The
    // layout's contents therefore become its children, and the returned view is this cell.
    View view = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.ill_question_cell, (ViewGroup)this.getRootView(), true);
    this.titleView = ((TextView)view.findViewById(R.id.title_view_2));
    this.titleView.setText(title);
    this.subtitleView = ((TextView)view.findViewById(R.id.subtitle_view));
    this.subtitleView.setText(subtitle);
    this.iconView = ((ImageView)view.findViewById(R.id.icon_view));
  }

  public final void setSubtitle(String subtitle)
  {
    this.subtitleView.setText(subtitle);
  }

  public final void setTitle(String title)
  {
    this.titleView.setText(title);
  }
}
