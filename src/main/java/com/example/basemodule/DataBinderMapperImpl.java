/*
 * Maps this module's layout resource ids to concrete data-binding classes. A layout id is first
 * translated through layoutCodes into a small local code, the root view's tag is then checked
 * against the tag string expected for that layout, and only on a match is the binding built.
 * getLayoutId runs the mapping backwards, from tag string to layout id via LayoutIdLookup, and
 * convertBrIdToString turns variable ids into names via InnerBrLookup. Any layout id not in the
 * table yields null rather than an error.
 */
package com.example.basemodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.basemodule.databinding.ViewSettingsMenuItemUpdateServersBindingImpl;
import com.example.basemodule.databinding.DialogEntryValueBindingImpl;
import com.example.basemodule.databinding.ImageTwoTextBindingImpl;
import com.example.basemodule.databinding.ItemDialogCheckboxBindingImpl;
import com.example.basemodule.databinding.SingleTextBindingImpl;
import com.example.basemodule.databinding.StatefulTextBindingImpl;
import com.example.basemodule.databinding.SwitchLayoutBindingImpl;
import com.example.basemodule.databinding.TwoTextBindingImpl;
import com.example.basemodule.databinding.ViewSettingsSelectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CODE_1 = 1;

  private static final int LAYOUT_CODE_2 = 2;

  private static final int LAYOUT_CODE_3 = 3;

  private static final int LAYOUT_CODE_4 = 4;

  private static final int LAYOUT_CODE_5 = 5;

  private static final int LAYOUT_CODE_6 = 6;

  private static final int LAYOUT_CODE_7 = 7;

  private static final int LAYOUT_CODE_8 = 8;

  private static final int LAYOUT_CODE_9 = 9;

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as a layout this mapper does not handle.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(9);

  static {
    layoutCodes.put(ModuleResources.Layout.dialogEntryValue, LAYOUT_CODE_1);
    layoutCodes.put(ModuleResources.Layout.itemDialogCheckbox, LAYOUT_CODE_2);
    layoutCodes.put(ModuleResources.Layout.itemDialogSelection, LAYOUT_CODE_3);
    layoutCodes.put(ModuleResources.Layout.itemIpAddress, LAYOUT_CODE_4);
    layoutCodes.put(ModuleResources.Layout.viewSettingsAttribute, LAYOUT_CODE_5);
    layoutCodes.put(ModuleResources.Layout.viewSettingsMenuItem, LAYOUT_CODE_6);
    layoutCodes.put(ModuleResources.Layout.viewSettingsMenuItemSelection, LAYOUT_CODE_7);
    layoutCodes.put(ModuleResources.Layout.viewSettingsMenuItemUpdateServers, LAYOUT_CODE_8);
    layoutCodes.put(ModuleResources.Layout.viewSettingsSelection, LAYOUT_CODE_9);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Declares one dependency mapper, the library's base-adapters one, returned in a one-element
    // list.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the itemIpAddress layout id yields code 4, and a root tagged
    // layout/item_ip_address_0 then produces SingleTextBindingImpl.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a tagless root throws RuntimeException; a tag
      // that is present but different throws IllegalArgumentException inside its case instead.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CODE_1: {
          // Calling equals on the literal lets any tag object be compared without a cast; a
          // non-String tag simply fails the match.
          if ("layout/dialog_entry_value_0".equals(tag)) {
            return new DialogEntryValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_entry_value is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_2: {
          if ("layout/item_dialog_checkbox_0".equals(tag)) {
            return new ItemDialogCheckboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_3: {
          if ("layout/item_dialog_selection_0".equals(tag)) {
            // The item_dialog_selection layout is served by StatefulTextBindingImpl, so the
            // binding class name does not follow the layout name here.
            return new StatefulTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_4: {
          if ("layout/item_ip_address_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ip_address is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_5: {
          if ("layout/view_settings_attribute_0".equals(tag)) {
            // Codes 5, 6, 8 and 9 construct their bindings from a View array, so the single root
            // is wrapped in a one-element array.
            return new TwoTextBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_settings_attribute is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_6: {
          if ("layout/view_settings_menu_item_0".equals(tag)) {
            return new ImageTwoTextBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_settings_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_7: {
          if ("layout/view_settings_menu_item_selection_0".equals(tag)) {
            return new SwitchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_menu_item_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_8: {
          if ("layout/view_settings_menu_item_update_servers_0".equals(tag)) {
            return new ViewSettingsMenuItemUpdateServersBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_settings_menu_item_update_servers is invalid. Received: " + tag);
        }
        case  LAYOUT_CODE_9: {
          if ("layout/view_settings_selection_0".equals(tag)) {
            return new ViewSettingsSelectionBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_settings_selection is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids absent from layoutCodes, including 0.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags not in LayoutIdLookup both map to 0, the same value used for an unknown
    // layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, since only the first view's tag is
    // read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only codes 5, 6, 8 and 9 have array constructors; any other known layout leaves the switch
      // and returns null, though a missing tag still throws first.
      switch(localizedLayoutId) {
      case  LAYOUT_CODE_5: {
        if ("layout/view_settings_attribute_0".equals(tag)) {
          return new TwoTextBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for view_settings_attribute is invalid. Received: " + tag);
      }
      case  LAYOUT_CODE_6: {
        if ("layout/view_settings_menu_item_0".equals(tag)) {
          return new ImageTwoTextBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for view_settings_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CODE_8: {
        if ("layout/view_settings_menu_item_update_servers_0".equals(tag)) {
          return new ViewSettingsMenuItemUpdateServersBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for view_settings_menu_item_update_servers is invalid. Received: " + tag);
      }
      case  LAYOUT_CODE_9: {
        if ("layout/view_settings_selection_0".equals(tag)) {
          return new ViewSettingsSelectionBindingImpl(component, views);
        }
        throw new IllegalArgumentException("The tag for view_settings_selection is invalid. Received: " + tag);
      }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than the two registered, 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class, so the name table is built on first use of convertBrIdToString rather than when
   * the mapper class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);
    static {
      // Keys match BindingVariables.ALL and BindingVariables.MODEL.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Maps each tag string back to its layout id, built on first getLayoutId call; each key must
   * equal the literal checked in getDataBinder for the same layout, or a layout found here would
   * then fail its tag check.
   */
  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<>(9);

    static {
      layoutIds.put("layout/dialog_entry_value_0", ModuleResources.Layout.dialogEntryValue);
      layoutIds.put("layout/item_dialog_checkbox_0", ModuleResources.Layout.itemDialogCheckbox);
      layoutIds.put("layout/item_dialog_selection_0", ModuleResources.Layout.itemDialogSelection);
      layoutIds.put("layout/item_ip_address_0", ModuleResources.Layout.itemIpAddress);
      layoutIds.put("layout/view_settings_attribute_0", ModuleResources.Layout.viewSettingsAttribute);
      layoutIds.put("layout/view_settings_menu_item_0", ModuleResources.Layout.viewSettingsMenuItem);
      layoutIds.put("layout/view_settings_menu_item_selection_0", ModuleResources.Layout.viewSettingsMenuItemSelection);
      layoutIds.put("layout/view_settings_menu_item_update_servers_0", ModuleResources.Layout.viewSettingsMenuItemUpdateServers);
      layoutIds.put("layout/view_settings_selection_0", ModuleResources.Layout.viewSettingsSelection);
    }
  }
}
