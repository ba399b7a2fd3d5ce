/*
 * Tracks the floating buttons of one page, with one instance per Activity or Fragment held in a
 * static map. Each instance keeps a key-to-view map, the keys meant to be shown, and the zones
 * already claimed. addSuspend claims a zone, asking the listener to move it until it no longer
 * overlaps, then adds the view to the activity's window manager in a hidden state. showSuspend and
 * hideSuspend toggle a view with animation and maintain the showing list; onStart and onStop
 * restore or hide those views without animation. onDestroy removes every view and drops the
 * instance, after which addSuspend attaches nothing because the activity is null.
 */
package com.huawei.cit.suspend;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.huawei.cbg.phoenix.PhX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 悬浮窗管理
 *
 */
public class PxSuspendManager {
    private static final String TAG = "WpSuspendManager";
    /**
     * Keyed by the page object itself. Each entry stays until onDestroy is called with the same
     * key.
     */
    private static Map<Object, PxSuspendManager> sManagerMap = new HashMap<>();
    private Activity mActivity;
    private Map<String, PxBaseSuspendView> mSuspendMap = new HashMap<>();
    /**
     * Keys that should be visible while the page is started. showSuspend adds a key only if it is
     * absent.
     */
    private List<String> mSuspendShowing = new LinkedList<>();
    /**
     * PxSuspendZone defines no equals, so removeSuspend releases a zone only when it is the same
     * instance.
     */
    private List<PxSuspendZone> usedSuspendZones = new ArrayList<>();

    private PxSuspendManager() {

    }

    /**
     * 获取一个拥有上下文对象的实例且每个上下文的实例唯一
     *
     * @param activity {@link Activity}
     * @return {@link PxSuspendManager}
     */
    public static PxSuspendManager getInstance(Activity activity) {
        // Repeated calls with the same activity return the same manager.
        if (sManagerMap.keySet().contains(activity)) {
            return sManagerMap.get(activity);
        }
        PxSuspendManager mPxSuspendManager = new PxSuspendManager();
        mPxSuspendManager.mActivity = activity;
        sManagerMap.put(activity, mPxSuspendManager);
        return mPxSuspendManager;
    }

    /**
     * 获取一个拥有上下文对象的实例且每个上下文的实例唯一
     *
     * @param fragment {@link Fragment}
     * @return {@link PxSuspendManager}
     */
    public static PxSuspendManager getInstance(Fragment fragment) {
        if (sManagerMap.keySet().contains(fragment)) {
            return sManagerMap.get(fragment);
        }
        PxSuspendManager mPxSuspendManager = new PxSuspendManager();
        // Captures the fragment's activity at first call. If the fragment is not attached yet this
        // is null, and addSuspend then attaches nothing.
        mPxSuspendManager.mActivity = fragment.getActivity();
        sManagerMap.put(fragment, mPxSuspendManager);
        return mPxSuspendManager;
    }

    /**
     * The window manager is set before measuring, and the size is filled in before
     * createLayoutParams converts gravity with it.
     */
    private void addSuspend2Window(WindowManager windowManager, PxBaseSuspendView baseSuspendView) {
        baseSuspendView.setWindowManager(windowManager);
        PxSuspendLayoutHelper.measureIfEmpty(baseSuspendView);
        windowManager.addView(baseSuspendView,
                PxSuspendLayoutHelper.createLayoutParams(windowManager, baseSuspendView.getSuspendZone()));
    }

    /**
     * Normalises the zone to top gravity, then returns false at the first claimed zone it
     * overlaps. With no claimed zones it returns true.
     */
    private boolean checkSuspendZone(WindowManager windowManager, PxSuspendZone suspendZone) {
        PxSuspendLayoutHelper.adjustTopYForGravity(windowManager, suspendZone);
        int num = usedSuspendZones.size();
        for (int i = 0; i < num; i++) {
            boolean disjoint = suspendZone.disjoint(usedSuspendZones.get(i));
            if (!disjoint) {
                return false;
            }
        }
        return true;
    }

    private boolean contains(String key) {
        return mSuspendMap.keySet().contains(key);
    }

    private void removeAllSuspend() {
        for (Map.Entry<String, PxBaseSuspendView> entry : mSuspendMap.entrySet()) {
            PxBaseSuspendView baseSuspendView = entry.getValue();
            if (baseSuspendView != null) {
                removeSuspendFromWindow(baseSuspendView);
            }
        }
        mSuspendShowing.clear();
        mSuspendMap.clear();
    }

