/*
 * Declares the app's business endpoints as a Retrofit interface whose proxy ApiServices.getMainApi
 * builds. Every method is a POST that carries one RequestBody built by the caller and returns an
 * RxJava Observable. Nothing is sent until that Observable is subscribed to, and each subscription
 * sends its own request. Replies are wrapped in ResponseInfo. Calls that only report success or
 * failure use the raw ResponseInfo type, list endpoints wrap their items in PagingBean, and the
 * account detail list uses IncomePagingBean instead. The banner comments group the methods by app
 * section: the activity pages, customer service, the home page, messages and the personal area.
 */
package com.galbevo.hckj.net.api;

import com.galbevo.commonbase.entity.BuddydetailBean;
import com.galbevo.commonbase.entity.PagingBean;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbusiness.entity.AllIncomeBean;
import com.galbevo.commonbusiness.entity.CityInfoListBean;
import com.galbevo.commonbusiness.entity.ProvinceListBean;
import com.galbevo.commonbusiness.entity.NetBuddyStoreBean;
import com.galbevo.hckj.entity.ActDetail;
import com.galbevo.hckj.entity.ActRankBean;
import com.galbevo.hckj.entity.BankInfoResult;
import com.galbevo.hckj.entity.CashRuleBean;
import com.galbevo.hckj.entity.CashSignBean;
import com.galbevo.hckj.entity.CommentDetailBean;
import com.galbevo.hckj.entity.DataStatisticsBean;
import com.galbevo.hckj.entity.DeviceDetailBean;
import com.galbevo.hckj.entity.FeedTypeListBean;
import com.galbevo.hckj.entity.FeedbackBean;
import com.galbevo.hckj.entity.HelpBean;
import com.galbevo.hckj.entity.HomeDirectProfitBean;
import com.galbevo.hckj.entity.HomeIconBean;
import com.galbevo.hckj.entity.HomeNoticeListBean;
import com.galbevo.hckj.entity.IncomeBean;
import com.galbevo.hckj.entity.IncomePagingBean;
import com.galbevo.hckj.entity.InviteInfoBean;
import com.galbevo.hckj.entity.NetContactVideoBean;
import com.galbevo.hckj.entity.NetHappyReportBean;
import com.galbevo.hckj.entity.NetInNetCheckBean;
import com.galbevo.hckj.entity.NetInviteInfoBean;
import com.galbevo.hckj.entity.PersonalRankBean;
import com.galbevo.hckj.entity.PrivilegeResult;
import com.galbevo.hckj.entity.ProblemBean;
import com.galbevo.hckj.entity.ProfitDetailBean;
import com.galbevo.hckj.entity.RankBean;
import com.galbevo.hckj.entity.RankResult;
import com.galbevo.hckj.entity.RegisterStateBean;
import com.galbevo.hckj.entity.ResourceVesionBean;
import com.galbevo.hckj.entity.ScrollingmsglistResult;
import com.galbevo.hckj.entity.SignInBean;
import com.galbevo.hckj.entity.SignResultBean;
import com.galbevo.hckj.entity.SilentInfoBean;
import com.galbevo.hckj.entity.SysMsgBean;
import com.galbevo.hckj.entity.TaskRecordResult;
import com.galbevo.hckj.entity.TaskResult;
import com.galbevo.hckj.entity.UpdateInfoBean;
import com.galbevo.hckj.entity.UserMsgBean;
import com.galbevo.hckj.entity.WithdrawDetailBean;
import com.galbevo.hckj.entity.WithdrawRecordBean;
import com.galbevo.hckj.entity.YearGrade;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * No path starts with a slash, so Retrofit resolves each one against the path of its base URL
 * rather than the host root. Each method takes an opaque RequestBody, so the caller alone sets
 * which fields and content type the endpoint receives. Retrofit does not check the body against
 * the endpoint, so a body meant for another call still compiles and is sent as given.
 */
public interface BusinessApi
{
/*******************************************  一起嗨  ******************************************************************/
    //刮刮刮活动列表
    @POST("rest/activity/activitylist")
    Observable<ResponseInfo<PagingBean<ActDetail>>> queryActivityList(@Body RequestBody requestBody);

