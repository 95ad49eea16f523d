/*
 * A small progress dialog built from the dialog_loading layout. init inflates the layout, keeps
 * its message TextView for setMessage, and fixes the window as a centered 90 by 90 dp square.
 */
package com.bridarex.library.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridarex.library.R;
import com.bridarex.library.Utils.ScreenUtils;

/**
 * 加载进度条
 */
public class LoadingDialog extends Dialog {

    private Context context;
    private TextView tv_message;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.init();
    }

    private void init() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_loading, null);
        // This view is kept so setMessage can change the text after construction.
        this.tv_message = (TextView) view.findViewById(R.id.tv_message);
        this.setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtils.dp2px(this.context, 90);
        lp.height = ScreenUtils.dp2px(this.context, 90);
        window.setAttributes(lp);
        // Outside touches are ignored, but the back key still cancels the dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }
}
