/*
 * Shows one of several filter panels in a full-screen popup dropped below an anchor view. Panels
 * are added as children of the popup's root layout, optionally with a TextView whose text can
 * later be set by index and a view to rotate. showIndexView makes the chosen child visible, hides
 * the others, rotates its matching view and shows the popup below the view set by
 * setShowAsDropDownView. A tap on the root layout dismisses after a short delay, and dismissal
 * clears the last rotation so that view returns to its unrotated state.
 */
package com.bridarex.flyhorse_operator.weight;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.R;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.Popuwindow.BasePopuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个view集合的popuwindow
 */

public class FilterPopuWindow {
    private Activity mActivity;
    private BasePopuWindow popuWindow;
    private ViewGroup contentView;
    /**
     * Set by setAnimation so the dismiss listener knows which view's rotation to clear.
     */
    private View lastAnimationView;
    /**
     * Filled in add order, and setSelectText indexes into it, so its indexes count only the add
     * calls that passed a TextView.
     */
    private List<TextView> textViews;
    /**
     * doAnimation indexes this by child position, so it lines up with the children only if every
     * child was added through the three-argument overload.
     */
    private List<View> rawViews;
    private OnSelectListener listener;
    private View asDropDownView;

    public FilterPopuWindow(Activity mActivity) {
        this.mActivity = mActivity;
        LogUtils.i("新建 windiow");
        popuWindow = new BasePopuWindow(mActivity, R.layout.popuwindow_filter_rootview);
        contentView = (ViewGroup) popuWindow.getContentView();
        // Both sizes are MATCH_PARENT, so the root layout, whose click closes the popup, fills the
        // space around the panel.
        popuWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popuWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popuWindow.setBackgroundAlpha(1f);
        popuWindow.setAnimationStyle(R.style.Dialog_def_anim);
        // A tap on the root that no child consumes closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disMiss();
            }
        });

        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Null until showIndexView has rotated a view, which needs at least one rotate
                // view to have been added.
                if (lastAnimationView != null) {
                    lastAnimationView.clearAnimation();
                }
            }
        });

    }


    /**
     * 如果不需要改变text
     */
    public void addFilterView(View childView) {
        if (contentView != null) {
            contentView.addView(childView);
        }
    }

    /**
     * Adds the panel and appends its text view at the next index of textViews.
     */
    public void addFilterView(View childView, TextView showContentTexatView) {
        if (textViews == null) {
            textViews = new ArrayList<>();
        }
        textViews.add(showContentTexatView);
        if (contentView != null) {
            contentView.addView(childView);
        }
    }

    /**
     * 需要动态改变text,或者img
     */
    public void addFilterView(View childView, TextView showContentTexatView, View rawView) {
        if (textViews == null) {
            textViews = new ArrayList<>();
        }
        if (rawViews == null) {
            rawViews = new ArrayList<>();
        }
        textViews.add(showContentTexatView);
        rawViews.add(rawView);
        if (contentView != null) {
            contentView.addView(childView);
        }
    }


    /**
     * Adds each view in list order, with no text view or rotate view recorded.
     */
    public void addFilterView(List<View> childList) {
        if (contentView != null) {
            for (int i = 0; i < childList.size(); i++) {
                contentView.addView(childList.get(i));
            }
        }
    }


    /**
     * 只需要在第一次展开时调用该方法设置参考对象即可
     *
     * @param view 用来弹出 PopuWindow的对象
     */

    public void setShowAsDropDownView(View view) {
        asDropDownView = view;
    }


    /**
     * 根据索引选择显示内容，
     */
    public void showIndexView(int indexVied) {
        int childCount = contentView.getChildCount();
        // With no panels, the method returns without showing the popup.
        if (childCount == 0) {
            return;
        }
        // Example with three children and index 1: children 0 and 2 become GONE, and child 1
        // becomes VISIBLE and is rotated. An out-of-range index hides every child and still shows
        // the popup.
        for (int i = 0; i < childCount; i++) {
            if (indexVied == i) {
                contentView.getChildAt(i).setVisibility(View.VISIBLE);
                doAnimation(i);
            } else {
                contentView.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // This check comes after the visibility loop, so the children are already toggled when it
        // throws.
        if (asDropDownView == null) {
            throw new RuntimeException("asDropDownView has no set");
        }
        popuWindow.showAsDropDown(asDropDownView);
    }


    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }


    public interface OnSelectListener {
    }

    public BasePopuWindow getPopWindow() {
        return popuWindow;
    }


    private void doAnimation(int i) {
        // Without rotate views, nothing is animated.
        if (rawViews == null) {
            return;
        }
        setAnimation(rawViews.get(i));
    }


    public void setSelectText(int indexTextView, String text) {
        // A null list makes this a no-op. An index past the recorded text views makes
        // ArrayList.get throw.
        if (textViews != null) {
            textViews.get(indexTextView).setText(text);
        }
    }

    private void setAnimation(View view) {
        // Turns 0 to -180 degrees about the view's centre. fillAfter keeps the view flipped until
        // clearAnimation runs on dismiss.
        RotateAnimation animation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        view.clearAnimation();
        // setAnimation, not startAnimation, so the rotation runs when the view is next drawn.
        view.setAnimation(animation);
        lastAnimationView = view;
    }


    public void disMiss() {
        // Closes 100 ms later through a Handler bound to the calling thread's Looper, so the
        // caller's thread needs one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popuWindow != null) {
                    popuWindow.dismiss();
                }
            }
        },100);
    }


}
