package com.lanrilor.parent.net;

import com.lanrilor.parent.app.UserRequest;

public class HttpConfig {
    // The system property "slxy.server" points the app at another server (e.g. the local stand-in).
    public static String BASE_URL = System.getProperty("slxy.server", "https://203.0.113.10:9001/slxy2/");

    public static final String TOKEN_OVERDUE = "10009";
    public static final String RESPONSE_OK = "y";

    public static final int HTTP_TIME = 30;

    public static String getURL(){
        return  UserRequest.getInstance().isLogin()
                ?BASE_URL
                :BASE_URL;
    }
}
