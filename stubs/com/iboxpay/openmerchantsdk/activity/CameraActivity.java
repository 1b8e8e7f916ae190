/*
 * Stand-in for the merchant SDK (com.iboxpay), which no registry serves: the program that loads
 * the app's HckjModuleStore and calls its handlers.
 */
package com.iboxpay.openmerchantsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The SDK's camera screen: takes a photo with the system camera and saves it as path/name. */
public class CameraActivity extends Activity {

    public static void navigateForResult(Activity activity, int requestCode, String path, String name, boolean front) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("path", path).putExtra("name", name)
                .putExtra("front", front), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (resultCode == RESULT_OK && photo != null) {
            File file = new File(getIntent().getStringExtra("path"), getIntent().getStringExtra("name"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        }
        finish();
    }
}
