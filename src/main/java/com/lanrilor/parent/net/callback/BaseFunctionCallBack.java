package com.lanrilor.parent.net.callback;

import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Chains a second request after a first one (e.g. after an upload): back() runs only when the
 * first succeeded; otherwise its status and message are passed on, so onFail shows the server's
 * text and nothing more is sent.
 */
public abstract class BaseFunctionCallBack<T, R> implements Function<CommonResult<T>, ObservableSource<CommonResult<R>>> {

    public abstract ObservableSource<CommonResult<R>> back(T data);

    @Override
    public ObservableSource<CommonResult<R>> apply(CommonResult<T> result) {
        if (HttpConfig.RESPONSE_OK.equals(result.getStatus())) {
            return back(result.getData());
        }
        CommonResult<R> failed = new CommonResult<>();
        failed.setStatus(result.getStatus());
        failed.setErrorCode(result.getErrorCode());
        failed.setErrorMsg(result.getErrorMsg());
        return Observable.just(failed);
    }
}
