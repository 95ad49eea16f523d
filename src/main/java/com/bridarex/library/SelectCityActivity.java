/*
 * Lets the user pick an area through up to three levels, each fetched over HTTP as the children of
 * area_id. A pick is stored as the tag of that level's tab text, currentItem advances, and the
 * next level is loaded. A pick at level three, or a level that comes back empty, sends the tags
 * gathered by getSelectBean back under "info" with RESULT_OK and closes the screen. Tabs one and
 * two let the user go back and reload the first or second level.
 */
package com.bridarex.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter;
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder;
import com.bridarex.library.Bean.CityBean;
import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;
import com.bridarex.library.Utils.LogUtils;
import com.bridarex.library.Utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择地址
 */

public class SelectCityActivity extends Activity {
    private RecyclerView listview;
    private RCommonAdapter<CityBean.DatasBean.AreaListBean> adapter;
    /**
     * Parent id for the next request, where "0" asks for the top level. Each pick replaces it, and
     * tab clicks reset it.
     */
    private String area_id = "0";
    /**
     * Tab shown now, 1 to 3. onItemClick branches on it to decide which level a pick belongs to.
     */
    private int currentItem = 1;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private View v1;
    private View v2;
    private View v3;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    /**
     * The area id is appended to this query string, so the first request ends with area_id=0.
     */
    private static final String URL = "http://shop.example/mobile/index.php?act=area&op=area_list&area_id=";
    private List<CityBean.DatasBean.AreaListBean> firstCityList;
    /**
     * Id of the chosen top-level area, kept so tab two can reload the second level.
     */
    private String provinceId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcity);
        StatusBarUtil.setColor(SelectCityActivity.this, getResources().getColor(R.color.red_city));
        initView();
        bindList();
    }

    private void initView() {
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCityActivity.this.finish();
            }
        });
        listview = (RecyclerView) findViewById(R.id.listview);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
    }

    public void setOnClick(View view) {
        int id = view.getId();
        if (id == R.id.ll1) {
            selectTablePosition(1);
        } else if (id == R.id.ll2) {
            selectTablePosition(2);
        } else if (id == R.id.ll3) {
            selectTablePosition(3);
        }
    }


    private void selectTablePosition(int position) {
        switch (position) {
            case 1:
                LogUtils.i("cliclk1");
                // Going back to the first level restores all three tab labels, drops the second
                // and third picks, and reloads the top list with id "0".
                resetView(true);
                currentItem = position;
                v1.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.red_city));
                tv2.setTag(null);
                tv3.setTag(null);
                area_id = "0";
                getCityList();
                break;
            case 2:
                // Acts only once a second-level item has been picked (currentItem 3), and
                // otherwise does nothing. It keeps the first pick, drops the third, and reloads
                // the children of provinceId.
                if (currentItem >= 3) {
                    LogUtils.i("cliclk2");
                    resetView(false);
                    tv2.setText("二级地区");
                    currentItem = position;
                    v2.setVisibility(View.VISIBLE);
                    tv2.setTextColor(getResources().getColor(R.color.red_city));
                    tv3.setTag(null);
                    area_id = provinceId;
                    getCityList();
                }
                break;
            case 3:
                // The third tab only logs.
                LogUtils.i("cliclk3");
                break;
        }
    }


    /**
     * Clears every underline and tab colour, and with resetText it also restores the placeholder
     * labels. Callers then highlight the one tab they switch to.
     */
    private void resetView(boolean resetText) {
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);

        tv1.setTextColor(getResources().getColor(R.color.defcolor1));
        tv2.setTextColor(getResources().getColor(R.color.defcolor1));
        tv3.setTextColor(getResources().getColor(R.color.defcolor1));
        if (resetText) {
            tv1.setText("一级地区");
            tv2.setText("二级地区");
            tv3.setText("三级地区");
        }
    }


    private void bindList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listview.setLayoutManager(linearLayoutManager);
        adapter = new RCommonAdapter<CityBean.DatasBean.AreaListBean>(this, R.layout.item_filter) {
            @Override
            protected void convert(ViewHolder holder, CityBean.DatasBean.AreaListBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getArea_name());
            }
        };
        adapter.setOnItemClickListener(new RMultiItemTypeAdapter.OnItemClickListener<CityBean.DatasBean.AreaListBean>() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, CityBean.DatasBean.AreaListBean data, int position) {

                // The picked id becomes the parent for the getCityList call at the end. Example:
                // picking a top-level area with id 5 stores 5 in provinceId, highlights tab two
                // and requests the URL ending in area_id=5.
                area_id = data.getArea_id();
                if (currentItem == 1) {
                    provinceId = area_id;
                    tv1.setTag(data);
                    resetView(false);
                    currentItem = 2;
                    v2.setVisibility(View.VISIBLE);
                    tv2.setTextColor(getResources().getColor(R.color.red_city));
                    tv2.setTag(null);
                    tv3.setTag(null);
                    tv1.setText(data.getArea_name());
                } else if (currentItem == 2) {
                    // A second-level pick moves to tab three and clears any earlier third pick.
                    tv2.setTag(data);
                    resetView(false);
                    currentItem = 3;
                    v3.setVisibility(View.VISIBLE);
                    tv3.setTextColor(getResources().getColor(R.color.red_city));
                    tv3.setTag(null);
                    tv2.setText(data.getArea_name());
                } else {
                    // A third-level pick completes the choice, so all stored picks go back to the
                    // caller.
                    tv3.setText(data.getArea_name());
                    tv3.setTag(data);
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("info", (ArrayList<? extends Parcelable>) getSelectBean());
                    setResult(RESULT_OK,intent);
                    finish();

                }
                // Requests the children of the picked area for the level just switched to.
                getCityList();
            }
        });
        listview.setAdapter(adapter);
        // First load: area_id starts as "0", so this fetches the top level.
        getCityList();
    }


    private void getCityList() {
        // The shown level goes first, so none of its items can be taken as a choice of the next one.
        adapter.clear();
        adapter.notifyDataSetChanged();
        OkHttpUtils
                .get().url(URL + area_id)
                .build()
                .execute(new GenericsCallback<CityBean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The list stays empty because it was cleared before the request, and the
                        // tab state is not rolled back.
                        Toast.makeText(SelectCityActivity.this, "获取失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(CityBean response, int id) {
                        // A response without datas is ignored. The list stays empty.
                        CityBean.DatasBean datas = response.getDatas();
                        if (datas == null) {
                            return;
                        }
                        List<CityBean.DatasBean.AreaListBean> list = datas.getArea_list();
                        if (list == null || list.size() == 0) {
                            // 没有下一级地区时返回已选结果
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("info", (ArrayList<? extends Parcelable>) getSelectBean());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            if ("0".equals(area_id)) {
                                firstCityList = datas.getArea_list();
                            }
                            // Replaces the whole list with the new level's items.
                            adapter.clear();
                            adapter.add(list);
                            adapter.notifyDataSetChanged();
                        }

                    }


                });
    }


    /**
     * Reads the picks in level order from the three tab tags and skips any tag that is null or not
     * an area bean. The result holds up to three items: first, second, third.
     */
    private List<CityBean.DatasBean.AreaListBean> getSelectBean() {
        Object cityBean1 = tv1.getTag();
        Object cityBean2 = tv2.getTag();
        Object cityBean3 = tv3.getTag();
        List<CityBean.DatasBean.AreaListBean> datas = new ArrayList<>();
        if (cityBean1 instanceof CityBean.DatasBean.AreaListBean ) {
            datas.add((CityBean.DatasBean.AreaListBean ) cityBean1);
        }
        if (cityBean2 instanceof CityBean.DatasBean.AreaListBean ) {
            datas.add((CityBean.DatasBean.AreaListBean ) cityBean2);
        }

        if (cityBean3 instanceof CityBean.DatasBean.AreaListBean ) {
            datas.add((CityBean.DatasBean.AreaListBean ) cityBean3);
        }
        return datas;
    }
}
