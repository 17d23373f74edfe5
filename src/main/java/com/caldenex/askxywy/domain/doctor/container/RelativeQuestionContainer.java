/*
 * Shows a list of related questions: the constructor inflates the list layout and wires its
 * more_ques link, and showQuestions appends up to maxItems rows. Tapping a row opens a detail
 * screen chosen by type, 1 for DocQuestionDetailIMActivity and 2 for
 * DocQuestionDetailPostActivity, passing the row's id; any other type only records the tap.
 * Tapping more_ques opens HotQaActivity, passing the source's question id when there is one.
 */
package com.caldenex.askxywy.domain.doctor.container;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailIMActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocQuestionDetailPostActivity;
import com.caldenex.askxywy.domain.hotqa.activity.HotQaActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.util.DensityUtil;

import java.util.List;

public class RelativeQuestionContainer implements OnClickListener {
	private Context context;
	private LinearLayout listLayout;
	
	private final int maxItems = 6;
	private final int firstItemMargin = 12;
	private final int lastItemMargin = 12;
	private final int itemMargin = 16;
	private QuestionSource source;
	/**
	 * Fixed at construction; it decides which detail screen the rows open.
	 */
	private int type = 0;
	public RelativeQuestionContainer(Context context, QuestionSource source, int type) {
		this.type=type;
		this.context = context;
		this.source = source;
		
		initView();
	}
	
	private void initView(){
		listLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_view_doc_ques_detail_rel_list, null, false);
		listLayout.findViewById(R.id.more_ques).setOnClickListener(this);
	}
	
	public View getView(){
		return listLayout;
	}
	

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.more_ques){
			AnalyticsTracker.trackEvent(context, "b_yscard_sgwt_more");
			// 去问题库列表
			if(source!=null){
				Intent intent = new Intent();
				if(source.getQuestionId()!=null){
					intent.putExtra("id" , source.getQuestionId());
				}
				intent.setClass(context, HotQaActivity.class);
				context.startActivity(intent);
			}
		}
	}
	
	public void showQuestions( List<RelativeQuestion> questions){
		if(questions != null && questions.size()>0){
			// Rows are appended to whatever is already in the layout, and only the first six
			// questions are shown.
			for(int i=0;i<questions.size() && i<maxItems;i++){
				View view = LayoutInflater.from(context).inflate(R.layout.layout_view_ques_relative_item, null, false);
				RelativeQuestion q = questions.get(i);
				if(q.getText()!=null){
					((TextView)view.findViewById(R.id.text)).setText( q.getText() );
				}else{
					((TextView)view.findViewById(R.id.text)).setText( "" );
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// The first row gets a 12dp top margin and later rows 16dp; the last row shown,
				// either the final question or the sixth, also gets 12dp below. For three
				// questions: 12 on top, then 16 on top, then 16 on top and 12 below; a single
				// question gets 12 above and below.
				if(i==0){
					if(i == questions.size()-1 || i==maxItems-1){
						params.setMargins(0, DensityUtil.dpToPx(firstItemMargin), 0, DensityUtil.dpToPx(lastItemMargin));
					}else{
						params.setMargins(0, DensityUtil.dpToPx(firstItemMargin), 0, 0);
					}
				}else{
					if(i == questions.size()-1 || i== maxItems-1 ){
						params.setMargins(0, DensityUtil.dpToPx(itemMargin), 0, DensityUtil.dpToPx(lastItemMargin));
					}else{
						params.setMargins(0, DensityUtil.dpToPx(itemMargin), 0, 0);
					}
				}
				view.setLayoutParams(params);
				// A row with a null id gets no tag, so tapping it records the event but opens
				// nothing.
				if(q.getId()!=null)
					view.setTag(new String(q.getId()));
				view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AnalyticsTracker.trackEvent(context, "b_yscard_sgwt_allclick");
						// 去问题详情
						String id = (String)v.getTag();
						if(id!=null){
							if(type==1){
								DocQuestionDetailIMActivity.start(context, id);
							}else if(type==2){
								DocQuestionDetailPostActivity.start(context, id);
							}
						}
					}
				});
				listLayout.addView(view);
			}
		}
	}
	
	public interface QuestionSource{
		String getQuestionId();
	}
	
	public static class RelativeQuestion{
		private String text;
		private String id;
		
		public void setText(String text){
			this.text = text;
		}
		public String getText(){
			return text;
		}
		public void setId(String id){
			this.id = id;
		}
		public String getId(){
			return id;
		}
	}
}
