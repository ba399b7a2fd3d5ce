/*
 * Sets which of the loading, load-failed and load-ended views in a load-more footer are visible,
 * based on a status number. Subclasses supply the layout id and the three view ids,
 * setLoadMoreStatus stores the status, and convert applies it to a view holder.
 */
package com.huawei.cit.widget.adapter.base;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.huawei.cbg.phoenix.PhX;

public abstract class LoadMoreView {
  public abstract @LayoutRes int getLayoutId();
  public abstract @IdRes int getLoadingViewId();
  public abstract @IdRes int getLoadFailViewId();
  public abstract @IdRes int getLoadEndViewId();

  /**
   * Starts at 1; convert acts only on 1 to 4 and changes no visibility for any other value.
   */
  private int loadMoreStatus = 1;
  private boolean loadEndMoreGone = false;

  public void convert(BaseViewHolder helper) {
    PhX.log().i("LoadMoreView", "mLoadMoreStatus = "+loadMoreStatus);
    // Statuses 1 to 3 hide the loading view after the switch, while 4 shows it and returns early.
    // For example, status 3 hides the end view, shows the fail view, then hides loading.
    switch (loadMoreStatus) {
      case 1:
        setLoadEndVisible(helper, false);
        setLoadFailVisible(helper, false);
        break;
      case 2:
        setLoadEndVisible(helper, true);
        setLoadFailVisible(helper, false);
        break;
      case 3:
        setLoadEndVisible(helper, false);
        setLoadFailVisible(helper, true);
        break;
      case 4:
        setLoadEndVisible(helper, false);
        setLoadFailVisible(helper, false);
        setLoadingVisible(helper, true);
        return;
      default:
        return;
    }
    setLoadingVisible(helper, false);
  }

  private void setLoadingVisible(BaseViewHolder helper, boolean visible) {
    int id = getLoadingViewId();
    // Id 0 means there is no loading view, so nothing is changed.
    if (id != 0) {
      helper.setVisible(id, visible);
    }
  }

  private void setLoadFailVisible(BaseViewHolder helper, boolean visible) {
    int id = getLoadFailViewId();
    helper.setVisible(id, visible);
  }

  private void setLoadEndVisible(BaseViewHolder helper, boolean visible) {
    int id = getLoadEndViewId();
    helper.setVisible(id, visible);
  }

  public void setLoadMoreStatus(int loadMoreStatus) {
    this.loadMoreStatus = loadMoreStatus;
  }

  public int getLoadMoreStatus() {
    return loadMoreStatus;
  }

  public final void setLoadEndMoreGone(boolean endGone) {
    this.loadEndMoreGone = endGone;
  }

  public final boolean isLoadEndMoreGone() {
    // With no loading view this reports true, whatever was passed to setLoadEndMoreGone.
    if (getLoadingViewId() == 0) {
      return true;
    }
    return loadEndMoreGone;
  }

}
