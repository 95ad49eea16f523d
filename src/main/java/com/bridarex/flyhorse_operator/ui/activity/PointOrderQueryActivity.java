/*
 * Shows orders in three tabs, one for all orders, one for orders awaiting a pressure test and one
 * for tested orders. Each tab is an OrderQueryFragment built with a status code. initData sets the
 * title, hides the right header image and builds the pager. setData is empty, so all loading is
 * left to the fragments.
 */
package com.bridarex.flyhorse_operator.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bridarex.flyhorse_operator.BaseActivity;
import com.bridarex.flyhorse_operator.BaseFragment;
import com.bridarex.flyhorse_operator.R;
import com.bridarex.flyhorse_operator.ui.fragment.OrderQueryFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单查询Acticity
 */
public class PointOrderQueryActivity extends BaseActivity {

    /**
     * Titles are read by pager position, so their order must match the fragment list in initTable,
     * and there must be at least as many titles as fragments.
     */
    private static final String[] TABLE_TILES = new String[]{"全部", "待试压", "已试压"};
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;

    @Bind(R.id.img_right)
    ImageView imgRight;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderquery;
    }

    @Override
    protected void initData() {
        setHeaderMidTitle("订单查询");
        // The image resource is set after the view is hidden, so it stays invisible unless
        // something later makes img_right visible.
        setViewVisiable(R.id.img_right, View.GONE);
        setImageRes(imgRight, R.drawable.ss);
        initTable();
    }

    @Override
    protected void setData() {
    }


    /**
     * 初始化数据
     */
    private void initTable() {

        final List<BaseFragment> fragments = new ArrayList<>();
        // The codes are passed as strings to getInstance, and each list position must line up with
        // the title at the same index in TABLE_TILES.
        fragments.add(OrderQueryFragment.getInstance("100")); // 全部
        fragments.add(OrderQueryFragment.getInstance("2")); // 待试压

        fragments.add(OrderQueryFragment.getInstance("3")); // 已试压

        // getItem returns a pre-built instance from the list rather than creating one, so each
        // position always maps to the same fragment object.
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int pos) {
                return fragments.get(pos);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABLE_TILES[position];
            }
        };
        viewPager.setAdapter(mFragmentPagerAdapter);
        viewPager.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to run
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.appColor));
        // Unselected tabs use defcolor1, and the selected tab uses appColor to match the
        // indicator.
        tabLayout.setTabTextColors(getResources().getColor(R.color.defcolor1), getResources().getColor(R.color.appColor));
    }


}
