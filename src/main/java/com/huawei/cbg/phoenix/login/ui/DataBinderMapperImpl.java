/*
 * Resolves data-binding classes for the single layout activity_phx_login_ui_sf.
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into the local constant 1. getDataBinder then
 * checks the root view's tag string and builds a LoginPageBinding. getLayoutId does the reverse,
 * from tag to resource id. collectDependencies returns the mappers of three other binding modules,
 * and convertBrIdToString reads variable names from InnerBrLookup.
 */
package com.huawei.cbg.phoenix.login.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYPHXLOGINUISF = 1;

  /**
   * SparseIntArray.get returns 0 for an unknown key, which is why the local constant starts at 1
   * and getDataBinder tests for a value above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phx_login_ui_sf, LAYOUT_ACTIVITYPHXLOGINUISF);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.wp.ui.DataBinderMapperImpl());
    result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout not in the table yields 0, skips the tag check and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYPHXLOGINUISF: {
          // The tag must equal this exact string; any other non-null tag throws
          // IllegalArgumentException rather than returning null.
          if ("layout/activity_phx_login_ui_sf_0".equals(tag)) {
            return new LoginPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phx_login_ui_sf is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag also gives 0, the same not-found value returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup; for the known layout only the tag of
    // views[0] is checked.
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

  /**
   * SparseArray.get returns null for ids outside 0 to 9, so convertBrIdToString returns null for
   * them; 11 is only an initial capacity.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "starVisible");
      sKeys.put(2, "imageResId");
      sKeys.put(3, "presenter");
      sKeys.put(4, "isShowResult");
      sKeys.put(5, "arrowVisible");
      sKeys.put(6, "message");
      sKeys.put(7, "switchVisible");
      sKeys.put(8, "translationName");
      sKeys.put(9, "cancelListener");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the one tag string that getLayoutId can resolve.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_phx_login_ui_sf_0", com.huawei.cbg.phoenix.login.ui.R.layout.activity_phx_login_ui_sf);
    }
  }
}
