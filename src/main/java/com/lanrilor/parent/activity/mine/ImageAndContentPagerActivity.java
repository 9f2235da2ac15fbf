/*
 * Shows a swipeable full-screen gallery of images passed in the launching intent, one
 * ImageDetailFragment per image, with a page indicator, an optional caption bar and an optional
 * title-bar button. onCreate reads the extras in initData, then initView builds the fragments,
 * wires the pager and restores the saved page. Each page change updates currentIndex and refreshes
 * the caption and indicator through showCurrentImageInfo. Tapping a photo toggles the title and
 * caption bars, and the save button downloads the current image off the main thread into the
 * gallery. Going back returns RESULT_OK with an isUpdate flag.
 */
package com.lanrilor.parent.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.BaseFragmentActivity;
import com.lanrilor.parent.fragment.mine.ImageDetailFragment;
import com.lanrilor.parent.model.mine.ExtraLargeImageInfoModel;
import com.lanrilor.parent.util.picture.FileUtils;
import com.lanrilor.parent.view.HackyViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片详情页
 */

public class ImageAndContentPagerActivity extends BaseFragmentActivity {

    /**
     * Bundle key for the pager page kept across recreation; initView prefers it over the intent's
     * index.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Must hold an ArrayList of ExtraLargeImageInfoModel, because initData casts the extra
     * straight to that type.
     */
    public static final String EXTRA_IMAGE_INFO = "image_info";
    /**
     * 1 shows the save button, 2 the second button, and a missing or any other value hides both.
     */
    public static final String OPERATE_TYPE = "operate_type";
    /**
     * 图片下标
     */
    public static final String EXTRA_IMAGE_CURRENT_INDEX = "image_current_index";
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private ImagePagerAdapter mAdapter;
    @BindView(R.id.pager)
    HackyViewPager mPager;
    @BindView(R.id.rl_title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.ll_image_bottom)
    LinearLayout mLlImageBottom;
    @BindView(R.id.tv_image_title)
    TextView mTvImageTitle;
    @BindView(R.id.tv_title_name)
    TextView indicator;
    @BindView(R.id.ibtn_title_bar_right)
    ImageButton saveBtn;
    @BindView(R.id.ibtn_title_bar_right_two)
    ImageButton operateBtn;

