/*
 * Builds and shows a multi-button dialog by wrapping a CustomAlertDialog that is created as soon
 * as the Builder is constructed. Each setter forwards its value to that dialog and returns the
 * same Builder, so calls can be chained and end with show(). The button setters wrap the caller's
 * listener, so a click runs that listener and then dismisses the dialog. appendEditText styles an
 * EditText supplied by the caller and adds it to the dialog's container, and dismiss() closes the
 * dialog from outside.
 */
package com.huawei.anyoffice.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Serves only as the enclosing class for Builder.
 */
public class AlertDialog
{
    /** 多按钮弹出框 */
    public static class Builder
    {
        
        // ~ Instance fields
        // ================================================
        
        public CustomAlertDialog mDialog;
        
        /**
         * Used by appendEditText to convert dip sizes and to read the text size from SDKDimens.
         */
        public Context mContext;
        
        // ~ Constructors
        // ===========================================
        
        /**
         * 构造器
         * 
         * @param ctx 上下文
         */
        public Builder(Context ctx)
        {
            mContext = ctx;
            // The cast throws ClassCastException unless ctx is an Activity, so a Builder can only
            // be made from an Activity context.
            mDialog = new CustomAlertDialog(ctx, (Activity) ctx);
        }
        
        // ~ Methods
        // ===========================================
        
        /**
         * 追加EditText
         * @param editText 编辑框
         * @return　Builder
         */
        public Builder appendEditText(EditText editText){
            // The field takes the full width and a fixed height of 40 dip, converted to pixels for
            // this context.
            LinearLayout.LayoutParams etParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            Utils.dip2px(mContext, 40));
            // There is 20 dip below the field and 10 dip on each side, so it does not touch the
            // dialog edges.
            etParams.bottomMargin = Utils.dip2px(mContext, 20);
            etParams.leftMargin = Utils.dip2px(mContext, 10);
            etParams.rightMargin = Utils.dip2px(mContext, 10);
            
            editText.setLayoutParams(etParams);

            // The same 5 dip padding is applied on all four sides.
            int paddingPx = Utils.dip2px(mContext, 5);
            
            editText.setPadding(paddingPx,paddingPx,paddingPx,paddingPx);
            editText.setTextColor(Color.rgb(16, 16, 16));
            // The size is in scaled pixels, so it follows the user's font scale.
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, SDKDimens.getInstance(mContext).get_anyoffice_dialog_messsage_text_size());
           
            // Each call adds one more field after any added earlier, so fields appear in call
            // order.
            mDialog.container.addView(editText);
           
            
            return this;
        }
        
        public void dismiss()
        {
            // mDialog is public and can be cleared from outside, so this check avoids a
            // NullPointerException in that case.
            if (null != mDialog)
            {
                mDialog.dismiss();
            }
        }
        
        /**
         * 设置是否可以取消
         * 
         * @param cancelable boolean
         * @return Builder
         */
        public Builder setCancelable(boolean cancelable)
        {
            mDialog.setCancelable(cancelable);
            return this;
        }
        
        /**
         * 设置提示消息
         * 
         * @param message 提示消息
         * @return Builder
         */
        public Builder setMessage(String message)
        {
            // A null message hides the message view instead of being passed on to the dialog.
            if (message == null) {
                mDialog.setMessageVisibility(View.GONE);
                return this;
            }
            mDialog.setMessage(message);
            return this;
        }
        
        /**
         * 设置NegativeButton信息
         * 
         * @param negativeButton 取消按钮名称
         * @param listener 取消按钮监听器
         * @return Builder
         */
        public Builder setNegativeButton(String negativeButton, final View.OnClickListener listener)
        {
            // The listener is only used when the button is clicked, so a null listener fails at
            // that point with NullPointerException, not here.
            mDialog.setNegativeButton(negativeButton, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The caller's listener runs first, and if it throws, the dismiss below is
                    // skipped and the dialog stays open.
                    listener.onClick(v);
                    mDialog.dismiss();
                }
            });
            return this;
        }
        
        /**
         * 设置PositiveButton信息
         * 
         * @param positiveButton 确定按钮名称
         * @param listener 确定按钮监听器
         * @return Builder
         */
        public Builder setPositiveButton(String positiveButton, final View.OnClickListener listener)
        {
            // The wrapping is the same as for the negative button: a click runs the listener and
            // then dismisses the dialog.
            mDialog.setPositiveButton(positiveButton, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onClick(v);
                    mDialog.dismiss();
                }
            });
            return this;
            
        }
        
        /**
         * 设置标题
         * 
         * @param title 标题
         * @return Builder
         */
        public Builder setTitle(String title)
        {
            mDialog.setTitle(title);
            return this;
        }
        
        /**
         * 设置点击弹出框以外区域背景效果
         * 
         * @param whiteTransparent 透明图像
         * @return Builder
         */
        public Builder setTouch(Drawable whiteTransparent)
        {
            // A null drawable is ignored and never reaches the dialog.
            if (whiteTransparent != null)
            {
                mDialog.setTouch(whiteTransparent);
            }
            return this;
        }
        
        /**
         * 设置点击弹出框以外区域提示
         * 
         * @param touchMessage 操作提示
         * @return Builder
         */
        public Builder setTouchMessage(String touchMessage)
        {
            mDialog.setTouchMessage(touchMessage);
            return this;
        }
        
        /**
         * 提示显示动画
         * 
         * @param animation 动画
         * @return Builder
         */
        public Builder setTouchMessageMove(Animation animation)
        {
            mDialog.setTouchMessageMove(animation);
            return this;
        }
        
        /**
         * 展示弹出框
         */
        public void show()
        {
            // The dialog is shown with whatever settings the setters have applied so far, and
            // nothing here checks that any were called.
            mDialog.show();
        }
    }
}
