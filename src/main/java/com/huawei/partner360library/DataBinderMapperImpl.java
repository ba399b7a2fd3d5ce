/*
 * Binding mapper for this module. It lists the mappers of four dependent libraries, turns BR ids
 * back into property names, and resolves layout tags to layout ids. Both getDataBinder overloads
 * look the layout up in a local table and require a view tag for a layout found there. They then
 * return null.
 */
package com.huawei.partner360library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dbm 实现类
 *
 * 用于给layout的控件批量注入数据
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Has initial capacity 0, and the shown code puts no entries in it. SparseIntArray.get returns 0
   * for a missing key, which the > 0 checks treat as not a local layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);


  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.phoenix.login.ui.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.wp.ui.DataBinderMapperImpl());
    result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 9 resolve to names in InnerBrLookup. Any other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag yields null from the map and is turned into 0 before unboxing. That is the
    // same answer as for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can occur.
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

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "arrowVisible");
      sKeys.put(2, "cancelListener");
      sKeys.put(3, "imageResId");
      sKeys.put(4, "isShowResult");
      sKeys.put(5, "message");
      sKeys.put(6, "presenter");
      sKeys.put(7, "starVisible");
      sKeys.put(8, "switchVisible");
      sKeys.put(9, "translationName");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
