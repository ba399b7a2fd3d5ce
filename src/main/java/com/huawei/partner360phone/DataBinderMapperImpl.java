/*
 * Builds data-binding objects for the 72 layouts listed here. getDataBinder turns a layout
 * resource id into a local id from 1 to 72 through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the
 * root view's tag to match the one tag string accepted for that layout, and constructs that
 * layout's binding class. Local ids are split into blocks of 50, and each block is handled by its
 * own switch method. getLayoutId works the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads variable names from InnerBrLookup. All three
 * tables are static and filled in static initializers, and no method here writes to them
 * afterwards.
 */
package com.huawei.partner360phone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.databinding.ActivityAccountDeletionBindingImpl;
import com.huawei.partner360phone.databinding.ActivityApplyPermissionsBindingImpl;
import com.huawei.partner360phone.databinding.ActivityLanguageBindingImpl;
import com.huawei.partner360phone.databinding.ActivityLargeImageBindingImpl;
import com.huawei.partner360phone.databinding.ActivityMessageBindingImpl;
import com.huawei.partner360phone.databinding.ActivityProductBindingImpl;
import com.huawei.partner360phone.databinding.ActivityProductVideoBindingImpl;
import com.huawei.partner360phone.databinding.ActivitySetUpBindingImpl;
import com.huawei.partner360phone.databinding.ActivityToolWebviewBindingImpl;
import com.huawei.partner360phone.databinding.ActivityVideoBindingImpl;
import com.huawei.partner360phone.databinding.FragmentAllFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.FragmentBaseCategoryMvvmBindingImpl;
import com.huawei.partner360phone.databinding.ItemAppBindingImpl;
import com.huawei.partner360phone.databinding.ItemApplyPermissionBindingImpl;
import com.huawei.partner360phone.databinding.ItemAttrFileBindingImpl;
import com.huawei.partner360phone.databinding.ItemAuthorInfoBindingImpl;
import com.huawei.partner360phone.databinding.ItemCategoryHdpiBindingImpl;
import com.huawei.partner360phone.databinding.ItemCategoryMdpiBindingImpl;
import com.huawei.partner360phone.databinding.ItemChildCategoryMenuBindingImpl;
import com.huawei.partner360phone.databinding.ItemChildFolderBindingImpl;
import com.huawei.partner360phone.databinding.ItemChildFolderMenuBindingImpl;
import com.huawei.partner360phone.databinding.ItemFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.ItemFragmentFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.ItemHorizontalFolderBindingImpl;
import com.huawei.partner360phone.databinding.ItemKeywordBindingImpl;
import com.huawei.partner360phone.databinding.ItemMessageOfficialBindingImpl;
import com.huawei.partner360phone.databinding.ItemProductsBindingImpl;
import com.huawei.partner360phone.databinding.ItemRecommendBindingImpl;
import com.huawei.partner360phone.databinding.ItemResourceHorizontalBindingImpl;
import com.huawei.partner360phone.databinding.ItemResourceVerticalBindingImpl;
import com.huawei.partner360phone.databinding.ItemShopBindingImpl;
import com.huawei.partner360phone.databinding.ItemSolutionProductsBindingImpl;
import com.huawei.partner360phone.databinding.ItemVerticalFolderBindingImpl;
import com.huawei.partner360phone.databinding.ItemWebLanguageBindingImpl;
import com.huawei.partner360phone.databinding.LayoutVideoPlayViewBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityAboutBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityCollectionBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityCollectionInformationBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityFeaturesBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityFeedbackBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityHomeBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityListOfSdkBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityLoginBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityMyShopBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityPrivacyBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityRecommendBindingImpl;
import com.huawei.partner360phone.databinding.NewActivitySafeWebViewBindingImpl;
import com.huawei.partner360phone.databinding.NewActivitySearchBindingImpl;
import com.huawei.partner360phone.databinding.NewActivitySplashBindingImpl;
import com.huawei.partner360phone.databinding.NewFragmentCollectionBindingImpl;
import com.huawei.partner360phone.databinding.NewFragmentFrontBindingImpl;
import com.huawei.partner360phone.databinding.NewFragmentMineBindingImpl;
import com.huawei.partner360phone.databinding.NewFragmentSearchResultsBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCollectionBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCommentCheckBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCommentCheckImageBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCommentCheckSatisfactionBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCommentImageBindingImpl;
import com.huawei.partner360phone.databinding.NewItemEcologyResourceBindingImpl;
import com.huawei.partner360phone.databinding.NewItemFeedbackTypeBindingImpl;
import com.huawei.partner360phone.databinding.NewItemProductsBindingImpl;
import com.huawei.partner360phone.databinding.NewItemResourceHorizontalBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSatifsfactionEmojiBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSatisfactionDescribeBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSearchHistoryBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSearchResultsBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSearchTypeBindingImpl;
import com.huawei.partner360phone.databinding.NewItemUploadButtonBindingImpl;
import com.huawei.partner360phone.databinding.NewItemUploadImageBindingImpl;
import com.huawei.partner360phone.databinding.NewItemVideoSpeedOrQualityBindingImpl;
import com.huawei.partner360phone.databinding.UniportalActivityLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the data-binding runtime calls these overrides; the class holds no
 * instance fields, and every instance reads the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this mapper"; a constant of 0 would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDELETION = 1;

  private static final int LAYOUT_ACTIVITYAPPLYPERMISSIONS = 2;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 3;

  private static final int LAYOUT_ACTIVITYLARGEIMAGE = 4;

  private static final int LAYOUT_ACTIVITYMESSAGE = 5;

  private static final int LAYOUT_ACTIVITYPRODUCT = 6;

  private static final int LAYOUT_ACTIVITYPRODUCTVIDEO = 7;

  private static final int LAYOUT_ACTIVITYSETUP = 8;

  private static final int LAYOUT_ACTIVITYTOOLWEBVIEW = 9;

  private static final int LAYOUT_ACTIVITYVIDEO = 10;

  /**
   * Ids 11 and 12 belong to fragment layouts, but routing treats them exactly like activity and
   * item layouts: only the number decides which switch method handles them.
   */
  private static final int LAYOUT_FRAGMENTALLFEATUREDLIST = 11;

  private static final int LAYOUT_FRAGMENTBASECATEGORYMVVM = 12;

  private static final int LAYOUT_ITEMAPP = 13;

  private static final int LAYOUT_ITEMAPPLYPERMISSION = 14;

  private static final int LAYOUT_ITEMATTRFILE = 15;

  private static final int LAYOUT_ITEMAUTHORINFO = 16;

  private static final int LAYOUT_ITEMCATEGORYHDPI = 17;

  private static final int LAYOUT_ITEMCATEGORYMDPI = 18;

  private static final int LAYOUT_ITEMCHILDCATEGORYMENU = 19;

  private static final int LAYOUT_ITEMCHILDFOLDER = 20;

  private static final int LAYOUT_ITEMCHILDFOLDERMENU = 21;

  private static final int LAYOUT_ITEMFEATUREDLIST = 22;

  private static final int LAYOUT_ITEMFRAGMENTFEATUREDLIST = 23;

  private static final int LAYOUT_ITEMHORIZONTALFOLDER = 24;

  private static final int LAYOUT_ITEMKEYWORD = 25;

  private static final int LAYOUT_ITEMMESSAGEOFFICIAL = 26;

  private static final int LAYOUT_ITEMPRODUCTS = 27;

  private static final int LAYOUT_ITEMRECOMMEND = 28;

  private static final int LAYOUT_ITEMRESOURCEHORIZONTAL = 29;

  private static final int LAYOUT_ITEMRESOURCEVERTICAL = 30;

  private static final int LAYOUT_ITEMSHOP = 31;

  private static final int LAYOUT_ITEMSOLUTIONPRODUCTS = 32;

  private static final int LAYOUT_ITEMVERTICALFOLDER = 33;

  private static final int LAYOUT_ITEMWEBLANGUAGE = 34;

  private static final int LAYOUT_LAYOUTVIDEOPLAYVIEW = 35;

  private static final int LAYOUT_NEWACTIVITYABOUT = 36;

  private static final int LAYOUT_NEWACTIVITYCOLLECTION = 37;

  private static final int LAYOUT_NEWACTIVITYCOLLECTIONINFORMATION = 38;

  private static final int LAYOUT_NEWACTIVITYFEATUREDLIST = 39;

  private static final int LAYOUT_NEWACTIVITYFEATURES = 40;

  private static final int LAYOUT_NEWACTIVITYFEEDBACK = 41;

  private static final int LAYOUT_NEWACTIVITYHOME = 42;

  private static final int LAYOUT_NEWACTIVITYLISTOFSDK = 43;

  private static final int LAYOUT_NEWACTIVITYLOGIN = 44;

  private static final int LAYOUT_NEWACTIVITYMYSHOP = 45;

  private static final int LAYOUT_NEWACTIVITYPRIVACY = 46;

  private static final int LAYOUT_NEWACTIVITYRECOMMEND = 47;

  private static final int LAYOUT_NEWACTIVITYSAFEWEBVIEW = 48;

  private static final int LAYOUT_NEWACTIVITYSEARCH = 49;

  /**
   * 50 is the last id handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_NEWACTIVITYSPLASH = 50;

  /**
   * 51 is the first id routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1; if a
   * constant's value crosses this boundary but its case stays in the other method, getDataBinder
   * returns null for that layout.
   */
  private static final int LAYOUT_NEWFRAGMENTCOLLECTION = 51;

  private static final int LAYOUT_NEWFRAGMENTFRONT = 52;

  private static final int LAYOUT_NEWFRAGMENTMINE = 53;

  private static final int LAYOUT_NEWFRAGMENTSEARCHRESULTS = 54;

  private static final int LAYOUT_NEWITEMCOLLECTION = 55;

  private static final int LAYOUT_NEWITEMCOMMENTCHECK = 56;

  private static final int LAYOUT_NEWITEMCOMMENTCHECKIMAGE = 57;

  private static final int LAYOUT_NEWITEMCOMMENTCHECKSATISFACTION = 58;

  private static final int LAYOUT_NEWITEMCOMMENTIMAGE = 59;

  private static final int LAYOUT_NEWITEMECOLOGYRESOURCE = 60;

  private static final int LAYOUT_NEWITEMFEEDBACKTYPE = 61;

  private static final int LAYOUT_NEWITEMPRODUCTS = 62;

  private static final int LAYOUT_NEWITEMRESOURCEHORIZONTAL = 63;

  private static final int LAYOUT_NEWITEMSATIFSFACTIONEMOJI = 64;

  private static final int LAYOUT_NEWITEMSATISFACTIONDESCRIBE = 65;

  private static final int LAYOUT_NEWITEMSEARCHHISTORY = 66;

  private static final int LAYOUT_NEWITEMSEARCHRESULTS = 67;

  private static final int LAYOUT_NEWITEMSEARCHTYPE = 68;

  private static final int LAYOUT_NEWITEMUPLOADBUTTON = 69;

  private static final int LAYOUT_NEWITEMUPLOADIMAGE = 70;

  private static final int LAYOUT_NEWITEMVIDEOSPEEDORQUALITY = 71;

  /**
   * 72 is the highest local id, and it equals the initial capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys; those capacities only size the tables
   * at creation and do not cap them.
   */
  private static final int LAYOUT_UNIPORTALACTIVITYLOGIN = 72;

  /**
   * Maps an R.layout resource id to its local id. The keys are resource ids, which are not
   * contiguous, and the values are the dense constants above, which the switch statements match
   * directly.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(72);

  static {
    // Filled when the class is initialized, which the JVM completes before any method of the class
    // runs, so getDataBinder never sees a partly built table. Each put pairs one resource id with
    // a distinct local id; if two layouts shared a local id, one of them would get the other's
    // binding class or a tag error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_deletion, LAYOUT_ACTIVITYACCOUNTDELETION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_permissions, LAYOUT_ACTIVITYAPPLYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_image, LAYOUT_ACTIVITYLARGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_video, LAYOUT_ACTIVITYPRODUCTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_up, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_webview, LAYOUT_ACTIVITYTOOLWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_featured_list, LAYOUT_FRAGMENTALLFEATUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_category_mvvm, LAYOUT_FRAGMENTBASECATEGORYMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apply_permission, LAYOUT_ITEMAPPLYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attr_file, LAYOUT_ITEMATTRFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author_info, LAYOUT_ITEMAUTHORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_hdpi, LAYOUT_ITEMCATEGORYHDPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_mdpi, LAYOUT_ITEMCATEGORYMDPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_category_menu, LAYOUT_ITEMCHILDCATEGORYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_folder, LAYOUT_ITEMCHILDFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_folder_menu, LAYOUT_ITEMCHILDFOLDERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_list, LAYOUT_ITEMFEATUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_featured_list, LAYOUT_ITEMFRAGMENTFEATUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_folder, LAYOUT_ITEMHORIZONTALFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyword, LAYOUT_ITEMKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_official, LAYOUT_ITEMMESSAGEOFFICIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_products, LAYOUT_ITEMPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resource_horizontal, LAYOUT_ITEMRESOURCEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resource_vertical, LAYOUT_ITEMRESOURCEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop, LAYOUT_ITEMSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_solution_products, LAYOUT_ITEMSOLUTIONPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_folder, LAYOUT_ITEMVERTICALFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_web_language, LAYOUT_ITEMWEBLANGUAGE);
    // Example entry: R.layout.layout_video_play_view maps to 35, which lands in block 0 because
    // (35 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_play_view, LAYOUT_LAYOUTVIDEOPLAYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_about, LAYOUT_NEWACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_collection, LAYOUT_NEWACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_collection_information, LAYOUT_NEWACTIVITYCOLLECTIONINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_featured_list, LAYOUT_NEWACTIVITYFEATUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_features, LAYOUT_NEWACTIVITYFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_feedback, LAYOUT_NEWACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_home, LAYOUT_NEWACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_list_of_sdk, LAYOUT_NEWACTIVITYLISTOFSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_login, LAYOUT_NEWACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_my_shop, LAYOUT_NEWACTIVITYMYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_privacy, LAYOUT_NEWACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_recommend, LAYOUT_NEWACTIVITYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_safe_web_view, LAYOUT_NEWACTIVITYSAFEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_search, LAYOUT_NEWACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_splash, LAYOUT_NEWACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_collection, LAYOUT_NEWFRAGMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_front, LAYOUT_NEWFRAGMENTFRONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_mine, LAYOUT_NEWFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_search_results, LAYOUT_NEWFRAGMENTSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_collection, LAYOUT_NEWITEMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_comment_check, LAYOUT_NEWITEMCOMMENTCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_comment_check_image, LAYOUT_NEWITEMCOMMENTCHECKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_comment_check_satisfaction, LAYOUT_NEWITEMCOMMENTCHECKSATISFACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_comment_image, LAYOUT_NEWITEMCOMMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_ecology_resource, LAYOUT_NEWITEMECOLOGYRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_feedback_type, LAYOUT_NEWITEMFEEDBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_products, LAYOUT_NEWITEMPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_resource_horizontal, LAYOUT_NEWITEMRESOURCEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_satifsfaction_emoji, LAYOUT_NEWITEMSATIFSFACTIONEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_satisfaction_describe, LAYOUT_NEWITEMSATISFACTIONDESCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_search_history, LAYOUT_NEWITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_search_results, LAYOUT_NEWITEMSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_search_type, LAYOUT_NEWITEMSEARCHTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_upload_button, LAYOUT_NEWITEMUPLOADBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_upload_image, LAYOUT_NEWITEMUPLOADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_video_speed_or_quality, LAYOUT_NEWITEMVIDEOSPEEDORQUALITY);
    // Last of the 72 entries; a layout missing from this block makes getDataBinder return null for
    // it even when a case for it exists in a switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uniportal_activity_login, LAYOUT_UNIPORTALACTIVITYLOGIN);
  }

  /**
   * Builds the binding for one inflated root view. Unknown layout ids give null rather than an
   * exception. Known ids require a non-null tag, and then a tag string that matches exactly;
   * otherwise a RuntimeException or an IllegalArgumentException is thrown. Example:
   * R.layout.item_shop maps to 31, (31 - 1) / 50 = 0, so internalGetViewDataBinding0 checks for
   * layout/item_shop_0 and returns a new ItemShopBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Gives 0 when layoutId is not a key, which covers every resource id not registered in the
    // static block, including ids of other packages' layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unknown layouts are never
      // inspected and never cause an exception here.
      final Object tag = view.getTag();
      // A null tag is rejected here, before dispatch, so the switch methods never receive null.
      // Their literal-first equals calls would also treat null as a mismatch, but they would throw
      // IllegalArgumentException instead of this message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // each internal method handles a block of 50 layouts; ids start at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked routing: local id 50 (new_activity_splash) gives 49 / 50 = 0 and goes to the first
      // method; local id 72 (uniportal_activity_login) gives 71 / 50 = 1 and goes to the second.
      // No case exists for methodIndex 2 or above, so an id of 101 or more would skip both and
      // reach the final return null.
      switch(methodIndex) {
        case 0: {
          // The already checked tag is passed on rather than read again, so the switch method
          // compares the same object that passed the null test.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only when the local id is 0 or its methodIndex has no case. Cases 0 and 1 always
    // return, though what they return can itself be null.
    return null;
  }

  /**
   * Variant for a layout whose root consists of several views. It returns null for a null or empty
   * array and for unknown ids. For a known id it requires a tag on the first view, and then
   * returns null as well, because no branch here constructs a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant; a result of 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other entries of the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string such as layout/item_app_0 into R.layout.item_app by reading
   * InnerLayoutIdLookup. It returns 0 for a null or unrecognized tag, the same value
   * SparseIntArray gives for a missing key, so 0 means "no layout" throughout this class.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null here; this check just reaches the result of 0
    // without a lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the missing-key case is turned
    // into 0 before returning an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name, for example 5 to message. Ids outside 0 to 9 give
   * null, because SparseArray.get returns null for a missing key, and that null is returned to the
   * caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns five further DataBinderMapper instances for the data-binding runtime: one from the
   * library's base adapters package and four from other packages. The list and its mappers are
   * created anew on every call, and the initial capacity of 5 equals the number of entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.phoenix.login.ui.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.wp.ui.DataBinderMapperImpl());
    result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.partner360library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local ids 1 through 50. Each case accepts exactly one tag string and constructs that
   * layout's binding class with the given component and root view. Any other tag, including one
   * belonging to another layout of this class, raises IllegalArgumentException with the layout
   * name and the received tag. An id outside this block matches no case and falls through to
   * return null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYACCOUNTDELETION: {
        // Calling equals on the literal keeps the comparison null-tolerant and rejects tags that
        // are not Strings, since String.equals returns false for any object that is not a String.
        if ("layout/activity_account_deletion_0".equals(tag)) {
          return new ActivityAccountDeletionBindingImpl(component, view);
        }
        // Thrown when the id matched but the tag did not. For example, a view tagged
        // layout/activity_language_0 passed with R.layout.activity_account_deletion ends here, and
        // the message shows the received tag.
        throw new IllegalArgumentException("The tag for activity_account_deletion is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPLYPERMISSIONS: {
        if ("layout/activity_apply_permissions_0".equals(tag)) {
          return new ActivityApplyPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLARGEIMAGE: {
        if ("layout/activity_large_image_0".equals(tag)) {
          return new ActivityLargeImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_large_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCT: {
        if ("layout/activity_product_0".equals(tag)) {
          return new ActivityProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTVIDEO: {
        if ("layout/activity_product_video_0".equals(tag)) {
          return new ActivityProductVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETUP: {
        if ("layout/activity_set_up_0".equals(tag)) {
          return new ActivitySetUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLWEBVIEW: {
        if ("layout/activity_tool_webview_0".equals(tag)) {
          return new ActivityToolWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tool_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLFEATUREDLIST: {
        if ("layout/fragment_all_featured_list_0".equals(tag)) {
          return new FragmentAllFeaturedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_featured_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASECATEGORYMVVM: {
        if ("layout/fragment_base_category_mvvm_0".equals(tag)) {
          return new FragmentBaseCategoryMvvmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_category_mvvm is invalid. Received: " + tag);
      }
      // Example: R.layout.item_app maps to 13, (13 - 1) / 50 = 0, so this case is reached, and
      // only the tag layout/item_app_0 produces an ItemAppBindingImpl.
      case  LAYOUT_ITEMAPP: {
        if ("layout/item_app_0".equals(tag)) {
          return new ItemAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAPPLYPERMISSION: {
        if ("layout/item_apply_permission_0".equals(tag)) {
          return new ItemApplyPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apply_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTRFILE: {
        if ("layout/item_attr_file_0".equals(tag)) {
          return new ItemAttrFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attr_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUTHORINFO: {
        if ("layout/item_author_info_0".equals(tag)) {
          return new ItemAuthorInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_author_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYHDPI: {
        if ("layout/item_category_hdpi_0".equals(tag)) {
          return new ItemCategoryHdpiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_hdpi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYMDPI: {
        if ("layout/item_category_mdpi_0".equals(tag)) {
          return new ItemCategoryMdpiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_mdpi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDCATEGORYMENU: {
        if ("layout/item_child_category_menu_0".equals(tag)) {
          return new ItemChildCategoryMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_category_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDFOLDER: {
        if ("layout/item_child_folder_0".equals(tag)) {
          return new ItemChildFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHILDFOLDERMENU: {
        if ("layout/item_child_folder_menu_0".equals(tag)) {
          return new ItemChildFolderMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_folder_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATUREDLIST: {
        if ("layout/item_featured_list_0".equals(tag)) {
          return new ItemFeaturedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENTFEATUREDLIST: {
        if ("layout/item_fragment_featured_list_0".equals(tag)) {
          return new ItemFragmentFeaturedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_featured_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHORIZONTALFOLDER: {
        if ("layout/item_horizontal_folder_0".equals(tag)) {
          return new ItemHorizontalFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMKEYWORD: {
        if ("layout/item_keyword_0".equals(tag)) {
          return new ItemKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_keyword is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEOFFICIAL: {
        if ("layout/item_message_official_0".equals(tag)) {
          return new ItemMessageOfficialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_official is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTS: {
        if ("layout/item_products_0".equals(tag)) {
          return new ItemProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_products is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECOMMEND: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new ItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESOURCEHORIZONTAL: {
        if ("layout/item_resource_horizontal_0".equals(tag)) {
          return new ItemResourceHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resource_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRESOURCEVERTICAL: {
        if ("layout/item_resource_vertical_0".equals(tag)) {
          return new ItemResourceVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resource_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOP: {
        if ("layout/item_shop_0".equals(tag)) {
          return new ItemShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOLUTIONPRODUCTS: {
        if ("layout/item_solution_products_0".equals(tag)) {
          return new ItemSolutionProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_solution_products is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVERTICALFOLDER: {
        if ("layout/item_vertical_folder_0".equals(tag)) {
          return new ItemVerticalFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEBLANGUAGE: {
        if ("layout/item_web_language_0".equals(tag)) {
          return new ItemWebLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_web_language is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOPLAYVIEW: {
        if ("layout/layout_video_play_view_0".equals(tag)) {
          return new LayoutVideoPlayViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_play_view is invalid. Received: " + tag);
      }
      // Example: R.layout.new_activity_about maps to 36, still below 51, so its case belongs in
      // this method and not in internalGetViewDataBinding1.
      case  LAYOUT_NEWACTIVITYABOUT: {
        if ("layout/new_activity_about_0".equals(tag)) {
          return new NewActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYCOLLECTION: {
        if ("layout/new_activity_collection_0".equals(tag)) {
          return new NewActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYCOLLECTIONINFORMATION: {
        if ("layout/new_activity_collection_information_0".equals(tag)) {
          return new NewActivityCollectionInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_collection_information is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYFEATUREDLIST: {
        if ("layout/new_activity_featured_list_0".equals(tag)) {
          return new NewActivityFeaturedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_featured_list is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYFEATURES: {
        if ("layout/new_activity_features_0".equals(tag)) {
          return new NewActivityFeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_features is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYFEEDBACK: {
        if ("layout/new_activity_feedback_0".equals(tag)) {
          return new NewActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYHOME: {
        if ("layout/new_activity_home_0".equals(tag)) {
          return new NewActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYLISTOFSDK: {
        if ("layout/new_activity_list_of_sdk_0".equals(tag)) {
          return new NewActivityListOfSdkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_list_of_sdk is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYLOGIN: {
        if ("layout/new_activity_login_0".equals(tag)) {
          return new NewActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYMYSHOP: {
        if ("layout/new_activity_my_shop_0".equals(tag)) {
          return new NewActivityMyShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_my_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYPRIVACY: {
        if ("layout/new_activity_privacy_0".equals(tag)) {
          return new NewActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYRECOMMEND: {
        if ("layout/new_activity_recommend_0".equals(tag)) {
          return new NewActivityRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYSAFEWEBVIEW: {
        if ("layout/new_activity_safe_web_view_0".equals(tag)) {
          return new NewActivitySafeWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_safe_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWACTIVITYSEARCH: {
        if ("layout/new_activity_search_0".equals(tag)) {
          return new NewActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_search is invalid. Received: " + tag);
      }
      // Case 50, the last of this block; a layout given local id 51 or more needs its case in
      // internalGetViewDataBinding1 instead, or getDataBinder returns null for it.
      case  LAYOUT_NEWACTIVITYSPLASH: {
        if ("layout/new_activity_splash_0".equals(tag)) {
          return new NewActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_splash is invalid. Received: " + tag);
      }
    }
    // getDataBinder routes only ids 1 to 50 here, and each of them has a case that returns or
    // throws, so this line is reached only if some other caller passes an id outside that range.
    return null;
  }

  /**
   * Handles local ids 51 through 72 under the same rules as internalGetViewDataBinding0: one
   * accepted tag per case, IllegalArgumentException for any other tag, and null for an id with no
   * case. getDataBinder would also route ids 73 to 100 here, and none of them has a case.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first of the second block: (51 - 1) / 50 = 1.
      case  LAYOUT_NEWFRAGMENTCOLLECTION: {
        if ("layout/new_fragment_collection_0".equals(tag)) {
          return new NewFragmentCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWFRAGMENTFRONT: {
        if ("layout/new_fragment_front_0".equals(tag)) {
          return new NewFragmentFrontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_front is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWFRAGMENTMINE: {
        if ("layout/new_fragment_mine_0".equals(tag)) {
          return new NewFragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWFRAGMENTSEARCHRESULTS: {
        if ("layout/new_fragment_search_results_0".equals(tag)) {
          return new NewFragmentSearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_search_results is invalid. Received: " + tag);
      }
      // Example: R.layout.new_item_collection maps to 55, (55 - 1) / 50 = 1, so it is handled here
      // with the tag layout/new_item_collection_0.
      case  LAYOUT_NEWITEMCOLLECTION: {
        if ("layout/new_item_collection_0".equals(tag)) {
          return new NewItemCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMCOMMENTCHECK: {
        if ("layout/new_item_comment_check_0".equals(tag)) {
          return new NewItemCommentCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_comment_check is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMCOMMENTCHECKIMAGE: {
        if ("layout/new_item_comment_check_image_0".equals(tag)) {
          return new NewItemCommentCheckImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_comment_check_image is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMCOMMENTCHECKSATISFACTION: {
        if ("layout/new_item_comment_check_satisfaction_0".equals(tag)) {
          return new NewItemCommentCheckSatisfactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_comment_check_satisfaction is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMCOMMENTIMAGE: {
        if ("layout/new_item_comment_image_0".equals(tag)) {
          return new NewItemCommentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_comment_image is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMECOLOGYRESOURCE: {
        if ("layout/new_item_ecology_resource_0".equals(tag)) {
          return new NewItemEcologyResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_ecology_resource is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMFEEDBACKTYPE: {
        if ("layout/new_item_feedback_type_0".equals(tag)) {
          return new NewItemFeedbackTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_feedback_type is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMPRODUCTS: {
        if ("layout/new_item_products_0".equals(tag)) {
          return new NewItemProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_products is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMRESOURCEHORIZONTAL: {
        if ("layout/new_item_resource_horizontal_0".equals(tag)) {
          return new NewItemResourceHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_resource_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMSATIFSFACTIONEMOJI: {
        if ("layout/new_item_satifsfaction_emoji_0".equals(tag)) {
          return new NewItemSatifsfactionEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_satifsfaction_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMSATISFACTIONDESCRIBE: {
        if ("layout/new_item_satisfaction_describe_0".equals(tag)) {
          return new NewItemSatisfactionDescribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_satisfaction_describe is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMSEARCHHISTORY: {
        if ("layout/new_item_search_history_0".equals(tag)) {
          return new NewItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMSEARCHRESULTS: {
        if ("layout/new_item_search_results_0".equals(tag)) {
          return new NewItemSearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_search_results is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMSEARCHTYPE: {
        if ("layout/new_item_search_type_0".equals(tag)) {
          return new NewItemSearchTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_search_type is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMUPLOADBUTTON: {
        if ("layout/new_item_upload_button_0".equals(tag)) {
          return new NewItemUploadButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_upload_button is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMUPLOADIMAGE: {
        if ("layout/new_item_upload_image_0".equals(tag)) {
          return new NewItemUploadImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_upload_image is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWITEMVIDEOSPEEDORQUALITY: {
        if ("layout/new_item_video_speed_or_quality_0".equals(tag)) {
          return new NewItemVideoSpeedOrQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_video_speed_or_quality is invalid. Received: " + tag);
      }
      // Local id 72, the highest. A new layout needs a constant of 73, a put in the static lookup
      // block, a case in this method with its tag string, and a matching entry in
      // InnerLayoutIdLookup; if any one of these is missing, the new layout either binds to null
      // or cannot be found by tag.
      case  LAYOUT_UNIPORTALACTIVITYLOGIN: {
        if ("layout/uniportal_activity_login_0".equals(tag)) {
          return new UniportalActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for uniportal_activity_login is invalid. Received: " + tag);
      }
    }
    // Reached only for an id this block does not list.
    return null;
  }

  /**
   * Table of binding variable names indexed by id, read by convertBrIdToString. The ids run from 0
   * to 9 with no gaps, and the capacity of 10 equals the number of entries.
   */
  public static class InnerBrLookup {
    /**
     * Package-visible and static, so the outer class reads it directly; the static block below
     * fills it on the first access to the class.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is _all, placed ahead of the nine named variables, which follow in alphabetical order
      // with ids 1 to 9.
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

    /**
     * The private constructor makes the class a holder for the static table only; no code here
     * creates an instance.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps each accepted tag string to its R.layout id and is read by getLayoutId. Its keys must
   * equal the tag strings tested in the two switch methods, and its values must be keys of
   * INTERNAL_LAYOUT_ID_LOOKUP. Example: layout/item_shop_0 gives R.layout.item_shop, which the
   * lookup turns into 31, and the first switch method accepts that same tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * getLayoutId reaches this map through the class name, which triggers the static block below
     * on first use, so the map is already full when it is read.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(72);

    static {
      // Each key has the form layout/, then the layout name, then _0, the same text the matching
      // case in a switch method compares against.
      sKeys.put("layout/activity_account_deletion_0", R.layout.activity_account_deletion);
      sKeys.put("layout/activity_apply_permissions_0", R.layout.activity_apply_permissions);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_large_image_0", R.layout.activity_large_image);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_product_0", R.layout.activity_product);
      sKeys.put("layout/activity_product_video_0", R.layout.activity_product_video);
      sKeys.put("layout/activity_set_up_0", R.layout.activity_set_up);
      sKeys.put("layout/activity_tool_webview_0", R.layout.activity_tool_webview);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/fragment_all_featured_list_0", R.layout.fragment_all_featured_list);
      sKeys.put("layout/fragment_base_category_mvvm_0", R.layout.fragment_base_category_mvvm);
      sKeys.put("layout/item_app_0", R.layout.item_app);
      sKeys.put("layout/item_apply_permission_0", R.layout.item_apply_permission);
      sKeys.put("layout/item_attr_file_0", R.layout.item_attr_file);
      sKeys.put("layout/item_author_info_0", R.layout.item_author_info);
      sKeys.put("layout/item_category_hdpi_0", R.layout.item_category_hdpi);
      sKeys.put("layout/item_category_mdpi_0", R.layout.item_category_mdpi);
      sKeys.put("layout/item_child_category_menu_0", R.layout.item_child_category_menu);
      sKeys.put("layout/item_child_folder_0", R.layout.item_child_folder);
      sKeys.put("layout/item_child_folder_menu_0", R.layout.item_child_folder_menu);
      sKeys.put("layout/item_featured_list_0", R.layout.item_featured_list);
      sKeys.put("layout/item_fragment_featured_list_0", R.layout.item_fragment_featured_list);
      sKeys.put("layout/item_horizontal_folder_0", R.layout.item_horizontal_folder);
      sKeys.put("layout/item_keyword_0", R.layout.item_keyword);
      sKeys.put("layout/item_message_official_0", R.layout.item_message_official);
      sKeys.put("layout/item_products_0", R.layout.item_products);
      sKeys.put("layout/item_recommend_0", R.layout.item_recommend);
      sKeys.put("layout/item_resource_horizontal_0", R.layout.item_resource_horizontal);
      sKeys.put("layout/item_resource_vertical_0", R.layout.item_resource_vertical);
      sKeys.put("layout/item_shop_0", R.layout.item_shop);
      sKeys.put("layout/item_solution_products_0", R.layout.item_solution_products);
      sKeys.put("layout/item_vertical_folder_0", R.layout.item_vertical_folder);
      sKeys.put("layout/item_web_language_0", R.layout.item_web_language);
      sKeys.put("layout/layout_video_play_view_0", R.layout.layout_video_play_view);
      sKeys.put("layout/new_activity_about_0", R.layout.new_activity_about);
      sKeys.put("layout/new_activity_collection_0", R.layout.new_activity_collection);
      sKeys.put("layout/new_activity_collection_information_0", R.layout.new_activity_collection_information);
      sKeys.put("layout/new_activity_featured_list_0", R.layout.new_activity_featured_list);
      sKeys.put("layout/new_activity_features_0", R.layout.new_activity_features);
      sKeys.put("layout/new_activity_feedback_0", R.layout.new_activity_feedback);
      sKeys.put("layout/new_activity_home_0", R.layout.new_activity_home);
      sKeys.put("layout/new_activity_list_of_sdk_0", R.layout.new_activity_list_of_sdk);
      sKeys.put("layout/new_activity_login_0", R.layout.new_activity_login);
      sKeys.put("layout/new_activity_my_shop_0", R.layout.new_activity_my_shop);
      sKeys.put("layout/new_activity_privacy_0", R.layout.new_activity_privacy);
      sKeys.put("layout/new_activity_recommend_0", R.layout.new_activity_recommend);
      sKeys.put("layout/new_activity_safe_web_view_0", R.layout.new_activity_safe_web_view);
      sKeys.put("layout/new_activity_search_0", R.layout.new_activity_search);
      sKeys.put("layout/new_activity_splash_0", R.layout.new_activity_splash);
      sKeys.put("layout/new_fragment_collection_0", R.layout.new_fragment_collection);
      sKeys.put("layout/new_fragment_front_0", R.layout.new_fragment_front);
      sKeys.put("layout/new_fragment_mine_0", R.layout.new_fragment_mine);
      sKeys.put("layout/new_fragment_search_results_0", R.layout.new_fragment_search_results);
      sKeys.put("layout/new_item_collection_0", R.layout.new_item_collection);
      sKeys.put("layout/new_item_comment_check_0", R.layout.new_item_comment_check);
      sKeys.put("layout/new_item_comment_check_image_0", R.layout.new_item_comment_check_image);
      sKeys.put("layout/new_item_comment_check_satisfaction_0", R.layout.new_item_comment_check_satisfaction);
      sKeys.put("layout/new_item_comment_image_0", R.layout.new_item_comment_image);
      sKeys.put("layout/new_item_ecology_resource_0", R.layout.new_item_ecology_resource);
      sKeys.put("layout/new_item_feedback_type_0", R.layout.new_item_feedback_type);
      sKeys.put("layout/new_item_products_0", R.layout.new_item_products);
      sKeys.put("layout/new_item_resource_horizontal_0", R.layout.new_item_resource_horizontal);
      sKeys.put("layout/new_item_satifsfaction_emoji_0", R.layout.new_item_satifsfaction_emoji);
      sKeys.put("layout/new_item_satisfaction_describe_0", R.layout.new_item_satisfaction_describe);
      sKeys.put("layout/new_item_search_history_0", R.layout.new_item_search_history);
      sKeys.put("layout/new_item_search_results_0", R.layout.new_item_search_results);
      sKeys.put("layout/new_item_search_type_0", R.layout.new_item_search_type);
      sKeys.put("layout/new_item_upload_button_0", R.layout.new_item_upload_button);
      sKeys.put("layout/new_item_upload_image_0", R.layout.new_item_upload_image);
      sKeys.put("layout/new_item_video_speed_or_quality_0", R.layout.new_item_video_speed_or_quality);
      // Last of the 72 entries, one for each case in the two switch methods; a layout left out
      // here makes getLayoutId return 0 for its tag, even though getDataBinder can still bind it.
      sKeys.put("layout/uniportal_activity_login_0", R.layout.uniportal_activity_login);
    }

    /**
     * Same holder pattern as InnerBrLookup: a static table only, with a private constructor and no
     * instances created here.
     */
    private InnerLayoutIdLookup() {}
  }
}
