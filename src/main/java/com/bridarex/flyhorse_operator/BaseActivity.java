/*
 * Base class for the app's screens. onCreate runs a fixed sequence: fill the context fields, set
 * the layout when getLayoutId() is non-zero, bind views, run setStatusBar(), wire the back header
 * and create the ImageManager. It then registers with App and calls initData() before setData().
 * Subclasses get helpers for text, images, visibility, a reusable loading dialog and starting
 * screens with a left-slide transition; finish() slides right. onDestroy undoes the App
 * registration, the dialog and any EventBus registration made through regiestEventBus.
 */
package com.bridarex.flyhorse_operator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bridarex.library.Utils.StringUtils;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.LoadingDialog;
import com.bridarex.library.manager.ImageManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * mActivity and mContext both point at this instance; they are only assigned in onCreate, so
     * they are null before super.onCreate returns.
     */
    protected BaseActivity mActivity;
    protected ImageManager imageManager;
    protected Context mContext;
    protected Context appContext;
    private LoadingDialog loadingDialog;
    /**
     * Set by regiestEventBus so that onDestroy unregisters only when this class did the
     * registering.
     */
    private boolean isReggiested = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        mActivity = this;
        appContext = getApplicationContext();
        final int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding must follow setContentView so the bound ids are already in the view hierarchy.
        ButterKnife.bind(this);
        setStatusBar();
        // Runs after the layout is set, because findViewById needs it.
        initHeader();
        imageManager = new ImageManager(mContext);
        App.getInstance().addActivity(mActivity);
        // Both hooks run after binding and after imageManager exists, so they can use either;
        // initData always runs before setData.
        initData();
        setData();
    }

    /**
     * Only layouts containing ll_left get the back action; it goes through finish(), so it also
     * plays the right-slide transition.
     */
    private void initHeader() {
        View ll_left = findViewById(R.id.ll_left);
        if (ll_left != null) {
            ll_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    /**
     * 获取状态栏高度
     */
    protected int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it
        // was not found, and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 是否全屏content伸缩到状态栏
     */
    protected void setFullScreen(boolean isFull) {
        // Only true changes anything: it sizes a statusBarView placeholder, if the layout has one,
        // to the status bar height; false leaves the layout as it is.
        if (isFull) {
            View statusBarView = findViewById(R.id.statusBarView);
            if (statusBarView != null) {
                ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
                params.height = getStatusBarHeight();
                statusBarView.setLayoutParams(params);
            }
        }
    }

    /**
     * Empty hook that onCreate calls after the layout is set and views are bound; subclasses
     * override it.
     */
    protected void setStatusBar() {
    }

    private int getStatusBarColor() {
        return R.color.appColor;
    }

    protected boolean isTranslucentStatusBar() {
        return true;
    }


    public void setOnclick(View v) {

    }


    /**
     * Return 0 to skip setContentView in onCreate.
     */
    protected abstract int getLayoutId();

    protected abstract void setData();

    protected abstract void initData();


    protected void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> clss) {

        Intent intent = new Intent();
        intent.setClass(mContext, clss);
        // overridePendingTransition must follow the start call so that it applies to this launch.
        super.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);


    }

    public void startActivity(Class<?> clss, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, clss);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        super.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    public void startActivityForResult(Class<?> clss, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, clss);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // requestCode comes back in this activity's onActivityResult.
        super.startActivityForResult(intent, requestCode);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

    }

    @Override
    public void finish() {
        super.finish();
        LogUtils.i("finish");
        // Called after super.finish(), so every close, including the header back button, slides
        // right.
        mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    protected String getClassName() {

        // Gives the runtime subclass's simple name, for example "MainActivity", not
        // "BaseActivity".
        return mActivity.getClass().getSimpleName();

    }


    protected void setText(View v, String text) {
        // A null view or a non-TextView is ignored, because instanceof is false for both.
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setText(text);
        }

    }

    protected void setText(int id, String text) {
        View view = findViewById(id);
        setText(view, text);
    }

    protected void setHeaderMidTitle(String text) {
        View view = findViewById(R.id.tv_mid);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(text);

        }
    }


    protected void setImageRes(ImageView iv, int ResouceID) {
        if (iv != null) {
            iv.setImageResource(ResouceID);
        }
    }

    protected void setImageRes(int id, int ResouceID) {
        // The cast throws ClassCastException if id names a view that is not an ImageView; an id
        // not in the layout gives null, which setImageRes ignores.
        ImageView iv = (ImageView) findViewById(id);
        setImageRes(iv, ResouceID);
    }

    protected void setBackgoundRes(View view, int ResouceID) {
        if (view != null) {
            view.setBackgroundResource(ResouceID);
        }
    }


    /**
     * visiable is passed straight through, so it must be View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    protected void setViewVisiable(int id, int visiable) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visiable);
        }
    }

    protected void setBackgoundRes(int id, int ResouceID) {
        setBackgoundRes(findViewById(id), ResouceID);
    }

    protected void setTextColor(int id, int colorId) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(colorId));
        }
    }

    protected String getTextStr(int id) {
        // Precondition: id must name a TextView in the current layout, otherwise the cast or
        // getText() throws.
        TextView et = (TextView) findViewById(id);

        return StringUtils.removeNull(et.getText().toString());
    }

    protected void showProgressDialog(String showMessage) {
        showProgressDialog(showMessage, false);
    }

    protected void showProgressDialog(boolean canceledOnTouchOutside) {
        showProgressDialog("", canceledOnTouchOutside);
    }

    /**
     * One LoadingDialog is created lazily and reused; every call sets its message and
     * cancel-on-touch flag again before showing it, and the shorter overloads default these to ""
     * and false.
     */
    protected void showProgressDialog(String showMessage, boolean canceledOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);

        }
        loadingDialog.setMessage(showMessage);
        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.show();
    }

    /**
     * Only hides the dialog; the instance stays in loadingDialog for the next showProgressDialog.
     */
    protected void hintProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * Passing false only clears the flag and does not unregister. EventBus throws if the same
     * subscriber is registered twice.
     */
    public void regiestEventBus(boolean register) {
        isReggiested = register;
        if (register)
            EventBus.getDefault().register(this);
    }


    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();


    }


    @Override
    protected void onDestroy() {
        // Removed from App's list before the other cleanup and before super.onDestroy.
        App.getInstance().removeActivity(mActivity);

        if (imageManager != null) {
            imageManager = null;
        }


        if (loadingDialog != null) {
            // Dismissed before the window goes away, also when hintProgressDialog has only hidden it.
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Unregisters only if regiestEventBus(true) was called.
        if (isReggiested) {
            EventBus.getDefault().unregister(this);

        }

        super.onDestroy();

    }


}
