/*
 * Robolectric tests of the network error handling, each checked through ShadowToast's latest
 * toast. ResponseObserver.onError must toast a message chosen by the kind of throwable.
 * RxSubscriber must pass data to onBusinessNext only for a successful result, and toast msg
 * otherwise.
 */
package com.galbevo.commonbase.net;

import static org.junit.Assert.assertEquals;

import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetTest {

    /**
     * A new observer for each call, with an empty onNext, so only the base class's onError
     * handling is exercised.
     */
    private static ResponseObserver<ResponseInfo<String>> observer() {
        return new ResponseObserver<ResponseInfo<String>>() {
            @Override
            public void onNext(ResponseInfo<String> info) {
            }
        };
    }

    @Test
    public void failedRequestsSayWhatFailed() {
        // Each onError is followed by its own assertion, so every case is checked before the next
        // toast replaces it.
        HttpException http = new HttpException(Response.error(502, ResponseBody.create(MediaType.parse("text/plain"), "")));
        observer().onError(http);
        assertEquals("服务器异常(502)", ShadowToast.getTextOfLatestToast());
        observer().onError(new SocketTimeoutException());
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        observer().onError(new JsonParseException("bad"));
        assertEquals("数据解析错误", ShadowToast.getTextOfLatestToast());
        // A throwable that fits none of the three kinds shows its own message.
        observer().onError(new IllegalStateException("没有数据"));
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscriberGetsDataOnlyOnSuccess() {
        List<String> delivered = new ArrayList<>();
        RxSubscriber<String> subscriber = new RxSubscriber<String>() {
            @Override
            public void onBusinessNext(String bean) {
                delivered.add(bean);
            }
        };
        ResponseInfo<String> info = new ResponseInfo<>();
        // The first onNext leaves code unset and expects delivery, so an unset code counts as
        // success. Setting code 3 turns the same object into a failure.
        info.setData("ok");
        subscriber.onNext(info);
        info.setCode(3);
        info.setMsg("余额不足");
        subscriber.onNext(info);
        // Only "ok" is delivered; the failed second result goes to the toast, not to
        // onBusinessNext.
        assertEquals(List.of("ok"), delivered);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
    }
}
