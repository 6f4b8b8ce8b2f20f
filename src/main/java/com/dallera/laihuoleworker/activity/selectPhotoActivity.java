/*
 * Shows a list of images full screen in a swipeable pager, starting at a chosen image. initData
 * unpacks a PhotoInfo from the "info" extra and gives its paths to SamplePagerAdapter. It then
 * jumps to the given position and keeps a "current/total" label in step as pages change. Each page
 * is a zoomable PhotoView loaded by Glide, and a tap on or outside the photo closes the screen.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.PhotoInfo;
import com.dallera.laihuoleworker.view.HackyViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 处理展示图片
 */
public class selectPhotoActivity extends BaseActivity {

    ViewPager mViewPager;
    @BindView(R.id.iv_photo)
    HackyViewPager ivPhoto;
    @BindView(R.id.tv_page)
    TextView tvPage;
    /**
     * Set to this activity in initData before the adapter is created, so the adapter and Glide
     * receive the activity as context.
     */
    private Context context;

    @Override
    public void initView() {
        /*设置状态栏颜色**/
        try {
            // The status bar color call is only made from Lollipop on, so older versions keep
            // their default bar; any failure is printed and the screen still opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(getResources().getColor(R.color.text_color_default));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_photo;
    }

    @Override
    public void processClick(View v) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("选择图片");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("选择图片");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initData() {
        context = this;
        Bundle extras = getIntent().getExtras();
        // If the intent has no extras or no "info" entry, this line or the next throws a
        // NullPointerException.
        PhotoInfo info = extras.getParcelable("info");
        final List<String> imagePath = info.getImagePath();
        final int position = info.getPosition();
        final int totalSize = info.getTotalSize();
        ivPhoto.setAdapter(new SamplePagerAdapter(context, imagePath));
        ivPhoto.setCurrentItem(position);
        // The label is one-based and uses the total from PhotoInfo, not the list size; position 2
        // with totalSize 5 shows "3/5".
        tvPage.setText((position + 1) + "/" + totalSize);

        ivPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same one-based format as the first label, redrawn on each page change.
                tvPage.setText((position + 1) + "/" + totalSize);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Builds a new PhotoView for each page and removes it when the pager drops that page; the page
     * object handed back to the pager is the view itself.
     */
    class SamplePagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> url;

        public SamplePagerAdapter(Context context, List<String> url) {
            this.context = context;
            this.url = url;
        }

        @Override
        public int getCount() {
            return url.size();

        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            final PhotoView photoView = new PhotoView(context);
            PhotoViewAttacher mPhotoViewAttacher = new PhotoViewAttacher(photoView);
            // Disk caching is off, so page images are fetched again rather than read from Glide's
            // disk cache.
            Glide.with(context).load(url.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).into(photoView);
            mPhotoViewAttacher.update();
            //设置可以缩放图片
            mPhotoViewAttacher.setZoomable(true);
            //可缩放的最小缩放比例
            mPhotoViewAttacher.setMinimumScale(0.5f);
            // Tapping the photo or the area around it closes the whole viewer, not just the
            // current page.
            mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }

                @Override
                public void onOutsidePhotoTap() {
                    finish();
                }
            });
            // 注意：必须设置大小，否则显示不出来

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the same view it added
            // to the container.
            return view == object;
        }
    }
}
