/*
 * Declares the Retrofit endpoints for the union helper module. Each method sends a caller-built
 * okhttp RequestBody by POST to a path under rest/emp, resolved against the base URL of the
 * Retrofit instance that creates it, and returns an RxJava Observable wrapping ResponseInfo. Read
 * calls carry a typed payload, such as the paged message list, while the add and mark-read actions
 * return bare ResponseInfo.
 */
package com.galbevo.helper.union.net.api;

import com.galbevo.commonbase.entity.PagingBean;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.helper.union.entity.HomeIconResult;
import com.galbevo.helper.union.entity.HomePerformanceData;
import com.galbevo.helper.union.entity.UserMsgBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Field names and encoding of each request are up to the caller, since every method takes an
 * opaque RequestBody.
 */
public interface HelperUnionApi {

    //首页图标列表
    @POST("rest/emp/app/pageicon")
    Observable<ResponseInfo<HomeIconResult>> getHomeIcons(@Body RequestBody body);

    /**
     * 添加销售员工
     */
    @POST("rest/emp/addEmpInfo")
    Observable<ResponseInfo> addEmpInfo(@Body RequestBody body);

    /**
     * 获取交易额数据统计
     */
    @POST("rest/emp/trade/datastatistics")
    Observable<ResponseInfo<HomePerformanceData>> getDataStatistics(@Body RequestBody body);

    /**
     * 获取个人消息列表
     */
    @POST("rest/emp/message/usermessage")
    Observable<ResponseInfo<PagingBean<UserMsgBean>>> getUserMessages(@Body RequestBody body);

    /**
     * 设置个人消息已读
     */
    @POST("rest/emp/message/personmsgread")
    Observable<ResponseInfo> markMessageRead(@Body RequestBody body);

    /**
     * 个人消息设置全部已读
     */
    @POST("rest/emp/message/personmsgallread")
    Observable<ResponseInfo> markAllMessagesRead(@Body RequestBody body);

}
