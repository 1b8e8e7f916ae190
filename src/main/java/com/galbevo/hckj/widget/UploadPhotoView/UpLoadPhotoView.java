/*
 * A FrameLayout widget that reads its business type, OCR type and placeholder image from XML
 * attributes, inflates widget_upload_pic and creates its own controller, which also serves as its
 * UploadResultListener. A tap on the empty click area goes first to the controller and then to an
 * optional click listener. The controller switches the three show methods to change which overlay
 * is visible during and after an upload.
 */
package com.galbevo.hckj.widget.UploadPhotoView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbevo.hckj.R;

public class UpLoadPhotoView extends FrameLayout implements View.OnClickListener {
    public FrameLayout uploadFrame;
    public UpLoadPhotoController controller;
    public ImageView photoView;
    public RelativeLayout emptyLayout;
    public LinearLayout resultLayout;
    public LinearLayout loadingLayout;
    public UpViewClickListener clickListener;
    public String fileBizType;
    public int ocrType;
    public UploadResultListener resultListener;
    public int placeholderResId;
    public ImageView placeholderView;
    public UpLoadPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public UpLoadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read before initView so that placeholderResId is set when the placeholder
        // image is applied.
        initAttributes(attrs);
        initView(context);
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    public final void initView(Context context) {
        // The controller is created before inflation, and both fields refer to the same object.
        resultListener = controller = new UpLoadPhotoController(this);
        LayoutInflater.from(context).inflate(R.layout.widget_upload_pic, this, true);
        photoView = findViewById(R.id.iv_pic);

        uploadFrame = findViewById(R.id.empty_click_layout);
        // Only this area receives this view's click listener.
        uploadFrame.setOnClickListener(this);
        emptyLayout =findViewById(R.id.empty_layout);
        placeholderView = findViewById(R.id.iv_placeholder);
        placeholderView.setImageResource(placeholderResId);
        FrameLayout layoutClick = findViewById(R.id.layout_click);
        resultLayout = findViewById(R.id.result_layout);
        loadingLayout = findViewById(R.id.loading_layout);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.UpLoadPhotoView);
        fileBizType = array.getString(R.styleable.UpLoadPhotoView_photoFileBizType);
        // The OCR type defaults to 0 when the attribute is absent.
        ocrType = array.getInt(R.styleable.UpLoadPhotoView_photoOcrType, 0);
        // Falls back to icon_upload_ph when no placeholder attribute is given.
        placeholderResId = array.getResourceId(R.styleable.UpLoadPhotoView_photoDefault, R.mipmap.icon_upload_ph);
        array.recycle();
    }

    /**
     * Besides showing loading_layout, clears the photo so a failed image is not left on screen.
     */
    public void showLoading(){
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        photoView.setImageBitmap(null);
    }

    public void showResult(){
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
    }

    public void showEmpty(){
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    public UpLoadPhotoController getController() {
        return controller;
    }

    /**
     * Returns an empty string for a null or empty type, so the controller's equals checks never
     * get null.
     */
    public String getFileBizType() {
        if (TextUtils.isEmpty(fileBizType)){
            return "";
        }
        return fileBizType;
    }

    public int getOcrType() {
        return ocrType;
    }

    public ImageView getPhotoView() {
        return photoView;
    }

    public UploadResultListener getResultListener() {
        return resultListener;
    }

    @Override
    public void onClick(View v) {
        // The controller handles the tap before the outside listener is told about it.
        controller.onUploadClicked();
        if (clickListener != null) {
            clickListener.onUpViewClick(this);
        }
    }

    public interface UpViewClickListener {
        void onUpViewClick(View v);
    }

    public void setClickUpViewListener(UpViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setFileBizType(String fileBizType) {
        this.fileBizType = fileBizType;
    }
    public void setOcrType(int ocrType) {
        this.ocrType = ocrType;
    }
}
