/*
 * Stand-in for the SenseTime liveness SDK (com.sensetime.liveness), which no registry serves: the
 * device's face check is not available here. The check's video goes to storageFolder; this screen
 * records nothing itself and answers at once, so the folder holds what the run put there.
 */
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class MotionLivenessActivity extends Activity {

    public static String storageFolder;

    public static Intent startLivenessActivity(Context context) {
        File folder = new File(context.getFilesDir(), "liveness");
        folder.mkdirs();
        storageFolder = folder.getPath() + File.separator;
        return new Intent(context, MotionLivenessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
