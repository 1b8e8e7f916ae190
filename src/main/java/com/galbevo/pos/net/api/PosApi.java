package com.galbevo.pos.net.api;

import com.galbevo.commonbase.entity.PagingBean;
import com.galbevo.commonbase.entity.PartnerInfoBean;
import com.galbevo.commonbase.entity.PartnerInfoPagingBean;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbusiness.entity.StoreListBean;
import com.galbevo.pos.entity.ActRewardBean;
import com.galbevo.pos.entity.ActRewardDetailBean;
import com.galbevo.pos.entity.AnalyseBean;
import com.galbevo.pos.entity.BuySvipBean;
import com.galbevo.pos.entity.BuySvipDetailBean;
import com.galbevo.pos.entity.ExcellentTradeBean;
import com.galbevo.pos.entity.FlowRewardDetailBean;
import com.galbevo.pos.entity.HdTradeDetailBean;
import com.galbevo.pos.entity.IncomeDetailList;
import com.galbevo.pos.entity.MerchantDetailBean;
import com.galbevo.pos.entity.MerchantInfoPagingBean;
import com.galbevo.pos.entity.MerchantListBean;
import com.galbevo.pos.entity.MerchantMagTrendResult;
import com.galbevo.pos.entity.MerchantTagBean;
import com.galbevo.pos.entity.MerchantTradeBean;
import com.galbevo.pos.entity.MerchantTradePagingBean;
import com.galbevo.pos.entity.MonthPerformance;
import com.galbevo.pos.entity.NetBuddyInfoBean;
import com.galbevo.pos.entity.NetFosterRewardBean;
import com.galbevo.pos.entity.NetGradeRateBean;
import com.galbevo.pos.entity.NetPartnerListBean;
import com.galbevo.pos.entity.NetProductConfigBean;
import com.galbevo.pos.entity.NetRateList;
import com.galbevo.pos.entity.NetSaleRenewQuestionBean;
import com.galbevo.pos.entity.NetSearchBuddyBean;
import com.galbevo.pos.entity.NewAfterSaleBean;
import com.galbevo.pos.entity.PagingProfitBean;
import com.galbevo.pos.entity.PartnerDevBuddyResult;
import com.galbevo.pos.entity.PartnerDevMerResultBean;
import com.galbevo.pos.entity.PartnerDevMerTrendResult;
import com.galbevo.pos.entity.PartnerTradeResult;
import com.galbevo.pos.entity.PartnerTradeTrendResult;
import com.galbevo.pos.entity.PersonalSvipDetailBean;
import com.galbevo.pos.entity.ProductActBean;
import com.galbevo.pos.entity.ProductConfigBean;
import com.galbevo.pos.entity.ProductTradeBean;
import com.galbevo.pos.entity.ProfitBarChartResultBean;
import com.galbevo.pos.entity.ProfitDetail;
import com.galbevo.pos.entity.ProfitGradeDetailBean;
import com.galbevo.pos.entity.ProfitPieChartResultBean;
import com.galbevo.pos.entity.ProfitSummaryBean;
import com.galbevo.pos.entity.ProfitSupportApplyDetailBean;
import com.galbevo.pos.entity.ProfitSupportRecordBean;
import com.galbevo.pos.entity.ProspectProfitList;
import com.galbevo.pos.entity.ReachRewardBean;
import com.galbevo.pos.entity.ReachRewardDetailBean;
import com.galbevo.pos.entity.SaleExplainBean;
import com.galbevo.pos.entity.SaleRenewDetailBean;
import com.galbevo.pos.entity.SaleRenewRecordBean;
import com.galbevo.pos.entity.TabItemList;
import com.galbevo.pos.entity.TabItemList2;
import com.galbevo.pos.entity.TotalPerformanceBean;
import com.galbevo.pos.entity.TradeProfitBean;
import com.galbevo.pos.entity.WorkOrderDetailBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @description 成员接口
 */
public interface PosApi {

    //三方续费机具保存
    @POST("rest/sales/salesMachineSave")
    Observable<ResponseInfo> saveSalesMachine(@Body RequestBody requestBody);

    //机构-获取直营激活商户明细
    @POST("rest/buddy/ext/product/v2/directmeractive")
    Observable<ResponseInfo<PagingBean<ProductActBean>>> getDirectMerActive(@Body RequestBody body);

    //员工详情激活奖励列表
    @POST("rest/profit/employee/activaterewards")
    Observable<ResponseInfo<PagingBean<ActRewardBean>>> getActivateRewards(@Body RequestBody body);

