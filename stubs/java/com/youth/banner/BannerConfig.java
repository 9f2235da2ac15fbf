// Stand-in for Banner 1.x's BannerConfig: the style and indicator-position constants the app passes to Banner.
package com.youth.banner;

public class BannerConfig {
    /** Style: a row of dots, one per image, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator position: centred at the bottom. */
    public static final int CENTER = 6;
}
