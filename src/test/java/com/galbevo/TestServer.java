package com.galbevo;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The business server as the app's base_url names it (127.0.0.1:8080), answering each path with
 * the answers a test gave it, in turn, the last one again and again, and 404 where none was
 * given. The static configuration is always the same,
 * since the app loads it once per process. Rx work runs on the calling thread, so a request has
 * finished when the call that made it returns.
 */
public class TestServer extends ExternalResource {

    /**
     * Config entries keyed by skey; the URL values point back to this server.
     */
    public static final String CONFIG = "[{\"skey\":\"userAgreement\",\"svalue\":\"http://127.0.0.1:8080/agreement\"},"
            + "{\"skey\":\"privacyPolicy\",\"svalue\":\"http://127.0.0.1:8080/privacy\"},"
            + "{\"skey\":\"buddyProfitConfig\",\"svalue\":\"5,8\"},"
            + "{\"skey\":\"shareIndex\",\"svalue\":\"http://127.0.0.1:8080/share\"},"
            + "{\"skey\":\"upgradeShareUrl\",\"svalue\":\"http://127.0.0.1:8080/upgrade\"},"
            + "{\"skey\":\"svipRuleUrl\",\"svalue\":\"http://127.0.0.1:8080/svip\",\"remark\":\"SVIP规则\"}]";

    public final MockWebServer server = new MockWebServer();
    /**
     * A first-in, first-out queue of answers still to give, per path. Keys are full request paths,
     * query string included.
     */
    private final Map<String, java.util.Deque<MockResponse>> answers = new ConcurrentHashMap<>();
    /**
     * The last answer given for each path, reused once its queue is empty, so a single answer
     * serves any number of repeated requests.
     */
    private final Map<String, MockResponse> lastAnswers = new ConcurrentHashMap<>();
    /**
     * Copy-on-write because the dispatcher adds from the server's thread while the test reads from
     * its own.
     */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Override
    protected void before() throws Throwable {
        // Trampoline runs scheduled work on the calling thread, so subscribeOn and observeOn do
        // not switch threads.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Queued first, so it comes ahead of anything a test adds for the same path.
        answer("/rest/common/staticConfig", CONFIG);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                java.util.Deque<MockResponse> queue = answers.get(request.getPath());
                // poll returns null on an empty queue, which falls through to the remembered last
                // answer.
                MockResponse response = queue == null ? null : queue.poll();
                if (response != null) lastAnswers.put(request.getPath(), response);
                else response = lastAnswers.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 8080);
    }

    @Override
    protected void after() {
        // Clears the scheduler handlers so later tests get the real schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        try {
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    /** Answers this path with code 0 and this JSON as data. */
    public void answer(String path, String dataJson) {
        // For example, answer(path, "[1]") serves {"code":0,"msg":"成功","data":[1]}. dataJson is
        // inserted as it stands, so it must be valid JSON.
        queue(path, new MockResponse().setBody("{\"code\":0,\"msg\":\"成功\",\"data\":" + dataJson + "}"));
    }

    /** Answers this path with an HTTP error. */
    public void error(String path) {
        queue(path, new MockResponse().setResponseCode(500));
    }

    /** Answers this path with a failed result. */
    public void fail(String path, int code, String msg) {
        // msg is inserted without escaping, so it must hold no quotes or backslashes. The body has
        // no data field.
        queue(path, new MockResponse().setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}"));
    }

    /** Gives path one more answer; answers given before it come first. */
    public void queue(String path, MockResponse response) {
        // computeIfAbsent on the ConcurrentHashMap creates one thread-safe deque per path, even
        // when called concurrently.
        answers.computeIfAbsent(path, p -> new java.util.concurrent.LinkedBlockingDeque<>()).add(response);
    }

    /** Forgets the configuration UserInfoLoader keeps, so its next load asks this server again. */
    public static void forgetUserInfo() throws ReflectiveOperationException {
        // Sets the private static field loaded to null by reflection, so the field name here must
        // match UserInfoLoader's.
        java.lang.reflect.Field loaded = com.galbevo.commonbusiness.util.UserInfoLoader.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.set(null, null);
    }

    /** The body of the last request to this path, "" if none came. */
    public String lastBody(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            // The body buffer is cloned before reading, so later calls can read the same body
            // again.
            if (requests.get(i).getPath().equals(path)) return requests.get(i).getBody().clone().readUtf8();
        }
        return "";
    }

    /**
     * Counts requests whose path equals the given path exactly, query included.
     */
    public int count(String path) {
        int n = 0;
        for (RecordedRequest request : requests) if (request.getPath().equals(path)) n++;
        return n;
    }
}