    //员工分润按月汇总列表（员工详情按月列表）
    @POST("rest/profit/productprofit")
    Observable<ResponseInfo<PagingBean<IncomeDetailList>>> getProductProfit(@Body RequestBody body);

    //创客通交易奖交易详情
    @POST("rest/profit/trade/tradestandardreward")
    Observable<ResponseInfo<PagingBean<ReachRewardBean>>> getTradeStandardReward(@Body RequestBody body);

    //升级或者开通合伙人
    @POST("rest/integral/transferbuddy")
    Observable<ResponseInfo> transferBuddy(@Body RequestBody body);

    //计算分润
    @POST("rest/profit/calculationprofit")
    Observable<ResponseInfo<ProspectProfitList>> calculateProfit(@Body RequestBody body);

    //计算分润 V2
    @POST("rest/profit/calculationprofitV2")
    Observable<ResponseInfo<ProspectProfitList>> calculateProfitV2(@Body RequestBody body);

    //获取合伙人等级费率信息
    @POST("rest/opt/profit/rankProfitList")
    Observable<ResponseInfo<NetGradeRateBean>> getRankProfitList(@Body RequestBody body);

    //获取商家交易详情列表
    @POST("rest/buddy/ext/product/merchanttradedetail")
    Observable<ResponseInfo<MerchantTradePagingBean<MerchantTradeBean>>> getMerchantTradeDetail(@Body RequestBody body);

    //申请保养
    @POST("rest/buddy/ext/product/maintainApply")
    Observable<ResponseInfo> applyMaintain(@Body RequestBody body);

    //商户SVIP数量列表
    @POST("rest/buddy/ext/product/merchantVipCountList")
    Observable<ResponseInfo<PagingBean<PersonalSvipDetailBean>>> getMerchantVipCountList(@Body RequestBody body);

    //申请记录
    @POST("rest/opt/profit/profitApplyRecord")
    Observable<ResponseInfo<PagingBean<ProfitSupportRecordBean>>> getProfitApplyRecord(@Body RequestBody body);

    //获取三方大商户列表
    @POST("rest/sales/salesStore")
    Observable<ResponseInfo<StoreListBean>> getSalesStore(@Body RequestBody body);

    //员工详情奖励明细
    @POST("rest/profit/employee/rewardsdetail")
    Observable<ResponseInfo<PagingBean<ActRewardDetailBean>>> getRewardsDetail(@Body RequestBody body);

    //激活月流量奖列表
    @POST("rest/profit/flux/rewardsdetail")
    Observable<ResponseInfo<PagingBean<ActRewardDetailBean>>> getFluxRewardsDetail(@Body RequestBody body);

    //sn续费截图上传校验
    @POST("rest/renew/snRenewMacth")
    Observable<ResponseInfo<NetSaleRenewQuestionBean>> matchSnRenew(@Body RequestBody requestBody);

    //sn续费查询详情
    @POST("rest/renew/snRenewDetail")
    Observable<ResponseInfo<SaleRenewDetailBean>> getSnRenewDetail(@Body RequestBody requestBody);

    //分润汇总接口
    @POST("rest/profit/profitsummary")
    Observable<ResponseInfo<ProfitSummaryBean>> getProfitSummary(@Body RequestBody requestBody);

    //经营分析接口
    @POST("rest/buddy/businessanalysisnew")
    Observable<ResponseInfo<AnalyseBean>> getBusinessAnalysis(@Body RequestBody requestBody);

    //获取本月各指标完成情况
    @POST("rest/buddy/ext/product/v2/monthperformance")
    Observable<ResponseInfo<MonthPerformance>> getMonthPerformance(@Body RequestBody body);

    //SN续费校验信息修改
    @POST("rest/renew/snRenewModify")
    Observable<ResponseInfo<Object>> modifySnRenew(@Body RequestBody requestBody);

    //分润公布列表
    @POST("rest/opt/profit/proProfitList")
    Observable<ResponseInfo<ProductConfigBean>> getProProfitList(@Body RequestBody requestBody);

    //个人详情
    @POST("rest/profit/employee/vipProfitDetailNew")
    Observable<ResponseInfo<ProfitDetail>> getVipProfitDetail(@Body RequestBody requestBody);

    //SN续费提交信息
    @POST("rest/renew/snRenewSave")
    Observable<ResponseInfo<Object>> saveSnRenew(@Body RequestBody requestBody);

    /**
     * 商户交易活动详情 - 培育合伙人
     */
    @POST("rest/profit/fosterRewardsDetail")
    Observable<ResponseInfo<NetFosterRewardBean>> getFosterRewardsDetail(@Body RequestBody requestBody);

