/*
 * Holds the logged-in user as a singleton backed by the "login" SharedPreferences file, where the
 * user is stored as Gson JSON under "UserBean" next to a "loginResult" flag. The constructor loads
 * the stored user once, when the class is first used, so SlxyApplication.onCreate must have run
 * for getContext to return a context. setUser writes both keys, upDataUser rewrites only the JSON
 * after in-memory changes, and exitLogon clears both and brings MainActivity back. The selected
 * student lives only in memory and is never stored.
 */
package com.lanrilor.parent.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanrilor.parent.activity.MainActivity;
import com.lanrilor.parent.model.UserEntity;
import com.lanrilor.parent.model.mine.ParentModel;
import com.lanrilor.parent.net.CommonResult;
import com.lanrilor.parent.net.HttpConfig;

import io.reactivex.functions.Consumer;

public class UserRequest {

    private UserEntity user;
    private SharedPreferences sp;
    private static final UserRequest ourInstance = new UserRequest();
    private ParentModel.Children student;

    public static UserRequest getInstance() {
        return ourInstance;
    }

    private UserRequest() {
        sp = SlxyApplication.getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        String userJson = sp.getString("UserBean", "");
        Gson gson = new Gson();
        // With nothing stored the default is an empty string, and Gson then yields null; the flag
        // is then forced to false so isLogin agrees with having no user.
        user = gson.fromJson(userJson, UserEntity.class);
        if (user == null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("loginResult", false);
            editor.commit();
        }
    }

    //用户不存在时返回null
    public UserEntity getUser() {
            return user;
    }

    public void setUser(UserEntity user) {
        Gson gson = new Gson();
        /**存储用户登录信息**/
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UserBean", gson.toJson(user));
        editor.putBoolean("loginResult", true);
        editor.commit();
        this.user = user;
    }

    /**
     * For the answer of updateHeadImg: the user takes the new head image once the server has saved it.
     */
    public Consumer<CommonResult<String>> setHeadimgWhenSaved(String headImg) {
        // The consumer changes the cached user only when the status equals RESPONSE_OK, and it
        // writes nothing to preferences; upDataUser has to be called to keep the new image.
        return result -> {
            if (HttpConfig.RESPONSE_OK.equals(result.getStatus())) {
                user.setHeadimg(headImg);
            }
        };
    }

    /**
     * Rewrites only the UserBean JSON from the in-memory user and leaves the loginResult flag as
     * it is.
     */
    public void upDataUser() {
        Gson gson = new Gson();
        /**存储用户登录信息**/
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UserBean", gson.toJson(user));
        editor.commit();
    }


    /**
     * 登出，返回到main页面
     */
    public void exitLogon() {
        // Does nothing when not logged in, so a repeated call does not start MainActivity again.
        if (isLogin()) {
            user = null;
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("UserBean", "");
            editor.putBoolean("loginResult", false);
            editor.commit();
            //跳转到主页面
            Intent intent = new Intent(SlxyApplication.getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//将要启动的Activity之上的其他Activity都结束掉
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//如果要启动的Activity已在栈顶，则不重新创建
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从非Activity的Context启动时需要
            intent.putExtra("closeType", 1);
            SlxyApplication.getContext().startActivity(intent);
        }
    }

    /**
     * Reads the stored flag, not the in-memory user; the two agree after setUser, exitLogon and
     * the constructor's empty case.
     */
    public boolean isLogin() {
        return sp.getBoolean("loginResult", false);
    }

    public ParentModel.Children getStudent() {
        return student;
    }

    public void setStudent(ParentModel.Children student) {
        this.student = student;
    }

}
