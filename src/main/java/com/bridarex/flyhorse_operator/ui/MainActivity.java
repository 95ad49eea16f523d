/*
 * Builds the home screen in two steps. initData wires the views, picks which entries to show for
 * the logged-in user type, and registers a broadcast receiver. setData then shows the home
 * content; it relies on views found in initData, so it must run after it. Two tabs switch between
 * that content and one MineFragment in a single container, which is shown or hidden rather than
 * recreated. Custom push messages arrive as broadcasts while the screen is alive and are written
 * into a text view and a toast. onResume and onPause flip the static isForeground flag for the
 * forwarder to read.
 */
package com.bridarex.flyhorse_operator.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.db.DBUtils;
import com.bridarex.flyhorse_operator.ui.activity.MessagePublishActivity;
import com.bridarex.flyhorse_operator.ui.activity.MessageSystemActivity;
import com.bridarex.flyhorse_operator.ui.activity.MyBalanceActivity;
import com.bridarex.flyhorse_operator.ui.activity.PointOrderQueryActivity;
import com.bridarex.flyhorse_operator.ui.activity.shiya_duan.ShiyaOrderActivity;
import com.bridarex.flyhorse_operator.ui.fragment.MineFragment;
import com.bridarex.flyhorse_operator.utils.Constants;

/**
 * Home screen. A tester (user_type 2) gets the three order lists, other users the order query and
 * their points; everybody gets announcements, system messages and the 我的 tab. Custom push
 * messages forwarded by MyReceiver while this screen is in front are shown on it.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The action MyReceiver broadcasts custom messages with.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * Extra keys of the forwarded broadcast, read back in MessageReceiver: the message text and
     * its extras string.
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * True between onResume and onPause; MyReceiver forwards custom messages only then.
     */
    public static boolean isForeground = false;

    /**
     * Used both to add the fragment and to look it up again. Changing one use without the other
     * would add a second copy after recreation.
     */
    private static final String TAG_MINE = "mine";

    private MessageReceiver mMessageReceiver;
    private View llHomeContent;
    private View flContent;
    private TextView tabHome;
    private TextView tabMine;
    private MineFragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("首页");
        // The home is the root screen: no back button in its header.
        setViewVisiable(R.id.ll_left, View.GONE);
        llHomeContent = findViewById(R.id.ll_home_content);
        flContent = findViewById(R.id.fl_content);
        tabHome = (TextView) findViewById(R.id.tab_home);
        tabMine = (TextView) findViewById(R.id.tab_mine);

        // isShiya decides both sets at once. For a tester, the three order entries show and the
        // query and points entries are gone; for anyone else it is the reverse.
        int entryVisibility = DBUtils.isShiya() ? View.VISIBLE : View.GONE;
        int otherVisibility = DBUtils.isShiya() ? View.GONE : View.VISIBLE;
        setViewVisiable(R.id.tv_order1, entryVisibility);
        setViewVisiable(R.id.tv_order2, entryVisibility);
        setViewVisiable(R.id.tv_order3, entryVisibility);
        setViewVisiable(R.id.tv_orderQuery, otherVisibility);
        setViewVisiable(R.id.tv_myPoint, otherVisibility);

        // Every entry gets the listener even when hidden; a gone view takes no taps, so onClick
        // only sees visible ones.
        int[] ids = {R.id.tv_order1, R.id.tv_order2, R.id.tv_order3, R.id.tv_orderQuery,
                R.id.tv_myPoint, R.id.tv_publish, R.id.tv_system, R.id.tab_home, R.id.tab_mine};
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(this);
        }

        registerMessageReceiver();
    }

    @Override
    protected void setData() {
        // A recreated activity may already hold the fragment.
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAG_MINE);
        showHome();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order1:
                // Each of the three entries passes its own state string, 1, 2 or 3, to
                // ShiyaOrderActivity under Constants.INFO.
                openOrders("1");
                break;
            case R.id.tv_order2:
                openOrders("2");
                break;
            case R.id.tv_order3:
                openOrders("3");
                break;
            case R.id.tv_orderQuery:
                startActivity(PointOrderQueryActivity.class);
                break;
            case R.id.tv_myPoint:
                startActivity(MyBalanceActivity.class);
                break;
            case R.id.tv_publish:
                startActivity(MessagePublishActivity.class);
                break;
            case R.id.tv_system:
                startActivity(MessageSystemActivity.class);
                break;
            case R.id.tab_home:
                showHome();
                break;
            case R.id.tab_mine:
                showMine();
                break;
        }
    }

    private void openOrders(String state) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.INFO, state);
        startActivity(ShiyaOrderActivity.class, bundle);
    }

    private void showHome() {
        llHomeContent.setVisibility(View.VISIBLE);
        flContent.setVisibility(View.GONE);
        // Hides only a fragment that exists and is visible, so the first call from setData, with
        // no fragment yet, runs no transaction.
        if (mineFragment != null && !mineFragment.isHidden()) {
            // commitAllowingStateLoss lets the switch go through even after the state was saved,
            // at the cost that it may be lost if the activity is recreated.
            getSupportFragmentManager().beginTransaction().hide(mineFragment).commitAllowingStateLoss();
        }
        selectTab(true);
    }

    private void showMine() {
        llHomeContent.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is created on the first visit to the tab and afterwards only shown, so it
        // is not rebuilt on later tab switches.
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            transaction.add(R.id.fl_content, mineFragment, TAG_MINE);
        } else {
            transaction.show(mineFragment);
        }
        transaction.commitAllowingStateLoss();
        // Runs the transaction now, so the tab's views exist when this returns.
        fm.executePendingTransactions();
        selectTab(false);
    }

    private void selectTab(boolean home) {
        // Both tabs are set on every call, so exactly one is selected and coloured with the app
        // colour.
        tabHome.setSelected(home);
        tabMine.setSelected(!home);
        tabHome.setTextColor(getResources().getColor(home ? R.color.appColor : R.color.text_gray));
        tabMine.setTextColor(getResources().getColor(home ? R.color.text_gray : R.color.appColor));
    }

    private void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // The flagged overload exists from API 33 on, so older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The broadcast comes from this app's own MyReceiver, so other apps are kept out.
            registerReceiver(mMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMessageReceiver, filter);
        }
    }

    /**
     * Shows a custom push message forwarded by MyReceiver.
     */
    private void showMessage(String message, String extras) {
        StringBuilder sb = new StringBuilder();
        // A null message becomes empty text, and extras are appended on a new line only when
        // non-empty; message "hi" with extras "{}" shows "hi\n{}".
        sb.append(message == null ? "" : message);
        if (!TextUtils.isEmpty(extras)) {
            sb.append("\n").append(extras);
        }
        TextView tvMessage = (TextView) findViewById(R.id.tv_message);
        tvMessage.setText(sb.toString());
        tvMessage.setVisibility(View.VISIBLE);
        showToast(sb.toString());
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the filter already limits it, so any other
            // intent shows nothing.
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                showMessage(intent.getStringExtra(KEY_MESSAGE), intent.getStringExtra(KEY_EXTRAS));
            }
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerMessageReceiver; leaving it out would leak the receiver past the
        // activity.
        if (mMessageReceiver != null) {
            unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }
}