    private ArrayList<ExtraLargeImageInfoModel> imageInfoList;//需要展示的模型类的集合
    /**
     * Must stay within the lists' range whenever showCurrentImageInfo or saveImage runs, since
     * both index the lists with it.
     */
    private int currentIndex;//当前要显示的ViewPager里面child的index
    /**
     * The adapter holds this same list instance, so fragments it swaps in from instantiateItem are
     * the ones showCurrentImageInfo and saveImage use.
     */
    ArrayList<Fragment> fragmentList;
    private String action;
    private boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail_pager);
        // initData has to run first, because initView reads the operateType and imageInfoList it
        // fills in.
        initData();
        initView(savedInstanceState);
    }

    public void initData() {
        Intent intent = getIntent();
        action = intent.getAction();
        imageInfoList = (ArrayList<ExtraLargeImageInfoModel>) intent.getSerializableExtra(EXTRA_IMAGE_INFO);
        // A missing extra becomes an empty list, so the pager shows no pages instead of failing on
        // null.
        if (imageInfoList == null) {
            imageInfoList = new ArrayList<>();
        }
        //获取当前点击的View的index
        currentIndex = intent.getIntExtra(EXTRA_IMAGE_CURRENT_INDEX, 0);
        // Defaults to 0, which falls into initView's default branch and hides both buttons.
        operateType = getIntent().getIntExtra(OPERATE_TYPE, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 记录当前页
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    private int operateType;
    /**
     * Starts false, so the first photo tap hides the bars rather than showing them.
     */
    private boolean visibilityFlag = false;

    private void initView(Bundle savedInstanceState) {
        mTitleBar.setBackgroundResource(R.drawable.gradient_top_bg);
        mLlImageBottom.setVisibility(View.VISIBLE);
        operateBtn.setOnClickListener(click);
        //默认不显示图片保存按钮
        saveBtn.setOnClickListener(click);
        // Cases 1 and 2 set only the chosen button's visibility; the other keeps what the layout
        // gives it.
        switch (operateType) {
            //图片保存
            case 1:
                saveBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                operateBtn.setVisibility(View.VISIBLE);
                break;
            default:
                saveBtn.setVisibility(View.GONE);
                operateBtn.setVisibility(View.GONE);
                break;
        }
        //封装需要显示的(即需要让ViewPager显示的)的模型类对象为Fragment对象,并保存对fragment的索引
        fragmentList = new ArrayList<>();
        // One fragment per model, in list order, so fragment and model indices match.
        for (ExtraLargeImageInfoModel extraLargeImageInfoModel : imageInfoList) {
            fragmentList.add(ImageDetailFragment.newInstance(extraLargeImageInfoModel));
        }
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragmentList);
        mPager.setAdapter(mAdapter);
        //页面切换时更新当前图片的信息
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                showCurrentImageInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A restored position overrides the intent's index, keeping the page the user was on.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(currentIndex);
        // showCurrentImageInfo indexes the lists, so it runs only with at least one image; with
        // none the indicator is built directly, e.g. index 0 and count 0 give the arguments 1 and
        // 0.
        if (imageInfoList != null && imageInfoList.size() > 0) {
            showCurrentImageInfo();
        } else {
            String text = getString(R.string.viewpager_indicator, currentIndex + 1, mPager.getAdapter().getCount());
            indicator.setText(text);
        }
    }

    /**
     * 展示当前页面的信息
     */
    private void showCurrentImageInfo() {
        //设置点击图片事件
        ((ImageDetailFragment) fragmentList.get(currentIndex)).setOnPhotoClickListener(photoClickListener);
        ExtraLargeImageInfoModel currentImageInfo = imageInfoList.get(currentIndex);
        // A null or empty title hides the whole caption bar.
        if (!TextUtils.isEmpty(currentImageInfo.getTitle())) {
            mTvImageTitle.setText(currentImageInfo.getTitle());
            mLlImageBottom.setVisibility(View.VISIBLE);
        } else {
            mLlImageBottom.setVisibility(View.GONE);
        }
        // The arguments are the 1-based page and the page count, e.g. currentIndex 2 of 5 images
        // gives 3 and 5.
        String text = getString(R.string.viewpager_indicator, currentIndex + 1, mPager.getAdapter().getCount());
        indicator.setText(text);
    }

    private void showTitleInfo() {
        // True means the bars are hidden now, so they slide back in; false slides them out.
        if (visibilityFlag) {
            mTitleBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top));
            mLlImageBottom.setAnimation(AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom));
            mTitleBar.setVisibility(View.VISIBLE);
            mLlImageBottom.setVisibility(View.VISIBLE);
        } else {
            mTitleBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top));
            mLlImageBottom.setAnimation(AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom));
            mTitleBar.setVisibility(View.GONE);
            mLlImageBottom.setVisibility(View.GONE);
        }
        visibilityFlag = !visibilityFlag;
    }

    /**
     * 点击图片,改变标题的显示与否
     */
    ImageDetailFragment.OnPhotoClickListener photoClickListener = new ImageDetailFragment.OnPhotoClickListener() {
        @Override
        public void onClick() {
            showTitleInfo();
        }
    };

    /**
     * 保存图片
     */
    @SuppressLint("CheckResult")
    public void saveImage() {
        // Only load state 2 lets the save go on; 1 reports a failed load, and 0 or any other value
        // asks the user to wait.
        int imageLoadState = ((ImageDetailFragment) fragmentList.get(currentIndex)).getImageLoadState();
        switch (imageLoadState) {
            case 2:
                break;
            case 0:
                Toast.makeText(this, "图片加载中，请耐心等待！", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                Toast.makeText(this, "加载图片失败！", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(this, "图片加载中，请耐心等待！", Toast.LENGTH_SHORT).show();
                return;
        }
        // The progress bar shown here stays up until the result consumers or the bad-address
        // branch hide it.
        final ImageDetailFragment page = (ImageDetailFragment) fragmentList.get(currentIndex);
        page.setProgressBarShow(true);
        //保存图片
        final String imageUrl = imageInfoList.get(currentIndex).getImageUrl();
        final Activity activity = this;
        // A plain substring test: the URL passes if "jpg" or "png" appears anywhere, e.g. a path
        // ending ".png?w=1"; anything else is reported as a bad address without a download.
        if (imageUrl.contains("jpg") || imageUrl.contains("png")) {
            // Glide's get() blocks, so the download and gallery save run on a new thread, and the
            // result toast is posted on the main thread, where the progress bar is hidden again.
            // Nothing is emitted when no file comes back.
            Observable.create((ObservableEmitter<String> e) -> {
                // Exceptions from the blocking download or the gallery save reach the error
                // consumer below.
                File f = Glide.with(activity).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                if (f != null) {
                    FileUtils.saveImageToGallery(activity, f);
                    e.onNext(f.getPath());
                }
            }).
                    subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        page.setProgressBarShow(false);
                        Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    }, t -> {
                        page.setProgressBarShow(false);
                        Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    });
        } else {
            page.setProgressBarShow(false);
            Toast.makeText(getApplicationContext(), "该图片地址错误或不存在", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBack(View view) {
        // The title bar's back action goes through onBackPressed so it sets the same result.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // back() runs before super so the result is already set when the activity finishes.
        back();
        super.onBackPressed();
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only the save button's id is handled, so a tap on operateBtn does nothing here.
            switch (v.getId()) {
                case R.id.ibtn_title_bar_right:
                    saveImage();
                    break;
            }
        }
    };

    private void back() {
        Intent intent = getIntent();
        // Writes into the launching intent itself and returns it with RESULT_OK.
        intent.putExtra("isUpdate", isUpdate);
        setResult(RESULT_OK, intent);

    }

    /**
     * Pages come from the shared fragment list, and a null list counts as zero pages;
     * POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of a
     * change.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        ArrayList<Fragment> fragmentList;

        ImagePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            return fragmentList != null ? fragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList != null ? fragmentList.get(position) : null;
        }

        /**
         * After recreation the adapter hands back the restored fragments instead of the list's, so
         * the list takes the one shown, with the tap listener.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageDetailFragment fragment = (ImageDetailFragment) super.instantiateItem(container, position);
            fragmentList.set(position, fragment);
            fragment.setOnPhotoClickListener(photoClickListener);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