    /**
     * 商户交易活动详情 - 培育合伙人
     * 首页按月查询 -V2
     */
    @POST("rest/profit/employee/profitdetailnewV2")
    Observable<ResponseInfo<ProfitDetail>> getProfitDetailV2(@Body RequestBody requestBody);

    /**
     * 获取申请代理人列表
     */
    @POST("rest/opt/profit/applyBuddyList")
    Observable<ResponseInfo<NetSearchBuddyBean>> getApplyBuddyList(@Body RequestBody requestBody);

    //sn续费历史记录
    @POST("rest/renew/snRenewRecord")
    Observable<ResponseInfo<PagingBean<SaleRenewRecordBean>>> getSnRenewRecord(@Body RequestBody requestBody);

    /**
     * 获取盈利总览数据
     */
    @POST("rest/buddy/dirAct/profitStatisticsNew")
    Observable<ResponseInfo<TotalPerformanceBean>> getProfitStatistics(@Body RequestBody requestBody);

    /**
     * 查询扩展合伙人差额奖列表
     */
    @POST("rest/buddy/profit/extend/productList")
    Observable<ResponseInfo<TabItemList2>> getExtendProductList(@Body RequestBody requestBody);

    /**
     * 查询合伙人账户交易明细
     */
    @POST("rest/integral/hdAccountDetail")
    Observable<ResponseInfo<PagingBean<HdTradeDetailBean>>> getHdAccountDetail(@Body RequestBody requestBody);

    /**
     * 拒绝三方续费订单
     */
    @POST("rest/sales/salesRefuse")
    Observable<ResponseInfo> refuseSales(@Body RequestBody requestBody);

    /**
     * 查询扩展合伙人优质交易总额奖列表
     */
    @POST("rest/buddy/ext/product/merchantQualList")
    Observable<ResponseInfo<PagingBean<ExcellentTradeBean>>> getMerchantQualList(@Body RequestBody requestBody);

    //查询扩展合伙人提现明细
    @POST("rest/buddy/profit/extend/detail")
    Observable<ResponseInfo<ProfitGradeDetailBean>> getExtendDetail(@Body RequestBody requestBody);

    //经营合伙人经营产品下商户列表
    @POST("rest/buddy/dirAct/buddyProductList")
    Observable<ResponseInfo<TabItemList>> getBuddyProductList(@Body RequestBody requestBody);

    /**
     * 商户交易活动详情 - 培育合伙人
     * 按月绩效查询 -V3
     */
    @POST("rest/profit/employee/profitdetailnewV3")
    Observable<ResponseInfo<ProfitDetail>> getProfitDetailV3(@Body RequestBody requestBody);

    //扩展合伙人拓展产品列表
    @POST("rest/buddy/ext/product/productExtendList")
    Observable<ResponseInfo<TabItemList>> getProductExtendList(@Body RequestBody requestBody);

    //获取经营合伙人明细
    @POST("rest/buddy/dirAct/dirProfitDetail")
    Observable<ResponseInfo<PagingProfitBean>> getDirProfitDetail(@Body RequestBody requestBody);

    //经营合伙人经营商户列表
    @POST("rest/buddy/dirAct/merchantList")
    Observable<ResponseInfo<PagingBean<MerchantListBean>>> getDirMerchantList(@Body RequestBody requestBody);

    /**
     * 拓展商户升级至普通svip商户
     */
    @POST("rest/buddy/ext/product/upgSvip")
    Observable<ResponseInfo> upgradeSvip(@Body RequestBody requestBody);

    //经营合伙人拓展产品列表
    @POST("rest/buddy/dirAct/productActList")
    Observable<ResponseInfo<TabItemList>> getProductActList(@Body RequestBody requestBody);

    /**
     * SN续费信息删除
     */
    @POST("rest/renew/snRenewDel")
    Observable<ResponseInfo<Object>> deleteSnRenew(@Body RequestBody requestBody);

    /**
     * 查询分润申请列表- 申请详情
     */
    @POST("rest/opt/profit/profitApplyDetail")
    Observable<ResponseInfo<ProfitSupportApplyDetailBean>> getProfitApplyDetail(@Body RequestBody requestBody);

    /**
     * 三方续费申请记录
     */
    @POST("rest/sales/salesApplyRecord")
    Observable<ResponseInfo<PagingBean<NewAfterSaleBean>>> getSalesApplyRecord(@Body RequestBody requestBody);

    /**
     * 修改商户标签
     */
    @POST("rest/buddy/ext/product/merchantTagDesc")
    Observable<ResponseInfo> getMerchantTagDesc(@Body RequestBody requestBody);

