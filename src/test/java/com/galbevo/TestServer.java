package com.galbevo;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.rules.ExternalResource;

import java.net.InetAddress;

/**
 * The business server as the app's base_url names it (127.0.0.1:8080), answered by the test; Rx
 * work runs on the calling thread so that a request has finished when the call returns.
 */
public class TestServer extends ExternalResource {

    public final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server.start(InetAddress.getByName("127.0.0.1"), 8080);
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        try {
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    /** Answers the next request with code 0 and this JSON as data. */
    public void answer(String dataJson) {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"成功\",\"data\":" + dataJson + "}"));
    }
}
