/*
 * Builds one card per answered post, holding the doctor header, an analysis text and a list of
 * follow-up and answer lines, and hands the cards to the caller instead of attaching them
 * anywhere. setPosts inflates a card per item, tags the header views with the post's doctor and
 * fills the card through bindPostItem; the caller then places the views returned by getItemViews.
 * Header taps go to onClick, which sends goDocAction with the tagged doctor, while each card's ask
 * button has its own handler that sends askQuestionAction with that card's doctor.
 */
package com.caldenex.askxywy.domain.doctor.container;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.ActionListener;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DocQuestionPostItemContainer implements OnClickListener {
	 
	private PostItemListener callback;
	private Context context;
	/**
	 * Appended to on each non-empty setPosts call and never cleared here, so a second call returns
	 * the old cards plus the new ones.
	 */
	private List<View> itemViews = new ArrayList<View>();
	private List<PostItem> posts = new ArrayList<PostItem>();
	
	private ActionListener listener;
	
	public static String goDocAction = "MSG_DocQuestionPostItemContainer_GO_DOC";
	public static String askQuestionAction = "DocQuestionPostItemContainer_Ask_Ques";
	
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public DocQuestionPostItemContainer(Context context,  PostItemListener cb) {
		this.context = context;
		this.callback = cb;
		
		initViews();
	}
	
	public List<View> getItemViews(){
		return itemViews;
	}
	
	private void initViews(){
	}
	
	@Override
	public void onClick(View v) {
		// The doctor comes from the tapped view's tag; a post without a doctor yields a bundle
		// holding null.
		if(v.getId() == R.id.doc_info || v.getId() == R.id.head_layout){
			if(listener!=null )
				listener.onAction(goDocAction, doctorBundle((DoctorBean) v.getTag()));
		}
	} 
	
	/**
	 * Wraps the doctor under the key "doctor", the key receivers read it back with.
	 */
	private static Bundle doctorBundle(DoctorBean doctor){
		Bundle bundle = new Bundle();
		bundle.putSerializable("doctor", doctor);
		return bundle;
	}
	
	public void setPosts( final List<PostItem> items ){
		// A null or empty list leaves posts and itemViews unchanged.
		if(items != null && items.size()>0){
			posts = items;
			for(final PostItem item : posts){
				final View itemView = LayoutInflater.from(context).inflate( R.layout.layout_view_doc_ques_post_item, null, false);
				// Header clicks go to onClick, which sends goDocAction with the tapped post's
				// doctor, kept as the view's tag.
				itemView.findViewById(R.id.head_layout).setTag(item.getDoctor());
				itemView.findViewById(R.id.doc_info).setTag(item.getDoctor());
				itemView.findViewById(R.id.head_layout).setOnClickListener(this);
				itemView.findViewById(R.id.doc_info).setOnClickListener(this);
				bindPostItem(itemView, item);
				itemViews.add(itemView);
			}
		}
	}
	
	private void bindPostItem( final View itemView,final PostItem item){
		if(item.getDoctor()!=null && item.getDoctor().getName()!=null){
			((TextView)itemView.findViewById(R.id.name)).setText( item.getDoctor().getName() );
		}else{
			((TextView)itemView.findViewById(R.id.name)).setText( "" );
		}
		if(item.getDoctor()!=null && item.getDoctor().getJob()!=null){
			((TextView)itemView.findViewById(R.id.job)).setText( item.getDoctor().getJob() );
		}else{
			((TextView)itemView.findViewById(R.id.job)).setText( "" );
		}
		// The level badge is hidden for a null or empty value, so no blank badge is shown.
		if(item.getDoctor()!=null && item.getDoctor().getHospital_level()!=null && item.getDoctor().getHospital_level().length()>0){
			((TextView)itemView.findViewById(R.id.level)).setVisibility(View.VISIBLE);
			((TextView)itemView.findViewById(R.id.level)).setText( item.getDoctor().getHospital_level() );
		}else{
			((TextView)itemView.findViewById(R.id.level)).setVisibility(View.GONE);
		}
		if(item.getDoctor()!=null && item.getDoctor().getHospital()!=null){
			((TextView)itemView.findViewById(R.id.hospital)).setText( item.getDoctor().getHospital() );
		}else{
			((TextView)itemView.findViewById(R.id.hospital)).setText( "" );
		}
		// The avatar is requested only for a non-empty photo URL.
		if(item.getDoctor()!=null && item.getDoctor().getPhoto()!=null && item.getDoctor().getPhoto().length()>0){
			ImageView frameHead = (ImageView)itemView.findViewById(R.id.head_img) ;
			ImageDisplayHelper.getInstance().displayFamilyHeader( item.getDoctor().getPhoto() , frameHead);
		}
		itemView.findViewById(R.id.ask_btn).setOnClickListener(new OnClickListener() {  
			@Override
			public void onClick(View v) {
				
				// Tracked on every tap; the action is sent only for a doctor with a non-null user
				// id.
				AnalyticsTracker.trackEvent(context, "b_rmwd_ywbd_xqy_xtzx_allclick");
				if(item.getDoctor()!=null && item.getDoctor().getUser_id()!=null &&  item.getDoctor().getUser_id()!=null){
					if(listener!=null){
						listener.onAction(askQuestionAction, doctorBundle(item.getDoctor()));
					}
				}
			}
		});
		if(item.getAnalysis() != null){
			((TextView)itemView.findViewById(R.id.analyze)).setText(StringUtil.formatText(item.getAnalysis()));
		}else{
			( (TextView)itemView.findViewById(R.id.analyze)).setText("");
		}
		List<QaEntry> entrys = item.getQaList();
		// Each non-null entry with text becomes one TextView in qa_container; entries with null
		// text are skipped, so a list of only such entries leaves the section visible but empty.
		if(entrys!=null && entrys.size()>0){
			LinearLayout container = (LinearLayout)itemView.findViewById(R.id.qa_container);
			for(QaEntry entry : entrys){
				if(entry!=null){
					TextView entryView = new TextView(context); 
					// Adds nothing and multiplies the line height by 4; the text is capped at two
					// lines with a trailing ellipsis.
					entryView.setLineSpacing(0, 4);
					entryView.setTextColor(Color.parseColor("#333333"));
					// The dimension is read in pixels and converted to sp because setTextSize
					// takes sp by default.
					entryView.setTextSize(DensityUtil.pxToSp(context,context.getResources().getDimensionPixelSize(R.dimen.compat_16sp)));
					entryView.setMaxLines(2);
					entryView.setEllipsize(TextUtils.TruncateAt.END);
					String text = entry.getText();
					if(text != null){
						// An entry whose target id equals the post's question id gets the orange
						// label, and any other entry gets the teal one. The label is three
						// characters long, and the span from 0 to 3 colors just that prefix: for
						// the text "abc", the six-character result has characters 0 to 2 colored.
						if(item.getQuestionId()!=null && item.getQuestionId().equals(entry.getTargetId())){
							text = "\u8ffd\u95ee\uff1a"+text;
							SpannableString ssb = new SpannableString(text);
		        			ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff9900"));
		        			ssb.setSpan(span, 0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        			entryView.setText(ssb);
						}else{
							text = "\u56de\u7b54\uff1a"+text;
							SpannableString ssb = new SpannableString(text);
		        			ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00c8aa"));
		        			ssb.setSpan(span, 0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		        			entryView.setText(ssb);
						}
						
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
						// A 12dp margin above each line separates it from the previous one.
						params.setMargins(0,DensityUtil.dpToPx(12.0F),0,0);
						container.addView(entryView,params);
					}
				}
			}
		}else{
			// With no entries, the divider and the container are both hidden.
			itemView.findViewById(R.id.qa_line).setVisibility(View.GONE);
			itemView.findViewById(R.id.qa_container).setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Data for one card: questionId is compared with each QaEntry's target id to choose the line
	 * label.
	 */
	public static class PostItem{
		
		private DoctorBean doctor;
		private String analysis;
		private List<QaEntry> qaList;
		private String questionId;
		
		
		public void setQuestionId(String id){
			this.questionId = id;
		}
		
		public String getQuestionId(){
			return this.questionId;
		}
		
		public void setDoctor(DoctorBean doctor){
			this.doctor = doctor;
		}
		
		public DoctorBean getDoctor(){
			return doctor;
		}
		
		public void setAnalysis(String analysis){
			this.analysis = analysis;
		}
		
		public String getAnalysis(){
			return analysis;
		}
		
		public void setQaList(List<QaEntry> qaList){
			this.qaList = qaList;
		}
		
		public List<QaEntry> getQaList(){
			return qaList;
		}
	}
	
	/**
	 * One line under a card; bindPostItem reads its text and targetId.
	 */
	public static class QaEntry{
		
		private String rawId;
		private String rawName;
		private String text;
		private String targetId;
		private String extra;
		private boolean asked;
		public void setRawId(String id){
			this.rawId = id;
		}
		
		public void setRawName(String name){
			this.rawName=name;
		}
		public String getText(){
			return text;
		}
		
		public void setText(String text){
			this.text = text;
		}
		public String getTargetId(){
			return targetId;
		}
		
		public void setTargetId(String target){
			this.targetId = target;
		}
		public void setExtra(String e){
			this.extra = e;
		}
		
		public void setAsked(boolean b){
			this.asked = b;
		}
	}
	
	public interface PostItemListener{
		
	}
}
