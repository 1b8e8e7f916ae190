/*
 * Calls UserInfoLoader.load three times in a row against TestServer. The static config endpoint is
 * requested at most once, yet all three consumers are called and receive the same UserInfo
 * instance. The checks read the agreement value and the SVIP rule remark from that instance, and
 * expect no loanShare.
 */
package com.galbevo.commonbusiness.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UserInfoLoaderTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void loadsOnceAndHandsEveryCallerTheSameInfo() {
        List<UserInfo> seen = new ArrayList<>();
        UserInfoLoader.load(seen::add);
        UserInfoLoader.load(seen::add);
        UserInfoLoader.load(seen::add);
        assertTrue(server.count("/rest/common/staticConfig") <= 1);
        assertEquals(3, seen.size());
        assertSame(seen.get(0), seen.get(2));
        assertEquals("http://127.0.0.1:8080/agreement", seen.get(0).getUserAgreement().getSvalue());
        assertEquals("SVIP规则", seen.get(0).getSvipRuleUrl().getRemark());
        assertNull(seen.get(0).getLoanShare());
    }
}
