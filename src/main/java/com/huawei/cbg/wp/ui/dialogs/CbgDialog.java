/*
 * A dialog built from a CbgDialogBean, with a title, message rows of one of several kinds and up
 * to two buttons, all in the data-bound cbg_layout_dialog. The bean and callbacks must be set
 * before the dialog is created, because onCreate reads the bean once to inflate the content, fill
 * the title, messages and buttons, and size and place the window. Single-choice rows record the
 * chosen entry in chechedList. The positive button closes the dialog and then passes that list to
 * its callback, while the negative button calls its callback and then closes.
 */
package com.huawei.cbg.wp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.wp.ui.DialogBinding;
import com.huawei.cbg.wp.ui.R;
import com.huawei.cbg.wp.ui.util.DensityUtil;
import com.huawei.cbg.wp.ui.util.WpResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义弹框
 * 普通弹框/
 *
 */
public class CbgDialog extends Dialog implements View.OnClickListener {

    /**
     * 类型 普通
     */
    public static final int TYPE_NORMAL = 0;

    /**
     * 类型 单选
     */
    public static final int TYPE_SINGLE_CHECK = 1;

    /**
     * 类型 多选
     */
    public static final int TYPE_MULTI_CHECK = 2;

    /**
     * 类型 图片
     */
    public static final int TYPE_IMAGE = 3;

    /**
     * Copied from the bean in initMessageView and checked again on every row click to pick the
     * selection rule.
     */
    public int messageType = TYPE_NORMAL;

    /**
     * Holds the chosen entries and is created anew each time messages are built; it stays null
     * when there is no bean or message list, and the positive callback then receives null.
     */
    public List<CbgDialogMessageBean> chechedList;

    public Context context;

    /**
     * Set in initContentView; every later init step uses it, so that step has to run first.
     */
    public DialogBinding binding;

    public ICbgDialogNegativeCallback negativeCallback;

    public ICbgDialogPositiveCallback positiveCallback;

    /**
     * Set through setData and read only while onCreate builds the dialog.
     */
    public CbgDialogBean bean;

    /**
     * Uses the Cbg_Dialog_Bg theme; the other constructor lets the caller pick one.
     */
    public CbgDialog(@NonNull Context context) {
        super(context, R.style.Cbg_Dialog_Bg);
        this.context = context;
    }

    public CbgDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initTitleView(bean);
        initMessageView(bean);
        initButtonView(bean);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width becomes the first entry of the returned array minus cbg_dp_30 pixels; with an
        // empty array the theme's width is kept.
        int[] screenDispaly = DensityUtil.getScreenDispaly(context);
        if (screenDispaly.length > 0) {
            lp.width = screenDispaly[0] - WpResourceUtil.getDimensionPixelSize(getContext(), R.dimen.cbg_dp_30);
        }

