/*
 * Confirmation dialog with a title, a message and two buttons, built from the dialog_makesure
 * layout held in BaseDialog's view. Each button first dismisses the dialog. Then, if a listener is
 * set, the left button reports onCancel and the right one reports onSure. The remaining methods
 * only set texts from strings or resource ids, or the left button's visibility.
 */
package com.bridarex.flyhorse_operator.weight;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.R;
import com.bridarex.library.View.BaseDialog;

public class MakeSureDialog extends BaseDialog {

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancle;
    private final TextView tvSure;
    private final View div;
    private OnDialogClickListener clickListener;

    public MakeSureDialog(Activity activity) {
        super(activity, R.layout.dialog_makesure);
        // view is the layout that BaseDialog inflated from the id passed to super.
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvCancle = (TextView) view.findViewById(R.id.tv_cancle);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        div = view.findViewById(R.id.div);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener always runs after the
                // dialog has been told to close.
                dismiss();
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onSure();
                }
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setHeaderTitle(int ResId) {
        tvTitle.setText(ResId);
    }

    public void setHeaderTitle(String text) {
        tvTitle.setText(text);
    }

    public void setContent(int ResId) {
        tvContent.setText(ResId);
    }

    public void setContent(String text) {
        tvContent.setText(text);
    }


    public void setLeftText(int ResId) {
        tvCancle.setText(ResId);
    }

    public void setLeftText(String text) {
        tvCancle.setText(text);
    }

    /**
     * Takes a View visibility constant. The divider follows the left button, so hiding the button
     * also removes the separator beside the right one.
     */
    public void setCannleVisiable(int visiable) {
        tvCancle.setVisibility(visiable);
        div.setVisibility(visiable);
    }

    public void setRightText(int ResId) {
        tvSure.setText(ResId);
    }

    public void setRightText(String text) {
        tvSure.setText(text);
    }


    /**
     * Without a listener, both buttons still dismiss the dialog.
     */
    public interface OnDialogClickListener {
        void onCancel();

        void onSure();
    }
}
