/*
 * An RxJava Observer for server answers wrapped in CommonResult. onSubscribe can show a blocking
 * progress dialog and puts a StateLayout into its loading view. onNext sorts the answer into
 * success, overdue token or failure. onError turns network exceptions into messages. onComplete
 * and onError close the dialog. Subclasses implement onCallBackSuccess and may override onFail.
 */
package com.lanrilor.parent.net.callback;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanrilor.parent.app.SlxyApplication;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpConfig;
import com.lanrilor.parent.view.StateLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * Reads the server's envelope: status "y" hands the data to onCallBackSuccess, an overdue token
 * logs out, anything else goes to onFail with the server's message. It can show a loading dialog
 * and drive a StateLayout.
 */
public abstract class CommonCallBack<T> implements Observer<CommonResult<T>> {

    private Context context;
    private boolean showLoading;
    private StateLayout stateLayout;
    /**
     * Created only in onSubscribe, and only when showLoading and a context are both set;
     * dismissLoading sets it back to null.
     */
    private Dialog loadingDialog;
    /**
     * Keeps the message of the last answer, so getErrorMsg can return it whichever branch ran.
     */
    private String errorMsg;

    public CommonCallBack() {
    }

    public CommonCallBack(Context context) {
        this.context = context;
    }

    public CommonCallBack(boolean showLoading, Context context) {
        this.showLoading = showLoading;
        this.context = context;
    }

    /**
     * The context is taken from the layout, so stateLayout must not be null here.
     */
    public CommonCallBack(StateLayout stateLayout) {
        this.stateLayout = stateLayout;
        this.context = stateLayout.getContext();
    }

    public abstract void onCallBackSuccess(T data);

    @Override
    public void onSubscribe(Disposable d) {
        // The no-argument, context-only and StateLayout constructors never set showLoading, so
        // only the two-argument constructor can show this dialog.
        if (showLoading && context != null) {
            loadingDialog = new Dialog(context);
            loadingDialog.setContentView(new ProgressBar(context));
            // Taps outside the dialog do not close it; since setCancelable is never called,
            // Android's default still lets the back key cancel it.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        if (stateLayout != null) {
            stateLayout.showLoadingView();
        }
    }

    @Override
    public void onNext(CommonResult<T> result) {
        // Stored before the branch, so it is also recorded for successful answers.
        errorMsg = result.getErrorMsg();
        // The dialog is not closed here; onComplete or onError closes it after this answer.
        if (HttpConfig.RESPONSE_OK.equals(result.getStatus())) {
            if (stateLayout != null) {
                stateLayout.showContentView();
            }
            onCallBackSuccess(result.getData());
        } else if (HttpConfig.TOKEN_OVERDUE.equals(result.getErrorCode())) {
            // An overdue token logs out and skips onFail, so no toast appears and the StateLayout
            // is not switched.
            UserRequest.getInstance().exitLogon();
        } else {
            onFail(errorMsg);
        }
    }

    /**
     * An empty or null message shows no toast. Without a context, the application context is used.
     * Overriding methods should call super to keep the toast and the error view.
     */
    public void onFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context != null ? context : SlxyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
        if (stateLayout != null) {
            stateLayout.showErrorView();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // Timeouts and refused connections get a fixed message through onFail, so subclasses see
        // them like server failures. Any other exception only prints its stack trace and shows the
        // error view, with no toast.
        if (e instanceof SocketTimeoutException) {
            onFail("链接超时...请稍后再试");
        } else if (e instanceof ConnectException) {
            onFail("服务器连接失败...");
        } else {
            e.printStackTrace();
            if (stateLayout != null) {
                stateLayout.showErrorView();
            }
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    private void dismissLoading() {
        // The attached check avoids dismissing a dialog whose window has already gone, which
        // Android rejects with an exception.
        if (loadingDialog != null && loadingDialog.isShowing() && loadingDialog.getWindow().getDecorView().isAttachedToWindow()) {
            loadingDialog.dismiss();
        }
        // Cleared in every case, so a second call, such as onComplete after onError, does nothing.
        loadingDialog = null;
    }
}