        // Centered by default; a bottom dialog sits at the bottom edge, raised by cbg_dp_16 pixels
        // through lp.y.
        int gravity = Gravity.CENTER;
        //是否是底部弹框
        if (bean != null && bean.isBottomDialog()) {
            lp.y = WpResourceUtil.getDimensionPixelSize(context, R.dimen.cbg_dp_16);
            gravity = Gravity.BOTTOM;
        }
        lp.gravity = gravity;
        dialogWindow.setAttributes(lp);
        // With a bean both flags are always applied, so a bean that never set them gives a dialog
        // that neither back nor an outside touch can cancel; without a bean the Dialog defaults
        // remain.
        if (bean != null) {
            setCanceledOnTouchOutside(bean.isCanCancelOutside());
            setCancelable(bean.isCanCancel());
        }
    }

    private void initContentView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent and made the content view; both buttons start with the shared
        // button background, which initButtonView may replace.
        binding = DataBindingUtil.inflate(inflater, R.layout.cbg_layout_dialog, null, false);
        setContentView(binding.getRoot());
        binding.btnNegative.setOnClickListener(this);
        binding.btnPositive.setOnClickListener(this);
        binding.btnNegative.setBackgroundResource(R.drawable.cbg_dialog_button_bg);
        binding.btnPositive.setBackgroundResource(R.drawable.cbg_dialog_button_bg);
    }

    private void initTitleView(CbgDialogBean bean) {
        // The title and its divider are shown only for non-empty title text; titleColor is a color
        // resource id, and 0 keeps the layout's color.
        if (bean == null || TextUtils.isEmpty(bean.getTitleText())) {
            return;
        }
        binding.title.setVisibility(View.VISIBLE);
        binding.title.setText(bean.getTitleText());
        binding.deliver.setVisibility(View.VISIBLE);
        if (bean.getTitleColor() != 0) {
            binding.title.setTextColor(getContext().getResources().getColor(bean.getTitleColor()));
        }
    }

    private void initMessageView(CbgDialogBean bean) {
        if (bean == null) {
            return;
        }
        ArrayList<CbgDialogMessageBean> list = bean.getMessageList();
        // A null or empty list builds nothing and leaves chechedList null.
        if (list == null || list.size() == 0) {
            return;
        }
        this.messageType = bean.getMessageType();
        chechedList = new ArrayList<>();
        // Null entries are skipped without adding a view.
        for (int index = 0; index < list.size(); index++) {
            CbgDialogMessageBean messageBean = list.get(index);
            if (messageBean == null) {
                continue;
            }
            // Normal rows are plain text, each followed by a divider only when its bean asks for
            // one.
            if (messageType == TYPE_NORMAL) {
                binding.messageLayout.addView(getTextView(messageBean));
                if (messageBean.isHasBottomLine()) {
                    binding.messageLayout.addView(createDeliverView());
                }
            } else if (messageType == TYPE_SINGLE_CHECK) {
                createCheckMessageView(index, messageBean);
            } else if (messageType == TYPE_IMAGE) {
                createImageMessageView(messageBean);
            }
        }
    }

    /**
     * 可选形式中间分割线
     *
     * @return 占位View
     */
    private View createDeliverView() {
        View deliver = new View(context);
        // A full-width line exactly 1 pixel high, not scaled for density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        deliver.setLayoutParams(params);
        deliver.setBackgroundResource(R.color.cbg_dialog_deliver);
        return deliver;
    }

    /**
     * 将导航信息应用到弹框内
     *
     * @param navigationMessage 导航信息
     */
    private void createImageMessageView(final CbgDialogMessageBean navigationMessage) {
        // A vertical, centered block padded by cbg_dp_10 on the top and sides but not the bottom,
        // holding a full-width image cbg_dp_154 high with the bean's image resource as its
        // background, above the bean's title text.
        LinearLayout root = new LinearLayout(getContext());
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rootParams);
        root.setGravity(Gravity.CENTER);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = WpResourceUtil.getDimensionPixelSize(getContext(), R.dimen.cbg_dp_10);
        root.setPadding(padding, padding, padding, 0);
        ImageView ivNavigation = new ImageView(getContext());
        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            WpResourceUtil.getDimensionPixelSize(getContext(), R.dimen.cbg_dp_154));
        ivNavigation.setLayoutParams(ivParams);
        ivNavigation.setBackgroundResource(navigationMessage.getImageRes());
        root.addView(ivNavigation);
        root.addView(getTextView(navigationMessage));
        binding.messageLayout.addView(root);
    }

    /**
     * 设置单选模式
     *
     * @param messageBeen 消息bean
     */
    private void createCheckMessageView(int tag, final CbgDialogMessageBean messageBeen) {
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
            R.layout.cbg_layout_dialog_check, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            WpResourceUtil.getDimensionPixelSize(getContext(), R.dimen.cbg_dp_48));
        rootView.setLayoutParams(params);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        // the tag is the child index this row takes in messageLayout
        rootView.setTag(binding.messageLayout.getChildCount());
        // A row starts checked when its title equals the title of the bean's lastSelectedBean;
        // every matching row is checked and added to chechedList.
        ImageView imageView = rootView.findViewById(R.id.checkbox);
        if (bean != null && bean.getLastSelectedBean() != null
            && bean.getLastSelectedBean().getTitle().equals(messageBeen.getTitle())) {
            imageView.setImageResource(R.drawable.single_checked);
            chechedList.add(messageBeen);
        } else {
            imageView.setImageResource(R.drawable.single_unchecked);
        }
        TextView title = rootView.findViewById(R.id.title);
        title.setText(messageBeen.getTitle());
        // The subtitle view is shown only for a non-empty subtitle; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(messageBeen.getSubtitle())) {
            rootView.findViewById(R.id.subtitle).setVisibility(View.VISIBLE);
            TextView subTitle = rootView.findViewById(R.id.subtitle);
            subTitle.setText(messageBeen.getSubtitle());
        }

        // The listener captures this row's bean, so the click handler knows which entry to record.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageCheckChanage(v, messageBeen);
            }
        });
        binding.messageLayout.addView(rootView);
        // Each row is followed by a divider, so rows take even child indices: with three options
        // the rows sit at 0, 2 and 4 and the dividers at 1, 3 and 5.
        binding.messageLayout.addView(createDeliverView());
    }
    private void messageCheckChanage(View v, CbgDialogMessageBean clickMessageBean) {
        int index = (int) v.getTag();
        // Single choice clears the list and revisits every row, so only the clicked row ends up
        // checked. Dividers are plain Views and fail the LinearLayout test. Clicking the row at
        // index 2 of three sets 2 checked, leaves 0 and 4 unchecked and keeps only that row's bean
        // in chechedList.
        if (messageType == TYPE_SINGLE_CHECK) {
            chechedList.clear();
            int count = binding.messageLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = binding.messageLayout.getChildAt(i);
                if (child instanceof LinearLayout) {
                    ImageView imageView = (ImageView) (child).findViewById(R.id.checkbox);
                    if (i == index) {
                        imageView.setImageResource(R.drawable.single_checked);
                        chechedList.add(clickMessageBean);
                    } else {
                        imageView.setImageResource(R.drawable.single_unchecked);
                    }
                }
            }
        } else if (messageType == TYPE_MULTI_CHECK) {
            View child = binding.messageLayout.getChildAt(index);
            if (child instanceof LinearLayout) {
                CheckBox checkBox = (CheckBox) (child).findViewById(R.id.checkbox);
                checkBox.setChecked(!checkBox.isChecked());
                if (checkBox.isChecked()) {
                    chechedList.add(clickMessageBean);
                }
            }
        }
    }

    /**
     * 获取消息文本View
     *
     * @param messageBean 消息bean
     * @return 消息文本View
     */
    private TextView getTextView(CbgDialogMessageBean messageBean) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top and bottom padding come from the bean as pixel values; the row is at least cbg_dp_48
        // high, with centered title text sized to cbg_subtitle.
        textView.setPadding(0, messageBean.getPaddingTop(), 0,
            messageBean.getPaddingBottom());
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        textView.setMinHeight(WpResourceUtil.getDimensionPixelSize(getContext(), R.dimen.cbg_dp_48));
        textView.setText(messageBean.getTitle());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            WpResourceUtil.getDimension(getContext(), R.dimen.cbg_subtitle));
        textView.setTextColor(getContext().getResources().getColor(R.color.cbg_textColorPrimary));
        return textView;
    }

    private void initButtonView(CbgDialogBean bean) {
        // Without a bean both buttons keep their layout state and text, and the error is only
        // logged.
        if (bean == null) {
            PhX.log().e("CbgDialog", "bean is null");
            return;

        }
        // A button whose text is null or empty is hidden with GONE, so it takes no space.
        if (TextUtils.isEmpty(bean.getPositiveButtonText())) {
            binding.btnPositive.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(bean.getNegativeButtonText())) {
            binding.btnNegative.setVisibility(View.GONE);
        }
        binding.btnNegative.setText(bean.getNegativeButtonText());
        binding.btnPositive.setText(bean.getPositiveButtonText());
        // Color, size and background values are resource ids, with sizes looked up through
        // getDimension and set in pixels; for each of them, 0 keeps the default from the layout or
        // initContentView.
        if (bean.getNegativeButtonTextColor() != 0) {
            binding.btnNegative.setTextColor(getContext().getResources()
                .getColor(bean.getNegativeButtonTextColor()));
        }
        if (bean.getPositiveButtonTextColor() != 0) {
            binding.btnPositive.setTextColor(getContext().getResources()
                .getColor(bean.getPositiveButtonTextColor()));
        }
        if (bean.getNegativeButtonTextSize() != 0) {
            binding.btnNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().
                getDimension(bean.getNegativeButtonTextSize()));
        }
        if (bean.getPositiveButtonTextSize() != 0) {
            binding.btnPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().
                getDimension(bean.getPositiveButtonTextSize()));
        }
        if (bean.getNegativeButtonBackgroundRes() != 0) {
            binding.btnNegative.setBackgroundResource(bean.getNegativeButtonBackgroundRes());
        }
        if (bean.getPositiveButtonBackgroundRes() != 0) {
            binding.btnPositive.setBackgroundResource(bean.getPositiveButtonBackgroundRes());
        }
    }

    @Override
    public void onClick(View v) {
        // The negative callback runs while the dialog is still showing and dismissal follows; the
        // positive path dismisses first and then passes chechedList, which can be null when no
        // messages were built.
        if (v.getId() == R.id.btn_negative) {
            if (negativeCallback != null) {
                negativeCallback.onNegativeButtonClick();
            }
            dissmissDiaog();
        } else if (v.getId() == R.id.btn_positive) {
            dissmissDiaog();
            if (positiveCallback == null) {
                return;
            }
            positiveCallback.onPositiveButtonClick(chechedList);
        }
    }

    /**
     * Dismisses only when showing, so a click after the dialog has closed does nothing here.
     */
    private void dissmissDiaog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * 设置数据
     *
     * @param bean 数据
     */
    public void setData(CbgDialogBean bean) {
        // Takes effect only when set before the dialog is created, since onCreate is where the
        // bean is read.
        this.bean = bean;
    }

    /**
     * 设置左边按钮的点击事件
     *
     * @param negativeCallback 左边文件点击的回调
     */
    public void setNegativeCallback(ICbgDialogNegativeCallback negativeCallback) {
        this.negativeCallback = negativeCallback;
    }

    /**
     * 设置右边文件点击的回调
     *
     * @param positiveCallback 右边文件点击的回调
     */
    public void setPositiveCallback(ICbgDialogPositiveCallback positiveCallback) {
        this.positiveCallback = positiveCallback;
    }
}
