/*
 * Shows a full-width, top-anchored filter dialog that turns each group of the supplied data into a
 * label and a wrapping row of option buttons, then reports the chosen options through
 * OnSelectResultListener. Each button's tag holds its state: 1 for unselected and 2 for selected.
 * Clicks flip that tag either freely or exclusively within the group, depending on isSingleChoise.
 * mapButton links each group label to its buttons and buttonList holds every button, so results
 * are read per group while clearing walks all buttons. The complete button builds a FiltrateResult
 * from the tags and passes it, with the dialog, to the listener.
 */
package com.huawei.cit.widget.diaLog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.cit.PxActionTracker;
import com.huawei.cit.widget.R;
import com.huawei.cit.widget.autofeedlayout.CITAutoFeedLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 筛选对话框
 */
public class FiltrateDialog extends Dialog {
    private static int styleNormalDialog = R.style.CIT_Widget_NormalDialog;
    private Map<String, List<String>> map;
    private Context context;
    /**
     * Every option button across all groups; it is used only to reset them all on clear.
     */
    private List<Button> buttonList = new ArrayList<>();
    /**
     * Counts the inflated groups so that only the first one gets the extra top margin.
     */
    private int explanNum = 0;
    private boolean isSingleChoise = false;
    /**
     * Maps each group label to that group's buttons; as a HashMap it yields groups in no
     * particular order, whatever the input order.
     */
    private Map<String, List<Button>> mapButton = new HashMap<>();
    private LinearLayout linlFiltrate;
    private OnSelectResultListener onSelectResultListener;

    /**
     * 筛选对话框的构造方法
     * @param context 上下文对象
     * @param map 数据源
     * @param isSingleChoise 是否是单选
     * @param onSelectResultListener 选择结果回调接口
     */
    private FiltrateDialog(@NonNull Context context, int style, FiltrateData map, boolean isSingleChoise, OnSelectResultListener onSelectResultListener) {
        super(context, style);
        this.map = map.getData();
        this.context = context;
        this.isSingleChoise = isSingleChoise;
        this.onSelectResultListener = onSelectResultListener;
        // init runs here, before setContentView in onCreate, because requestFeature is only
        // accepted before content is added.
        init();
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.FiltrateDialog");
    }

    /**
     * 构造函数
     * @param context 上下文
     * @param map 数据源
     * 该数据源是一个map集合，key是筛选字段说明，value是筛选字段所对应的筛选结果的集合，如：
     * <item>性别=Arrays.asList("男","女")</item>;
     * <item>年龄=Arrays.asList("0到15岁","16到18岁","19到20岁","20到30岁")</item>;
     * @param isSingleChoise 设置是否开启单选模式，true为单选模式(一对一)，false为非单选模式（多对多）
     * @param onSelectResultListener 结果回调接口
     */
    public FiltrateDialog(@NonNull Context context, FiltrateData map, boolean isSingleChoise, OnSelectResultListener onSelectResultListener) {
        this(context, styleNormalDialog, map, isSingleChoise, onSelectResultListener);
    }

    /**
     * 设置改变背景
     * @param view
     * @param list
     */
    private void changeBackground(View view, List<Button> list) {
        // Tag 1 means unselected, so this button is selected and the others in its group are
        // unselected. Otherwise the button was already selected, and a second click in single mode
        // unselects it, leaving the group with no choice.
        if (Integer.parseInt(view.getTag() + "") == 1) {
            changeElseBg(list, view);
        } else {
            view.setTag(1);
            view.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
            ((Button) view).setTextColor(context.getResources().getColor(R.color.text_color_black));
        }
    }

