/*
 * An image view that starts with the boy image. setType picks girl for 1 and boy for any other
 * value, including 0.
 */
package com.lanrilor.parent.view.portrait;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lanrilor.parent.R;

/**
 * 学生画像里的人像：默认男生，setType(1) 为女生
 */
public class CustomView extends AppCompatImageView {

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(0);
    }

    public void setType(int type) {
        setImageResource(type == 1 ? R.mipmap.girl : R.mipmap.boy);
    }
}