    private void removeSuspendFromWindow(PxBaseSuspendView baseSuspendView) {
        if (mActivity == null) {
            return;
        }
        WindowManager windowManager = mActivity.getWindowManager();
        // Removes the view synchronously rather than on a later frame.
        windowManager.removeViewImmediate(baseSuspendView);
    }

    /**
     * Hides the view only after its hide animation finishes.
     */
    public static class HideOnFinishCallback implements PxBaseSuspendView.AnimCallback {
        private PxBaseSuspendView view;

        public HideOnFinishCallback(PxBaseSuspendView view) {
            this.view = view;
        }

        @Override
        public void onAnimFinished() {
            this.view.setVisibility(View.GONE);
        }
    }

    /**
     * 添加悬浮按钮控件
     *
     * @param key                  添加但不显示的悬浮按钮的key
     * @param baseSuspendView      要添加的悬浮按钮的view
     * @param suspendZone          悬浮按钮的位置，大小，设定{@link PxSuspendZone}根据需要的参数
     * @param onZoneOccupiedListener 更新悬浮按钮位置的回调
     */
    public void addSuspend(String key, PxBaseSuspendView baseSuspendView, PxSuspendZone suspendZone,
                           IOnZoneOccupiedListener onZoneOccupiedListener) {
        addSuspend(key, baseSuspendView, false, suspendZone, onZoneOccupiedListener);
    }

    /**
     * 添加悬浮按钮控件
     *
     * @param key                    添加但不显示的悬浮按钮的key
     * @param baseSuspendView        要添加的悬浮按钮的view
     * @param needOverride           当传入的{@link PxBaseSuspendView}
     *                               已经存在，是否覆盖原来的显示,{@value true} 全部覆盖 {@value
     *                               false}不覆盖
     * @param suspendZone            悬浮按钮的位置，大小，设定{@link PxSuspendZone}根据需要的参数
     * @param onZoneOccupiedListener 更新悬浮按钮位置的回调
     */
    public void addSuspend(String key, PxBaseSuspendView baseSuspendView, boolean needOverride,
                           PxSuspendZone suspendZone, IOnZoneOccupiedListener onZoneOccupiedListener) {
        // A duplicate key is ignored unless needOverride is set. With override, the old view is
        // removed first, which also frees its zone.
        if (contains(key)) {
            if (!needOverride) {
                return;
            }
            PhX.log().i(TAG, key + "suspend is replaced");
            removeSuspend(key);
        }
        baseSuspendView.setSuspendManager(this);
        baseSuspendView.setOnZoneOccupiedListener(onZoneOccupiedListener);
        // Without an activity the view already has its manager and listener set but is neither
        // recorded nor attached.
        if (mActivity == null) {
            return;
        }
        WindowManager windowManager = mActivity.getWindowManager();
        baseSuspendView.setWindowManager(windowManager);
        baseSuspendView.setSuspendZone(suspendZone);
        PxSuspendLayoutHelper.measureIfEmpty(baseSuspendView);
        // Without a listener the zone is claimed as given, even if it overlaps another.
        checkSuspendZone(windowManager, suspendZone, onZoneOccupiedListener);
        usedSuspendZones.add(suspendZone);

        mSuspendMap.put(key, baseSuspendView);
        addSuspend2Window(windowManager, baseSuspendView);
        // The view is attached hidden; showSuspend makes it visible.
        baseSuspendView.setVisibility(View.GONE);
    }

    /**
     * 悬浮按钮位置的冲突
     *
     * @param windowManager          窗口管理
     * @param suspendZone            悬浮按钮的位置
     * @param onZoneOccupiedListener 更新悬浮按钮位置的回调
     */
    public void checkSuspendZone(WindowManager windowManager, PxSuspendZone suspendZone,
                                 IOnZoneOccupiedListener onZoneOccupiedListener) {
        // Each round calls the listener and checks again, recursing until the zone no longer
        // overlaps. The listener must change the zone, for example its topY, or the recursion
        // never ends.
        if (onZoneOccupiedListener != null) {
            if (!checkSuspendZone(windowManager, suspendZone)) {
                onZoneOccupiedListener.onZoneOccupied(suspendZone);
                checkSuspendZone(windowManager, suspendZone, onZoneOccupiedListener);
            }
        }
    }

