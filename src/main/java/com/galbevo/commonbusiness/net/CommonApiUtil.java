/*
 * Declares the shared business endpoints as a Retrofit interface and hands out one proxy for them.
 * Each method posts a request body and returns an RxJava Observable of the server's ResponseInfo
 * wrapper. Nothing is sent until a caller subscribes. The proxy is created from RetrofitClient's
 * Retrofit on the first getApi call and reused after that, so RetrofitClient must be ready before
 * that call.
 */
package com.galbevo.commonbusiness.net;

import com.galbevo.commonbase.entity.PagingBean;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbase.net.RetrofitClient;
import com.galbevo.commonbusiness.entity.AddressBean;
import com.galbevo.commonbusiness.entity.StaticCommonBean;
import com.galbevo.commonbusiness.entity.UploadImgBackBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The shared business endpoints: addresses, the static configuration and image upload. The proxy
 * is built once from RetrofitClient's Retrofit.
 */
public class CommonApiUtil {

    /**
     * Retrofit reads the HTTP path and the body or part annotations from each method to build the
     * request. Callers build the JSON bodies, for example with RequestBuilder.
     */
    public interface CommonApi {
        //收货地址列表
        @POST("rest/address/list")
        Observable<ResponseInfo<PagingBean<AddressBean>>> getAddressList(@Body RequestBody body);

        //静态配置项
        @POST("rest/common/staticConfig")
        Observable<ResponseInfo<List<StaticCommonBean>>> getStaticConfig(@Body RequestBody body);

        //上传图片文件
        @Multipart
        @POST("rest/common/uploadImg")
        Observable<ResponseInfo<UploadImgBackBean>> uploadFile(@Part MultipartBody.Part file, @Part("fileBizType") RequestBody fileBizType,
                                                                 @Part("ocrType") RequestBody ocrType);

        //上传base64图片
        @POST("rest/common/uploadBase64Img")
        Observable<ResponseInfo<UploadImgBackBean>> uploadBase64(@Body RequestBody body);
    }

    /**
     * Stays null until the first getApi call.
     */
    private static CommonApi api;

    public static CommonApi getApi() {
        if (api == null) {
            // Created only when no proxy exists yet; every later call returns this same instance.
            api = RetrofitClient.getRetrofit().create(CommonApi.class);
        }
        return api;
    }
}
