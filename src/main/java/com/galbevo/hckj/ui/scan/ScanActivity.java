/*
 * Scans a barcode with the camera and returns the decoded text to the caller. onCreate builds a
 * ZXingScannerView that uses a ScannerWidget as its viewfinder and puts it in the content frame.
 * onResume and onPause start and stop the camera, and handleResult packs the text into the result
 * intent. The flash flag is shared by the light toggle and onResume, so the torch keeps its state
 * across a pause.
 */
package com.galbevo.hckj.ui.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.galbevo.commonbase.base.BaseActivity;
import com.galbevo.hckj.R;
import com.galbevo.hckj.widget.ScannerWidget;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {


    @BindView(R.id.content_frame)
    public FrameLayout mContentFrame;
    @BindView(R.id.iv_light)
    public ImageView mIvLight;
    @BindView(R.id.tv_light)
    public TextView mTvLight;
    /**
     * Created in onCreate, so onResume and onPause depend on onCreate having run first.
     */
    public ZXingScannerView scannerView;
    /**
     * Torch state. It is false until the user taps the light toggle.
     */
    public boolean flashOn;
    public ScannerWidget scannerWidget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.title_bg, true);
        initTitleBar(true, getString(R.string.scan_code_tip));
        getIntent().getIntExtra("scanType", 0);
        // Overriding createViewFinderView swaps the library's default overlay for ScannerWidget
        // and keeps a reference to it.
        scannerView = new ZXingScannerView(this) {
            @Override
            public IViewFinder createViewFinderView(Context context) {
                scannerWidget = new ScannerWidget(context);
                return scannerWidget;
            }
        };
        mContentFrame.addView(scannerView);
    }

    /**
     * Called because onResume registers this activity as the handler. The decoded text goes back
     * under "result" with RESULT_OK.
     */
    @Override
    public void handleResult(Result result) {
        result.getBarcodeFormat();
        String sResult = result.getText();
        Intent intent = new Intent();
        intent.putExtra("result", sResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the screen leaves the foreground.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        // The camera is restarted here, so the stored flag is applied again after startCamera.
        scannerView.startCamera();
        scannerView.setFlash(flashOn);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        super.onSaveInstanceState(outState, persistentState);
        outState.putBoolean("FLASH_STATE", flashOn);
    }

    @OnClick(R.id.layout_light)
    public void onViewClicked() {
        // Each tap inverts the flag, then switches the icon and label to offer the opposite
        // action.
        flashOn = !flashOn;
        scannerView.setFlash(flashOn);
        if (flashOn) {
            mIvLight.setImageResource(R.drawable.ic_scan_flash_on);
            mTvLight.setText(getString(R.string.close_flash));
        } else {
            mIvLight.setImageResource(R.drawable.ic_scan_flash_off);
            mTvLight.setText(getString(R.string.open_flash));
        }
    }
}
