/*
 * Lays a grid of rotated text cells, each showing a user text and the current timestamp, over an
 * activity's content view as a watermark. addWaterMarkView checks the config, skips ActivityGroup
 * hosts, finds the android.R.id.content frame, and adds a layout only if none with
 * VIEW_ID_WATERMARK is already there. createWaterMarkView builds a vertical layout of `rows`
 * horizontal rows, each holding `columns` RotateTextView cells from createColumnView, and records
 * the config's text in the static mWatermarkConfig. updateTimestamp later rewrites every cell from
 * that static copy, so createWaterMarkView must have run first.
 */
package com.huawei.anyoffice.sdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//add watermark to a page
public class WaterMarkView {
    
    /**
     * Holds a copy, without context, of the text of the most recently created watermark config;
     * updateTimestamp uses it for every layout it refreshes, so the last config created wins.
     */
    public static WatermarkConfig mWatermarkConfig;

    //watermark view id
    public static final int VIEW_ID_WATERMARK = 538317076;

    //watermark item set
    public static class WatermarkConfig {
        /**
         * Number of cells per row, read by the loop in createRowView; zero or less leaves each row
         * empty.
         */
        public int columns = 3;

        /**
         * Number of rows, read by the loop in createWaterMarkView; zero or less yields a layout
         * with no children.
         */
        public int rows = 4;

        /**
         * Applied as the background of every cell when non-null.
         */
        public Drawable backgrund = new ColorDrawable(Color.TRANSPARENT);

        /**
         * When null or empty, getText replaces it with the SDK user name once SDK init is
         * complete.
         */
        public String text = "";

        /**
         * The constructor always overwrites this default, so new configs start with argb(50, 0xc7,
         * 0xed, 0xcc).
         */
        public int textColor = 0x66999999;

        /**
         * 0x10 is 16, passed to TextView.setTextSize(float), which reads it as sp.
         */
        public int textSize = 0x10;

        public Typeface typeface = Typeface.DEFAULT;;

        public int degrees = 325;

        /**
         * Non-zero values replace the alpha channel of textColor in createColumnView.
         */
        public int alpha = 0;

        /**
         * addWaterMarkView casts this to Activity; createWaterMarkView and the cell builders only
         * need a Context.
         */
        public Context context = null;

        /**
         * A null activity is accepted, as createWaterMarkView does for its text-only copy.
         */
        public WatermarkConfig(Activity activity) {
            setContext(activity);
            textColor = Color.argb(50, 0xc7, 0xed , 0xcc);
        }

        public int getAlpha() {
            return alpha;
        }

        public Drawable getBackgrund() {
            return backgrund;
        }

