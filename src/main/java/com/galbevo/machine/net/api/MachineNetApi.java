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

import io.reactivex.n;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 终端接口
 */

public interface MachineNetApi {

    /**
     * Every endpoint posts a prebuilt RequestBody. Paths are relative to the Retrofit base URL,
     * and the rest/machine, rest/subStoreTrans, rest/store/ext and rest/common prefixes must match
     * the server routes exactly.
     */
    @POST("rest/machine/statmachine")
    n<ResponseInfo<MachineNumBean>> getStatMachine(@Body RequestBody body);

    @POST("rest/machine/statmachinelist")
    n<ResponseInfo<MachineManageListBean>> getStatMachineList(@Body RequestBody body);

    @POST("rest/machine/statmachineactive")
    n<ResponseInfo<MachineActiveBean>> getStatMachineActive(@Body RequestBody body);

    /**
     * These list calls all page MachineDetailBean. Fields missing from one response stay at their
     * Java defaults in that bean.
     */
    @POST("rest/machine/specSnTransDetailList")
    n<ResponseInfo<PagingBean<MachineDetailBean>>> getSpecSnTransDetailList(@Body RequestBody body);

    @POST("rest/machine/specSnDetailList")
    n<ResponseInfo<PagingBean<MachineDetailBean>>> getSpecSnDetailList(@Body RequestBody body);

    /**
     * Action endpoints typed with a bare ResponseInfo declare no payload type, so only the
     * envelope is modelled.
     */
    @POST("rest/machine/applymachine")
    n<ResponseInfo> applyMachine(@Body RequestBody body);

    @POST("rest/machine/applymachinelist")
    n<ResponseInfo<PagingBean<MachineRecordBean>>> getApplyMachineList(@Body RequestBody body);

    @POST("rest/machine/applymachinedetail")
    n<ResponseInfo<MachineRecordDetailBean>> getApplyMachineDetail(@Body RequestBody body);

    @POST("rest/machine/machinequery")
    n<ResponseInfo<PagingBean<MachineDetailBean>>> queryMachine(@Body RequestBody body);

    @POST("rest/machine/specConvertApply")
    n<ResponseInfo> applySpecConvert(@Body RequestBody body);

    @POST("rest/machine/specMachineQuery")
    n<ResponseInfo<PagingBean<MachineDetailBean>>> querySpecMachine(@Body RequestBody body);

    @POST("rest/machine/specStockProduct")
    n<ResponseInfo<ZeroMachineProductBean>> getSpecStockProduct(@Body RequestBody body);

    /**
     * Detail counterpart of getPendingStatSn below, and the two return different models.
     */
    @POST("rest/machine/pendingStatSnDetail")
    n<ResponseInfo<HandleSnDetailResult>> getPendingStatSnDetail(@Body RequestBody body);

    @POST("rest/machine/dealMachine")
    n<ResponseInfo> dealMachine(@Body RequestBody body);

    @POST("rest/machine/pendingStatSn")
    n<ResponseInfo<HandleSnAmount>> getPendingStatSn(@Body RequestBody body);

    /**
     * Each policy update has a matching read. updatePlatFluxPolicy pairs with getPlatFluxPolicy,
     * and updatePlatSnPolicy pairs with getPlatSnPolicy. Both reads return PolicyResult.
     */
    @POST("rest/machine/updatePlatFluxPolicy")
    n<ResponseInfo> updatePlatFluxPolicy(@Body RequestBody body);

    @POST("rest/machine/platFluxPolicy")
    n<ResponseInfo<PolicyResult>> getPlatFluxPolicy(@Body RequestBody body);

    @POST("rest/machine/platSnPolicy")
    n<ResponseInfo<PolicyResult>> getPlatSnPolicy(@Body RequestBody body);

    @POST("rest/machine/updatePlatSnPolicy")
    n<ResponseInfo> updatePlatSnPolicy(@Body RequestBody body);

    @POST("rest/machine/snRateApply")
    n<ResponseInfo> applySnRate(@Body RequestBody body);

    /**
     * This call is served under rest/common rather than rest/machine, and it returns a model from
     * the pos package.
     */
    @POST("rest/common/snRateList")
    n<ResponseInfo<NetRateList>> getSnRateList(@Body RequestBody body);

    @POST("rest/machine/machinetransferbuddy")
    n<ResponseInfo> transferMachineBuddy(@Body RequestBody body);

    @POST("rest/machine/machineDialOut")
    n<ResponseInfo<PagingBean<MachineDetailBean>>> getMachineDialOut(@Body RequestBody body);

    @POST("rest/machine/machineDialOutDetail")
    n<ResponseInfo<PagingBean<MachineDetailBean>>> getMachineDialOutDetail(@Body RequestBody body);

    @POST("rest/machine/snTransRule")
    n<ResponseInfo<TransRule>> getSnTransRule(@Body RequestBody body);

    /**
     * Sub-store transfer calls share the rest/subStoreTrans prefix.
     */
    @POST("rest/subStoreTrans/transSnList")
    n<ResponseInfo<PagingBean<DivideSnBean>>> getTransSnList(@Body RequestBody body);

    @POST("rest/subStoreTrans/buddyStore")
    n<ResponseInfo<StoreListBean>> getBuddyStore(@Body RequestBody body);

    @POST("rest/subStoreTrans/subTransList")
    n<ResponseInfo<PagingBean<DivideOrderBean>>> getSubTransList(@Body RequestBody body);

    @POST("rest/subStoreTrans/transCommit")
    n<ResponseInfo> commitTrans(@Body RequestBody body);

    @POST("rest/subStoreTrans/transCancel")
    n<ResponseInfo> cancelTrans(@Body RequestBody body);

    @POST("rest/machine/swapsnlist")
    n<ResponseInfo<CycleMachineBean>> getSwapSnList(@Body RequestBody body);

    @POST("rest/machine/buddysummary")
    n<ResponseInfo<BuddySummaryBean>> getBuddySummary(@Body RequestBody body);

    /**
     * Store extension calls, where adjust and untie each have a matching list endpoint.
     */
    @POST("rest/store/ext/snadjustlist")
    n<ResponseInfo<PagingBean<AdjustSnDetail>>> getSnAdjustList(@Body RequestBody body);

    @POST("rest/store/ext/snadjust")
    n<ResponseInfo> adjustSn(@Body RequestBody body);

    @POST("rest/store/ext/snUntieList")
    n<ResponseInfo<PagingBean<UnbindRecord>>> getSnUntieList(@Body RequestBody body);
    
    @POST("rest/common/postransferswitch")
    n<ResponseInfo<PosTransferSwitchBean>> getPosTransferSwitch(@Body RequestBody body);

    @POST("rest/store/ext/snUntie")
    n<ResponseInfo> untieSn(@Body RequestBody body);

    @POST("rest/store/ext/querymersn")
    n<ResponseInfo<StockSnList>> queryMerSn(@Body RequestBody body);
}
