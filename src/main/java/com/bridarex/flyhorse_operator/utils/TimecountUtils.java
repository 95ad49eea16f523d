/*
 * Countdown timer that disables the given `TextView` and starts counting as soon as it is built.
 * On each tick it shows the seconds left, and when it finishes it restores the label and enables
 * the view again.
 */
package com.bridarex.flyhorse_operator.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public class TimecountUtils extends CountDownTimer {
	TextView view;

	public TimecountUtils(long millisInFuture, long countDownInterval, View tv) {
		super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		// The view must be a `TextView`, or the cast throws.
		view=(TextView)tv;
		view.setEnabled(false);
		// Calling `start()` in the constructor means creating the object is enough to begin
		// counting.
		start();
	}

	@Override
	public void onFinish() { 
		view.setText("获取验证码");
		view.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) { 
		// Integer division rounds down, so 59999 ms shows as 59.
		view.setText(millisUntilFinished / 1000 + "秒后重试");
	}
}
