/*
 * Shows one doctor's answered-question card: the constructor inflates the card and wires its
 * expand, ask and header clicks, setDoctor and setAnalysis fill the header, and showQuestions
 * renders the message list into qa_content. Collapsed, the list stops after maxCount entries;
 * expanded, every entry is drawn. The expand toggle clears qa_content and redraws the stored
 * questions in the flipped state, and the ask and header clicks forward action strings to the
 * ActionListener set through setListener.
 */
package com.caldenex.askxywy.domain.doctor.container;

import android.content.Context;
import android.graphics.Color;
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

public class DocQuestionIMItemContainer implements OnClickListener {
   
	private IMItemListener callback;
	private Context context;
	private View itemView;
	private LinearLayout contentLayout;
	private TextView expandText;
	private ImageView expandImg;
	private String analysis;
	/**
	 * Limit for the collapsed view: with eight entries, only the first four are walked, and the
	 * rest are shown only after expanding.
	 */
	private final int maxCount = 4;
	private final String imageTip = "\u3010\u56fe\u7247\u3011\u7531\u4e8e\u6d89\u53ca\u60a3\u8005\u9690\u79c1\u4ec5\u63a5\u8bca\u533b\u751f\u53ef\u89c1";
	private DoctorBean doctor;
	private List<AskQuestionItem> questions=new ArrayList<AskQuestionItem>();
	/**
	 * Starts false, so the first tap on expand_layout switches to the full list.
	 */
	private boolean expanded = false;
	
	private ActionListener listener;
	
	/**
	 * Action keys sent to ActionListener.onAction with a null payload, so a receiver identifies
	 * the event only by this string.
	 */
	public static String goDocAction = "MSG_DocQuestionIMItemContainer_GO_DOC";
	public static String askQuestionAction = "MSG_DocQuestionIMItemContainer_Ask_Ques";
	
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	 
	public DocQuestionIMItemContainer(Context context, IMItemListener cb) {
		this.context = context;
		this.callback = cb;
		
		initViews();
	}
	
	public void setAnalysis(String analysis){
		if(analysis!=null){
			// The formatted text is kept in analysis; a null argument clears the label but leaves
			// the earlier stored value in place.
			this.analysis = StringUtil.formatText(analysis);
			((TextView)itemView.findViewById(R.id.analyze)).setText( this.analysis );
		}else{
			((TextView)itemView.findViewById(R.id.analyze)).setText( "" );
		}
	}
	
	public void setDoctor( DoctorBean doc){
		// A null doctor is ignored, leaving the header and the stored doctor as they were; the
		// photo is requested only for a non-empty URL, so otherwise head_img keeps its previous
		// image.
		if(doc!=null){
			this.doctor = doc;
			if(doc.getPhoto()!=null && doc.getPhoto().length()>0){
				 ImageDisplayHelper.getInstance().displayFamilyHeader(doc.getPhoto(), (ImageView)itemView.findViewById(R.id.head_img));
			}
			if(doc.getName()!=null){
				((TextView)itemView.findViewById(R.id.name)).setText( doc.getName() );
			}else{
				((TextView)itemView.findViewById(R.id.name)).setText( "" );
			}
			if(doc.getJob()!=null){
				((TextView)itemView.findViewById(R.id.job)).setText( doc.getJob() );
			}else{
				((TextView)itemView.findViewById(R.id.job)).setText( "" );
			}
			// A null level hides the badge; an empty string still shows it.
			if(doc.getHospital_level()!=null){
				itemView.findViewById(R.id.level).setVisibility(View.VISIBLE);
				((TextView)itemView.findViewById(R.id.level)).setText( doc.getHospital_level() );
			}else{
				itemView.findViewById(R.id.level).setVisibility(View.GONE);
			}
			if(doc.getHospital()!=null){
				((TextView)itemView.findViewById(R.id.hospital)).setText( doc.getHospital() );
			}else{
				((TextView)itemView.findViewById(R.id.hospital)).setText( "" );
			}
		}
	}
	
	private void initViews(){
		itemView = LayoutInflater.from(context).inflate( R.layout.layout_view_doc_ques_im_item, null, false);
		contentLayout = (LinearLayout)itemView.findViewById(R.id.qa_content);
		expandText = (TextView)itemView.findViewById(R.id.expand_txt);
		expandImg = (ImageView)itemView.findViewById(R.id.expand_img);
		itemView.findViewById(R.id.expand_layout).setOnClickListener(this);
		itemView.findViewById(R.id.ask_btn).setOnClickListener(this);
		itemView.findViewById(R.id.head_layout).setOnClickListener(this);
		itemView.findViewById(R.id.doc_info).setOnClickListener(this);
	}
	
