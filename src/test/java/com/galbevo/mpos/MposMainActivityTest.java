/*
 * Launches MposMainActivity under the base application and checks the text of its title view.
 */
package com.galbevo.mpos;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.mpos.ui.MposMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MposMainActivityTest {

    @Test
    public void opensWithItsTitle() {
        // setup() runs create, start and resume, so the title set while starting is in place
        // before it is read.
        MposMainActivity activity = Robolectric.buildActivity(MposMainActivity.class).setup().get();
        assertEquals("快钱Mpos", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
