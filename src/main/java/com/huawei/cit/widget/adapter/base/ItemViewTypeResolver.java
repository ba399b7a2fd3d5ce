/*
 * Abstract base generic over item type T, with two final methods taking a position, one also
 * taking the item list.
 */
package com.huawei.cit.widget.adapter.base;

import java.util.List;

public abstract class ItemViewTypeResolver<T> {
  public final int getDefItemViewType(List<T> data, int position) {
    throw null;
  }
  public final int getDefItemViewType(int position) {
    throw null;
  }
}
