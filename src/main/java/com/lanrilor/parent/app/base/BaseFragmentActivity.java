/*
 * Base FragmentActivity that binds ButterKnife views on setContentView, offers helpers for strings
 * and the shared title bar, and hides the soft keyboard when a touch lands outside the focused
 * text field. onCreate must run before getStr(int), because it caches the Resources there. The
 * title helpers look up tv_title_name and ibtn_title_bar_left in the current layout, so layouts
 * without them get null or no effect.
 */
package com.lanrilor.parent.app.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrilor.parent.R;

public class BaseFragmentActivity extends FragmentActivity {


    public String TAG;
    public String mPageName;


    private Resources res;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        res = getResources();
        // TAG holds the runtime subclass's simple name, not BaseFragmentActivity.
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView, because the annotated views exist only
        // once the layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public String getStr(int id) {
        return res.getString(id);
    }

    public String getStr(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Sets nothing despite its name: it returns the title bar's back button, or null when the
     * layout has none.
     */
    public ImageButton setBackIcon() {
        return findViewById(R.id.ibtn_title_bar_left);
    }

    public void setTitle(String title) {
        // A null title keeps the current text, and a layout without the title view is silently
        // skipped.
        if (title == null) {
            return;
        }
        TextView tv = findViewById(R.id.tv_title_name);
        if (tv != null) {
            tv.setText(title);
        }
    }

    /**
     * 通过重写父类的dispatchTouchEvent方法锁返回在上层的输入框之外，让输入框的软键盘消失
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is checked, so the keyboard hides once per gesture and the event still
        // goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);

    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] topLeft = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(topLeft);
            int left = topLeft[0];
            int top = topLeft[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside: with left 100 and width 200, x 100 or x 300 hides the
            // keyboard while x 150 keeps it.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditTex上
        return false;
    }


    /**
     * 左上角返回键和系统虚拟返回按钮事件
     *
     * @param v view
     */
    public void onBack(View v) {
        // Takes a View so it can serve as a click handler, and acts the same as the system back
        // key.
        onBackPressed();
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //强制系统回收
        System.gc();
    }
}
