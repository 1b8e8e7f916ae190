package com.galbevo.commonbusiness.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserInfoLoaderTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void loadsOnceAndAnswersEveryCaller() {
        List<String> seen = new ArrayList<>();
        server.server.enqueue(new MockResponse().setResponseCode(500));
        UserInfoLoader.load(info -> seen.add(String.valueOf(info.getUserAgreement())));
        assertEquals(List.of("null"), seen);

        server.answer("[{\"skey\":\"userAgreement\",\"svalue\":\"http://127.0.0.1:8080/agreement\"},"
                + "{\"skey\":\"svipRuleUrl\",\"svalue\":\"rules\",\"remark\":\"规则\"}]");
        UserInfoLoader.load(info -> seen.add(info.getUserAgreement().getSvalue()));
        UserInfoLoader.load(info -> seen.add(info.getSvipRuleUrl().getRemark()));
        UserInfoLoader.load(info -> {
            assertNull(info.getLoanShare());
            seen.add("third");
        });
        assertEquals(List.of("null", "http://127.0.0.1:8080/agreement", "规则", "third"), seen);
        assertEquals(2, server.server.getRequestCount());
    }
}
