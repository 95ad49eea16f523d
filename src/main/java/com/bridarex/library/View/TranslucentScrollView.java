package com.bridarex.library.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView with a pull-to-zoom header: pulling down while the content is at its top makes the
 * view given to setPullZoomView taller (half the finger travel, at most half its own height
 * more); releasing animates it back to its own height.
 */
public class TranslucentScrollView extends ScrollView {
    private static final float DRAG_RATE = 0.5f;

    private View mZoomView;
    /** Laid-out height of the zoom view when a pull starts. */
    private int mZoomHeight;
    /** The zoom view's own layout height (e.g. WRAP_CONTENT), put back at the end. */
    private int mZoomLayoutHeight;
    private boolean mScaling;
    private float mFirstY;
    private float mDownY;
    private final int mTouchSlop;
    private ValueAnimator mReplyAnimator;

    public TranslucentScrollView(Context context) {
        this(context, null);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TranslucentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setPullZoomView(View zoomView) {
        this.mZoomView = zoomView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A downward drag at the top is taken from the children, also when the
                    // content is too short to scroll.
                    if (getScrollY() == 0 && ev.getY() - mDownY > mTouchSlop) {
                        return true;
                    }
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!mScaling) {
                        if (getScrollY() != 0) {
                            break;
                        }
                        mFirstY = ev.getY();
                    }
                    int distance = (int) ((ev.getY() - mFirstY) * DRAG_RATE);
                    if (distance < 0) {
                        break;
                    }
                    if (!mScaling) {
                        startZoom();
                    }
                    setZoom(distance);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mScaling) {
                        mScaling = false;
                        replyView();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void startZoom() {
        if (mReplyAnimator != null && mReplyAnimator.isRunning()) {
            mReplyAnimator.cancel();
            mZoomView.getLayoutParams().height = mZoomLayoutHeight;
        }
        mZoomLayoutHeight = mZoomView.getLayoutParams().height;
        mZoomHeight = mZoomView.getHeight();
        mScaling = true;
    }

    private void setZoom(int distance) {
        if (mZoomHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.height = mZoomHeight + Math.min(distance, mZoomHeight / 2);
        mZoomView.setLayoutParams(lp);
    }

    /**
     * Animates the zoom view back to its own height.
     */
    private void replyView() {
        final ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        if (mZoomHeight <= 0 || lp.height == mZoomLayoutHeight) {
            return;
        }
        mReplyAnimator = ValueAnimator.ofInt(lp.height, mZoomHeight);
        mReplyAnimator.setDuration(200);
        mReplyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                if (lp.height == mZoomHeight) {
                    lp.height = mZoomLayoutHeight;
                }
                mZoomView.setLayoutParams(lp);
            }
        });
        mReplyAnimator.start();
    }
}
