/*
 * Opens the detail activity for a tapped row, passing that row's id and a false type flag.
 */
package com.caldenex.ask.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.activity.YiZhenDetailActivity;

public class YiZhenView$MyItemClickListener implements AdapterView.OnItemClickListener {

	YiZhenView owner;
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(owner.context, YiZhenDetailActivity.class);
		Bundle bundle = new Bundle();
		// The position is shifted by one, so the row at position 1 reads data index 0. Position 0
		// would ask for index -1.
		bundle.putString("YiZhenId", owner.listData.getYiZhenId(position - 1));
		bundle.putBoolean("YiZhenType", false);
		intent.putExtras(bundle);
		owner.context.startActivity(intent);
	}
}