    //查询刮刮刮活动详情
    @POST("rest/activity/activityHelpList")
    Observable<ResponseInfo<PagingBean<ActDetail>>> queryActivityHelpList(@Body RequestBody requestBody);

    //标记活动详情
    @POST("rest/activity/read")
    Observable<ResponseInfo> markActivityRead(@Body RequestBody requestBody);

/*******************************************  客服  ******************************************************************/
    //我有疑问列表
    @POST("rest/app/answerlist")
    Observable<ResponseInfo<ProblemBean>> queryProblemList(@Body RequestBody requestBody);

    //反馈类型列表
    @POST("rest/app/feedtypelist")
    Observable<ResponseInfo<FeedTypeListBean>> queryFeedTypeList(@Body RequestBody requestBody);

    //反馈列表
    @POST("rest/app/feedbacklist")
    Observable<ResponseInfo<PagingBean<FeedbackBean>>> queryFeedbackList(@Body RequestBody requestBody);

    //提交评价
    @POST("rest/app/comment")
    Observable<ResponseInfo> submitComment(@Body RequestBody requestBody);

    //查询某个反馈详情(意见、评价详情)
    @POST("rest/app/commentdetail")
    Observable<ResponseInfo<CommentDetailBean>> queryCommentDetail(@Body RequestBody requestBody);

/*******************************************  首页  ******************************************************************/
    //APP首页Icon获取接口
    @POST("rest/app/pageicon")
    Observable<ResponseInfo<HomeIconBean>> queryHomeIcons(@Body RequestBody requestBody);

    //资源版本查询
    @POST("rest/app/resourcesversion")
    Observable<ResponseInfo<ResourceVesionBean>> queryResourceVersion(@Body RequestBody requestBody);

    //常见问题列表
    @POST("rest/app/helplist")
    Observable<ResponseInfo<HelpBean>> queryHelpList(@Body RequestBody requestBody);

    //app检查升级
    @POST("rest/app/checkversion")
    Observable<ResponseInfo<UpdateInfoBean>> checkVersion(@Body RequestBody requestBody);

    //提交意见
    @POST("rest/app/advise")
    Observable<ResponseInfo> submitAdvise(@Body RequestBody requestBody);

    //首页通知列表/首页轮播公告
    @POST("rest/message/pagenoticemsglist")
    Observable<ResponseInfo<HomeNoticeListBean>> queryNoticeList(@Body RequestBody requestBody);

    //首页自动滚动消息
    @POST("rest/common/scrollingmsglist")
    Observable<ResponseInfo<ScrollingmsglistResult>> queryScrollingMsgList(@Body RequestBody requestBody);

    //H5邀请统计列表
    @POST("rest/common/inviteStatisresources")
    Observable<ResponseInfo<PagingBean<InviteInfoBean>>> queryInviteStatistics(@Body RequestBody requestBody);

    //同步联系人信息/邀请页视频接口
    @POST("rest/common/promoteContactsList")
    Observable<ResponseInfo<NetContactVideoBean>> queryPromoteContacts(@Body RequestBody requestBody);

/*******************************************  信息  ******************************************************************/
    //系统消息
    @POST("rest/message/sysmessage")
    Observable<ResponseInfo<PagingBean<SysMsgBean>>> querySysMessages(@Body RequestBody requestBody);

    //用户消息
    @POST("rest/message/usermessage")
    Observable<ResponseInfo<PagingBean<UserMsgBean>>> queryUserMessages(@Body RequestBody requestBody);

    //消息已读
    @POST("rest/message/messageread")
    Observable<ResponseInfo> markMessageRead(@Body RequestBody requestBody);

    //全部消息已读
    @POST("rest/message/messageallread")
    Observable<ResponseInfo> markAllMessagesRead(@Body RequestBody requestBody);

