/*
 * Wraps an existing content view in a RelativeLayout with two full-size overlay layers, one for
 * loading and one for errors, and switches them by visibility. attchView builds the layers and
 * must be called first. Until it is called the layer fields are null, and every setter and show or
 * hide method does nothing.
 */
package com.bridarex.library.View;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bridarex.library.R;

public class LoadingView {

	private View rootView;
	private Context mContext;
	private RelativeLayout loadingLayout;
	private RelativeLayout errorLayout;
	private RelativeLayout mainLayout;

	public LoadingView(Context mContext, View view) {
		this.mContext = mContext;
		this.rootView = view;
	}

	/**
	 * rootView must not already have a parent, or addView throws IllegalStateException. Children
	 * added later draw on top, so the error layer covers the loading layer, which covers the
	 * content.
	 */
	public ViewGroup attchView() {
		// 正在加载布局
		loadingLayout = new RelativeLayout(mContext);
		loadingLayout.setBackgroundColor(Color.WHITE);
		loadingLayout.setVisibility(View.GONE);
		// 加载失败布局
		errorLayout = new RelativeLayout(mContext);
		errorLayout.setBackgroundColor(Color.WHITE);
		errorLayout.setVisibility(View.GONE);
		// 最外层的 父框架
		mainLayout = new RelativeLayout(mContext);
		mainLayout.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mainLayout.addView(loadingLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mainLayout.addView(errorLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// 默认的布局
		setLoadingLayout(R.layout.weight_loading);
		setErrorLayout(R.layout.weight_loading_error);
		return mainLayout;
	}

	/**
	 * 加载中布局的初始化
	 */
	public RelativeLayout setLoadingLayout(int layoutCustomId) {
		if (loadingLayout != null) {
			// The old content is cleared first, so each call replaces the layout instead of
			// stacking a new one.
			loadingLayout.removeAllViews();
			loadingLayout.addView(View.inflate(mContext, layoutCustomId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		return loadingLayout;
	}

	/**
	 * 加载失败布局的初始化
	 */
	public RelativeLayout setErrorLayout(int layoutCustomId) {
		if (errorLayout != null) {
			errorLayout.removeAllViews();
			errorLayout.addView(View.inflate(mContext, layoutCustomId, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		return errorLayout;
	}

	/**
	 * 加载中布局显示
	 * */
	public void showLoadingLayout() {
		// The error layer is hidden too, so only the loading layer covers the content.
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载中布局隐藏
	 * */
	public void hideLoadingLayout() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载失败布局显示
	 */
	public void showErrorLayout(final LayoutUIListener layoutUIListener) {
		// The loading layer is not hidden here, but the error layer still shows over it because it
		// was added last. Each call replaces the click listener, and a null listener makes clicks
		// do nothing.
		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
			errorLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (layoutUIListener != null)
						layoutUIListener.onClick();//把点击事件传给调用者
				}
			});
		}
	}

	/**
	 * 加载失败布局隐藏
	 */
	public void hideErrorLayout() {
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives clicks on the error layer, as set through showErrorLayout.
	 */
	public interface LayoutUIListener {
		public void onClick();
	}

}
