/*
 * A plain enum of request kinds with no fields or methods; each constant carries meaning only
 * through the code that switches on it or passes it along.
 */
package com.caldenex.askxywy.enums;

/**
 * 数据库请求类型
 */

public enum DatabaseRequestType {
	
	/**
	 * Constants keep this declaration order in values() and ordinal(), so inserting one mid-list
	 * shifts the ordinals of every constant after it.
	 */
	Register,Login,Code,Query,Family_Doctor , 
	Bind, Check_msg ,Question , Doctor_Info,
	Change_password,Booking_Doctor,My_Question,Booking_Commit,Booking_Commit_Vip_Verify,
	Question_More,Question_Detail,My_Family_Doctor,Userthird,Booking_list,
	FastBooking_list,Booking_Detail,Booking_Detail_Cancel,BookingDetail_Getplus,
	quesEditStatus,JZdoc,JZdocCommit,IMdoc,IMcommit ,releQues , Recommend_Question_Detail, CheckVersions,
	Famous,Home,User,CommonSupplementSubmit3,CommonSupplementSubmit4 ,CircleDetail,CircleTopicList,AttentionOrCancelCircle,CircleTab,Attention
    ,Square,PublishTopic,OnlineConsultation,search_medicine,UpdateUserinfo,UploadAvatar,CheckUserPwd, TimedPromotions

}
