/*
 * Builds an alert dialog entirely in code and wraps it so callers configure it through setters
 * before showing it. The constructor assembles a vertical tree of views, each tagged with one of
 * the fixed ids below, and places it in a Dialog. It then looks those views up into public fields,
 * sizes the window from the owner activity's screen, and trims an overlong title once the first
 * layout pass runs. Most sections start hidden, and setters such as setTitle, setEditText,
 * setNegativeButton or setCheckPanelVisiblity reveal them. Both show and dismiss do nothing unless
 * an owner activity was given that is not finishing. Images are decoded from app assets under
 * "drawable/".
 */
package com.huawei.anyoffice.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.anyoffice.sdk.SDKContext;
import com.huawei.anyoffice.sdk.log.Log;
import com.huawei.anyoffice.sdk.utils.Pubutils;

import java.io.IOException;
import java.io.InputStream;

public class CustomAlertDialog
{
    /**
     * Vertical 1dp line between the negative and neutral buttons, shown by setNegativeButton with
     * a label or listener and hidden by setSignalButton.
     */
    public View rightOfLeftButtonDivider;

    /**
     * Vertical 1dp line between the neutral and positive buttons, shown by setNeutralButton and
     * hidden by setSignalButton.
     */
    public View leftOfRightButtonDivider;

    /**
     * The platform dialog that holds myCustomDialogView; show, dismiss, setCancelable and the
     * check-panel lookups all go through it.
     */
    public Dialog myCustomDialog;

    public Button neutralButton;

    public Button positiveButton;

    public Button negativeButton;

    /**
     * Main message text, the one content section that is visible from the start.
     */
    public TextView messageView;
    
    /**
     * Secondary text below the title, hidden until setTouchMessage gets non-null text and animated
     * by setTouchMessageMove.
     */
    public TextView messageTouchView;
    
    /**
     * Image at the very top of the dialog, hidden until setTouch is called.
     */
    public ImageView touch;

    public TextView titleView;

    /**
     * Root layout returned by createView; every findViewById in the constructor and setters
     * searches this tree.
     */
    public View myCustomDialogView;

    public EditText editTextView;
    
    //键盘的控制类
    public InputMethodManager imm;

    /**
     * These ids are set with setId on views made in code, and lookups by id rely on each value
     * being used by one view in this tree only.
     */
    public static final int id_right_of_left_button_divider = 10001;

    public static final int id_left_of_right_button_divider = 10002;

    public static final int id_neutral_button = 10003;

    public static final int id_positive_button = 10004;

    public static final int id_negative_button = 10005;

    public static final int id_common_dialog_message = 10006;

    public static final int id_common_dialog_title = 10007;

    public static final int id_edit_text = 10008;

    public static final int id_content_message_view = 10009;

    public static final int id_content_check_view = 10010;

    public static final int id_check_panel = 10011;

    public static final int id_button_mode = 10012;

    public static final int id_title_button_divider = 10013;

    public static final int id_listview_divider = 10014;

    public static final int id_select_dialog_listview = 10015;
    
    public static final int id_common_dialog_touch = 10016;
    
    public static final int id_common_image_touch = 10017;
    
    /**
     * Empty vertical layout between the edit field and the list divider, left public so callers
     * can add their own views into it.
     */
    public LinearLayout container;

