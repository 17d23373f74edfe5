/*
 * Shows a food-therapy page for one title taken from intent extras: a list of food names plus two
 * texts, with "yichi" shown as suitable foods and "jichi" as foods to avoid. The title bar's back
 * image is swapped for a close icon bound to close, while the surrounding layout is bound to go
 * back.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.user.CommonSearchIdName;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.CloseButtonBinder;

import java.util.ArrayList;
import java.util.List;

public class SearchDietActivity extends Activity {

	List foods = new ArrayList();
	TextView therapyTitle, foodList, suitableFoods, avoidFoods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_diet);
		therapyTitle = (TextView) this.findViewById(R.id.food_therapy_title);
		avoidFoods = (TextView) this.findViewById(R.id.avoid_foods);
		foodList = (TextView) this.findViewById(R.id.food_therapy_food_list);
		suitableFoods = (TextView) this.findViewById(R.id.suitable_foods);

		Bundle bundle = this.getIntent().getExtras();
		String title = bundle.getString("title");
		String yichi = bundle.getString("yichi");
		String jichi = bundle.getString("jichi");
		// This replaces the empty list created at the field. Every entry of the "list" extra must
		// be a CommonSearchIdName, or the cast in the loop below fails.
		foods = bundle.getParcelableArrayList("list");

		ImageView titleBack = (ImageView) this
				.findViewById(R.id.ask_user_center_back);

		titleBack.setImageResource(R.drawable.title_close);

		TextView titleView = (TextView) this.findViewById(R.id.questions_bar);
		titleView.setText(title + "-饮食");
		new BackButtonBinder(this, R.id.questions_back_layout);
		new CloseButtonBinder(this, R.id.ask_user_center_back);

		therapyTitle.setText(title + "食疗");
		StringBuilder s = new StringBuilder();
		// Each name is followed by a newline, so the text ends with one; an empty list gives an
		// empty text.
		for (int i = 0; i < foods.size(); i++) {
			s.append(((CommonSearchIdName) foods.get(i)).getSearchName() + "\n");
		}

		foodList.setText(s.toString());

		String yichiWithNext = yichi;
		String jichiWithNext = jichi;
		// Only jichi is checked for the full-width "；", but when one is found both strings are
		// split. For example, jichi "A；B" becomes "A;\nB", while a yichi containing "；" stays on
		// one line if jichi has none.
		if (jichi.contains("；")) {
			yichiWithNext = yichi.replace("；", ";\n");
			jichiWithNext = jichi.replace("；", ";\n");
		}
		avoidFoods.setText(jichiWithNext);
		suitableFoods.setText(yichiWithNext);
	}

}
