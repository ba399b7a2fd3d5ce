/*
 * Connects the px_suspend_page layout to its generated binding class for Android data binding. A
 * layout resource id is first turned into a local id through INTERNAL_LAYOUT_ID_LOOKUP, and the
 * root view's tag then selects the binding to build. getLayoutId maps a tag back to a resource id
 * through LayoutIdMap, and convertBrIdToString turns property ids into names through BrIdNames.
 */
package com.huawei.cit.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.cit.widget.TaskSuspendViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 初始化类，用来与布局文件关联起来
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local id for px_suspend_page, kept above zero because 0 is what the lookup returns for an
   * unknown layout.
   */
  private static final int LAYOUT_PXSUSPENDPAGE = 1;
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.px_suspend_page, LAYOUT_PXSUSPENDPAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so any layout other than px_suspend_page
    // ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PXSUSPENDPAGE: {
          // Only the exact tag string also used in LayoutIdMap builds the binding; any other
          // non-null tag throws instead of returning null.
          if ("layout/px_suspend_page_0".equals(tag)) {return new TaskSuspendViewBindingImpl(component, view);
          }throw new IllegalArgumentException("The tag for px_suspend_page is invalid. Received: " + tag);}
      }
    }return null;}

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in LayoutIdMap.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for an id that BrIdNames does not hold.
    String tmpVal = BrIdNames.brNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(4);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "translationName");
      brNames.put(2, "cancelListener");
    }
  }

  public static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(1);
    static {
      layoutIds.put("layout/px_suspend_page_0", R.layout.px_suspend_page);
    }
  }
}
