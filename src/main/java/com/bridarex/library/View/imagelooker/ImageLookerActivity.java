/*
 * Shows a list of image urls as swipeable full-screen pages. startActivity packs the urls and
 * start position into the Intent, and onCreate reads them back and clamps the position. onCreate
 * then wires a ViewPager to the inner adapter, which builds one ImageView per page and loads it
 * through ImageManager. A page-change listener keeps the "n/total" label in step. The urls list
 * and tvIndex are set in onCreate before the adapter or the listener reads them.
 */
package com.bridarex.library.View.imagelooker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.library.R;
import com.bridarex.library.manager.ImageManager;

import java.util.ArrayList;

/**
 * Full-screen viewer: one page per image url, opened at the given position, with "n/total" at
 * the bottom. A tap on an image closes it.
 */
public class ImageLookerActivity extends AppCompatActivity {
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    /**
     * Never null once onCreate has run; a missing extra becomes an empty list.
     */
    private ArrayList<String> urls;
    private TextView tvIndex;
    private ImageManager imageManager;

    /**
     * @param position index into urls of the first page shown; out of range falls back to the
     *                 nearest page
     */
    public static void startActivity(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageLookerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_looker);
        imageManager = new ImageManager(this);
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // With 5 urls, 9 becomes min(9,4)=4 and -2 becomes 0. With no urls, min(p,-1)=-1 is lifted
        // to 0.
        position = Math.max(0, Math.min(position, urls.size() - 1));

        tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // false jumps straight to the page instead of animating through the earlier ones.
        viewPager.setCurrentItem(position, false);
        // Called directly because onPageSelected fires only when the selected page changes, so
        // opening at page 0 would leave the label blank.
        showIndex(position);
    }

    private void showIndex(int position) {
        if (urls.isEmpty()) {
            tvIndex.setText("");
        } else {
            // 1-based: position 2 of 5 urls shows "3/5".
            tvIndex.setText((position + 1) + "/" + urls.size());
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageLookerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view is added before the load starts. ImageManager clears the view for an empty
            // url.
            imageManager.loadUrlImage(urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView that instantiateItem added to this container.
            container.removeView((View) object);
        }
    }
}
