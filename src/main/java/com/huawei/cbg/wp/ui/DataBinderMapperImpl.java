/*
 * Maps eight layout resource ids and their view tags to binding classes, and maps bindable ids to
 * property names. getDataBinder turns a layout id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the matching binding. getLayoutId goes the other way, from tag to layout
 * id, through InnerLayoutIdLookup. All tables are static and filled once when their class loads,
 * and collectDependencies returns two further mappers from other packages as dependencies.
 */
package com.huawei.cbg.wp.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cbg.phoenix.wp.ui.CalendarFragmentBindingImpl;
import com.huawei.cbg.phoenix.wp.ui.ContainerBindingImpl;
import com.huawei.cbg.phoenix.wp.ui.DialogBindingImpl;
import com.huawei.cbg.phoenix.wp.ui.EditDialogBindingImpl;
import com.huawei.cbg.phoenix.wp.ui.OptionSelectBindingImpl;
import com.huawei.cbg.phoenix.wp.ui.ValueBindingImpl;
import com.huawei.cbg.phoenix.wp.ui.WpSwitchItemBinding;
import com.huawei.cbg.phoenix.wp.ui.WpTargetLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as an unknown layout.
   */
  public static final int LAYOUT_CALENDARFRAGMENT = 1;

  public static final int LAYOUT_CBGACTIVITYSELECTOPTION = 2;

  public static final int LAYOUT_CBGLAYOUTDIALOG = 3;

  public static final int LAYOUT_CBGLAYOUTDIALOGEDIT = 4;

  public static final int LAYOUT_WPBOTTOMTABVIEW = 5;

  public static final int LAYOUT_WPCUSTOMIMAGETOAST = 6;

  public static final int LAYOUT_WPITEMCLICK = 7;

  public static final int LAYOUT_WPSALERATELAYOUTNEW = 8;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants; its capacity of 8 matches the eight
   * entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_fragment, LAYOUT_CALENDARFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cbg_activity_select_option, LAYOUT_CBGACTIVITYSELECTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cbg_layout_dialog, LAYOUT_CBGLAYOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cbg_layout_dialog_edit, LAYOUT_CBGLAYOUTDIALOGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_bottom_tab_view, LAYOUT_WPBOTTOMTABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_custom_image_toast, LAYOUT_WPCUSTOMIMAGETOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_item_click, LAYOUT_WPITEMCLICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wp_sale_rate_layout_new, LAYOUT_WPSALERATELAYOUTNEW);
  }

  /**
   * Builds a new list on each call, with the androidx base-adapter mapper first and the
   * widget-package mapper second; neither is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: R.layout.cbg_layout_dialog looks up to 3, the view's tag must then equal
   * "layout/cbg_layout_dialog_0", and a DialogBindingImpl is built on that view. A layout id
   * missing from the table yields 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, an untagged root view is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARFRAGMENT: {
          if ("layout/calendar_fragment_0".equals(tag)) {
            return new CalendarFragmentBindingImpl(component, view);
          }
          // A tag that names a different layout or variant is rejected here rather than falling
          // through to null.
          throw new IllegalArgumentException("The tag for calendar_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CBGACTIVITYSELECTOPTION: {
          if ("layout/cbg_activity_select_option_0".equals(tag)) {
            return new OptionSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cbg_activity_select_option is invalid. Received: " + tag);
        }
        case  LAYOUT_CBGLAYOUTDIALOG: {
          if ("layout/cbg_layout_dialog_0".equals(tag)) {
            return new DialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cbg_layout_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CBGLAYOUTDIALOGEDIT: {
          if ("layout/cbg_layout_dialog_edit_0".equals(tag)) {
            return new EditDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cbg_layout_dialog_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_WPBOTTOMTABVIEW: {
          if ("layout/wp_bottom_tab_view_0".equals(tag)) {
            return new ContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_bottom_tab_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WPCUSTOMIMAGETOAST: {
          if ("layout/wp_custom_image_toast_0".equals(tag)) {
            return new ValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_custom_image_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_WPITEMCLICK: {
          if ("layout/wp_item_click_0".equals(tag)) {
            return new WpSwitchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_item_click is invalid. Received: " + tag);
        }
        case  LAYOUT_WPSALERATELAYOUTNEW: {
          if ("layout/wp_sale_rate_layout_new_0".equals(tag)) {
            return new WpTargetLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for wp_sale_rate_layout_new is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Returns null for a null or empty array. For a known layout it only requires that the first
   * view carries a tag, throwing if it does not, and then returns null just as it does for an
   * unknown layout.
   */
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

  /**
   * A null tag and a tag absent from InnerLayoutIdLookup both give 0. The null check on tmpVal
   * stops the unboxing in the return from throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get yields null for an id not in InnerBrLookup, such as 10 or -1, so callers get
   * null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return  tmpVal;
  }

  /**
   * Id-to-name table read by convertBrIdToString, holding ids 0 through 9 with _all at 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "translationName");
      sKeys.put(2, "cancelListener");
      sKeys.put(3, "starVisible");
      sKeys.put(4, "imageResId");
      sKeys.put(5, "presenter");
      sKeys.put(6, "isShowResult");
      sKeys.put(7, "arrowVisible");
      sKeys.put(8, "message");
      sKeys.put(9, "switchVisible");
    }
  }

  /**
   * Tag-to-layout table read by getLayoutId; each key is the same string that getDataBinder
   * compares the view tag against for that layout.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/calendar_fragment_0", R.layout.calendar_fragment);
      sKeys.put("layout/cbg_activity_select_option_0", R.layout.cbg_activity_select_option);
      sKeys.put("layout/cbg_layout_dialog_0", R.layout.cbg_layout_dialog);
      sKeys.put("layout/cbg_layout_dialog_edit_0", R.layout.cbg_layout_dialog_edit);
      sKeys.put("layout/wp_bottom_tab_view_0", R.layout.wp_bottom_tab_view);
      sKeys.put("layout/wp_custom_image_toast_0", R.layout.wp_custom_image_toast);
      sKeys.put("layout/wp_item_click_0", R.layout.wp_item_click);
      sKeys.put("layout/wp_sale_rate_layout_new_0", R.layout.wp_sale_rate_layout_new);
    }
  }
}
