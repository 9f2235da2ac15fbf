/*
 * Full-screen picture viewer: a ViewPager makes one zoomable PhotoView per URL and Glide loads
 * each, while a row of dots, one per URL, marks the current page. The page-change listener and the
 * start-up code both go through selectDot, so dot and page stay in step. The download button
 * fetches the current page's picture on a worker thread, saves it to the gallery and toasts the
 * result on the main thread.
 */
package com.lanrilor.parent.activity.other;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.lanrilor.parent.R;
import com.lanrilor.parent.app.base.ActivityInfo;
import com.lanrilor.parent.app.base.BaseActivity;
import com.lanrilor.parent.util.picture.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图: pages through the "imgUrls" extra from "startPos", one dot per picture, and saves the
 * current picture to the gallery.
 */
@ActivityInfo(layout = R.layout.activity_look_pic)
public class LookPicActivity extends BaseActivity {

    @BindView(R.id.guideGroup)
    LinearLayout guideGroup;
    @BindView(R.id.pager)
    ViewPager viewPager;

    private ArrayList<String> imgUrls;

    @Override
    protected void init() {
        // The list must be present, because its size drives both the dots and the page count.
        imgUrls = getIntent().getStringArrayListExtra("imgUrls");
        int startPos = getIntent().getIntExtra("startPos", 0);

        int size = getResources().getDimensionPixelSize(R.dimen.bm_look_pic_dot);
        for (int i = 0; i < imgUrls.size(); i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.bm_look_pic_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half the dot size on each side puts one full dot width between neighbours: with a 10
            // px dot, the gap is 5 + 5 px.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            guideGroup.addView(dot, params);
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the PhotoView itself as the page key, so a page is
                // matched to its view by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                Glide.with(LookPicActivity.this).load(imgUrls.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages outside the pager's offscreen range are removed here and built again, with
                // a fresh Glide load, when the user swipes back.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // Without animation, so the viewer opens straight on the tapped picture.
        viewPager.setCurrentItem(startPos, false);
        // Set by hand because moving to the page already shown, such as 0, fires no
        // onPageSelected.
        selectDot(startPos);
    }

    private void selectDot(int position) {
        // Exactly one dot is selected when position is a valid page; every other dot is cleared.
        for (int i = 0; i < guideGroup.getChildCount(); i++) {
            guideGroup.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * 保存图片: the file Glide fetched for the current page goes to the gallery.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.img_dwon)
    void down() {
        final String imageUrl = imgUrls.get(viewPager.getCurrentItem());
        Observable.create((ObservableEmitter<String> e) -> {
            // This call blocks, which is allowed because the emitter runs on a new thread. It
            // waits for the full-size file and throws into onError if the fetch fails, which shows
            // 保存失败.
            File f = Glide.with(getApplicationContext()).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            // When no file comes back, nothing is emitted and neither toast shows.
            if (f != null) {
                FileUtils.saveImageToGallery(this, f);
                e.onNext(f.getPath());
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> showToast("保存成功"), t -> showToast("保存失败"));
    }
}
