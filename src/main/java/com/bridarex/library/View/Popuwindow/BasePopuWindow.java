package com.bridarex.library.View.Popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow over an inflated layout. It is focusable and closes on a touch outside or on back.
 * While shown, the activity window behind is dimmed to the alpha given to setBackgroundAlpha
 * (1f, the default, leaves it as it is); dismissing restores it.
 */
public class BasePopuWindow extends PopupWindow {
    protected Activity mActivity;
    private float mBackgroundAlpha = 1f;
    private float mSavedAlpha = -1f;
    private OnDismissListener mOnDismissListener;

    public BasePopuWindow(Activity activity, int layoutId) {
        super(LayoutInflater.from(activity).inflate(layoutId, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mActivity = activity;
        // A background is needed for outside touches and back to close the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreBackground();
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * The given listener runs after the background has been restored.
     */
    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Alpha of the activity window while this popup is shown, from 0f (hidden) to 1f (unchanged).
     * Applied at once when the popup is already showing.
     */
    public void setBackgroundAlpha(float alpha) {
        this.mBackgroundAlpha = alpha;
        if (isShowing()) {
            applyBackground();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        applyBackground();
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        applyBackground();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void applyBackground() {
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (mSavedAlpha < 0) {
            mSavedAlpha = lp.alpha;
        }
        if (mBackgroundAlpha < 1f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        lp.alpha = mBackgroundAlpha < 1f ? mBackgroundAlpha : mSavedAlpha;
        window.setAttributes(lp);
    }

    private void restoreBackground() {
        if (mSavedAlpha < 0 || mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = mSavedAlpha;
        if (mBackgroundAlpha < 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
        mSavedAlpha = -1f;
    }
}
