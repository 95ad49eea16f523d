/*
 * A Dialog that wraps one inflated layout, with window size, gravity and animation set at
 * construction and changeable later. init runs in the constructor, so the view and window
 * attributes exist before show. Every setter edits the single attributes object taken from the
 * window and pushes it back with setAttributes. The remaining helpers look up children of the
 * inflated root by id.
 */
package com.bridarex.library.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.library.R;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.ScreenUtils;

public class BaseDialog extends Dialog {
    protected View view;
    private Activity activity;
    private WindowManager.LayoutParams attributes;
    /**
     * Field initializers run after super() but before init(), so init applies these defaults
     * through setGravity and setWindowAnimations.
     */
    private int windowAnimations = R.style.Dialog_def_anim;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private int layoutId;
    public BaseDialog(Activity activity, int layoutId) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.layoutId = layoutId;
        // This must run after layoutId is assigned, because init inflates it.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.i("onCreate BaseDialog");
        super.onCreate(savedInstanceState);
    }

    public void setWidth(int w) {
        attributes.width = w;
        getWindow().setAttributes(attributes);
    }

    public void setHeight(int h) {
        attributes.height = h;
        getWindow().setAttributes(attributes);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        attributes.gravity = gravity;
        getWindow().setAttributes(attributes);
    }

    public void setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
        attributes.windowAnimations = windowAnimations;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        // Calling show while the dialog is already showing does nothing.
        if (!isShowing())
            super.show();
    }

    private void init() {
        view = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(view);
        Window window = getWindow();
        attributes = window.getAttributes();
        // The width starts at 90% of the screen width, so 1080 px gives 972; setWidth can replace
        // it later.
        attributes.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.9);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        setGravity(gravity);
        // A touch outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        setWindowAnimations(windowAnimations);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    public View getRootView() {
        return view;
    }

    public BaseDialog setOnClickListener(int id, View.OnClickListener OnClickListener) {
        // Returns this so calls can chain; an id that is not in the layout makes findViewById
        // return null and throws NullPointerException.
        view.findViewById(id).setOnClickListener(OnClickListener);
        return this;
    }

    public View getId(int id) {
        return view.findViewById(id);
    }

    /**
     * The id must point to a TextView in the inflated layout, or the cast throws.
     */
    public void setText(int id, String Values) {
        ((TextView) view.findViewById(id)).setText(Values);
    }

    /**
     * drawable is a resource id resolved through the activity's resources.
     */
    public void setImageDrawable(int id, int drawable) {
        ((ImageView) view.findViewById(id)).setImageDrawable(activity.getResources().getDrawable(drawable));
    }
}
