/*
 * Builds a fixed-height title bar in code as one horizontal row: a tappable back area holding an
 * icon, a thin vertical divider, and a single-line centred title. The constructor builds the
 * children first, then sets the bar's own height, and then creates a gesture detector.
 * dispatchTouchEvent feeds every touch to that detector, so an upward fling anywhere on the bar
 * calls the registered OnFlingListener. The static back icon name and divider colour are read
 * while a bar is being built, so their setters only affect bars constructed afterwards. The find
 * methods expose the children so callers can attach click handlers or set the title text.
 */
package com.huawei.anyoffice.sdk.doc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.ui.Utils;

public class SDKDocTitleBar extends RelativeLayout {
    public interface OnFlingListener {
        void onUpFling();
    }

    /**
     * Sizes below are in dp and converted with Utils.dip2px. TITLE_TEXT_SIZE is passed to
     * setTextSize and therefore is in sp.
     */
    public static final float TITLE_BAR_HEIGHT = 44f;

    public static final float WIDTH_BACK_LAYOUT = 70f;

    public static final int TITLE_TEXT_COLOR = 0xff333333;

    public static int dividerColor = Color.parseColor("#CCCCCC");

    public static final float DIVIDER_HEIGHT = 25f;

    public static final float DIVIDER_WIDTH = 1f;

    public static final int DIMENSION_BACK_ICON = 24;

    public static final float MARGIN_BACK_VIEW = 10f;

    public static final float MARGIN_BACK_LEFT_VIEW = 14f;

    public static final float TITLE_TEXT_MAX_WIDTH = 300f;

    public static final float TITLE_TEXT_SIZE = 18f;

    public static final int BACK_LAYOUT_BACKGROUND_PRESSED = 0xdf77d0ed;

    //返回图标距左边界的距离
    public static final int TITLE_MARGIN_LEFT = 10;

    public static String backDrawbleName = "back.png";

    public Context context;

    public View divideView;

    public LinearLayout backLayout;

    public TextView titleView;

    public GestureDetector mGestureDetector;

    public boolean touchOutSide = false;

    public OnFlingListener mOnFlingListener;