        public int getColumns() {
            return columns;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Builds a new formatter per call and formats the current time in the default time zone,
         * giving a 19-character string such as yyyy-MM-dd HH:mm:ss.
         */
        public String getDateString() {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(Calendar.getInstance().getTimeZone());
            return sdf.format(date.getTime());
        }

        public int getDegrees() {
            return degrees;
        }

        public int getRows() {
            return rows;
        }

        public String getText() {
            // The user name is stored back into text, so later calls return that cached value;
            // before SDK init an empty or null text is returned unchanged.
            if ((text == null || text.equals("")) && SDKContext.getInstance().sdkInitComplete()) {
                text = SDKContext.getInstance().getUserName();
            }
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public Typeface getTypeface() {
            // A null typeface is replaced with a normal-style default and cached in the field.
            if (typeface == null) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }
            return typeface;
        }

        public void setAlpha(int alpha) {
            Log.e("WaterMarkView", "alpha is " + alpha);
            this.alpha = alpha;
        }

        public void setBackgrund(Drawable backgrund) {
            this.backgrund = backgrund;
        }

        public void setColumns(int columns) {
            this.columns = columns;
        }

        public void setContext(Context context) {
            this.context = context;
        }

        public void setDegrees(int degrees) {
            this.degrees = degrees;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setTypeface(Typeface typeface) {
            this.typeface = typeface;
        }

    }

    // add watermark view to page
    public static LinearLayout addWaterMarkView(WatermarkConfig watermarkConfig) {

        // Callers get null both here and when nothing is added, so a null result must be handled.
        if (watermarkConfig == null || watermarkConfig.getContext() == null) {
            return null;
        }

        // Throws ClassCastException when the context is not an Activity.
        Activity activity = (Activity) watermarkConfig.getContext();

        // activitygroup don't add this view
        if (activity instanceof ActivityGroup) {
            Log.e("WaterMarkView", "ActivityGroup ignore");
            return null;
        }

        ViewGroup viewGroup = getContentView(activity);
        // Guards against duplicates: a second call on the same activity adds nothing and returns
        // null.
        if (viewGroup != null && !waterMarkExist(viewGroup)) {
            LinearLayout waterMarkView = createWaterMarkView(watermarkConfig);

            // Added as the last child of the content frame, so it is drawn over the existing
            // content.
            viewGroup.addView(waterMarkView);
            Log.e("WaterMarkView", "water mark not exists, create waterMark " + activity.getClass().getName());
            return waterMarkView;
        }
        Log.e("WaterMarkView", "water mark exists " + activity.getClass().getName());
        return null;
    }

    // create colume textview
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static RotateTextView createColumnView(WatermarkConfig watermarkConfig) {

        RotateTextView tv = new RotateTextView(watermarkConfig.getContext());
        // Width wrap_content with weight 1 splits the row's spare width evenly, so with 3 columns
        // each cell gets a third of it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        layoutParams.gravity = Gravity.CENTER;
        tv.setLayoutParams(layoutParams);

        if (watermarkConfig.getBackgrund() == null) {
            watermarkConfig.setBackgrund(new ColorDrawable(Color.TRANSPARENT));
        } else {
            tv.setBackground(watermarkConfig.getBackgrund());
        }
        tv.setGravity(Gravity.CENTER);

        // The timestamp is fixed when the cell is built and only changes through updateTimestamp.
        tv.setText(watermarkConfig.getText() + " " + watermarkConfig.getDateString());
        int textColor = watermarkConfig.getTextColor();
        int alpha = watermarkConfig.getAlpha();
        // alpha 0 means: keep the text color's own alpha
        if (alpha == 0) {
            alpha = Color.alpha(textColor);
        }
        // Example: textColor argb(50, 0xc7, 0xed, 0xcc) with alpha 0 keeps 50; with alpha 200 it
        // becomes argb(200, 0xc7, 0xed, 0xcc).
        textColor = Color.argb(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
        tv.setTextColor(textColor);
        tv.setTextSize(watermarkConfig.getTextSize());
        tv.setDegrees(watermarkConfig.getDegrees());

        tv.setTypeface(watermarkConfig.getTypeface());

        return tv;
    }

    // create row linearlayout,the child is colume textview
    public static LinearLayout createRowView(WatermarkConfig config) {
        LinearLayout rowLayout = new LinearLayout(config.getContext());
        // Height 0 with weight 1 makes rows share the parent height evenly, a quarter each with 4
        // rows.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1f);
        rowParams.gravity = Gravity.CENTER;
        rowLayout.setLayoutParams(rowParams);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < config.getColumns(); i++) {
            RotateTextView tv = createColumnView(config);
            rowLayout.addView(tv);
        }
        return rowLayout;
    }

    // create full layout,the child is row linearlayout
    public static LinearLayout createWaterMarkView(WatermarkConfig watermarkConfig) {

        if (watermarkConfig == null || watermarkConfig.getContext() == null) {
            return null;
        }

        // The copy carries only the raw text field, not the context, so its own getText resolves
        // the user name lazily when updateTimestamp calls it.
        WatermarkConfig sharedConfig = new WatermarkConfig(null);
        sharedConfig.setText(watermarkConfig.text);
        // Each call overwrites this static, so one watermark's refresh uses the text of whichever
        // config was created last.
        WaterMarkView.mWatermarkConfig = sharedConfig;

        LinearLayout lytContent = new LinearLayout(watermarkConfig.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        lytContent.setLayoutParams(layoutParams);
        lytContent.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < watermarkConfig.getRows(); i++) {
            LinearLayout rowView = createRowView(watermarkConfig);
            lytContent.addView(rowView);
        }
        // The fixed id is what waterMarkExist searches for to detect an existing watermark.
        lytContent.setId(VIEW_ID_WATERMARK);
        return lytContent;
    }

    public static ViewGroup getContentView(Activity activity) {

        // android.R.id.content is the frame holding the layout set through setContentView; it can
        // be missing before the window's decor exists.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        
        if (viewGroup == null) {
            Log.i("WaterMarkView", "content view is null");
            return null;
        }
        return viewGroup;
    }

    public static void updateTimestamp(LinearLayout lyt) {
        // lyt: full watermark layout, its children are row layouts
        if (lyt == null) {
            return;
        }
        // Each direct child is cast to LinearLayout, matching the row layouts built by
        // createWaterMarkView.
        for (int i = 0; i < lyt.getChildCount(); i++) {
            LinearLayout rowLayout = (LinearLayout) lyt.getChildAt(i);

            for (int j = 0; j < rowLayout.getChildCount(); j++) {
                View tv = rowLayout.getChildAt(j);

                // Non-RotateTextView children are skipped; the text comes from the static
                // mWatermarkConfig, which must already be set.
                if (tv instanceof RotateTextView) {
                    ((RotateTextView) tv).setText(mWatermarkConfig.getText() + " " + mWatermarkConfig.getDateString());
                }
            }
        }
    }

    public static boolean waterMarkExist(ViewGroup viewGroup) {
        // findViewById searches the whole subtree, including viewGroup itself.
        return viewGroup.findViewById(VIEW_ID_WATERMARK) != null;
    }

}
