/*
 * Child row of the illness list that shows one illness name. The layout is inflated into the row
 * itself, and setName rebinds it when the row is reused.
 */
package com.caldenex.ill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.caldenex.ask.R;

public class IllnessAdapter$IllView
  extends LinearLayout
{
  final IllnessAdapter adapter;
  private TextView nameView = null;

  public IllnessAdapter$IllView(IllnessAdapter adapter, Context context, String name)
  {
    super(context);
    this.adapter = adapter;
    // Inflating into this view's own root returns this view, and the name view is then looked up
    // inside it.
    this.nameView = ((TextView)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.ill_item, (ViewGroup)this.getRootView(), true).findViewById(R.id.illness_adapter_00b2));
    this.nameView.setText(name);
  }

  public final void setName(String name)
  {
    this.nameView.setText(name);
  }
}
