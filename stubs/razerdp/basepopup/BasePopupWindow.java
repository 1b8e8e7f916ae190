/*
 * Stand-in for BasePopup 2.x (razerdp.basepopup), whose API (content from onCreateContentView)
 * no registry here serves; the served 3.x takes its content another way. A full-screen
 * PopupWindow with a dimmed background that places the subclass's content by gravity.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    /** Told when the popup has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final FrameLayout root;
    private final View contentView;
    private final PopupWindow window;
    private boolean outSideDismiss = true;
    private boolean backPressEnable = true;
    private boolean closing;
    private OnDismissListener onDismissListener;

    public BasePopupWindow(Context context) {
        this.context = context;
        root = new FrameLayout(context);
        root.setBackgroundColor(Color.parseColor("#80000000"));
        root.setOnClickListener(v -> {
            if (outSideDismiss) dismiss();
        });
        contentView = onCreateContentView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (contentView.getLayoutParams() != null) {
            params.width = contentView.getLayoutParams().width;
            params.height = contentView.getLayoutParams().height;
        }
        contentView.setClickable(true);
        root.addView(contentView, params);
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // The back key reaches here without closing set; it closes only while enabled.
                if (closing || backPressEnable) super.dismiss();
            }
        };
        window.setOnDismissListener(() -> {
            closing = false;
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
    }

    /** The popup's content, made once by the constructor. */
    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, root, false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void setPopupGravity(int gravity) {
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = gravity;
    }

    /** Whether a tap beside the content closes the popup. */
    public void setOutSideDismiss(boolean dismiss) {
        outSideDismiss = dismiss;
    }

    /** Whether the back key closes the popup. */
    public void setBackPressEnable(boolean enable) {
        backPressEnable = enable;
    }

    /**
     * Only onDismiss is ever called; BasePopup's OnDismissListener also has onBeforeDismiss, which
     * can stop the closing.
     */
    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public Animation onCreateShowAnimation() {
        return null;
    }

    public Animation onCreateDismissAnimation() {
        return null;
    }

    /** A fade for onCreateShowAnimation or onCreateDismissAnimation. */
    public Animation getAlphaAnimation(float fromAlpha, float toAlpha, int durationMillis) {
        Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(durationMillis);
        return animation;
    }

    public void showPopupWindow() {
        Activity activity = activityOf(context);
        if (isShowing() || activity == null || activity.isFinishing()) return;
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) contentView.startAnimation(animation);
    }

    /** Shows the content just below anchor, at its left edge. */
    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = location[0];
        params.topMargin = location[1] + anchor.getHeight();
        showPopupWindow();
    }

    public void dismiss() {
        if (!isShowing() || closing) return;
        closing = true;
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            window.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                window.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
