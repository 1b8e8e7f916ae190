/*
 * Declares the Retrofit endpoints for terminal management. Every method POSTs a caller-built
 * okhttp RequestBody and returns an RxJava Observable of ResponseInfo. Paths fall under four
 * prefixes: rest/machine for statistics, queries, applications and policies; rest/common for rate
 * and switch lookups; rest/subStoreTrans for store transfers; and rest/store/ext for adjustments
 * and untie calls. Query calls carry a typed payload, often wrapped in PagingBean, while action
 * calls return bare ResponseInfo with no typed payload.
 */
package com.galbevo.machine.net.api;

import com.galbevo.commonbase.entity.PagingBean;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbusiness.entity.StoreListBean;
import com.galbevo.machine.entity.AdjustSnDetail;
import com.galbevo.machine.entity.BuddySummaryBean;
import com.galbevo.machine.entity.CycleMachineBean;
import com.galbevo.machine.entity.DivideOrderBean;
import com.galbevo.machine.entity.DivideSnBean;
import com.galbevo.machine.entity.HandleSnAmount;
import com.galbevo.machine.entity.HandleSnDetailResult;
import com.galbevo.machine.entity.MachineActiveBean;
import com.galbevo.machine.entity.MachineDetailBean;
import com.galbevo.machine.entity.MachineManageListBean;
import com.galbevo.machine.entity.MachineNumBean;
import com.galbevo.machine.entity.MachineRecordBean;
import com.galbevo.machine.entity.MachineRecordDetailBean;
import com.galbevo.machine.entity.PolicyResult;
import com.galbevo.machine.entity.PosTransferSwitchBean;
import com.galbevo.machine.entity.StockSnList;
import com.galbevo.machine.entity.TransRule;
import com.galbevo.machine.entity.UnbindRecord;
import com.galbevo.machine.entity.ZeroMachineProductBean;
import com.galbevo.pos.entity.NetRateList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 终端接口
 */

public interface MachineNetApi {

    /**
     * The three stat calls return different types, a count bean, a list bean and an active bean,
     * and none of them is paged.
     */
    @POST("rest/machine/statmachine")
    Observable<ResponseInfo<MachineNumBean>> getStatMachine(@Body RequestBody body);

    @POST("rest/machine/statmachinelist")
    Observable<ResponseInfo<MachineManageListBean>> getStatMachineList(@Body RequestBody body);

    @POST("rest/machine/statmachineactive")
    Observable<ResponseInfo<MachineActiveBean>> getStatMachineActive(@Body RequestBody body);

    /**
     * Six calls here, this one included, return pages of MachineDetailBean. Paging parameters
     * travel inside the body the caller builds.
     */
    @POST("rest/machine/specSnTransDetailList")
    Observable<ResponseInfo<PagingBean<MachineDetailBean>>> getSpecSnTransDetailList(@Body RequestBody body);

    @POST("rest/machine/specSnDetailList")
    Observable<ResponseInfo<PagingBean<MachineDetailBean>>> getSpecSnDetailList(@Body RequestBody body);

    /**
     * Returns bare ResponseInfo. The list and detail calls after it return MachineRecordBean pages
     * and a single MachineRecordDetailBean.
     */
    @POST("rest/machine/applymachine")
    Observable<ResponseInfo> applyMachine(@Body RequestBody body);

    @POST("rest/machine/applymachinelist")
    Observable<ResponseInfo<PagingBean<MachineRecordBean>>> getApplyMachineList(@Body RequestBody body);

    @POST("rest/machine/applymachinedetail")
    Observable<ResponseInfo<MachineRecordDetailBean>> getApplyMachineDetail(@Body RequestBody body);

    @POST("rest/machine/machinequery")
    Observable<ResponseInfo<PagingBean<MachineDetailBean>>> queryMachine(@Body RequestBody body);

    @POST("rest/machine/specConvertApply")
    Observable<ResponseInfo> applySpecConvert(@Body RequestBody body);

    @POST("rest/machine/specMachineQuery")
    Observable<ResponseInfo<PagingBean<MachineDetailBean>>> querySpecMachine(@Body RequestBody body);

    @POST("rest/machine/specStockProduct")
    Observable<ResponseInfo<ZeroMachineProductBean>> getSpecStockProduct(@Body RequestBody body);

    @POST("rest/machine/pendingStatSnDetail")
    Observable<ResponseInfo<HandleSnDetailResult>> getPendingStatSnDetail(@Body RequestBody body);

    /**
     * dealMachine returns bare ResponseInfo, while the pending calls on either side of it return
     * HandleSnDetailResult and HandleSnAmount.
     */
    @POST("rest/machine/dealMachine")
    Observable<ResponseInfo> dealMachine(@Body RequestBody body);

