/*
 * Base class for fragments hosted by a BaseActivity. onAttach stores the host as mActivity and
 * mContext. onCreateView then applies an optional theme, inflates and binds the layout, creates an
 * ImageManager and wraps rootView in a LoadingView. The LoadingView's container is returned as the
 * fragment's view, and initData() runs before setData(). The helpers look up ids inside rootView
 * and drive the loading and error layouts, a reusable loading dialog and screen starts that use
 * the host's slide transition. onDestroy dismisses the dialog and undoes any EventBus
 * registration.
 */
package com.bridarex.flyhorse_operator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.View.LoadingDialog;
import com.bridarex.library.View.LoadingView;
import com.bridarex.library.manager.ImageManager;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    /**
     * Assigned in onAttach only when the host is a BaseActivity; otherwise it stays null, along
     * with mContext.
     */
    protected BaseActivity mActivity;
    protected View rootView;
    protected ImageManager imageManager;
    protected Context mContext;
    protected LoadingView loadingView;
    private LoadingDialog loadingDialog;
    private boolean isReggiested = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i("getFragmentTheme(): " + getFragmentTheme());
        // 0 inherits the host's theme; any other value is a style id, and cloneInContext makes
        // only this fragment's views inflate with it.
        if (getFragmentTheme() != 0) {
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), getFragmentTheme());
            inflater = inflater.cloneInContext(contextThemeWrapper);
        }

        // attachToRoot is false because the container adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // mContext was set in onAttach, which the framework calls before onCreateView.
        imageManager = new ImageManager(mContext);
        loadingView = new LoadingView(mContext, rootView);
        // The fragment's view is the container from attchView rather than rootView, while the
        // helpers still search rootView for ids.
        ViewGroup loadingContainer = loadingView.attchView();
        initBaseHeader();
        initData();
        setData();

        return loadingContainer;
    }


    /**
     * Override to return a style resource id for this fragment's views.
     */
    protected int getFragmentTheme() {
        return 0;
    }


    protected abstract int getLayoutId();

    protected abstract void setData();

    protected abstract void initData();


    private void initBaseHeader() {
    }

    public void setOnclick(View view) {

    }

    /**
     * 是否全屏content伸缩到状态栏
     */
    protected void setFullScreen(boolean isFull) {
        if (isFull) {
            View statusBarView = rootView.findViewById(R.id.statusBarView);
            if (statusBarView != null) {
                ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
                // The height comes from the host activity's status_bar_height lookup.
                params.height = mActivity.getStatusBarHeight();
                statusBarView.setLayoutParams(params);
            }
        }
    }

    public void setTvTitleBackgroundColor() {
    }

    protected void setHeaderMidTitle(String text) {
        View view = rootView.findViewById(R.id.tv_mid);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(text);

        }
    }


    protected void showToast(String text) {

        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();

    }

    protected void startActivity(Class<?> cla) {
        Intent intent = new Intent();
        intent.setClass(mContext, cla);
        // Uses Fragment's startActivity, and the transition is applied on the host activity right
        // after it.
        super.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);


    }

    protected void startActivity(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(mContext, cla);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        super.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);


    }


    public void startActivityForResult(Class<?> cla, Bundle bundle, int RequestId) {
        Intent intent = new Intent();
        intent.setClass(mContext, cla);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Fragment's startActivityForResult delivers the result to this fragment's
        // onActivityResult.
        super.startActivityForResult(intent, RequestId);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);


    }


    protected void setText(View v, String text) {
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            textView.setText(text);
        }

    }

    protected void setText(int id, String text) {
        View view = rootView.findViewById(id);
        setText(view, text);
    }

    protected void setVisiable(int id, boolean visiable) {
        View v = rootView.findViewById(id);
        if (v != null) {
            // true gives VISIBLE and false gives GONE, never INVISIBLE.
            v.setVisibility(visiable ? View.VISIBLE : View.GONE);

        }
    }

    protected void setImageRes(ImageView iv, int ResouceID) {
        if (iv != null) {
            iv.setImageResource(ResouceID);
        }
    }

    protected void setImageRes(int viewId, int resourceId) {
        View view = rootView.findViewById(viewId);
        if (view != null) {
            ((ImageView) view).setImageResource(resourceId);
        }

    }

    protected void showProgressDialog(String showMessage) {
        showProgressDialog(showMessage,
                false);
    }

    protected void showProgressDialog(boolean canceledOnTouchOutside) {
        showProgressDialog("", canceledOnTouchOutside);
    }

    protected void showProgressDialog(String showMessage,
                                      boolean canceledOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }

        loadingDialog.setMessage(showMessage);

        loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        loadingDialog.show();
    }

    protected void hintProgressDialog() {
        if (loadingDialog != null) {
            // Unlike the activity's version this dismisses the dialog, but the instance is kept
            // and shown again by the next showProgressDialog.
            loadingDialog.dismiss();
        }

    }


    /**
     * These delegate to the loadingView built in onCreateView, so calling them before onCreateView
     * throws NullPointerException.
     */
    protected void showLoadingLayout() {


        loadingView.showLoadingLayout();

    }

    protected void hideLoadingLayout() {
        loadingView.hideLoadingLayout();
    }


    protected void showErrorLayout(LoadingView.LayoutUIListener layoutUIListener) {
        loadingView.showErrorLayout(layoutUIListener);
    }

    protected void hideErrorLayout() {
        loadingView.hideErrorLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves mActivity and mContext null.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;

            mContext = context;
        }
    }


    public void regiestEventBus(boolean register) {
        isReggiested = register;
        // Same contract as BaseActivity's version: false only clears the flag.
        if (register)
            EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {


        if (imageManager != null) {
            imageManager = null;
        }

        if (loadingDialog != null) {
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
