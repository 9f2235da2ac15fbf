/*
 * Runtime-retained annotation put on activity classes to declare their title, layout, action bar,
 * title level and right-side hint, icon and more button. RUNTIME retention keeps these values
 * readable through reflection while the app runs.
 */
package com.lanrilor.parent.app.base;

import android.support.annotation.LayoutRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityInfo {
    /**
     * TitleLevel is a marker with no members, placed on titleLevel to show that TITLE_ONE_LEVEL or
     * TITLE_TWO_LEVEL is expected.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface TitleLevel {

    }

    //    标题等级
    int TITLE_ONE_LEVEL = 1;
    int TITLE_TWO_LEVEL = 2;


    String title() default "";

    /**
     * 右侧文字提示
     * @return
     */
    String rightHint() default "";

    /**
     * The default -1 is no valid resource id and stands for no layout given.
     */
    @LayoutRes
    int layout() default -1;

    /**
     * 是否显示标题栏，默认显示
     * @return
     */
    boolean isShowActionBar() default true;

    boolean isFullscreen() default false;

    @TitleLevel
    int titleLevel() default TITLE_ONE_LEVEL;

    /**是否显示更多点**/
    boolean isShowMore() default false;

    /**更多右侧icon*/
    int NO_RIGHT_IC = -1;

    /**
     * Defaults to NO_RIGHT_IC, that is -1, meaning no right-side icon.
     */
    int rightIcRes() default NO_RIGHT_IC;
}