    /**
     * The activity may be null, but then no owner is set and the window is not sized, so show and
     * dismiss return early without acting.
     */
    public CustomAlertDialog(Context context, Activity activity) {
    	//获取输入法控制类
    		imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view tree must exist before the lookups below, since every field is read from it by
        // id.
        myCustomDialogView = createView(context);
        myCustomDialog = new Dialog(context);
        // Light grey window background with 4dp rounded corners.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.rgb(240, 240, 240)); // 背景颜色
        gd.setCornerRadius(dip2px(context, 4)); 
        myCustomDialog.getWindow().setBackgroundDrawable(gd);
        // The platform requires window features to be requested before content is set, so this
        // must stay ahead of setContentView.
        myCustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myCustomDialog.setContentView(myCustomDialogView);
        
        rightOfLeftButtonDivider = myCustomDialogView
                .findViewById(id_right_of_left_button_divider);
        leftOfRightButtonDivider = myCustomDialogView
                .findViewById(id_left_of_right_button_divider);

        neutralButton = (Button) myCustomDialogView
                .findViewById(id_neutral_button);
        positiveButton = (Button) myCustomDialogView
                .findViewById(id_positive_button);
        negativeButton = (Button) myCustomDialogView
                .findViewById(id_negative_button);

        messageView = (TextView) myCustomDialogView
                .findViewById(id_common_dialog_message);
        
        messageTouchView = (TextView) myCustomDialogView
                .findViewById(id_common_dialog_touch);
        
        touch = (ImageView) myCustomDialogView.findViewById(id_common_image_touch);
        
        titleView = (TextView) myCustomDialogView
                .findViewById(id_common_dialog_title);
        editTextView = (EditText) myCustomDialogView
                .findViewById(id_edit_text);
        // Clears the asset background that createEditText applied through seteditTextBackground,
        // leaving the field without a background.
        editTextView.setBackground(null);
        // By default neither the back key nor a touch outside closes the dialog; setCancelable can
        // turn both on together.
        myCustomDialog.setCanceledOnTouchOutside(false);
        myCustomDialog.setCancelable(false);
        if (activity != null)
        {
            myCustomDialog.setOwnerActivity(activity);
            // Screen metrics come from the activity's display and fix the window width once, here;
            // later changes in screen size are not reapplied.
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager.LayoutParams lp = myCustomDialog.getWindow().getAttributes();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Window alpha 0.96 makes the dialog slightly see-through, and dimAmount below darkens
            // what lies behind it by 30 percent.
            float bgAlpha = 0.96F;
            lp.alpha = bgAlpha;
            // Upper limit of 300dp in pixels. With density 2, the limit is 600px, so a 1080px
            // screen takes the else branch: 1080*4/5 = 864, capped to 600. A 720px screen gives
            // 576, which stays below the cap.
            int dialogMaxWidth = (int) (300.0F * dm.density);
            // Wide screens use half their width and narrow ones use four fifths; either way the
            // cap below keeps the dialog at most 300dp wide.
            if (dm.widthPixels > 2 * dialogMaxWidth)
            {
                Log.d("WebUtil", "> 600");
                lp.width = dm.widthPixels / 2;
            }
            else
            {
                Log.d("WebUtil", "<= 600");
                lp.width = dm.widthPixels * 4 / 5;
            }
            
            if (lp.width > dialogMaxWidth)
            {
                lp.width = dialogMaxWidth;
            }
            
            lp.dimAmount = 0.3F;
            myCustomDialog.getWindow().setAttributes(lp);
        }
        
        // Runs once, on the first layout pass, because the listener removes itself; a title set
        // after that pass is not trimmed here.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        titleView.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        int lines = titleView.getLineCount();
                        // getLineCount returns 0 while the title has no layout, for example when
                        // it is still GONE, so this check keeps getLayout from being used while it
                        // is null.
                        if (lines >= 1
                                && beyondBound(titleView.getText().toString(),
                                        titleView.getPaint()))
                        {
                            // Starts from the end of the first rendered line and lets
                            // getSuitableIndex step back until the cut text plus "..." fits the
                            // width.
                            int lineEnd = titleView.getLayout().getLineEnd(0);
                            int suitableIndex = getSuitableIndex(titleView
                                    .getText().toString(), lineEnd, titleView
                                    .getLayout().getPaint(), titleView
                                    .getLayout());
                            String newTitle = titleView.getText().toString()
                                    .substring(0, suitableIndex)
                                    + "...";
                            titleView.setText(newTitle);
                        }
                    }
                });
    }

    /**
     * Measures the whole text unwrapped and compares it with the title's inner width, which is its
     * width minus left and right padding.
     */
    private boolean beyondBound(String text, TextPaint textPaint)
    {
        int w = titleView.getWidth()
                - (titleView.getPaddingLeft() + titleView.getPaddingRight());
        if (Layout.getDesiredWidth(text, textPaint) > w)
            return true;
        else
            return false;
    }

    /**
     * Horizontal 1dp line above the button row; setButtonPanelVisibility shows or hides it
     * together with the row.
     */
    private View createButtonDivider(Context context)
    {
        View buttonDivider = new View(context);
        buttonDivider.setId(id_title_button_divider);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dip2px(context, 1.0F));
        buttonDivider.setLayoutParams(dividerParams);
        buttonDivider.setBackgroundColor(Color.rgb(200, 200, 200));
        return buttonDivider;
    }
    
    /**
     * Shared by all three buttons' listeners: set on ACTION_DOWN and cleared on ACTION_UP, so a
     * long press only tints while the finger is still down.
     */
    public boolean longClicked = false;

    private LinearLayout createButtonMode(Context context)
    {
    	
		// Paints the pressed button grey during a long press; returning false leaves the long
		// click unconsumed.
		View.OnLongClickListener longClick = new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				if(longClicked){
					v.setBackgroundColor(Color.parseColor("#d9d9d9"));
				}
				return false;
			}
		};
		// On release, restores the transparent background the button setters use; returning false
		// lets normal click handling still run.
		View.OnTouchListener onTouch = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					longClicked= true;
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					longClicked= false;
					v.setBackgroundColor(Color.parseColor("#00F0F0F0"));
				}
				return false;
			}
		};
        // Row 40dp high holding negative, divider, neutral, divider, positive from left to right.
        // Each button has zero width and weight 1, so the visible buttons split the row equally.
        LinearLayout buttonMode = new LinearLayout(context);
        buttonMode.setId(id_button_mode);
        LinearLayout.LayoutParams contentPanelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dip2px(context, 40.0F));
        
        buttonMode.setOrientation(LinearLayout.HORIZONTAL);
        buttonMode.setLayoutParams(contentPanelParams);
        
        Button negativeBtn = createNegativeButton(context);
        negativeBtn.setOnLongClickListener(longClick); 
        negativeBtn.setOnTouchListener(onTouch);
        buttonMode.addView(negativeBtn);
        buttonMode.addView(createLeftView(context));
        
        Button neutralBtn = createNeutralButton(context);
        neutralBtn.setOnLongClickListener(longClick); 
        neutralBtn.setOnTouchListener(onTouch);
        buttonMode.addView(neutralBtn);
        buttonMode.addView(createRightView(context));
        
        Button postiveBtn = createPositiveButton(context);
        postiveBtn.setOnLongClickListener(longClick); 
        postiveBtn.setOnTouchListener(onTouch);
        buttonMode.addView(postiveBtn);
        return buttonMode;
    }

    /**
     * Row with a checkbox that starts checked and a label; it stays GONE until
     * setCheckPanelVisiblity, while getChecked can read the box at any time.
     */
    private LinearLayout createCheckPanel(Context context)
    {
        LinearLayout checkPanel = new LinearLayout(context);
        checkPanel.setId(id_check_panel);
        LinearLayout.LayoutParams smtDownloadViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dip2px(context, 45.0F));
        checkPanel.setLayoutParams(smtDownloadViewParams);
        checkPanel.setGravity(Gravity.CENTER);
        checkPanel.setOrientation(LinearLayout.HORIZONTAL);
        checkPanel.setVisibility(View.GONE);
        checkPanel.setPadding(0, 0, 0, dip2px(context, 10));
        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(id_content_check_view);
        LinearLayout.LayoutParams checkBoxParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        checkBoxParams.gravity = Gravity.CENTER_VERTICAL;
        checkBox.setLayoutParams(checkBoxParams);
        checkBox.setChecked(true);
        checkPanel.addView(checkBox);
        
        TextView checkMessage = new TextView(context);
        checkMessage.setId(id_content_message_view);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.gravity = Gravity.CENTER;
        checkMessage.setLayoutParams(messageParams);
        // Since setSingleLine is called after setMaxLines, the label shows on one line and ends
        // with an ellipsis when too long.
        checkMessage.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        checkMessage.setMaxLines(2);
        checkMessage.setSingleLine(true);
        checkMessage.setTextColor(Color.rgb(51, 51, 51));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size scales with the user's font setting.
        checkMessage.setTextSize(2, 15.0F);
        
        checkPanel.addView(checkMessage);
        return checkPanel;
    }

    /**
     * Centred message with 25dp above and below, 15dp at the sides and a 45dp minimum height; its
     * size comes from SDKDimens.
     */
    private TextView createDialogMessage(Context context)
    {
        final TextView messageView = new TextView(context);
        messageView.setId(id_common_dialog_message);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.bottomMargin = dip2px(context, 25);
        messageParams.topMargin = dip2px(context, 25);
        messageParams.leftMargin = dip2px(context, 15);
        messageParams.rightMargin = dip2px(context, 15);
        messageView.setLayoutParams(messageParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setMinHeight(dip2px(context, 45));
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTypeface(Typeface.SANS_SERIF);
        messageView.setTextSize(2,
                SDKDimens.getInstance(context).get_anyoffice_dialog_messsage_text_size() );
        return messageView;
    }

    /**
     * Single-line bold title 50dp high, centred horizontally; it starts GONE with a default prompt
     * text until setTitle shows it.
     */
    private TextView createDialogTitle(Context context)
    {
        final TextView titleView = new TextView(context);
        titleView.setId(id_common_dialog_title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, dip2px(context, 50.0F));
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        titleView.setSingleLine(true);
        titleView.setText(SDKStrings.getInstance().get_anyoffice_notice_title_prompt());
        titleView.setTextColor(Color.rgb(0, 0, 0));
        titleView.setTextSize(2,
                SDKDimens.getInstance(context).get_anyoffice_dialog_title_text_size() );
        titleView.setVisibility(View.GONE);
        titleView.setTypeface(null, Typeface.BOLD);
        return titleView;
    }
    
    /**
     * Text shown under the title by setTouchMessage, using the title's text size and a 30dp
     * minimum height.
     */
    private TextView createDialogTouch(Context context)
    {
        final TextView messageView = new TextView(context);
        messageView.setId(id_common_dialog_touch);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.leftMargin = dip2px(context, 10);
        messageParams.rightMargin = dip2px(context, 10);
        messageView.setLayoutParams(messageParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setMinHeight(dip2px(context, 30));
        messageView.setTextColor(Color.rgb(0, 0, 0)); 
        messageView.setTextSize(2,
                SDKDimens.getInstance(context).get_anyoffice_dialog_title_text_size() );
        messageView.setVisibility(View.GONE);
        return messageView;
    }


    /**
     * Single-line input field 40dp high with its cursor hidden, GONE until setEditText or
     * setEditTextHint makes it visible.
     */
    private EditText createEditText(Context context)
    {
        final EditText editTextView = new EditText(context);
        editTextView.setId(id_edit_text);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
        		dip2px(context, 40));
        editTextParams.bottomMargin = dip2px(context, 20);
        editTextParams.leftMargin = dip2px(context, 10);
        editTextParams.rightMargin = dip2px(context, 10);
        editTextView.setLayoutParams(editTextParams);
        seteditTextBackground(context, editTextView, "anyoffice_edit_text_bg");
        int dimen = dip2px(context, 5);
        editTextView.setPadding(dimen, dimen, dimen, dimen);
        editTextView.setSingleLine(true);
        editTextView.setTextColor(Color.rgb(16, 16, 16));
        editTextView.setCursorVisible(false);
        editTextView.setTextSize(2,
                SDKDimens.getInstance(context).get_anyoffice_dialog_messsage_text_size());
        editTextView.setVisibility(View.GONE);
        return editTextView;
    }

    /**
     * Vertical, full-width layout sized to its content, used as the caller-facing container.
     */
    private LinearLayout createLayout(Context context)
    {
        final LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /**
     * Divider to the right of the negative button, GONE until setNegativeButton shows it.
     */
    private View createLeftView(Context context)
    {
        View dividerView = new View(context);
        dividerView.setId(id_right_of_left_button_divider);
        LinearLayout.LayoutParams dividerParams1 = new LinearLayout.LayoutParams(
                dip2px(context, 1.0F),
                LinearLayout.LayoutParams.MATCH_PARENT);
        dividerView.setLayoutParams(dividerParams1);
        dividerView.setBackgroundColor(Color.rgb(200, 200, 200));
        dividerView.setVisibility(View.GONE);
        return dividerView;
    }

    private View createListDivider(Context context)
    {
        View listviewDivider = new View(context);
        listviewDivider.setId(id_listview_divider);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dip2px(context, 1.0F));
        listviewDivider.setLayoutParams(dividerParams);
        listviewDivider.setBackgroundColor(Color.rgb(200, 200, 200));
        listviewDivider.setVisibility(View.GONE);
        return listviewDivider;
    }

    /**
     * Full-height list with 1dp grey dividers, hidden by default; a cache colour hint of 0 is
     * transparent.
     */
    private ListView createListView(Context context)
    {
        ListView listview = new ListView(context);
        listview.setId(id_select_dialog_listview);
        LinearLayout.LayoutParams lvParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        listview.setLayoutParams(lvParams);
        listview.setCacheColorHint(0);
        listview.setDivider(new ColorDrawable(Color.rgb(200, 200, 200)));
        listview.setDividerHeight(dip2px(context, 1.0F));
        listview.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        listview.setScrollBarStyle(1);
        listview.setVisibility(View.GONE);
        return listview;
    }

    /**
     * Leftmost button, labelled with the default cancel text from SDKStrings and hidden until
     * setNegativeButton or setSignalButton.
     */
    private Button createNegativeButton(Context context)
    {
        final Button negativeButton = new Button(context);
        negativeButton.setId(id_negative_button);
        LinearLayout.LayoutParams negativeButtonParams = new LinearLayout.LayoutParams(
                dip2px(context, 0.0F),
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        negativeButton.setLayoutParams(negativeButtonParams);
        setButtonBackground(context, negativeButton,
                "anyoffice_dialog_left_btn_cst_selector");
        negativeButton.setText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_cancel());
        negativeButton.setTextColor(Color.rgb(21, 126, 251));
        negativeButton.setVisibility(View.GONE);
        return negativeButton;
    }

    /**
     * Middle button, also labelled with the default cancel text and hidden until setNeutralButton.
     */
    private Button createNeutralButton(Context context)
    {
        final Button neutralButton = new Button(context);
        neutralButton.setId(id_neutral_button);
        LinearLayout.LayoutParams neutralButtonParams = new LinearLayout.LayoutParams(
                dip2px(context, 0.0F),
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        neutralButton.setLayoutParams(neutralButtonParams);
        setButtonBackground(context, neutralButton,
                "anyoffice_dialog_middle_btn_cst_selector");
        neutralButton.setText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_cancel());
        neutralButton.setTextColor(Color.rgb(21, 126, 251));
        neutralButton.setVisibility(View.GONE);
        return neutralButton;
    }

    /**
     * Rightmost button, labelled with the default OK text and hidden until setPositiveButton.
     */
    private Button createPositiveButton(Context context)
    {
        final Button positiveButton = new Button(context);
        positiveButton.setId(id_positive_button);
        LinearLayout.LayoutParams positiveButtonParams = new LinearLayout.LayoutParams(
                dip2px(context, 0.0F),
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        positiveButton.setLayoutParams(positiveButtonParams);
        setButtonBackground(context, positiveButton,
                "anyoffice_dialog_right_btn_cst_selector");
        positiveButton.setText(SDKStrings.getInstance().get_anyoffie_dialog_nomal_ok());
        positiveButton.setTextColor(Color.rgb(21, 126, 251));
        positiveButton.setVisibility(View.GONE);
        return positiveButton;
    }

    /**
     * Divider to the left of the positive button, GONE until setNeutralButton shows it.
     */
    private View createRightView(Context context)
    {
        View dividerView = new View(context);
        dividerView.setId(id_left_of_right_button_divider);
        LinearLayout.LayoutParams dividerParams2 = new LinearLayout.LayoutParams(
                dip2px(context, 1.0F),
                LinearLayout.LayoutParams.MATCH_PARENT);
        dividerView.setLayoutParams(dividerParams2);
        dividerView.setBackgroundColor(Color.rgb(200, 200, 200));
        dividerView.setVisibility(View.GONE);
        return dividerView;
    }
    
    /**
     * Top image view, centred horizontally with 5dp above and below and a 45dp minimum height.
     */
    private ImageView createTouchId(Context context)
    {
        final ImageView touchView = new ImageView(context);
        touchView.setId(id_common_image_touch);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.bottomMargin = dip2px(context, 5);
        messageParams.topMargin = dip2px(context, 5);
        messageParams.leftMargin = dip2px(context, 10);
        messageParams.rightMargin = dip2px(context, 10);
        messageParams.gravity = Gravity.CENTER_HORIZONTAL;
        touchView.setLayoutParams(messageParams);
        touchView.setMinimumHeight(dip2px(context, 45));
        touchView.setVisibility(View.GONE);
        return touchView;
    }

    /**
     * Builds the root with at least 245dp width, children added top to bottom: image, title, touch
     * message, message, edit field, container, list divider, list, check panel, button divider and
     * button row. The order here is the order on screen.
     */
    private LinearLayout createView(Context context)
    {
        final LinearLayout topLayout = new LinearLayout(context);
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        topLayoutParams.gravity = Gravity.CENTER;
        topLayout.setLayoutParams(topLayoutParams);
        topLayout.setMinimumWidth(dip2px(context, 245));
        setLinearLayoutBackground(context, topLayout, "anyoffice_dialog_frame");
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.addView(createTouchId(context));
        topLayout.addView(createDialogTitle(context));
        topLayout.addView(createDialogTouch(context));
        topLayout.addView(createDialogMessage(context));
        topLayout.addView(createEditText(context));
        // Kept in a field so callers can reach it directly, without an id lookup.
        container = createLayout(context);
        topLayout.addView(container);
        topLayout.addView(createListDivider(context));
        topLayout.addView(createListView(context));
        topLayout.addView(createCheckPanel(context));
        topLayout.addView(createButtonDivider(context));
        topLayout.addView(createButtonMode(context));
        return topLayout;
    }

    /** dp 转 px，四舍五入取整 */
    private int dip2px(Context context, float dipValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: at density 1.5, 25dp gives 25*1.5+0.5 = 38.0, so 38px, and 1dp gives 2px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Walks the cut point down from index until title[0, index) plus "..." fits the inner width.
     * Example: if 20 characters plus the ellipsis are too wide but 17 fit, it returns 17. If
     * nothing fits, the result is 0 and the title becomes just "...". The index must not exceed
     * the title length.
     */
    private int getSuitableIndex(String title, int index, TextPaint paint,
            Layout layout)
    {
        int w = titleView.getWidth()
                - (titleView.getPaddingLeft() + titleView.getPaddingRight());
        while (index >= 0)
        {
            if (Layout.getDesiredWidth(title.substring(0, index) + "...",
                    paint) <= w)
                return index;
            --index;
        }
        return 0;
    }

    /**
     * Decodes the named asset into the button background; on IOException it only logs, and the
     * button keeps its default background. The button setters later replace this background with a
     * transparent colour.
     */
    private void setButtonBackground(Context context, Button button,
            String name)
    {
        InputStream is = null;
        try
        {
            AssetManager asset = context.getResources().getAssets();
            is = asset.open("drawable/" + name);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            button.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        catch (IOException e)
        {
            Log.e("CustomAlertDialog", "setButtonBackground IOException");
        }
        finally
        {
            // Runs on success and failure alike, so the asset stream is closed in both cases; the
            // helper's name says it does not throw.
            Pubutils.closeFileStreamNotThrow(is);
        }
    }

    /**
     * Same asset-loading pattern as setButtonBackground, used for the dialog frame image on the
     * root layout.
     */
    private void setLinearLayoutBackground(Context context,
            LinearLayout linearLayout, String name)
    {
        InputStream is = null;
        try
        {
            AssetManager asset = context.getResources().getAssets();
            is = asset.open("drawable/" + name);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            linearLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        catch (IOException e)
        {
            Log.e("CustomAlertDialog", "setLinearLayoutBackground IOException");
        }
        finally
        {
            Pubutils.closeFileStreamNotThrow(is);
        }
    }
    
    /**
     * Same asset-loading pattern for the edit field; the constructor clears this background again
     * right after the view is built.
     */
    private void seteditTextBackground(Context context,
            EditText editText, String name)
    {
        InputStream is = null;
        try
        {
            AssetManager asset = context.getResources().getAssets();
            is = asset.open("drawable/" + name);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            editText.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        catch (IOException e)
        {
            Log.e("CustomAlertDialog", "seteditTextBackground IOException");
        }
        finally
        {
            Pubutils.closeFileStreamNotThrow(is);
        }
    }
    
   /**
    * Skips the close when the owner activity is missing or finishing, so a dialog built without an
    * activity is never closed here.
    */
   public void dismiss()
    {
        if (myCustomDialog != null && myCustomDialog.isShowing())
        {
            Activity activity = myCustomDialog.getOwnerActivity();
            if ((activity == null) || (activity.isFinishing()))
                return;
            
            //关闭键盘
            imm.hideSoftInputFromWindow(editTextView.getWindowToken(), 0);
      
            myCustomDialog.dismiss();
        }
        
    }

    /**
     * The checkbox always exists in the tree, so this works even while the check panel is hidden;
     * the result starts as true.
     */
    public boolean getChecked()
    {
        CheckBox checkbox = (CheckBox) myCustomDialog
                .findViewById(id_content_check_view);
        return checkbox.isChecked();
    }

    public String getEditText()
    {
        return editTextView.getText().toString();
    }

    /**
     * Applies the same visibility to the divider and the button row; each button keeps its own
     * visibility inside the row.
     */
    public void setButtonPanelVisibility(int visiblity)
    {
        View dividerView = myCustomDialogView
                .findViewById(id_title_button_divider);
        View buttonMode = myCustomDialogView.findViewById(id_button_mode);
        dividerView.setVisibility(visiblity);
        buttonMode.setVisibility(visiblity);
    }

    /**
     * Ties back-key cancel and outside-touch cancel to one flag.
     */
    public void setCancelable(boolean canCel)
    {
        if (myCustomDialog != null)
        {
            myCustomDialog.setCancelable(canCel);
            myCustomDialog.setCanceledOnTouchOutside(canCel);
        }
    }
    

    /**
     * The argument is a drawable resource id passed to setButtonDrawable.
     */
    public void setCheckBoxButton(int button)
    {
        CheckBox checkbox = (CheckBox) myCustomDialog
                .findViewById(id_content_check_view);
        checkbox.setButtonDrawable(button);
    }

    public void setCheckMessage(String checkMessage)
    {
        TextView checkPanelMessage = (TextView) myCustomDialog
                .findViewById(id_content_message_view);
        checkPanelMessage.setText(checkMessage);
        
    }

    public void setCheckPanelVisiblity(int visiblity)
    {
        View checkPanel = myCustomDialogView.findViewById(id_check_panel);
        checkPanel.setVisibility(visiblity);
    }

    /**
     * A null argument keeps the current text but still reveals the field; otherwise the cursor is
     * placed after the last character.
     */
    public void setEditText(String editText)
    {
        if (editText != null)
        {
            editTextView.setText(editText);
            editTextView.setSelection(editText.length());
        }
        editTextView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Reveals the field even when the hint is null.
     */
    public void setEditTextHint(String hintText){
    		editTextView.setVisibility(View.VISIBLE);
    		if(hintText != null){
    			editTextView.setHint(hintText);
    		}
    }

    public void setEditTextInputType(int inputType)
    {
        editTextView.setInputType(inputType);
    }

    /**
     * A null message leaves the current text in place.
     */
    public void setMessage(String message)
    {
        if (message != null)
            messageView.setText(message);
    }

    public void setMessageVisibility(int visiblity)
    {
        if (messageView != null)
            messageView.setVisibility(visiblity);
    }

    /**
     * Passing both null hides the button and the divider to its right. Otherwise the button and
     * divider are shown, and a null label keeps the default cancel text. The text turns grey and
     * the background transparent in either case.
     */
    public void setNegativeButton(String label,
            View.OnClickListener onNegativeButtonListener)
    {
        if (label == null && onNegativeButtonListener == null)
        {
            negativeButton.setVisibility(View.GONE);
            rightOfLeftButtonDivider.setVisibility(View.GONE);
        }
        else
        {
            negativeButton.setVisibility(View.VISIBLE);
            if (onNegativeButtonListener != null)
                negativeButton.setOnClickListener(onNegativeButtonListener);
            if (label != null)
               negativeButton.setText(label);
            negativeButton.setTextColor(Color.parseColor("#999999"));
            negativeButton.setBackgroundColor(Color.parseColor("#00F0F0F0"));
            rightOfLeftButtonDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always shows the button and the divider to its right, with no null handling for the label,
     * and sets the listener only when it is not null.
     */
    public void setNeutralButton(String label,
            View.OnClickListener onNeutralButtonListener)
    {
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(label);
        neutralButton.setBackgroundColor(Color.parseColor("#00F0F0F0"));
        
        if (onNeutralButtonListener != null)
            neutralButton.setOnClickListener(onNeutralButtonListener);
        leftOfRightButtonDivider.setVisibility(View.VISIBLE);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener)
    {
        myCustomDialog.setOnDismissListener(listener);
    }

    /**
     * Shows the positive button in bold 16sp text. The text colour depends on an SDK option flag:
     * dark grey when set, blue otherwise. A null listener leaves any earlier listener in place.
     */
    public void setPositiveButton(String label,
            View.OnClickListener onPositiveButtonListener)
    {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(label);
        positiveButton.setTextSize(16f);
        positiveButton.setTypeface(Typeface.DEFAULT_BOLD);    
        if(SDKContext.getInstance().getOption().isHuaweiIT()){
       	 positiveButton.setTextColor(Color.parseColor("#333333"));
       }else{
       	positiveButton.setTextColor(Color.parseColor("#0D94FF"));
       }
        positiveButton.setBackgroundColor(Color.parseColor("#00F0F0F0")); 
        
        if (onPositiveButtonListener != null)
            positiveButton.setOnClickListener(onPositiveButtonListener);
    }

    /**
     * Single-button layout using the leftmost slot: both dividers are hidden and the given
     * listener replaces any earlier one, even when it is null. The neutral and positive buttons
     * keep whatever visibility they had.
     */
    public void setSignalButton(String label,
            View.OnClickListener onSignalButtonListener)
    {
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(label);
        negativeButton.setOnClickListener(onSignalButtonListener);
        
        negativeButton.setBackgroundColor(Color.parseColor("#00F0F0F0"));
        rightOfLeftButtonDivider.setVisibility(View.GONE);
        leftOfRightButtonDivider.setVisibility(View.GONE);
    }

    /**
     * A null title keeps the default prompt text, but the title is still made visible.
     */
    public void setTitle(String title)
    {
        if (title != null)
            titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * The platform's one-argument setTextSize takes scaled pixels.
     */
    public void setTitleTextSize(float size)
    {
        titleView.setTextSize(size);
    }
    
	/**
	 * Reads the pixel width that the constructor stored when an activity was given; example: width
	 * 600 and ratio 0.8 give a 480px maximum.
	 */
	public void setTitleWidthRatio(float titleWidthRatio) {
		int dialogWidth = myCustomDialog.getWindow().getAttributes().width;
		titleView.setMaxWidth((int) (dialogWidth * titleWidthRatio));
	}
	
	  /**
	   * Reveals the top image and sets its drawable; a null drawable still makes the view visible.
	   */
	  public void setTouch(Drawable touchDrawable)
	  {
		  if(touch != null)
		  {
			  touch.setVisibility(View.VISIBLE);
			  touch.setImageDrawable(touchDrawable);
		  }
	  }
	  
	  /**
	   * Null text leaves the view hidden and unchanged.
	   */
	  public void setTouchMessage(String touchMessage) 
	  {
		  if(touchMessage != null)
		  {
			  messageTouchView.setText(touchMessage);
			  messageTouchView.setVisibility(View.VISIBLE);
		  }
	  }
	  
	  /**
	   * Starts the animation on the touch message view; a null animation is ignored.
	   */
	  public void setTouchMessageMove(Animation wave) 
	  {
		  if(wave != null)
			  messageTouchView.startAnimation(wave);
	  }
	  
    /**
     * Returns without showing when there is no owner activity or it is finishing, since showing
     * over a finishing activity's window can fail.
     */
    public void show()
    {
        if (myCustomDialog != null)
        {
        	Activity activity = myCustomDialog.getOwnerActivity();
            if (activity == null || activity.isFinishing())
                return;

            myCustomDialog.show();
            
            // The keyboard is requested only after show and only for a visible edit field, so the
            // field is attached and focused when the input method is asked to open.
            if (editTextView.getVisibility() == View.VISIBLE)
            {
            	editTextView.requestFocus();
                imm.showSoftInput(editTextView, InputMethodManager.SHOW_FORCED);
            }
        }
    }

}
