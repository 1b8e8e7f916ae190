/*
 * A Retrofit interface for the shop's order and coupon calls, plus a shared proxy. Both endpoints
 * take a prepared RequestBody and answer with a ResponseInfo-wrapped result.
 */
package com.galbevo.mall.net;

import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbase.net.RetrofitClient;
import com.galbevo.mall.entity.OrderResultBean;
import com.galbevo.mall.entity.VoucherBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shop endpoints; the proxy is built once from RetrofitClient's Retrofit.
 */
public class ShopApiUtil {

    public interface ShopApi {
        //提交订单
        @POST("rest/shop/addOrder")
        Observable<ResponseInfo<OrderResultBean>> shopAddOrder(@Body RequestBody body);

        //商品可用优惠券
        @POST("rest/shop/voucherList")
        Observable<ResponseInfo<List<VoucherBean>>> getVoucherList(@Body RequestBody body);
    }

    private static ShopApi api;

    /**
     * The proxy is created on the first call and reused on every later one. RetrofitClient must
     * already be set up when that first call happens.
     */
    public static ShopApi getApi() {
        if (api == null) {
            api = RetrofitClient.getRetrofit().create(ShopApi.class);
        }
        return api;
    }
}
