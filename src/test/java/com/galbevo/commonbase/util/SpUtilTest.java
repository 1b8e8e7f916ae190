package com.galbevo.commonbase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galbevo.commonbase.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpUtilTest {

    @Test
    public void loginFollowsTheStoredToken() {
        assertFalse(SpUtil.isLogin());
        assertEquals("", SpUtil.getToken());
        SpUtil.putString("TOKEN", "t-1");
        assertTrue(SpUtil.isLogin());
        assertEquals("t-1", SpUtil.getToken());
        SpUtil.putString("TOKEN", "");
        assertFalse(SpUtil.isLogin());
    }

    @Test
    public void missingValuesReadAsDefaults() {
        assertEquals("", SpUtil.getString("PHONE"));
        assertEquals(1, SpUtil.getInt("USETYPE", 1));
        assertTrue(SpUtil.getBoolean("IS_EARNINGS_VISIBLE", true));
        SpUtil.putInt("USETYPE", 2);
        SpUtil.putBoolean("IS_EARNINGS_VISIBLE", false);
        assertEquals(2, SpUtil.getInt("USETYPE", 1));
        assertFalse(SpUtil.getBoolean("IS_EARNINGS_VISIBLE", true));
    }
}
