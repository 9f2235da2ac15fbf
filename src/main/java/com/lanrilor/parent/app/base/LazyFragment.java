/*
 * Defers inflating a fragment's real layout until the fragment both has a view and is visible to
 * the user. onCreateView returns only a FrameLayout holding a ViewStubCompat for getResId(), and
 * whichever of onCreateView or setUserVisibleHint makes both flags true calls realLoad. realLoad
 * inflates the stub, binds ButterKnife views to it, then calls InitView and onRealLoaded, so
 * subclasses should touch bound views only from those hooks.
 */
package com.lanrilor.parent.app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ViewStubCompat;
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

public abstract class LazyFragment extends RxFragment {

    private ViewStubCompat mViewStub;

    /**
     * Loading needs both mViewCreated and mUserVisible; mLoaded is only ever set, never cleared,
     * so the stub is inflated at most once.
     */
    private boolean mViewCreated = false;
    private boolean mUserVisible = false;
    private boolean mLoaded = false;
    Unbinder unbinder;


    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        mViewStub = new ViewStubCompat(context, null);
        mViewStub.setLayoutResource(getResId());
        frameLayout.addView(mViewStub, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewCreated = true;
        // Covers a visibility hint that arrived before the view existed.
        if (mUserVisible) {
            realLoad();
        }
        return frameLayout;
    }

    protected abstract int getResId();

    protected void InitView(View view){

    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mUserVisible = isVisibleToUser;
        if (mUserVisible && mViewCreated) {
            realLoad();
        }
    }

    @SuppressLint("RestrictedApi")
    private void realLoad() {
        // A stub can be inflated only once, so a repeat call must stop here.
        if (mLoaded) {
            return;
        }
        mLoaded = true;
        View view = mViewStub.inflate();
        unbinder = ButterKnife.bind(this, view);
        InitView(view);
        onRealLoaded();
    }

    protected abstract void onRealLoaded();




    @Override
    public void onDestroyView() {
        mViewCreated = false;
        // unbinder is still null if realLoad never ran, for example when the fragment was never
        // shown.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected void showToast(String s) {
        Toast.makeText(this.getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class cla) {
        Intent intent = new Intent(getContext(), cla);
        super.startActivity(intent);
    }

    /**
     * Subscribes upstream on the IO pool and delivers on the main thread; used through compose().
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
