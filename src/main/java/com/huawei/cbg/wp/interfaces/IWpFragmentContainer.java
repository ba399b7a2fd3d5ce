package com.huawei.cbg.wp.interfaces;

import androidx.fragment.app.Fragment;

/**
 * 提供 DialogFragment 显示的接口
 */
public interface IWpFragmentContainer {
    /**
     * Shows the given fragment under the given tag.
     *
     * @param dialogFragment the incoming fragment
     * @param tag            fragment's tag
     */
    void show(Fragment dialogFragment, String tag);

    /**
     * Like show(Fragment, String), with an extra containerId. The tag still identifies the
     * fragment for dismiss and isShowing.
     */
    void show(Fragment dialogFragment, String tag, int containerId);

    /**
     * Dismisses the dialog fragment with the given tag.
     *
     * @param tag dialog's tag
     */
    void dismiss(String tag);

    /**
     * check a dialog fragment is showing
     *
     * @param tag dialog's tag
     * @return true, is showing this dialog fragment; false not show!
     */
    boolean isShowing(String tag);
}
