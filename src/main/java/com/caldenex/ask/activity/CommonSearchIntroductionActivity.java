/*
 * Shows an introduction screen for one search result and opens a detail screen for each of its six
 * entry views. onCreate reads "title", "content", a CommonSearchJib under "object" and a
 * parcelable list under "list" from the launching intent, fills the header and text, and registers
 * this activity as the click listener. onClick builds each detail screen from getters of that same
 * jib. Four entries send a title and one string to CommonSearchContentActivity, the symptom entry
 * sends three string lists to SearchSymptomActivity, and the food entry forwards relatedList to
 * SearchDietActivity. Every branch dereferences jib, so the "object" extra must be present before
 * any click.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.user.CommonSearchIdName;
import com.caldenex.ask.user.CommonSearchJib;
import com.caldenex.ask.user.CommonSearchJibReleated;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchIntroductionActivity extends Activity implements OnClickListener{
	private String title;
	private String content;
	CommonSearchJib jib;
	private List relatedList;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnose_introduction);
		// The launching intent must carry extras; with none, bundle is null and the next line
		// throws.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		content = bundle.getString("content");
		jib = (CommonSearchJib) bundle.getParcelable("object");
		// relatedList is kept untyped and is only read again in the food branch, which passes it
		// on unchanged.
		relatedList = bundle.getParcelableArrayList("list");
		
		ImageView icon = (ImageView) findViewById(R.id.top_icon);
		icon.setImageResource(R.drawable.ic_diagnose_icon);

		TextView titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(title);
		TextView overView = (TextView) findViewById(R.id.introduction_text);
		overView.setText(content);
		new BackButtonBinder(this, R.id.back_btn);
		new ImageLoader(this, R.id.top_icon);
		
		findViewById(R.id.entry_symptom).setOnClickListener(this);
		findViewById(R.id.entry_reason).setOnClickListener(this);
		findViewById(R.id.entry_check).setOnClickListener(this);
		findViewById(R.id.entry_therapy).setOnClickListener(this);
		findViewById(R.id.entry_food).setOnClickListener(this);
		findViewById(R.id.entry_preceive).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.entry_symptom:
			Intent symptomIntent = new Intent(CommonSearchIntroductionActivity.this, SearchSymptomActivity.class);
			// The title is the getDiet() value plus a dash and a section suffix; for "X" it
			// becomes "X-症状". The reason, check, therapy and prevention branches follow the same
			// pattern with their own suffix.
			symptomIntent.putExtra("title", jib.getDiet()+"-症状");
			List<String> symptoms = new ArrayList<String>();
			List<CommonSearchIdName> list = jib.getExamList();
			List<CommonSearchJibReleated> list1 = jib.getTreatments();
			// When both source lists are null, only the toast is shown and no screen is started.
			if(list1 == null && list== null)
			{
				Toast.makeText(this, "未搜索到相关信息",Toast.LENGTH_LONG).show();
				break;
			}
			// When both lists are empty, or one is null and the other empty, the toast is shown
			// but the switch continues, so the symptom screen still opens with empty lists.
			if((list1 == null || list1.size()==0) && (list == null || list.size() == 0))
			{
				Toast.makeText(this, "未搜索到相关信息",Toast.LENGTH_LONG).show();
			}
			// Symptoms are the getSearchName() values of the exam list, kept in list order.
			if (list != null) {
				for (CommonSearchIdName jibItem : list) {
					String s = jibItem.getSearchName();
					symptoms.add(s);
				}
			}
			List<String> titles = new ArrayList<String>();
			List<String> contents = new ArrayList<String>();
			// titles and contents are filled in step, so index i in both lists refers to the same
			// treatment entry.
			if (list1 != null) {
				for (CommonSearchJibReleated jibItem : list1) {
					titles.add(jibItem.getTitle());
					String treatment = jibItem.getContent();
					// 去除开头的换行
					if (treatment.startsWith("\r\n")) {
						// replaceFirst takes a regex, and "\r\n" in it matches a literal CR LF.
						// Only one leading break is removed, so "\r\n\r\nA" becomes "\r\nA".
						treatment = treatment.replaceFirst("\r\n", "");
					}
					contents.add(treatment);

				}
			}
			// The casts hold because the three lists were created as ArrayList above. putExtra's
			// string-list overload needs an ArrayList.
			symptomIntent.putExtra("symptoms", (ArrayList<String>) symptoms);
			symptomIntent.putExtra("titles", (ArrayList<String>) titles);
			symptomIntent.putExtra("contents", (ArrayList<String>) contents);
			startActivity(symptomIntent);
			break;
		case R.id.entry_reason:
			// commonIntent is declared in this case. The later cases reuse it because all cases of
			// a switch share one scope.
			Intent commonIntent = new Intent(CommonSearchIntroductionActivity.this, CommonSearchContentActivity.class);
			commonIntent.putExtra("title", jib.getDiet()+"-病因");
			commonIntent.putExtra("content", jib.getTaboo());
			startActivity(commonIntent);
			break;
		case R.id.entry_check:
			commonIntent = new Intent(CommonSearchIntroductionActivity.this, CommonSearchContentActivity.class);
			commonIntent.putExtra("title", jib.getDiet()+"-检查");
			commonIntent.putExtra("content", jib.getBrief());
			startActivity(commonIntent);
			break;
		case R.id.entry_therapy:
			commonIntent = new Intent(CommonSearchIntroductionActivity.this, CommonSearchContentActivity.class);
			commonIntent.putExtra("title", jib.getDiet()+"-治疗");
			commonIntent.putExtra("content", jib.getCategory());
			startActivity(commonIntent);
			break;
		case R.id.entry_food:
			Intent dietIntent = new Intent(getApplicationContext(), SearchDietActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", jib.getDiet());
			bundle.putString("jichi", jib.getPrevention());
			bundle.putString("yichi", jib.getCause());
			// The cast assumes getParcelableArrayList produced an ArrayList or null; the list goes
			// to SearchDietActivity under the same "list" key it arrived with.
			bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) relatedList);
			dietIntent.putExtras(bundle);
			startActivity(dietIntent);
			break;
		case R.id.entry_preceive:
			commonIntent = new Intent(CommonSearchIntroductionActivity.this, CommonSearchContentActivity.class);
			commonIntent.putExtra("title", jib.getDiet()+"-预防");
			commonIntent.putExtra("content", jib.getDepartment());
			startActivity(commonIntent);
			break;
		}

	}

}