    @POST("rest/machine/pendingStatSn")
    Observable<ResponseInfo<HandleSnAmount>> getPendingStatSn(@Body RequestBody body);

    /**
     * Flux and SN policies each have a read call returning PolicyResult and an update call
     * returning bare ResponseInfo. The interface imposes no call order between them.
     */
    @POST("rest/machine/updatePlatFluxPolicy")
    Observable<ResponseInfo> updatePlatFluxPolicy(@Body RequestBody body);

    @POST("rest/machine/platFluxPolicy")
    Observable<ResponseInfo<PolicyResult>> getPlatFluxPolicy(@Body RequestBody body);

    @POST("rest/machine/platSnPolicy")
    Observable<ResponseInfo<PolicyResult>> getPlatSnPolicy(@Body RequestBody body);

    @POST("rest/machine/updatePlatSnPolicy")
    Observable<ResponseInfo> updatePlatSnPolicy(@Body RequestBody body);

    @POST("rest/machine/snRateApply")
    Observable<ResponseInfo> applySnRate(@Body RequestBody body);

    /**
     * Uses the rest/common prefix and returns NetRateList from the pos package rather than a
     * machine entity.
     */
    @POST("rest/common/snRateList")
    Observable<ResponseInfo<NetRateList>> getSnRateList(@Body RequestBody body);

    @POST("rest/machine/machinetransferbuddy")
    Observable<ResponseInfo> transferMachineBuddy(@Body RequestBody body);

    @POST("rest/machine/machineDialOut")
    Observable<ResponseInfo<PagingBean<MachineDetailBean>>> getMachineDialOut(@Body RequestBody body);

    @POST("rest/machine/machineDialOutDetail")
    Observable<ResponseInfo<PagingBean<MachineDetailBean>>> getMachineDialOutDetail(@Body RequestBody body);

    /**
     * Returns a single TransRule rather than a page.
     */
    @POST("rest/machine/snTransRule")
    Observable<ResponseInfo<TransRule>> getSnTransRule(@Body RequestBody body);

    /**
     * The rest/subStoreTrans group returns DivideSnBean pages, a StoreListBean and DivideOrderBean
     * pages; its commit and cancel calls return bare ResponseInfo.
     */
    @POST("rest/subStoreTrans/transSnList")
    Observable<ResponseInfo<PagingBean<DivideSnBean>>> getTransSnList(@Body RequestBody body);

    @POST("rest/subStoreTrans/buddyStore")
    Observable<ResponseInfo<StoreListBean>> getBuddyStore(@Body RequestBody body);

    @POST("rest/subStoreTrans/subTransList")
    Observable<ResponseInfo<PagingBean<DivideOrderBean>>> getSubTransList(@Body RequestBody body);

    @POST("rest/subStoreTrans/transCommit")
    Observable<ResponseInfo> commitTrans(@Body RequestBody body);

    @POST("rest/subStoreTrans/transCancel")
    Observable<ResponseInfo> cancelTrans(@Body RequestBody body);

    /**
     * Returns a single CycleMachineBean, not a page, even though the path names a list.
     */
    @POST("rest/machine/swapsnlist")
    Observable<ResponseInfo<CycleMachineBean>> getSwapSnList(@Body RequestBody body);

    @POST("rest/machine/buddysummary")
    Observable<ResponseInfo<BuddySummaryBean>> getBuddySummary(@Body RequestBody body);

    /**
     * The rest/store/ext group pairs paged list calls for adjust and untie records with action
     * calls that return bare ResponseInfo.
     */
    @POST("rest/store/ext/snadjustlist")
    Observable<ResponseInfo<PagingBean<AdjustSnDetail>>> getSnAdjustList(@Body RequestBody body);

    @POST("rest/store/ext/snadjust")
    Observable<ResponseInfo> adjustSn(@Body RequestBody body);

    @POST("rest/store/ext/snUntieList")
    Observable<ResponseInfo<PagingBean<UnbindRecord>>> getSnUntieList(@Body RequestBody body);
    
    /**
     * Sits among the store/ext calls but uses the rest/common prefix.
     */
    @POST("rest/common/postransferswitch")
    Observable<ResponseInfo<PosTransferSwitchBean>> getPosTransferSwitch(@Body RequestBody body);

    @POST("rest/store/ext/snUntie")
    Observable<ResponseInfo> untieSn(@Body RequestBody body);

    /**
     * Returns StockSnList directly, unpaged.
     */
    @POST("rest/store/ext/querymersn")
    Observable<ResponseInfo<StockSnList>> queryMerSn(@Body RequestBody body);
}