    /**
     * Posts to the card recommendation endpoint and yields a NetInviteInfoBean payload. It sits
     * among the message calls, but unlike the read-marking calls just above it, it returns typed
     * data rather than a bare ResponseInfo status.
     */
    @POST("rest/card/new/recommendCardProcessing")
    Observable<ResponseInfo<NetInviteInfoBean>> processRecommendCard(@Body RequestBody requestBody);
/*******************************************  我  ******************************************************************/
    //查询app首页银行卡信息
    @POST("rest/card/new/bank/homeList")
    Observable<ResponseInfo<BankInfoResult>> queryBankHomeList(@Body RequestBody requestBody);

    //检查登录密码
    @POST("rest/user/checkpwd")
    Observable<ResponseInfo> checkPwd(@Body RequestBody requestBody);

    //修改登录密码
    @POST("rest/user/updatepwd")
    Observable<ResponseInfo> updatePwd(@Body RequestBody requestBody);

    //修改用户名称，手机号
    @POST("rest/user/updateloginname")
    Observable<ResponseInfo> updateLoginName(@Body RequestBody requestBody);

    //签到
    @POST("rest/user/signin")
    Observable<ResponseInfo<SignInBean>> signIn(@Body RequestBody requestBody);

    //获取所有签到列表
    @POST("rest/user/signinlist")
    Observable<ResponseInfo<SignResultBean>> querySignInList(@Body RequestBody requestBody);

    //设置支付密码
    @POST("rest/user/setpaypwd")
    Observable<ResponseInfo> setPayPwd(@Body RequestBody requestBody);

    //检测是否设置过支付密码
    @POST("rest/user/checkpaypwd")
    Observable<ResponseInfo> checkPayPwd(@Body RequestBody requestBody);

    //忘记支付密码重置支付密码
    @POST("rest/user/resetpaypwd")
    Observable<ResponseInfo> resetPayPwd(@Body RequestBody requestBody);

    //修改支付密码
    @POST("rest/user/updatepaypwd")
    Observable<ResponseInfo> updatePayPwd(@Body RequestBody requestBody);

    //查询沉默设置
    @POST("rest/cash/queryBuddyCashSign")
    Observable<ResponseInfo<CashSignBean>> queryBuddyCashSign(@Body RequestBody requestBody);

    //保存沉默设置
    @POST("rest/cash/silencePromoteSave")
    Observable<ResponseInfo> saveSilencePromote(@Body RequestBody requestBody);

    //提现金额计算规则
    @POST("rest/cash/cashrule")
    Observable<ResponseInfo<CashRuleBean>> queryCashRule(@Body RequestBody requestBody);

    //判断是否是伙伴
    @POST("rest/user/checkbuddyinfo")
    Observable<ResponseInfo> checkBuddyInfo(@Body RequestBody requestBody);

    //提现申请
    @POST("rest/cash/cashapply")
    Observable<ResponseInfo> applyCash(@Body RequestBody requestBody);

    //所有收益
    @POST("rest/profit/account")
    Observable<ResponseInfo<AllIncomeBean>> queryAllIncome(@Body RequestBody requestBody);

    //账户明细列表
    @POST("rest/profit/accountdetail")
    Observable<ResponseInfo<IncomePagingBean<IncomeBean>>> queryAccountDetail(@Body RequestBody requestBody);

    //获取单个产品收益列表
    @POST("rest/profit/productprofit")
    Observable<ResponseInfo<PagingBean<ProfitDetailBean>>> queryProductProfit(@Body RequestBody requestBody);

    //提现记录列表
    @POST("rest/cash/cashlist")
    Observable<ResponseInfo<PagingBean<WithdrawRecordBean>>> queryCashList(@Body RequestBody requestBody);

    //提现详情
    @POST("rest/cash/cashdetail")
    Observable<ResponseInfo<WithdrawDetailBean>> queryCashDetail(@Body RequestBody requestBody);

    //设立/更新结算卡信息
    @POST("rest/auth/upsettlebankno")
    Observable<ResponseInfo> updateSettleBankNo(@Body RequestBody requestBody);

    //注销伙伴账号
    @POST("rest/user/cancelBuddyInfo")
    Observable<ResponseInfo> cancelBuddyInfo(@Body RequestBody requestBody);

