/*
 * Builds a Retrofit client on an OkHttp stack that adds common parameters and logs each exchange,
 * then hands out typed service proxies. Each get() call makes a fresh instance, and the
 * constructor reads login state once through getOkHttpClient. The token and userId parameters
 * therefore reflect login at construction time, and an instance built before login keeps sending
 * no token. getThread() supplies a transformer that subscribes on the io scheduler and observes on
 * the Android main thread.
 */
package com.lanrilor.parent.net;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jkyeo.basicparamsinterceptor.BasicParamsInterceptor;
import com.lanrilor.parent.app.UserRequest;
import com.lanrilor.parent.model.UserEntity;
import com.lanrilor.parent.net.service.CommunityService;
import com.lanrilor.parent.net.service.FileService;
import com.lanrilor.parent.net.service.HomeService;
import com.lanrilor.parent.net.service.MessageService;
import com.lanrilor.parent.net.service.TaskService;
import com.lanrilor.parent.net.service.ToolService;
import com.lanrilor.parent.net.service.UserService;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpHeper {
    private Retrofit retrofit;
    private Object tag;

    /**
     * The base URL comes from HttpConfig.getURL(), which yields BASE_URL either way; Retrofit
     * rejects a base URL that does not end with '/', so an override through the system property
     * must keep the trailing slash.
     */
    private HttpHeper(Object tag) {
        this.tag = tag;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.getURL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())// 添加Retrofit对RxJava的支持
                .client(getOkHttpClient())
                .build();
    }

    /**
     * Pass to compose(): the network work runs on the io scheduler and results arrive on the main
     * thread, so subscribers can update views directly.
     */
    public <T> ObservableTransformer<T, T> getThread() {
        return (Observable<T> observable) -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing is cached, so every call builds a new Retrofit and OkHttpClient and rereads login
     * state.
     */
    public static HttpHeper get() {
        return new HttpHeper(new Object());
    }

    public UserService userService() {
        return create(UserService.class);
    }

    public ToolService toolService() {
        return create(ToolService.class);
    }

    public MessageService messageService(){
        return create(MessageService.class);
    }

    public HomeService homeService() {
        return create(HomeService.class);
    }

    public CommunityService communityService() {
        return create(CommunityService.class);
    }
    public TaskService taskService(){
        return create(TaskService.class);
    }

    /**
     * Every accessor above goes through here, and it works for any Retrofit-annotated interface;
     * Retrofit builds a proxy from the method annotations.
     */
    public <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            // The pattern masks the token value up to the next '&' or whitespace, e.g.
            // 'userId=5&token=abc&v=1' is logged as 'userId=5&token=***&v=1'.
            @Override
            public void log(String message) {
                // 隐藏日志中的token
                Log.i("RetrofitLog", "retrofitBack = " + message.replaceAll("token=[^&\\s]*", "token=***"));
            }
        });
        // BODY prints headers and full request and response bodies, so every printed line passes
        // through the masking above.
        loggingInterceptor.setLevel(level);

        BasicParamsInterceptor.Builder interceptor = new BasicParamsInterceptor.Builder();
        // Values are captured into the interceptor now; after a login or token change a new
        // HttpHeper from get() is needed to send them.
        if (UserRequest.getInstance().isLogin()) {
            UserEntity user = UserRequest.getInstance().getUser();
            interceptor.addParam("token", user.getToken());
            interceptor.addParam("userId", String.valueOf(user.getUserId()));
        }
        // Added to every request whether or not the user is logged in.
        interceptor.addParam("version", "1.0");
        interceptor.addParam("l_equipment", "1");

        // Interceptors run in the order added, so the parameters are attached before logging and
        // the log shows them; each timeout is HTTP_TIME, 30 seconds.
        builder.addInterceptor(interceptor.build())
                .addInterceptor(loggingInterceptor)
                .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS);
        return builder.build();
    }

    /**
     * Named unlike the other accessors, but it goes through the same create() and serves both
     * upload and download.
     */
    public FileService updateFileService() {
        return create(FileService.class);
    }
}
