/*
 * Uploads a generated PNG through UploadImageUtil to TestServer and inspects the recorded request.
 * The fourth argument is a byte cap: a file above it must arrive within the cap, and a file at it
 * is sent without shrinking. blockingFirst waits for the first response the upload emits.
 */
package com.galbevo.commonbusiness.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.galbevo.TestServer;
import com.galbevo.commonbase.base.BaseApplication;
import com.galbevo.commonbase.entity.ResponseInfo;
import com.galbevo.commonbusiness.entity.UploadImgBackBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class UploadImageUtilTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Fills an 800×800 bitmap with seeded random pixels, so the PNG barely compresses and comes
     * out far larger than 100 000 bytes, identically on every run.
     */
    private File photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        for (int y = 0; y < 800; y++) for (int x = 0; x < 800; x++) bitmap.setPixel(x, y, random.nextInt());
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void aLargeFileIsSentWithinTheCap() throws Exception {
        File file = photo();
        long cap = 100_000;
        assertTrue(file.length() > cap);
        server.answer("/rest/common/uploadImg", "{\"uploadLocation\":\"img/1.jpg\"}");
        // The field name "frontCertIdCard" must appear in the request body.
        ResponseInfo<UploadImgBackBean> info = UploadImageUtil.uploadFile(file.getPath(), "frontCertIdCard", 1, cap).blockingFirst();
        assertEquals("img/1.jpg", info.getData().getUploadLocation());
        RecordedRequest request = server.requests.get(server.requests.size() - 1);
        assertEquals("/rest/common/uploadImg", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("frontCertIdCard"));
        // The extra 1000 bytes leave room for the multipart boundaries and part headers around the
        // image.
        assertTrue(request.getBodySize() < cap + 1000);
    }

    @Test
    public void aSmallFileIsSentAsItIs() throws Exception {
        File file = photo();
        server.answer("/rest/common/uploadImg", "{}");
        // The cap equals the file's own length, so the file goes as it is. The body is larger than
        // the file only because of the multipart framing.
        UploadImageUtil.uploadFile(file.getPath(), "backCertIdCard", 0, file.length()).blockingFirst();
        assertTrue(server.requests.get(server.requests.size() - 1).getBodySize() > file.length());
    }
}
