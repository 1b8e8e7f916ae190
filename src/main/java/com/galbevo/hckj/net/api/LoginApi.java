/*
 * Declares the sign-in and registration endpoints as a Retrofit interface, which
 * ApiServices.getLoginApi builds on first use. Each method posts one RequestBody built by the
 * caller and returns a cold Observable of ResponseInfo. Login, one-key login and one-key register
 * carry a LoginBean, the SMS code request carries a CodeRebackBean, and the remaining calls return
 * only a status.
 */
package com.galbevo.hckj.net.api;

import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbusiness.entity.CodeRebackBean;
import com.galbevo.hckj.entity.LoginBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi
{
    /*******************************************  登录注册  ******************************************************************/
    //获取验证码
    @POST("rest/user/mobile")
    Observable<ResponseInfo<CodeRebackBean>> requestSmsCode(@Body RequestBody requestBody);

    //立即注册
    @POST("rest/user/register")
    Observable<ResponseInfo> register(@Body RequestBody requestBody);

    //登录
    @POST("rest/user/login")
    Observable<ResponseInfo<LoginBean>> login(@Body RequestBody requestBody);

    //一键登录
    @POST("rest/user/oneKeyLogin")
    Observable<ResponseInfo<LoginBean>> oneKeyLogin(@Body RequestBody requestBody);

    //一键登录设置密码
    @POST("rest/user/oneKey/register")
    Observable<ResponseInfo<LoginBean>> oneKeyRegister(@Body RequestBody requestBody);

    //忘记登录密码
    @POST("rest/user/resetloginpwd")
    Observable<ResponseInfo> resetLoginPwd(@Body RequestBody requestBody);

    //更新伙伴昵称
    @POST("rest/buddy/updateBuddyNickName")
    Observable<ResponseInfo> updateBuddyNickName(@Body RequestBody requestBody);
}