    //获取本机构SVIP明细
    @POST("rest/buddy/ext/product/v2/teammervip")
    Observable<ResponseInfo<PagingBean<BuySvipBean>>> getTeamMerVip(@Body RequestBody body);

    //机构-扩展合伙人-创客通产品-发展商户
    @POST("rest/buddy/ext/product/merchantMagTrend")
    Observable<ResponseInfo<MerchantMagTrendResult>> getMerchantMagTrend(@Body RequestBody body);

    //三方大商户处理续费申请
    @POST("rest/sales/salesHandleMachine")
    Observable<ResponseInfo> handleSalesMachine(@Body RequestBody body);

    //扩展合伙人重点商户
    @POST("rest/buddy/ext/product/merchantExtendList")
    Observable<ResponseInfo<PagingBean<MerchantListBean>>> getMerchantExtendList(@Body RequestBody body);

    //员工详情SVIP激活奖
    @POST("rest/profit/employee/svipRewardsDetail")
    Observable<ResponseInfo<PagingBean<ActRewardDetailBean>>> getSvipRewardsDetail(@Body RequestBody body);

    //转化合伙人
    @POST("rest/buddy/ext/product/convertBuddy")
    Observable<ResponseInfo> convertBuddy(@Body RequestBody requestBody);

    //察看标签/备注详情/转化详情
    @POST("rest/buddy/ext/product/merchantdetail")
    Observable<ResponseInfo<MerchantDetailBean>> getMerchantDetail(@Body RequestBody requestBody);

    //查询产品分润档位
    @POST("rest/opt/profit/profitProductGear")
    Observable<ResponseInfo<NetProductConfigBean>> getProfitProductGear(@Body RequestBody body);

    //创客通交易奖列表
    @POST("rest/profit/employee/tradeprofit")
    Observable<ResponseInfo<PagingBean<TradeProfitBean>>> getTradeProfit(@Body RequestBody body);

    //三方续费处理记录
    @POST("rest/sales/salesHandleRecord")
    Observable<ResponseInfo<PagingBean<NewAfterSaleBean>>> getSalesHandleRecord(@Body RequestBody body);

    //三方续费工单详情
    @POST("rest/sales/salesDetail")
    Observable<ResponseInfo<WorkOrderDetailBean>> getSalesDetail(@Body RequestBody body);

    //五种商户标签
    @POST("rest/common/taglist")
    Observable<ResponseInfo<MerchantTagBean>> getTagList(@Body RequestBody body);

    //使用说明
    @POST("rest/sales/salesExplain")
    Observable<ResponseInfo<SaleExplainBean>> getSalesExplain(@Body RequestBody body);

    //经营合伙人激活商户查看详情（全部/大额）
    @POST("rest/buddy/dirAct/merchantDetail")
    Observable<ResponseInfo<MerchantListBean>> getDirMerchantDetail(@Body RequestBody requestBody);

    /**
     * 机构-首页机构-OKR达成情况-通过率/团队成长趋势
     */
    @POST("rest/buddy/teamPartnerTradeRatio")
    Observable<ResponseInfo<PartnerTradeResult>> getTeamPartnerTradeRatio(@Body RequestBody body);

    /**
     * 机构-首页机构-团队成长趋势
     */
    @POST("rest/buddy/teamPartnerTradeTrend")
    Observable<ResponseInfo<PartnerTradeTrendResult>> getTeamPartnerTradeTrend(@Body RequestBody body);

    //查看商户交易详情
    @POST("rest/buddy/ext/product/merchantTradeDayInfo")
    Observable<ResponseInfo<PagingBean<MerchantTradeBean>>> getMerchantTradeDayInfo(@Body RequestBody body);

    //机构-首页机构-团队成长值-激活商户，培育合伙人，扩展合伙人
    @POST("rest/buddy/teamPartnerActivateRatio")
    Observable<ResponseInfo<PartnerDevMerResultBean>> getTeamPartnerActivateRatio(@Body RequestBody body);

    //机构-首页机构-激活趋势
    @POST("rest/buddy/teamPartnerActivateTrend")
    Observable<ResponseInfo<PartnerDevMerTrendResult>> getTeamPartnerActivateTrend(@Body RequestBody body);

    //机构-首页机构-添加趋势
    @POST("rest/buddy/teamPartnerAddTrend")
    Observable<ResponseInfo<PartnerDevBuddyResult>> getTeamPartnerAddTrend(@Body RequestBody body);

    //机构-首页机构-分润占比
    @POST("rest/profit/profitratio")
    Observable<ResponseInfo<ProfitPieChartResultBean>> getProfitRatio(@Body RequestBody body);