    /**
     * 获取正在显示的悬浮按钮的key列表
     *
     * @return 正在显示的悬浮按钮key列表 {@link List <String>}
     */
    public List<String> getSuspendShowingIds() {
        // Returns the live list rather than a copy.
        return mSuspendShowing;
    }

    /**
     * 根据key获取悬浮按钮的view对象
     *
     * @param key 对应的悬浮按钮的key
     * @return 悬浮按钮view对象 {@link PxBaseSuspendView}
     */
    public PxBaseSuspendView getSuspendView(String key) {
        return mSuspendMap.get(key);
    }

    /**
     * 隐藏悬浮按钮
     *
     * @param key 悬浮按钮的key
     */
    public void hideSuspend(String key) {
        if (!contains(key) || mSuspendMap.get(key) == null) {
            return;
        }
        PxBaseSuspendView baseSuspendView = mSuspendMap.get(key);
        // A view that is already gone is skipped. Otherwise the key leaves the showing list at
        // once, while the visibility changes only when the animation ends.
        if (View.GONE == baseSuspendView.getVisibility()) {
            return;
        }
        baseSuspendView.hideAnim(new HideOnFinishCallback(baseSuspendView));
        mSuspendShowing.remove(key);
    }

    /**
     * 隐藏正在显示的悬浮按钮，不使用动画
     *
     * @param key 正在显示的悬浮按钮的key
     */
    public void hideSuspendShowing(String key) {
        // Leaves the showing list untouched, so onStart can bring the view back.
        if (!contains(key) || mSuspendMap.get(key) == null) {
            return;
        }
        mSuspendMap.get(key).setVisibility(View.GONE);
    }

    /**
     * 隐藏全部正在显示的悬浮按钮
     */
    public void hideSuspendsShowing() {
        for (String key : mSuspendShowing) {
            hideSuspendShowing(key);
        }
    }

    /**
     * 页面onDestroy方法时调用，移除本页面中全部的悬浮按钮
     */
    public void onDestroy(Activity activity) {
        // Uses the same key as getInstance. Views are removed before the activity is cleared,
        // because removeSuspendFromWindow needs the activity to reach the window manager.
        sManagerMap.remove(activity);
        removeAllSuspend();
        this.mActivity = null;
    }

    /**
     * 页面onDestroy方法时调用，移除本页面中全部的悬浮按钮
     */
    public void onDestroy(Fragment fragment) {
        sManagerMap.remove(fragment);
        removeAllSuspend();
        this.mActivity = null;
    }

    /**
     * 页面onStart方法时调用
     */
    public void onStart() {
        showSuspendsShowing();
    }

    /**
     * 页面onStop方法时调用
     */
    public void onStop() {
        hideSuspendsShowing();
    }

    /**
     * 移除添加的悬浮按钮
     *
     * @param id 悬浮按钮的id，即key
     */
    public void removeSuspend(String id) {
        // Releases the view's zone so later buttons may occupy that space.
        PxBaseSuspendView baseSuspendView = mSuspendMap.remove(id);
        if (baseSuspendView != null) {
            usedSuspendZones.remove(baseSuspendView.getSuspendZone());
            removeSuspendFromWindow(baseSuspendView);
        }
        if (mSuspendShowing.contains(id)) {
            mSuspendShowing.remove(id);
        }
    }

    /**
     * 显示悬浮按钮
     *
     * @param key 要显示的悬浮按钮的key
     */
    public void showSuspend(String key) {
        if (!contains(key) || mSuspendMap.get(key) == null) {
            return;
        }
        PxBaseSuspendView baseSuspendView = mSuspendMap.get(key);
        // A view that is already visible is skipped, and showAnim receives no finish callback.
        if (baseSuspendView.getVisibility() == View.VISIBLE) {
            return;
        }
        baseSuspendView.setVisibility(View.VISIBLE);
        baseSuspendView.showAnim(null);
        if (!mSuspendShowing.contains(key)) {
            mSuspendShowing.add(key);
        }
    }

    /**
     * 显示正在显示的悬浮按钮，不使用动画
     *
     * @param key 要显示的悬浮按钮的key
     */
    public void showSuspendShowing(String key) {
        if (!contains(key) || mSuspendMap.get(key) == null) {
            return;
        }
        // Used by onStart to restore views without replaying their animation.
        mSuspendMap.get(key).setVisibility(View.VISIBLE);
    }

    /**
     * 显示全部正在显示的悬浮按钮
     */
    public void showSuspendsShowing() {
        for (String key : mSuspendShowing) {
            showSuspendShowing(key);
        }
    }
}
