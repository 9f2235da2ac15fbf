package com.lanrilor.parent.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanrilor.parent.R;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.view.ExtButton;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the screens: reads @ActivityInfo, puts its layout under the title bar, binds the views,
 * then calls init(Bundle) and init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private boolean showActionBar = true;
    private LinearLayout titleBar;
    private ExtButton rightButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        ActivityInfo info = getClass().getAnnotation(ActivityInfo.class);
        super.setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.ll_title_bar);
        rightButton = findViewById(R.id.btn_title_bar_right);
        findViewById(R.id.ibtn_title_bar_left).setOnClickListener(v -> onBackPressed());
        if (info != null) {
            showActionBar = info.isShowActionBar();
            if (info.layout() != -1) {
                getLayoutInflater().inflate(info.layout(), findViewById(R.id.fl_base_content));
            }
        }
        ButterKnife.bind(this);
        init(savedInstanceState);
        init();
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected abstract void init();

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.tv_title_name)).setText(title);
        showTitleBar();
    }

    /**
     * Always the same button: only its text and visibility change.
     */
    public ExtButton setRightTitle(String text) {
        rightButton.setText(text);
        rightButton.setVisibility(View.VISIBLE);
        showTitleBar();
        return rightButton;
    }

    private void showTitleBar() {
        if (showActionBar) {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * 清除该界面: closes the screen once the success dialog has been seen.
     */
    public void clearFinish() {
        getWindow().getDecorView().postDelayed(this::finish, 1500);
    }

    /**
     * Empties the form after a submit by opening the screen anew once the success dialog has been seen.
     */
    public void clearContent() {
        getWindow().getDecorView().postDelayed(() -> {
            if (!isFinishing()) {
                startActivity(getIntent());
                finish();
            }
        }, 1500);
    }

    public <T> ObservableTransformer<T, T> getThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends a request with the screen; the type argument is the data type of the server's answer.
     */
    public <T> LifecycleTransformer<CommonResult<T>> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * Ends a request at the given event, e.g. DESTROY for one that must outlive a pause.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
