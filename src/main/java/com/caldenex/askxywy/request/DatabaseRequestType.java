package com.caldenex.askxywy.request;

/**
 * Constant names mix case and underscores and are kept as they stand. Renaming or reordering one
 * changes its name() or ordinal(), which valueOf() and any stored ordinal depend on.
 */
public enum DatabaseRequestType {
    Register, Login, Code, Query,
    Family_Doctor, // 家庭医生列表
    Bind, Check_msg,
    Question, Doctor_Info,
    Change_password,
    Booking_Doctor, // 门诊医生列表
    My_Question,
    Booking_Commit, // 预约
    Booking_Commit_Vip_Verify, // 校验会员
    Question_More, Question_Detail,
    My_Family_Doctor, // 已拥有的家庭医生
    Userthird,
    Booking_list, // 门诊预约列表
    FastBooking_list, // 快速挂号
    Booking_Detail, // 预约详情
    Booking_Detail_Cancel,// 预约详情 取消挂号
    BookingDetail_Getplus , //获取加号医生
    quesEditStatus,
    JZdoc,
    JZdocCommit,
    IMdoc,
    IMcommit,
    releQues,
    Recommend_Question_Detail,
    CheckVersions,    // 版本
    Famous, Home, User,
    CommonSupplementSubmit3,
    CommonSupplementSubmit4,
    CircleDetail, // 圈子详情
    CircleTopicList, // 圈子话题列表
    AttentionOrCancelCircle, //关注或取消关注圈子
    CircleTab,  // 获取tab栏
    Attention, //我的关注列表
    Square, //发现圈子接口
    PublishTopic, //发帖
    OnlineConsultation, //在线咨询
    search_medicine, // 搜索医药
    UpdateUserinfo,//修改昵称，真实姓名等接口
    UploadAvatar,//头像上传
    CheckUserPwd,//验证用户密码是否正确
    TimedPromotions, //限时推广接口
    Family_Doctor_Recommend // 推荐家庭医生列表
}
