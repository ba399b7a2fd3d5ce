/*
 * Helpers for the widget: picking the most common colour of a bitmap from its Palette swatches,
 * and shrinking a MsgView to a small empty dot.
 */
package com.huawei.cit.widget.burringlinearlayout;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cit.widget.tablayout.widget.MsgView;

import java.util.List;

/*
 * 工具类：提取图片主色，重置小红点
 */

public class AniUtils {
    /*
     * 提取图片的主色
     * @param bitmap [bitmap]
     * @return [颜色值]
     */
    public static int getDominantColor(Bitmap bitmap) {
        return extractDominantColor(bitmap);
    }

    public static int extractDominantColor(Bitmap b){
        if (b == null) {
            PhX.log().e("AniUtils", "bitmap is null");
            return 0;
        }
        // Swatches are generated with 8 as the second argument. A null bitmap or an empty swatch
        // list both give 0, which callers treat as no colour.
        List<Palette.Swatch> swatches = Palette.generate(b, 8).getSwatches();
        if (!swatches.isEmpty()) {
            Palette.Swatch dominantSwatch = null;
            int maxpopu = 0;
            for (Palette.Swatch swatch : swatches) {
                // 将swatch 的像素个数赋值给内部变量 currentpopu
                int currentpopu = swatch.getPopulation();
                // The strict comparison keeps the first swatch on ties: with populations 10, 40,
                // 40 the second swatch wins.
                if ((dominantSwatch == null) || (maxpopu < currentpopu)) {
                    // 取像素个数最多的色样
                    dominantSwatch = swatch;
                    maxpopu = currentpopu;
                }
            }
            return (null != dominantSwatch) ? dominantSwatch.getRgb() : 0;
        } else {
            PhX.log().e("AniUtils", "swatchs is null");
            return 0;
        }
    }

    /*
     * 用于重置msgView(主要用于小红点的提醒)
     * @param msgView 要重置的控件
     * @param lp 控件的布局参数
     * @param dm 用于换算尺寸的屏幕参数
     */
    public static void resetMsgView(MsgView msgView, RelativeLayout.LayoutParams lp, DisplayMetrics dm) {
        msgView.setStrokeWidth(0);
        msgView.setText("");
        // Converts five density-independent pixels to pixels and truncates: density 3.0 gives 15,
        // and density 1.5 gives 7.
        int size = (int) (5 * dm.density);
        lp.height = size;
        lp.width = size;
        // The caller's lp object itself is changed and then reapplied, so the caller sees the new
        // size.
        msgView.setLayoutParams(lp);
    }

}
