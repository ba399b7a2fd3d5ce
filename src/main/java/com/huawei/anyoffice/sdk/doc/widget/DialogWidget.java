/*
 * Wraps one shared CustomAlertDialog in static helpers so callers can build and show a message
 * dialog without keeping a reference to it. Every setter, dismiss and show acts on the static
 * dialog field, so createDialog must succeed before any of them is called. showCustomDialog runs
 * the whole sequence itself: it creates the dialog, sets the message, makes it non-cancelable,
 * maps the listener entries to buttons and then shows it. Each successful createDialog replaces
 * the instance in the field, so later calls reach only the newest dialog.
 */
package com.huawei.anyoffice.sdk.doc.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.ui.CustomAlertDialog;

/**
 * SDK demo里，提供的集应用公共对话框的方法，使用方便。
 *
 */
public class DialogWidget
{
    /**
     * 为简单封装，定义对话框类静态成员变量
     */
    public static CustomAlertDialog dialog;
    
    /**
     * 
     * 创建对话框的方法
     * 
     * @param context
     * @return context是Activity时创建成功
     */
    public static boolean createDialog(Context context)
    {
        // Only an Activity is accepted because the dialog is constructed with the context cast to
        // Activity. Any other context returns false and leaves the previous dialog in the field
        // untouched.
        if (!(context instanceof Activity))
        {
            return false;
        }
        
        // This overwrites the shared instance, so a dialog created earlier can no longer be
        // reached through dismiss or the setters.
        dialog = new CustomAlertDialog(context, (Activity) context);
        return true;
    }

    /**
     * 
     * 关闭对话框
     *
     */
    public static void dismiss()
    {
        // Requires a prior successful createDialog; until one has run, dialog is null here, and
        // the same holds for every helper below.
        dialog.dismiss();
    }

    /**
     * 
     * 设置返回键能否返回对话框
     * 
     * @param cancelable
     */
    public static void setCancelable(boolean cancelable)
    {
        dialog.setCancelable(cancelable);
    }

    /**
     * 
     * 设置对话框的文字
     * 
     * @param message
     */
    public static void setMessage(String message)
    {
        dialog.setMessage(message);
    }

    /**
     * 
     * set NegativeButton
     * 
     * @param buttonText
     * @param listener
     */
    public static void setNegativeButton(String buttonText, View.OnClickListener listener)
    {
        dialog.setNegativeButton(buttonText, listener);
    }

    /**
     * 
     * setNeutralButton
     * 
     * @param buttonText
     * @param listener
     */
    public static void setNeutralButton(String buttonText, View.OnClickListener listener)
    {
        dialog.setNeutralButton(buttonText, listener);
    }

    /**
     * 
     * setPositiveButton
     *
     * @param buttonText
     * @param listener
     */
    public static void setPositiveButton(String buttonText, View.OnClickListener listener)
    {
        dialog.setPositiveButton(buttonText, listener);
    }

    /**
     * 
     * 显示对话框
     *
     */
    public static void show()
    {
        Log.i("SecReader", "DialogWidget -> show");
        dialog.show();
    }
    
    /**
     * 
     * 显示对话框的方法
     * 
     * @param context
     * @param message
     * @param lisListener
     */
    public static void showCustomDialog(Context context, String message,
            MyDialogListener... lisListener)
    {
        Log.i("SecReader", "DialogWidget -> showCustomDialog start");
        // A context that is not an Activity ends the call silently, and no dialog is shown.
        if (!createDialog(context))
        {
            return;
        }

        setMessage(message);
        // The back key cannot close this dialog.
        setCancelable(false);
        // When the array is null or empty, the dialog shows only the message and has no buttons.
        if (lisListener != null && lisListener.length != 0)
        {
            // 0:Positive按钮  1:两个按钮时为Negative，三个及以上时为Neutral  2:Negative按钮
            int len = lisListener.length;
            // With one entry, index 0 becomes Positive. With two, 0 is Positive and 1 is Negative.
            // With three, 0 is Positive, 1 is Neutral and 2 is Negative. With four or more, index
            // 3 falls into the else branch and the loop stops, so any entries after the third are
            // ignored.
            for (int i = 0; i < len; i++)
            {
                if (0 == i)
                {
                    setPositiveButton(lisListener[i].getButtonText(), lisListener[i].getButtonListener());
                }
                else if ((len == 2 && i == 1) || (len >= 3 && i == 2))
                {
                    setNegativeButton(lisListener[i].getButtonText(), lisListener[i].getButtonListener());
                }
                else if (i == 1 && len >= 3)
                {
                    setNeutralButton(lisListener[i].getButtonText(), lisListener[i].getButtonListener());
                }
                else
                {
                    break;
                }
            }
        }
        show();
    }
    
    /**
    * 对话框监听类，自定义的静态类
     */
    public static class MyDialogListener
    {
        /**
         * name of button
         */
        public String buttonText;
        
        /**
         * 
         * set name of button
         * 
         * @param buttonText
         */
        public void setButtonText(String buttonText)
        {
            this.buttonText = buttonText;
        }
        
        /**
         * set Listener of button to this
         * 
         * @param buttonListener
         */
        public void setButtonListener(View.OnClickListener buttonListener)
        {
            this.buttonListener = buttonListener;
        }
        
        /**
         * get button listener
         * 
         * @return OnClickListener
         */
        public View.OnClickListener getButtonListener()
        {
            return buttonListener;
        }
        
        /**
         * get button text
         * 
         * @return String
         */
        public String getButtonText()
        {
            return buttonText;
        }

        /**
         * on click listener
         */
        public View.OnClickListener buttonListener;
    }
}