    /**
     * 两种状态分别对应view的背景
     * 默认状态为1
     * 单击选中状态为2
     * @param view 内容显示的布局对象
     */
    private void changeChooseMsgBackGround(View view) {
        // Multi-choice toggle: 1 becomes 2 and 2 becomes 1, independent of the other buttons in
        // the group.
        if (Integer.parseInt(view.getTag() + "") == 1) {
            view.setTag(2);
            view.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_choose));
            ((Button) view).setTextColor(context.getResources().getColor(R.color.accent));
        } else {
            view.setTag(1);
            view.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
            ((Button) view).setTextColor(context.getResources().getColor(R.color.imagepicker_text_back));
        }
    }

    /**
     * 单选模式下实现单击选中，其他内容显示布局恢复未选中状态
     * @param list
     * @param view
     */
    private void changeElseBg(List<Button> list, View view) {
        view.setTag(2);
        view.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_choose));
        ((Button) view).setTextColor(context.getResources().getColor(R.color.white));
        for (int i = 0; i < list.size(); i++) {
            // The clicked button is skipped so it keeps the selected state set just above.
            if (list.get(i) == view) {
            } else {
                list.get(i).setTag(1);
                list.get(i).setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
                list.get(i).setTextColor(context.getResources().getColor(R.color.text_color_black));
            }
        }
    }

    /**
     * 遍历每个textView，设置标签及状态
     */
    private void clearChoose() {
        // Resets tags and colors only; no listener is notified and the dialog stays open.
        for (int i = 0; i < buttonList.size(); i++) {
            buttonList.get(i).setTag(1);
            buttonList.get(i).setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
            buttonList.get(i).setTextColor(context.getResources().getColor(R.color.text_color_black));
        }
    }

    /**
     * 创建要匹配的每一项自动换行的ContentView
     * @param explain
     * @param msgList
     */
    private void creatView(String explain, List<String> msgList) {
        View view = LayoutInflater.from(context).inflate(R.layout.filtrate_item, null);
        // Called once for each group, but only the first call, while explanNum is 0, sets the top
        // margin.
        setFirstViewMarTop(view);
        TextView textViewExplain = view.findViewById(R.id.textViewExplain);
        CITAutoFeedLayout autoFeedLayout = view.findViewById(R.id.CITAutoFeedLayout);
        autoFeedLayout.setHorizontalSpace(10);
        autoFeedLayout.setVerticalSpace(10);
        textViewExplain.setText(explain);
        List<Button> list = new ArrayList<>();
        for (int i = 0; i < msgList.size(); i++) {
            createMsgButton(i, msgList, autoFeedLayout, list);
        }
        // Registered under the group label so that setSingleChoiseBackground and both result
        // builders can find the group's buttons.
        mapButton.put(explain, list);
        linlFiltrate.addView(view);
    }

    /**
     * 创建一个内容显示布局
     * @param i
     * @param msgList
     * @param autoFeedLayout
     * @param list
     */
    private void createMsgButton(int i, List<String> msgList, CITAutoFeedLayout autoFeedLayout, List<Button> list) {
        Button btn = new Button(context);
        btn.setText(msgList.get(i));
        // Every new button starts unselected; the click and result code parse this tag as an int,
        // so it must stay 1 or 2.
        btn.setTag(1);
        btn.setPadding(0, (int) context.getResources().getDimension(R.dimen.dp_8),
                0, (int) context.getResources().getDimension(R.dimen.dp_8));
        // Both minimums are zeroed so the height comes from the text and the dp_8 top and bottom
        // padding rather than a default minimum.
        btn.setMinHeight(0);
        btn.setMinimumHeight(0);
        btn.setTextColor(context.getResources().getColor(R.color.imagepicker_text_back));
        btn.setBackground(context.getResources().getDrawable(R.drawable.btn_choose_msg_bg_no_choose));
        btn.setTextSize(12);
        btn.setOnClickListener(it->onMsgButtonClick(it));
        autoFeedLayout.addView(btn);
        list.add(btn);
        buttonList.add(btn);
    }

    /**
     * 获取被选中的内容
     *
     * @return 被选中的内容
     */
    private FiltrateResult getChooseInfo() {
        // In single-choice mode each group label maps to the text of its selected button, or to ""
        // when none is selected; for example {性别=女} when 女 was chosen. With no groups the loop
        // never runs, and the result keeps its defaults of error code 0 and a null message.
        Map<String, String> map = new HashMap<>();
        FiltrateResult result = new FiltrateResult();
        for (Map.Entry<String, List<Button>> entry : mapButton.entrySet()) {
            String msg = getchooseMsg(entry.getValue());
            map.put(entry.getKey(), msg);
            result.setErrorCode(0);
            result.setErrorMessage("");
            result.setSingleChoiseResult(map);
        }
        return result;
    }

    /**
     * 获取被选择的内容
     * 返回该对象的方法:getUnSingleChoiseResultMap()
     * 返回的集合key就是该key就是前面传入的map的key
     * value是一个集合，包含被选中的内容
     *
     * @return 被选中的内容
     */
    private FiltrateResult getChooseInfoUnSingle() {
        FiltrateResult result = new FiltrateResult();
        Map<String, List<String>> resultMap = new HashMap<>();
        // Each group gets a fresh list, so a group with nothing selected yields an empty list
        // rather than a missing key.
        for (Map.Entry<String, List<Button>> entry : mapButton.entrySet()) {
            List<String> list = new ArrayList<>();
            getChooseMsgUNSingle(entry.getValue(), list);
            resultMap.put(entry.getKey(), list);
        }
        result.setResultMap(resultMap);
        return result;
    }

    /**
     * 获取被选中Button的内容
     *
     * @param listTextView 所有Button集合
     * @param list         被选中Button的内容
     */
    private void getChooseMsgUNSingle(List<Button> listTextView, List<String> list) {
        for (int i = 0; i < listTextView.size(); i++) {
            if (Integer.parseInt(listTextView.get(i).getTag() + "") == 2) {
                list.add(listTextView.get(i).getText().toString());
            }
        }
    }

    /**
     * 获取被选中Button的内容
     *
     * @param listTextView 所有Button集合
     * @return 被选中Button的内容
     */
    private String getchooseMsg(List<Button> listTextView) {
        String msg = "";
        for (int i = 0; i < listTextView.size(); i++) {
            // Returns the first selected button's text; single mode keeps at most one button per
            // group selected, so that is the only one.
            if (Integer.parseInt(listTextView.get(i).getTag() + "") == 2) {
                msg = listTextView.get(i).getText().toString();
                break;
            }
        }
        return msg;
    }

    /**
     * 设置对话框充满
     */
    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and content height, pinned to the top with the top slide animation.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.TopInAndOutStyle; // 添加动画
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        //透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * 设置第一个筛选框的topMargin值
     *
     * @param view 第一个筛选框的对象
     */
    private void setFirstViewMarTop(View view) {
        if (explanNum == 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
            view.setLayoutParams(params);
        }
        explanNum++;
    }

    /**
     * 单选模式下setTag和TextColor
     *
     * @param view textView的对象
     */
    private void setSingleChoiseBackground(View view) {
        // Searches all groups for the one holding the clicked button, so exclusive selection
        // applies only within that group.
        for (Map.Entry<String, List<Button>> entry : mapButton.entrySet()) {
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (view == entry.getValue().get(i)) {
                    changeBackground(view, entry.getValue());
                }
            }
        }
    }

    /**
     * initView
     */
    private void viewInit() {
        PxActionTracker.getInstance().track("com.huawei.cit.widget.diaLog.FiltrateDialog");
        linlFiltrate = findViewById(R.id.linl_filtrate);
        Button buttonComplete = findViewById(R.id.btn_complete);
        buttonComplete.setOnClickListener(it->onCompleteClick(it));
        TextView textViewClearCondition = findViewById(R.id.textView_clear_condition);
        textViewClearCondition.setOnClickListener(it->onClearClick(it));
        // Groups are built in the data map's iteration order, which is insertion order for the
        // default FiltrateData map.
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> entry = (Map.Entry<String, List<String>>) iterator.next();
            creatView(entry.getKey(), entry.getValue());
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filtrate);
        // Taps outside never cancel this dialog.
        setCanceledOnTouchOutside(false);
        viewInit();
    }

    private void onMsgButtonClick(View it) {
        if (isSingleChoise) {
            setSingleChoiseBackground(it);
        } else {
            changeChooseMsgBackGround(it);
        }
    }

    /**
     * The listener receives the dialog itself; this handler does not dismiss, so closing is left
     * to the listener.
     */
    private void onCompleteClick(View it) {
        //判断是否单选
        if (isSingleChoise) {
            onSelectResultListener.onResult(getChooseInfo(), this);
        } else {
            onSelectResultListener.onResult(getChooseInfoUnSingle(), this);
        }
    }

    private void onClearClick(View it) {
        clearChoose();
    }

}
