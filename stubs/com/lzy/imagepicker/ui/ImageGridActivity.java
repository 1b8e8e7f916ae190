/*
 * Stand-in for ImagePicker's ImageGridActivity (com.lzy.imagepicker), which no registry here
 * serves. It shows the device's images in a grid, with a camera tile first when the picker shows
 * the camera, and answers RESULT_OK with ImagePicker.EXTRA_RESULT_ITEMS. The "TAKE" extra opens
 * the camera at once. In single mode (or with a limit of 1) a tap answers; otherwise taps mark up
 * to the limit and the title bar's button answers.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    private static final int TAKE_PHOTO = 1001;

    private final ImagePicker picker = ImagePicker.getInstance();
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private int tileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("TAKE", false)) {
            takePhoto();
            return;
        }
        tileSize = getResources().getDisplayMetrics().widthPixels / 3;
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) paths.add(cursor.getString(0));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> answer());
        root.addView(done);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new Tiles());
        grid.setOnItemClickListener((parent, view, position, id) -> onTile(position, view));
        root.addView(grid);
        setContentView(root);
    }

    private boolean single() {
        return !picker.isMultiMode() || picker.getSelectLimit() <= 1;
    }

    private int offset() {
        return picker.isShowCamera() ? 1 : 0;
    }

    private void onTile(int position, View view) {
        if (position < offset()) {
            takePhoto();
            return;
        }
        ImageItem item = new ImageItem(paths.get(position - offset()));
        if (single()) {
            selected.add(item);
            answer();
            return;
        }
        ImageItem marked = null;
        for (ImageItem one : selected) if (one.path.equals(item.path)) marked = one;
        if (marked != null) {
            selected.remove(marked);
            view.setAlpha(1f);
        } else if (selected.size() < picker.getSelectLimit()) {
            selected.add(item);
            view.setAlpha(0.5f);
        }
    }

    private void takePhoto() {
        // No EXTRA_OUTPUT is put on the capture intent, so the camera app sends back only a small
        // thumbnail Bitmap in the "data" extra, and that thumbnail is what gets saved as the
        // picture. ImagePicker instead has the camera write the full-size photo straight to a
        // file.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (requestCode != TAKE_PHOTO || resultCode != RESULT_OK || photo == null) {
            if (getIntent().getBooleanExtra("TAKE", false)) finish();
            return;
        }
        File file = new File(getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        selected.add(new ImageItem(file.getPath()));
        answer();
    }

    private void answer() {
        // This stub answers with RESULT_OK. ImagePicker's own ImageGridActivity answers with its
        // result code ImagePicker.RESULT_CODE_ITEMS instead.
        setResult(RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected));
        finish();
    }

    private class Tiles extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : paths.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < offset()) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setLayoutParams(new ViewGroup.LayoutParams(tileSize, tileSize));
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setText("拍照");
                return camera;
            }
            ImageView tile = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
            tile.setLayoutParams(new ViewGroup.LayoutParams(tileSize, tileSize));
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImageGridActivity.this, paths.get(position - offset()), tile, tileSize, tileSize);
            }
            return tile;
        }
    }
}
