package com.lanrilor.parent.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 动态里的单张图片（大小和比例由布局的 adjustViewBounds / maxWidth / maxHeight 决定）
 */
public class CommunityImageView extends AppCompatImageView {

    public CommunityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
