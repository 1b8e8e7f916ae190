/*
 * Hands out one Retrofit proxy per API interface, built from RetrofitClient's Retrofit the first
 * time it is asked for and then cached in a static field for later calls.
 */
package com.galbevo.hckj.net;

import com.galbevo.commonbase.net.RetrofitClient;
import com.galbevo.hckj.net.api.BusinessApi;
import com.galbevo.hckj.net.api.LoginApi;

public class ApiServices
{
    public static BusinessApi mainApi;
    public static LoginApi loginApi;

    public static BusinessApi getMainApi()
    {
        if (mainApi == null)
        {
            mainApi = RetrofitClient.getRetrofit().create(BusinessApi.class);
        }
        return mainApi;
    }

    public static LoginApi getLoginApi()
    {
        if (loginApi == null)
        {
            loginApi = RetrofitClient.getRetrofit().create(LoginApi .class);
        }
        return loginApi;
    }
}
