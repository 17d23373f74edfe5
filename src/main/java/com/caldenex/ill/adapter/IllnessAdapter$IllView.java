package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child row that shows one illness name; setName lets a recycled row show a different name.
 */
public class IllnessAdapter$IllView
  extends LinearLayout
{
  final IllnessAdapter adapter;
  private TextView nameView = null;

  public IllnessAdapter$IllView(IllnessAdapter adapter, Context context, String name)
  {
    super(context);
    this.adapter = adapter;
    // Inflates into this view itself, because an unattached view is its own root.
    this.nameView = ((TextView)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(2130903070, (ViewGroup)this.getRootView(), true).findViewById(2131427506));
    this.nameView.setText(name);
  }

  public final void setName(String name)
  {
    this.nameView.setText(name);
  }
}
