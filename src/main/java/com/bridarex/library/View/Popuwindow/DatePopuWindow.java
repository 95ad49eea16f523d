package com.bridarex.library.View.Popuwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bridarex.library.R;

/**
 * Date picker sliding in at the bottom of the screen. "确定" hands the picked date to the
 * OnCheckListener (month 1–12) and closes the window; "取消" only closes it. The background is
 * dimmed to 0.7 unless setBackgroundAlpha says otherwise.
 */
public class DatePopuWindow extends BasePopuWindow {
    private DatePicker datePicker;
    private OnCheckListener onCheckListener;

    public DatePopuWindow(Activity activity) {
        super(activity, R.layout.pop_date);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundAlpha(0.7f);
        setAnimationStyle(R.style.Dialog_def_anim);
        View contentView = getContentView();
        datePicker = (DatePicker) contentView.findViewById(R.id.datePicker);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.clearFocus();
                if (onCheckListener != null) {
                    // DatePicker months run 0–11.
                    onCheckListener.onSelected(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                }
                dismiss();
            }
        });
    }

    /**
     * Shows the window along the bottom of the screen; view only supplies the window token.
     */
    public void showAsBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setonCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        /**
         * @param month 1–12
         */
        void onSelected(int year, int month, int day);
    }
}