	public View getView(){
		return itemView;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.expand_layout){
			// Clearing comes first because showQuestions only appends; without it, each toggle
			// would stack another copy of the list.
			contentLayout.removeAllViews();
			if(!expanded){
				showQuestions(questions, true);
				expanded = true;
				expandText.setText("\u6536\u8d77\u8bb0\u5f55");
				expandImg.setImageResource(R.drawable.shouqijilu);
			}else{
				showQuestions(questions, false);
				expanded = false;
				expandText.setText("\u5c55\u5f00\u66f4\u591a\u8bb0\u5f55");
				expandImg.setImageResource(R.drawable.gengduojilu);
			}
		}
		if(v.getId() == R.id.ask_btn){
			// The event is tracked on every tap, but the action is sent only once a doctor with a
			// user id has been set, and it carries no bundle.
			AnalyticsTracker.trackEvent(context, "b_rmwd_jswd_xqy_xtzx_allclick");
			if(doctor!=null  && doctor.getUser_id()!=null){
				if(listener!=null){
					listener.onAction(askQuestionAction, null);
				}
			}
		}
		// Sent whether or not a doctor has been set.
		if(v.getId() == R.id.doc_info || v.getId() == R.id.head_layout){
			if(listener!=null )
				listener.onAction(goDocAction, null);
		}
	}
	
	public void showQuestions(List<AskQuestionItem> list,boolean expand){
		// Stored before the empty check, so a null list is remembered and a later toggle redraws
		// nothing.
		questions = list;
		if(list == null || list.size()<=0) return;
		int displayCount = 0;
		for(AskQuestionItem item : list){
			if(displayCount >= maxCount)
				break;
			// Only the collapsed mode counts entries, so in expanded mode displayCount stays 0 and
			// the cap never applies. Entries with a sender other than 1 or 2 still use up a slot
			// but draw nothing: collapsed, a five-item list whose second item has sender 3 shows
			// three rows.
			if(!expand){
				displayCount ++;
			}
			// Sender 2 rows use the doctor layout with a 2dp left margin, and sender 1 rows use
			// the asker layout. Image entries (content type 2) show the fixed imageTip text in
			// place of the content, and other content types leave the layout's default text.
			if(item.getSender() == 2){
				View view = LayoutInflater.from(context).inflate(R.layout.layout_view_item_ask_question_doc, null, false);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.setMargins( DensityUtil.dpToPx( 2.0F ), 0, 0, DensityUtil.dpToPx( 0.0F ));
				view.setLayoutParams(params);
				view.setBackgroundColor(Color.parseColor("#ffffff"));
				contentLayout.addView(view);
				if(item.getContentType() == 1){
					if(item.getContent()!=null){
						((TextView)view.findViewById( R.id.item_ask_question_doc_text )).setText( item.getContent());
					}else{
						((TextView)view.findViewById( R.id.item_ask_question_doc_text )).setText( "");
					}
				}else if(item.getContentType() == 2){
					((TextView)view.findViewById( R.id.item_ask_question_doc_text )).setText( imageTip );
				}
				ImageView headImg = (ImageView)view.findViewById(R.id.item_ask_question_doc_headimg);
				// The avatar is loaded only when the item has a non-empty URL.
				if(item.getImageUrl()!=null && item.getImageUrl().length()>0){
					ImageDisplayHelper.getInstance().displayFamilyHeader( item.getImageUrl() , headImg);
				}
				
			}else if(item.getSender() == 1){
				View view = LayoutInflater.from(context).inflate(R.layout.layout_view_item_ask_question, null, false);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.setMargins( 0, 0, 0, DensityUtil.dpToPx( 0.0F ));
				view.setLayoutParams(params);
				view.setBackgroundColor(Color.parseColor("#ffffff"));
				contentLayout.addView(view);
				if(item.getContentType() == 1){
					if(item.getContent()!=null){
						((TextView)view.findViewById( R.id.item_ask_question_text )).setText( item.getContent() );
					}else{
						((TextView)view.findViewById( R.id.item_ask_question_text )).setText( "" );
					}
				}else if(item.getContentType() == 2){
					((TextView)view.findViewById( R.id.item_ask_question_text )).setText( imageTip );
				}
				ImageView headImg = (ImageView)view.findViewById(R.id.item_ask_question_headimg);
				if(item.getImageUrl()!=null&& item.getImageUrl().length()>0){
					
					ImageDisplayHelper.getInstance().displayFamilyHeader( item.getImageUrl() , headImg);
				}
			}
		}
	}
	
	public interface IMItemListener{
		
	}
	
	/**
	 * One message of the conversation; showQuestions reads the sender and content type codes noted
	 * on the fields.
	 */
	public static class AskQuestionItem {
		
		// 1: text, 2: image
		private int contentType;
		// 1: asker, 2: doctor
		private int sender;
		private String content;
		private String imageUrl;
		
		public void setContentType(int contentType){
			this.contentType = contentType;
		}
		
		public int getContentType(){
			return contentType;
		}
		
		public void setSender(int sender){
			this.sender = sender;
		}
		
		public int getSender(){
			return sender;
		}
		
		public void setContent(String content){
			this.content = content;
		}
		
		public String getContent(){
			return content;
		}
		
		public void setImageUrl(String url){
			this.imageUrl = url;
		}
		
		public String getImageUrl(){
			return imageUrl;
		}
	}
	
	
	
}
