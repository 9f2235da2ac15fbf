/*
 * Fragment base that delays inflating its real layout until the page is both visible to the user
 * and has a view. onCreateView returns a FrameLayout wrapping a ViewStubCompat for getResId(), and
 * realLoad inflates that stub, binds ButterKnife, then calls InitView and onRealLoaded.
 * setUserVisibleHint and onCreateView are the two ways in: whichever finds the other condition
 * already true triggers the load. The root view is kept across onDestroyView, so a returning page
 * reuses it instead of inflating again.
 */
package com.lanrilor.parent.app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ViewStubCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 懒加载Fragment
 */

public abstract class BaseLazyFragment extends RxFragment {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * The key under which the support library saves child fragment state; clearing it in onCreate
     * drops those children.
     */
    String FRAGMENTS_TAG = "android:support:fragments";

    //view创建完成
    private boolean mViewCreated = false;
    //用户可见
    private boolean mUserVisible = false;
    //是否已加载
    private boolean mLoaded = false;

    private ViewStubCompat mViewStub;
    private View mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState!=null){
            // A recreated fragment starts with no view, so the stub and root are rebuilt in
            // onCreateView. Its child pages are dropped before super.onCreate would restore them:
            // their container lies in the stub, so they would come back with no place to show.
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
            Log.d("fragment销毁", TAG+"复用");
            mViewCreated = false;
            mRootView = null;
            mViewStub = null;

        }
        super.onCreate(savedInstanceState);
        // The fragment is not retained, so a configuration change builds a new instance that
        // passes through the restore branch above.
        setRetainInstance(false);
    }

    @Nullable
    @Override
    @SuppressLint("RestrictedApi")
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After onDestroyView the wrapper and mLoaded survive, so the same view comes back and its
        // content is not inflated a second time.
        if (mRootView != null) {
            //mRootView已初始化,直接返回,防重叠
            mViewCreated = true;
            Log.d("fragment销毁", TAG+">>>onCreateView---已创建view");
            return mRootView;
        }
        Context context = inflater.getContext();
        // The real layout waits behind a ViewStubCompat inside a FrameLayout.
        FrameLayout wrapper = new FrameLayout(context);
        mViewStub = new ViewStubCompat(context, null);
        mViewStub.setLayoutResource(getResId());
        wrapper.addView(mViewStub, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRootView = wrapper;
        mViewCreated = true;
        // When the visible hint arrived before the view existed, as happens with pages set up
        // ahead of time, the load happens here.
        if (mUserVisible) {
            realLoad();
            Log.d("fragment销毁", TAG+">>>onCreateView-可见--已创建view");
        }else {
            Log.d("fragment销毁", TAG+">>>onCreateView-不可见--已创建view");
        }
        return mRootView;
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisible = isVisibleToUser;
        // Example: a true hint before onCreateView only records visibility and the later
        // onCreateView loads; a false hint never unloads anything.
        if (mUserVisible && mViewCreated) {
            realLoad();
        }

    }

    Unbinder unbinder;

    @SuppressLint("RestrictedApi")
    private void realLoad() {
        // mLoaded is never reset, so InitView and onRealLoaded run at most once per fragment
        // instance; this also matters because a stub can be inflated only once.
        if (mLoaded) return;

        mLoaded = true;

        View view;
        // The stub is replaced inside the wrapper by the inflated layout, which is returned here.
        view = mViewStub.inflate();

        // Binding is done against the inflated layout, not the wrapper, because the annotated
        // views live in that layout.
        unbinder = ButterKnife.bind(this, view);

        InitView(view);
        onRealLoaded();
    }


    //子类的init在这里进行
    protected abstract void onRealLoaded();

    protected void InitView(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // Clearing the flag stops a later visibility change from loading into a view that is gone;
        // onCreateView sets it again.
        mViewCreated = false;
        super.onDestroyView();
    }

    /**
     * 获取视图资源id
     **/
    protected abstract int getResId();

    protected void showToast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class clz) {
        super.startActivity(new Intent(getActivity(), clz));
    }

    /**
     * Apply with compose: upstream work runs on the io scheduler and results arrive on the main
     * thread.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