    public SDKDocTitleBar(Context context) {
        super(context);
        this.context = context;
        initChildViews();
        // The height is TITLE_BAR_HEIGHT converted from dp to pixels, and the width fills the
        // parent; the params object is the LinearLayout type.
        setLayoutParams(generateLayoutParams());
        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A negative Y velocity means the finger moved upward, because Android screen Y
                // grows downward.
                if (velocityY < 0f) {
                    if (mOnFlingListener != null) {
                        mOnFlingListener.onUpFling();
                    }
                }
                // Returning false leaves the event unconsumed by the detector; dispatchTouchEvent
                // ignores this value either way.
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }
        });
    }

    private LinearLayout.LayoutParams generateLayoutParams() {
        LinearLayout.LayoutParams rootViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.dip2px(context, TITLE_BAR_HEIGHT));
        return rootViewParams;
    }

    private void initChildViews() {
        LinearLayout rootViewGroup = new LinearLayout(context);
        RelativeLayout.LayoutParams rootViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // RelativeLayout treats -1 as TRUE for rules that take no anchor view, so this pins the
        // row to the left edge.
        rootViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        rootViewGroup.setOrientation(LinearLayout.HORIZONTAL);
        rootViewGroup.setGravity(Gravity.CENTER);

        backLayout = new LinearLayout(context);
        LinearLayout.LayoutParams backLayoutParams = new LinearLayout.LayoutParams(Utils.dip2px(context, WIDTH_BACK_LAYOUT), LayoutParams.MATCH_PARENT);
        backLayout.setClickable(true);
        // This must run after backLayout is assigned, because setBackOnClick attaches its listener
        // to that field.
        setBackOnClick();
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(Utils.dip2px(context, DIMENSION_BACK_ICON), Utils.dip2px(context, DIMENSION_BACK_ICON));
        // 10 dp of margin above and below a 24 dp icon add up to exactly the 44 dp bar height.
        imageViewParams.topMargin = imageViewParams.bottomMargin = Utils.dip2px(context, MARGIN_BACK_VIEW);
        imageViewParams.leftMargin = Utils.dip2px(context, TITLE_MARGIN_LEFT);
        // The drawable name is read at this point, so setBackDrawbleName only changes bars built
        // later.
        imageView.setImageDrawable(Utils.getDrawable(context, backDrawbleName));
        backLayout.addView(imageView, imageViewParams);
        // The explicit indices 0, 1 and 2 fix the child order as back area, divider, then title.
        rootViewGroup.addView(backLayout, 0, backLayoutParams);

        divideView = new View(context);
        // The colour is read when the bar is built, so setDividerColor affects only bars created
        // afterwards.
        divideView.setBackgroundColor(dividerColor);
        rootViewGroup.addView(divideView, 1, new LinearLayout.LayoutParams(Utils.dip2px(context, DIVIDER_WIDTH), Utils.dip2px(context, DIVIDER_HEIGHT)));

        titleView = new TextView(context);
        LinearLayout.LayoutParams titleTextLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleTextLayoutParams.gravity = Gravity.CENTER;
        titleView.setGravity(Gravity.CENTER);
        // The right margin equals the 70 dp back-area width, so the title is roughly centred
        // across the whole bar rather than in the space to the right of the back area.
        titleTextLayoutParams.rightMargin = Utils.dip2px(context, WIDTH_BACK_LAYOUT);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setTextColor(TITLE_TEXT_COLOR);
        // The single-argument setTextSize takes sp, so this gives 18 sp text.
        titleView.setTextSize(TITLE_TEXT_SIZE);
        // The title is capped at 300 dp; longer text stays on one line and is cut with an ellipsis
        // at the end.
        titleView.setMaxWidth(Utils.dip2px(context, TITLE_TEXT_MAX_WIDTH));
        rootViewGroup.addView(titleView, 2, titleTextLayoutParams);
        addView(rootViewGroup, rootViewParams);
    }

    public static void setBackDrawbleName(String drawableName) {
        backDrawbleName = drawableName;
    }

    private void setBackOnClick() {
        backLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Masking removes the pointer-index bits, so multi-touch action codes compare
                // equal to the plain constants.
                int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
                switch (actionCode) {
                    case MotionEvent.ACTION_UP: // 屏幕点击抬起动作
                    case MotionEvent.ACTION_CANCEL: // 触摸被取消
                        touchOutSide = false;
                        break;
                    case MotionEvent.ACTION_DOWN: // 屏幕点击按下动作
                        touchOutSide = false;
                        break;
                    case MotionEvent.ACTION_MOVE: // 屏幕滑动动作
                        if (touchOutSide) {
                            break;
                        }
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        // The flag is set once the finger leaves the back area's bounds. It then
                        // stays set, skipping further checks, until the next DOWN, UP or CANCEL.
                        if (x > v.getWidth() || x < 0 || y < 0 || y > v.getHeight()) {
                            touchOutSide = true;
                        }
                        break;
                }
                // Returning false lets the view's own click handling still run, so the clickable
                // back area keeps responding to taps.
                return false;
            }
        });
    }

    public static void setDividerColor(int dividerColor) {
        SDKDocTitleBar.dividerColor = dividerColor;
    }

    /**
     * Fill-and-stroke drawing with a 1 px stroke makes the text look bolder; a null view is
     * ignored.
     */
    public static void setTextStroke(TextView textView) {
        if (textView != null) {
            TextPaint paint = textView.getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(1f);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event before the children do, including events that land on the
        // back area.
        mGestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        // Returning true claims the whole touch stream even when no child handles the DOWN event.
        // This keeps MOVE and UP events arriving here, which the detector needs in order to
        // recognise a fling.
        return true;
    }

    public View findBackLayout() {
        return backLayout;
    }

    public View findDivideView() {
        return divideView;
    }

    public TextView findTitleView() {
        return titleView;
    }

    public void setOnFlingListener(OnFlingListener onFlingListener) {
        this.mOnFlingListener = onFlingListener;
    }
}