    //机构-首页机构-分润趋势
    @POST("rest/profit/profittrend")
    Observable<ResponseInfo<ProfitBarChartResultBean>> getProfitTrend(@Body RequestBody body);

    //SN续费详情中的常见问题，以及商户申请续费流程说明
    @POST("rest/common/doubtList")
    Observable<ResponseInfo<NetSaleRenewQuestionBean>> getDoubtList(@Body RequestBody requestBody);

    //家族合伙人拓展合伙人产品数据分析
    @POST("rest/buddy/ext/product/teambusinessanalysis")
    Observable<ResponseInfo<AnalyseBean>> getTeamBusinessAnalysis(@Body RequestBody requestBody);

    //费率更改记录
    @POST("rest/common/merRateList")
    Observable<ResponseInfo<NetRateList>> getMerRateList(@Body RequestBody requestBody);

    /**
     * @business 员工档位申请保存
     */
    @POST("rest/opt/profit/applyProfitSave")
    Observable<ResponseInfo> saveApplyProfit(@Body RequestBody requestBody);

    /**
     * @return 查询创客奖励明细
     */
    @POST("rest/profit/trade/standarddetailreward")
    Observable<ResponseInfo<PagingBean<ReachRewardDetailBean>>> getStandardDetailReward(@Body RequestBody requestBody);

    /**
     * 机构-获取团队全部激活商户明细
     */
    @POST("rest/buddy/ext/product/v2/teammeractive")
    Observable<ResponseInfo<PagingBean<ProductActBean>>> getTeamMerActive(@Body RequestBody requestBody);

    /**
     * 机构-获取全部激活商户交易明细
     */
    @POST("rest/buddy/ext/product/v2/teammertrade")
    Observable<ResponseInfo<PagingBean<ProductTradeBean>>> getTeamMerTrade(@Body RequestBody requestBody);

    /**
     * 机构-获取直营svip明细
     */
    @POST("rest/buddy/ext/product/v2/directmervip")
    Observable<ResponseInfo<PagingBean<BuySvipBean>>> getDirectMerVip(@Body RequestBody requestBody);

    /**
     * 机构-获取直营激活商户交易明细
     */
    @POST("rest/buddy/ext/product/v2/directmertrade")
    Observable<ResponseInfo<PagingBean<ProductTradeBean>>> getDirectMerTrade(@Body RequestBody requestBody);

    /**
     * 机构-获取一代svip明细
     */
    @POST("rest/profit/trade/vipBaseProfitDetail")
    Observable<ResponseInfo<PagingBean<BuySvipDetailBean>>> getVipBaseProfitDetail(@Body RequestBody requestBody);

    /**
     * 机构-获取合伙人列表
     */
    @POST("rest/buddy/buddylist")
    Observable<ResponseInfo<PartnerInfoPagingBean<PartnerInfoBean>>> getBuddyList(@Body RequestBody requestBody);

    /**
     * 查询空气流量昨日收益列表
     */
    @POST("rest/buddy/kqPos/fluxProfitList")
    Observable<ResponseInfo<PagingBean<FlowRewardDetailBean>>> getFluxProfitList(@Body RequestBody requestBody);

    /**
     * 查询空气流量订单创客列表
     */
    @POST("rest/buddy/buddyDirectList")
    Observable<ResponseInfo<NetPartnerListBean>> getBuddyDirectList(@Body RequestBody requestBody);

    /**
     * 查询创客信息
     */
    @POST("rest/buddy/buddyListItem")
    Observable<ResponseInfo<NetBuddyInfoBean>> getBuddyListItem(@Body RequestBody requestBody);

    /**
     * 修改商户备注
     */
    @POST("rest/buddy/ext/product/merchanteditdesc")
    Observable<ResponseInfo> editMerchantDesc(@Body RequestBody requestBody);

    /**
     * 机构-获取商户列表
     */
    @POST("rest/buddy/ext/product/merchantlist")
    Observable<ResponseInfo<MerchantInfoPagingBean<MerchantListBean>>> getMerchantList(@Body RequestBody requestBody);

    /**
     * 机构-获取商户VIP信息列表
     */
    @POST("rest/buddy/ext/product/merchantVipInfoList")
    Observable<ResponseInfo<MerchantTradePagingBean<MerchantTradeBean>>> getMerchantVipInfoList(@Body RequestBody requestBody);

    //更改商户服务费档位
    @POST("rest/buddy/ext/product/changeMerchant")
    Observable<ResponseInfo> changeMerchant(@Body RequestBody requestBody);

}