    //完成实名认证
    @POST("rest/auth/realname")
    Observable<ResponseInfo> submitRealName(@Body RequestBody requestBody);

    //补传照片
    @POST("rest/auth/supplyauthimg")
    Observable<ResponseInfo> supplyAuthImg(@Body RequestBody requestBody);

    //查询我的业务列表
    @POST("rest/buddy/dirAct/merchantSum")
    Observable<ResponseInfo<SilentInfoBean>> queryMerchantSum(@Body RequestBody requestBody);

    //伙伴联系信息
    @POST("rest/buddy/buddydetail")
    Observable<ResponseInfo<BuddydetailBean>> queryBuddyDetail(@Body RequestBody requestBody);

    //查询伙伴的开单数排行榜
    @POST("rest/buddy/activerankinglist")
    Observable<ResponseInfo<ActRankBean>> queryActiveRankingList(@Body RequestBody requestBody);

    //查询伙伴的交易额排行榜
    @POST("rest/buddy/activateranking")
    Observable<ResponseInfo<RankResult>> queryActivateRanking(@Body RequestBody requestBody);

    //首页详细数据排行
    @POST("rest/buddy/datastatistics")
    Observable<ResponseInfo<DataStatisticsBean>> queryDataStatistics(@Body RequestBody requestBody);

    //盈利排行榜
    @POST("rest/buddy/profitrankinglist")
    Observable<ResponseInfo<RankBean>> queryProfitRankingList(@Body RequestBody requestBody);

    //个人股东榜
    @POST("rest/buddy/activeandprofit")
    Observable<ResponseInfo<PersonalRankBean>> queryPersonalRank(@Body RequestBody requestBody);

    //劳模特权排行
    @POST("rest/buddy/buddyRankList")
    Observable<ResponseInfo<PrivilegeResult>> queryBuddyRankList(@Body RequestBody requestBody);

    //劳模年份详情查询
    @POST("rest/buddy/buddyRankYearDetail")
    Observable<ResponseInfo<YearGrade>> queryYearGrade(@Body RequestBody requestBody);

    //获取开单达人信息(商品信息)
    @POST("rest/buddy/rank/goodsNew")
    Observable<ResponseInfo<NetHappyReportBean>> queryGoodsRank(@Body RequestBody requestBody);

    //获取分店信息
    @POST("rest/buddy/store/buddyOperStore")
    Observable<ResponseInfo<NetBuddyStoreBean>> queryBuddyStore(@Body RequestBody requestBody);

    //任务mine界面
    @POST("rest/user/task/tasklist")
    Observable<ResponseInfo<TaskResult>> queryTaskList(@Body RequestBody requestBody);

    //任务完成记录
    @POST("rest/user/task/finishreclist")
    Observable<ResponseInfo<TaskRecordResult>> queryFinishedTaskRecords(@Body RequestBody requestBody);

    //添加设备预注册
    @POST("rest/exhibition/tool/mer/preRegCheck")
    Observable<ResponseInfo<NetInNetCheckBean>> checkPreRegister(@Body RequestBody requestBody);

    //检测订单互斥
    @POST("rest/exhibition/tool/mer/mutually/exclusive")
    Observable<ResponseInfo<RegisterStateBean>> queryRegisterState(@Body RequestBody requestBody);

    //查询进件设备详情
    @POST("rest/exhibition/tool/sn/detail")
    Observable<ResponseInfo<DeviceDetailBean>> queryDeviceDetail(@Body RequestBody requestBody);

    //首页直接获得收益的财富活动提示
    @POST("rest/plat/activity/homePlatRwd")
    Observable<ResponseInfo<HomeDirectProfitBean>> queryHomeDirectProfit(@Body RequestBody requestBody);
    //省份列表
    @POST("rest/common/provincelist")
    Observable<ResponseInfo<ProvinceListBean>> queryProvinceList(@Body RequestBody requestBody);

    //城市列表
    @POST("rest/common/citylist")
    Observable<ResponseInfo<CityInfoListBean>> queryCityList(@Body RequestBody requestBody);

}
