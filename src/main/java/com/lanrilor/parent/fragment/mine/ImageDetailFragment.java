/*
 * Shows one image from an ExtraLargeImageInfoModel in a zoomable view. newInstance stores the
 * model in the arguments, onCreate reads it back, and onCreateView inflates the page, attaches
 * PhotoViewAttacher and starts a Glide load. The Glide listener records the outcome in
 * imageLoadState, hides the progress bar and resizes the image view to suit the result. A tap on
 * the photo goes to the listener given through setOnPhotoClickListener, and callers can read the
 * load state or show and hide the progress bar from outside.
 */
package com.lanrilor.parent.fragment.mine;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanrilor.parent.R;
import com.lanrilor.parent.model.mine.ExtraLargeImageInfoModel;
import com.lanrilor.parent.util.DisplayUtil;
import com.lanrilor.parent.view.CircleProgressBar;

import java.util.Objects;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    /**
     * Read from the arguments in onCreate; null if no arguments were set.
     */
    ExtraLargeImageInfoModel imageInfoModel;
    private ImageView mImageView;
    private PhotoViewAttacher mAttacher;
    /**
     * 0未加载过，1加载失败，2加载成功
     */
    private int imageLoadState = 0;
    private CircleProgressBar progressBar;

    /**
     * onCreateView resets this to 0 each time the view is built, and the Glide listener later sets
     * it to 1 or 2.
     */
    public int getImageLoadState() {
        return imageLoadState;
    }

    /**
     * Does nothing until onCreateView has found the progress bar.
     */
    public void setProgressBarShow(boolean show) {
        if (progressBar != null) {
            progressBar.setVisibility(show?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Both callbacks return false, so Glide still does its default handling; on success that puts
     * the drawable into the image view.
     */
    private RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            imageLoadState = 1;
            progressBar.setVisibility(View.GONE);
            // On failure the view gets a fixed height of 210 dp converted to pixels, and zoom is
            // turned off for the error state.
            mImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(Objects.requireNonNull(getActivity()),210)));
            Toast.makeText(getActivity(), "图片加载出错", Toast.LENGTH_SHORT).show();
            mAttacher.setZoomable(false);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            imageLoadState = 2;
            progressBar.setVisibility(View.GONE);
            // The view is stretched to fill its parent, and the attacher is told to recompute its
            // scaling for the new drawable.
            mImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mAttacher.update();
            return false;
        }
    };

    public static ImageDetailFragment newInstance(ExtraLargeImageInfoModel imageInfoModel) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        // The model travels as a Serializable argument under "model", so it is still there when
        // the fragment is recreated.
        args.putSerializable("model", imageInfoModel);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageInfoModel = getArguments() != null ? (ExtraLargeImageInfoModel) getArguments().getSerializable("model"):null;
    }

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_image_detail_page, container, false);
        mImageView = v.findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (photoClickListener != null) {
                    photoClickListener.onClick();
                }
            }
        });

        progressBar = v.findViewById(R.id.loading);

        // The view was inflated with attachToRoot false, so its parent is normally null and this
        // removal is skipped.
        ViewGroup parent = ((ViewGroup) v.getParent());
        if (parent != null) {
            parent.removeView(v);
        }

        // State and sizing are reset before each load, and the height stays at wrap-content until
        // Glide reports back.
        imageLoadState = 0;
        progressBar.setVisibility(View.VISIBLE);
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // imageInfoModel must be non-null here; a fragment created without newInstance has no
        // model to load.
        Glide.with(getActivity()).load(imageInfoModel.getImageUrl()).listener(requestListener).into(mImageView);

        return v;
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnPhotoClickListener photoClickListener;

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        photoClickListener = onPhotoClickListener;
    }


    public interface OnPhotoClickListener {
        void onClick();
    }
}
