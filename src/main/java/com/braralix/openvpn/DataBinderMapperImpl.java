/*
 * Builds the data binding object for an inflated layout root, choosing among screen-size variants
 * by the root view's tag string. A caller passes a layout resource id. getDataBinder maps that id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small local key, switches on the key, and compares the
 * root's tag with each folder-qualified tag accepted for that layout. getLayoutId goes the other
 * way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString names
 * variable ids through InnerBrLookup. Unknown ids give null or 0 rather than an exception, while a
 * known layout whose root has a missing or unlisted tag throws.
 */
package com.braralix.openvpn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braralix.openvpn.databinding.ActivityChatBindingImpl;
import com.braralix.openvpn.databinding.ActivityChatBindingSw600dpImpl;
import com.braralix.openvpn.databinding.ActivityChatBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.ActivityChatBindingSw720dpImpl;
import com.braralix.openvpn.databinding.ActivityCodeActionsBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.ActivityCodeActionsBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityCodeActionsBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.ActivityCodeActionsBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityCodeActionsBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingSw600dpImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingSw720dpImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingSw800dpImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNewBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNotActivatedBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNotActivatedBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNotActivatedBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNotActivatedBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityMainNotActivatedBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.ActivityOnboardingBindingImpl;
import com.braralix.openvpn.databinding.ActivityPurchaseBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.ActivityPurchaseBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityPurchaseBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.ActivityPurchaseBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityPurchaseBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.ActivityServersSpeedTestBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.ActivityServersSpeedTestBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityServersSpeedTestBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.ActivityServersSpeedTestBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityServersSpeedTestBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.ActivitySettingsBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.ActivitySettingsBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.ActivitySettingsBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.ActivitySettingsBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ActivitySettingsBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.ActivityShopBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.ActivityShopBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityShopBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.ActivityShopBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ActivityShopBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.ActivitySplashNewBindingImpl;
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBindingImpl;
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBindingSw600dpImpl;
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBindingSw720dpImpl;
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.FragmentCodeRecoveryBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.FragmentCodeResetBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.FragmentCodeResetBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.FragmentDeveloperSettingsBindingImpl;
import com.braralix.openvpn.databinding.FragmentKillSwitchDescriptionSettingsBindingImpl;
import com.braralix.openvpn.databinding.FragmentNotActivatedBindingImpl;
import com.braralix.openvpn.databinding.FragmentObtainingTestCodeBindingImpl;
import com.braralix.openvpn.databinding.FragmentOptimalServerSettingsBindingImpl;
import com.braralix.openvpn.databinding.FragmentProxyConfigurationBindingImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingSw600dpImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingSw720dpImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingSw800dpImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.FragmentProxySettingsBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.FragmentPurchaseNewBindingImpl;
import com.braralix.openvpn.databinding.FragmentServersBindingImpl;
import com.braralix.openvpn.databinding.FragmentServersByCityBindingSw800dpImpl;
import com.braralix.openvpn.databinding.FragmentServersByCityBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.FragmentServersByCityBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.FragmentServersByCityBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.FragmentShopBindingSw600dpImpl;
import com.braralix.openvpn.databinding.FragmentShopBindingSw600dpLandImpl;
import com.braralix.openvpn.databinding.FragmentShopBindingSw720dpImpl;
import com.braralix.openvpn.databinding.FragmentShopBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.FragmentShopBindingSw800dpImpl;
import com.braralix.openvpn.databinding.FragmentShopBindingSw800dpLandImpl;
import com.braralix.openvpn.databinding.FragmentShopBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.FragmentShopBindingXlargeLandImpl;
import com.braralix.openvpn.databinding.FragmentSplashBindingImpl;
import com.braralix.openvpn.databinding.ItemAllowedAppBindingImpl;
import com.braralix.openvpn.databinding.ItemBoughtCodeBindingImpl;
import com.braralix.openvpn.databinding.ItemBoughtCodeBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ItemTariffCardBindingSw400dpImpl;
import com.braralix.openvpn.databinding.ItemTariffCardBindingSw800dpImpl;
import com.braralix.openvpn.databinding.ItemTariffFreeCardBindingImpl;
import com.braralix.openvpn.databinding.ItemTariffFreeCardBindingSw600dpImpl;
import com.braralix.openvpn.databinding.LayoutSettingsConnectionBindingImpl;
import com.braralix.openvpn.databinding.LayoutSettingsConnectionBindingSw720dpImpl;
import com.braralix.openvpn.databinding.LayoutSettingsConnectionBindingSw720dpLandImpl;
import com.braralix.openvpn.databinding.LayoutSettingsConnectionBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.ServerItemBindingImpl;
import com.braralix.openvpn.databinding.ServerItemBindingW720dpLandImpl;
import com.braralix.openvpn.databinding.SettingsFragmentBindingImpl;
import com.braralix.openvpn.databinding.ViewSelectionBindingImpl;
import com.braralix.openvpn.databinding.ViewStatusInfoBindingImpl;
import com.braralix.openvpn.databinding.ViewTestPingBindingImpl;
import com.braralix.openvpn.databinding.ViewTestPingIndicatorBindingImpl;
import com.braralix.openvpn.databinding.ViewTestSpeedBindingImpl;
import com.braralix.openvpn.databinding.ViewVpnStateInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state: every table is static and filled once, during class initialization, and
 * after that the methods only read it. The JVM runs each class initializer once and makes its
 * writes visible to every thread that later uses the class, so one instance can serve lookups from
 * any thread. collectDependencies is the one method that allocates new mapper objects, and it does
 * so on every call.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local keys run from 1 to 37 with no gaps, and none is 0. getDataBinder depends on that:
   * SparseIntArray.get returns 0 for an id it does not hold, so a result of 0 means the layout is
   * not one of these. Adding a layout needs the next free number, a put in the static block below,
   * a case in the matching getDataBinder overload, and its tags in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCODEACTIONS = 1;

  /**
   * activity_main_new and fragment_proxy_settings have the most accepted tags, nine each, and each
   * of those tags leads to its own binding class.
   */
  private static final int LAYOUT_ACTIVITYMAINNEW = 2;

  private static final int LAYOUT_ACTIVITYMAINNOTACTIVATED = 3;

  /**
   * Only the unqualified layout folder tag is accepted for this key, so
   * ActivityOnboardingBindingImpl is the one class that can come back for it.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 4;

  private static final int LAYOUT_ACTIVITYPURCHASE = 5;

  private static final int LAYOUT_ACTIVITYSERVERSSPEEDTEST = 6;

  private static final int LAYOUT_ACTIVITYSETTINGS = 7;

  private static final int LAYOUT_ACTIVITYSHOP = 8;

  /**
   * Like key 4, activity_splash_new accepts a single tag from the unqualified layout folder.
   */
  private static final int LAYOUT_ACTIVITYSPLASHNEW = 9;

  private static final int LAYOUT_FRAGMENTOBTAININGTESTCODE = 10;

  private static final int LAYOUT_FRAGMENTOPTIMALSERVERSETTINGS = 11;

  /**
   * fragment_shop accepts eight folder tags and none from the unqualified layout folder.
   */
  private static final int LAYOUT_FRAGMENTSHOP = 12;

  private static final int LAYOUT_FRAGMENTSPLASH = 13;

  /**
   * item_tariff_card has two variants, sw800dp and sw400dp, and no unqualified one, so a root
   * tagged from the base layout folder is rejected.
   */
  private static final int LAYOUT_ITEMTARIFFCARD = 14;

  /**
   * view_selection is the first of six view_* keys that both getDataBinder overloads handle. Its
   * binding class is built from a View array, so the single-view overload wraps the root in a
   * one-element array.
   */
  private static final int LAYOUT_VIEWSELECTION = 15;

  private static final int LAYOUT_VIEWSTATUSINFO = 16;

  private static final int LAYOUT_VIEWTESTPING = 17;

  private static final int LAYOUT_VIEWTESTSPEED = 18;

  private static final int LAYOUT_VIEWVPNSTATEINFO = 19;

  /**
   * The numbering is not grouped by kind. This key and key 21 sit among the view_* keys, and
   * activity_chat below takes 22 although the other activity_* keys use 1 to 9. Only distinctness
   * matters, since each key is used just as a lookup value and a switch label.
   */
  private static final int LAYOUT_FRAGMENTKILLSWITCHDESCRIPTIONSETTINGS = 20;

  private static final int LAYOUT_VIEWTESTPINGINDICATOR = 21;

  private static final int LAYOUT_ACTIVITYCHAT = 22;

  /**
   * fragment_code_recovery accepts eight tags: the base folder plus seven screen-size folders.
   */
  private static final int LAYOUT_FRAGMENTCODERECOVERY = 23;

  private static final int LAYOUT_FRAGMENTCODERESET = 24;

  private static final int LAYOUT_FRAGMENTDEVELOPERSETTINGS = 25;

  private static final int LAYOUT_FRAGMENTNOTACTIVATED = 26;

  private static final int LAYOUT_FRAGMENTPROXYCONFIGURATION = 27;

  private static final int LAYOUT_FRAGMENTPROXYSETTINGS = 28;

  private static final int LAYOUT_FRAGMENTPURCHASENEW = 29;

  private static final int LAYOUT_FRAGMENTSERVERS = 30;

  private static final int LAYOUT_FRAGMENTSERVERSBYCITY = 31;

  private static final int LAYOUT_ITEMALLOWEDAPP = 32;

  private static final int LAYOUT_ITEMBOUGHTCODE = 33;

  /**
   * item_tariff_free_card is the one layout whose two variants use different constructor shapes: a
   * single View for the base folder and a View array for sw600dp.
   */
  private static final int LAYOUT_ITEMTARIFFFREECARD = 34;

  private static final int LAYOUT_LAYOUTSETTINGSCONNECTION = 35;

  private static final int LAYOUT_SERVERITEM = 36;

  private static final int LAYOUT_SETTINGSFRAGMENT = 37;

  /**
   * Maps generated R.layout ids to the local keys above. The initial capacity of 37 equals the
   * number of layouts put in the static block. This declaration must stay above the static block,
   * because static initializers run in textual order.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put pairs a resource id from R.layout with its fixed local key. The switches in
    // getDataBinder are labelled with these local keys, so this block is the only place in the
    // class that links R.layout values to case labels.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_code_actions, LAYOUT_ACTIVITYCODEACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_main_not_activated, LAYOUT_ACTIVITYMAINNOTACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_purchase, LAYOUT_ACTIVITYPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_servers_speed_test, LAYOUT_ACTIVITYSERVERSSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_splash_new, LAYOUT_ACTIVITYSPLASHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_obtaining_test_code, LAYOUT_FRAGMENTOBTAININGTESTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_optimal_server_settings, LAYOUT_FRAGMENTOPTIMALSERVERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.item_tariff_card, LAYOUT_ITEMTARIFFCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.view_selection, LAYOUT_VIEWSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.view_status_info, LAYOUT_VIEWSTATUSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.view_test_ping, LAYOUT_VIEWTESTPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.view_test_speed, LAYOUT_VIEWTESTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.view_vpn_state_info, LAYOUT_VIEWVPNSTATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_kill_switch_description_settings, LAYOUT_FRAGMENTKILLSWITCHDESCRIPTIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.view_test_ping_indicator, LAYOUT_VIEWTESTPINGINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_code_recovery, LAYOUT_FRAGMENTCODERECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_code_reset, LAYOUT_FRAGMENTCODERESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_developer_settings, LAYOUT_FRAGMENTDEVELOPERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_not_activated, LAYOUT_FRAGMENTNOTACTIVATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_proxy_configuration, LAYOUT_FRAGMENTPROXYCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_proxy_settings, LAYOUT_FRAGMENTPROXYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_purchase_new, LAYOUT_FRAGMENTPURCHASENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_servers, LAYOUT_FRAGMENTSERVERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.fragment_servers_by_city, LAYOUT_FRAGMENTSERVERSBYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.item_allowed_app, LAYOUT_ITEMALLOWEDAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.item_bought_code, LAYOUT_ITEMBOUGHTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.item_tariff_free_card, LAYOUT_ITEMTARIFFFREECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.layout_settings_connection, LAYOUT_LAYOUTSETTINGSCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.server_item, LAYOUT_SERVERITEM);
    // Last of the 37 pairs. SparseIntArray keeps one value per key, so if two R.layout ids were
    // equal a later put would overwrite an earlier one and the first layout would lose its key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.braralix.openvpn.R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
  }

  /**
   * Returns a new list holding two new mapper instances on each call, so a caller can keep or
   * change the list without affecting later calls. The initial capacity of 2 matches the two adds
   * below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // First dependency: the mapper from the data binding library's baseAdapters package. The list
    // order follows the order of these two add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second dependency: the mapper declared in the basemodule package, also created fresh for
    // each call.
    result.add(new com.example.basemodule.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names a binding variable id: 0 gives "_all", 1 gives "model" and 2 gives "view". Any other id,
   * negative ones included, gives null, because SparseArray.get returns null for a key it does not
   * hold.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    // The first access to InnerBrLookup runs its static initializer. The three names are therefore
    // built on the first call to this method, not when the outer class loads.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  /**
   * Builds the binding for one inflated root. It returns null when layoutId is not one of the 37
   * local layouts. It throws RuntimeException when a local layout's root has no tag, and
   * IllegalArgumentException when the tag names no accepted variant of that layout. Example:
   * R.layout.fragment_shop with the tag "layout-sw600dp/fragment_shop_0" gives key 12, enters the
   * LAYOUT_FRAGMENTSHOP case, fails the xlarge-land test, matches the next one, and returns
   * FragmentShopBindingSw600dpImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Because the local keys start at 1, any
    // layout id outside the static block lands on 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For an unknown id the method goes straight to return null without reading the view's tag, so
    // a root of another layout may be untagged without causing an error here.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is reused by every comparison in the chosen case.
      final Object tag = view.getTag();
      // The missing-tag check runs before the switch. An untagged root therefore fails the same
      // way for every local layout and never reaches the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact strings accepted for that layout and ends in a
      // throw that names the layout and the tag received. The order of the tests does not change
      // the result, because equals matches one string exactly and the strings within a case all
      // differ.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCODEACTIONS: {
          // equals is called on the string literal with the tag as its argument. A tag object that
          // is not a String just fails every comparison and reaches the throw, where its toString
          // value is put into the message.
          if ("layout-xlarge-land/activity_code_actions_0".equals(tag)) {
            // The binding constructor gets the same component and root that were passed in. The
            // tag is not passed on; it only chooses the class.
            return new ActivityCodeActionsBindingXlargeLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_code_actions_0".equals(tag)) {
            return new ActivityCodeActionsBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_code_actions_0".equals(tag)) {
            return new ActivityCodeActionsBindingSw720dpLandImpl(component, view);
          }
          if ("layout-w720dp-land/activity_code_actions_0".equals(tag)) {
            return new ActivityCodeActionsBindingW720dpLandImpl(component, view);
          }
          if ("layout-sw800dp-land/activity_code_actions_0".equals(tag)) {
            return new ActivityCodeActionsBindingSw800dpLandImpl(component, view);
          }
          // No unqualified layout folder is accepted for activity_code_actions, so a root tagged
          // "layout/activity_code_actions_0" ends here along with any misspelled tag.
          throw new IllegalArgumentException("The tag for activity_code_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          // The unqualified folder tag gives ActivityMainNewBindingImpl. The eight tags after it
          // cover sw600dp, sw720dp and sw800dp in both plain and -land forms, plus w720dp-land and
          // xlarge-land.
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingSw600dpLandImpl(component, view);
          }
          if ("layout-w720dp-land/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingW720dpLandImpl(component, view);
          }
          if ("layout-sw800dp-land/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingSw800dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingXlargeLandImpl(component, view);
          }
          if ("layout-sw600dp/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingSw600dpImpl(component, view);
          }
          if ("layout-sw720dp/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingSw720dpImpl(component, view);
          }
          if ("layout-sw800dp/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingSw800dpImpl(component, view);
          }
          // Reached for any tag outside the nine above, for example one from a layout-land folder,
          // which this case does not list.
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNOTACTIVATED: {
          // activity_main_not_activated has only landscape variants, five of them. Its tags are
          // tested in a different order from activity_code_actions, which does not change which
          // class is returned.
          if ("layout-w720dp-land/activity_main_not_activated_0".equals(tag)) {
            return new ActivityMainNotActivatedBindingW720dpLandImpl(component, view);
          }
          if ("layout-sw800dp-land/activity_main_not_activated_0".equals(tag)) {
            return new ActivityMainNotActivatedBindingSw800dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_main_not_activated_0".equals(tag)) {
            return new ActivityMainNotActivatedBindingSw720dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/activity_main_not_activated_0".equals(tag)) {
            return new ActivityMainNotActivatedBindingXlargeLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_main_not_activated_0".equals(tag)) {
            return new ActivityMainNotActivatedBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_not_activated is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          // With one accepted tag, this case either returns ActivityOnboardingBindingImpl or
          // throws.
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new ActivityOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASE: {
          // activity_purchase accepts the same five landscape folders as activity_code_actions:
          // sw600dp, sw720dp and sw800dp in their -land forms, plus w720dp-land and xlarge-land.
          if ("layout-sw800dp-land/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingSw800dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingSw720dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingXlargeLandImpl(component, view);
          }
          if ("layout-w720dp-land/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingW720dpLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_purchase_0".equals(tag)) {
            return new ActivityPurchaseBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVERSSPEEDTEST: {
          // Five landscape folders again, each with its own binding class. A root tagged from a
          // portrait folder for this layout reaches the throw below.
          if ("layout-xlarge-land/activity_servers_speed_test_0".equals(tag)) {
            return new ActivityServersSpeedTestBindingXlargeLandImpl(component, view);
          }
          if ("layout-sw800dp-land/activity_servers_speed_test_0".equals(tag)) {
            return new ActivityServersSpeedTestBindingSw800dpLandImpl(component, view);
          }
          if ("layout-w720dp-land/activity_servers_speed_test_0".equals(tag)) {
            return new ActivityServersSpeedTestBindingW720dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_servers_speed_test_0".equals(tag)) {
            return new ActivityServersSpeedTestBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_servers_speed_test_0".equals(tag)) {
            return new ActivityServersSpeedTestBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_servers_speed_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          // activity_settings has no portrait variant in this switch. Its five -land tags each
          // pick a separate class.
          if ("layout-w720dp-land/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingW720dpLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw800dp-land/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingSw800dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingXlargeLandImpl(component, view);
          }
          if ("layout-sw720dp-land/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingSw720dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOP: {
          // activity_shop accepts the same five landscape folders, so a root of this layout must
          // carry one of those tags.
          if ("layout-sw720dp-land/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw800dp-land/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingSw800dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingXlargeLandImpl(component, view);
          }
          if ("layout-w720dp-land/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingW720dpLandImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_shop_0".equals(tag)) {
            return new ActivityShopBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHNEW: {
          // Only the unqualified tag is accepted here, as with activity_onboarding.
          if ("layout/activity_splash_new_0".equals(tag)) {
            return new ActivitySplashNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOBTAININGTESTCODE: {
          // Single-tag case: fragment_obtaining_test_code accepts only its base-folder tag.
          if ("layout/fragment_obtaining_test_code_0".equals(tag)) {
            return new FragmentObtainingTestCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_obtaining_test_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPTIMALSERVERSETTINGS: {
          // The one accepted tag comes from the w720dp-land folder and builds
          // FragmentOptimalServerSettingsBindingImpl, whose class name has no folder suffix. A
          // root tagged from the unqualified layout folder throws below.
          if ("layout-w720dp-land/fragment_optimal_server_settings_0".equals(tag)) {
            return new FragmentOptimalServerSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_optimal_server_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          // fragment_shop covers sw600dp, sw720dp and sw800dp in plain and -land forms, plus
          // w720dp-land and xlarge-land, for eight classes in all.
          if ("layout-xlarge-land/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingXlargeLandImpl(component, view);
          }
          if ("layout-sw600dp/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingSw600dpImpl(component, view);
          }
          if ("layout-sw800dp-land/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingSw800dpLandImpl(component, view);
          }
          if ("layout-sw800dp/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingSw800dpImpl(component, view);
          }
          if ("layout-sw720dp/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingSw720dpImpl(component, view);
          }
          if ("layout-w720dp-land/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingW720dpLandImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingSw600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          // Only the sw800dp tag is accepted, and it maps to FragmentSplashBindingImpl, whose
          // class name has no folder suffix.
          if ("layout-sw800dp/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTARIFFCARD: {
          // The sw800dp test comes first, but because matching is exact, a root tagged from
          // sw400dp still gets ItemTariffCardBindingSw400dpImpl from the next test.
          if ("layout-sw800dp/item_tariff_card_0".equals(tag)) {
            return new ItemTariffCardBindingSw800dpImpl(component, view);
          }
          if ("layout-sw400dp/item_tariff_card_0".equals(tag)) {
            return new ItemTariffCardBindingSw400dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tariff_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTION: {
          if ("layout-w720dp-land/view_selection_0".equals(tag)) {
            // ViewSelectionBindingImpl takes an array, so the one root is wrapped in a one-element
            // View array. The multi-view overload passes its whole array to the same constructor.
            return new ViewSelectionBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATUSINFO: {
          if ("layout-w720dp-land/view_status_info_0".equals(tag)) {
            // Same wrapping as view_selection, and again only the w720dp-land tag is accepted.
            return new ViewStatusInfoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_status_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTESTPING: {
          if ("layout/view_test_ping_0".equals(tag)) {
            // view_test_ping accepts only its base-folder tag, and its root is also wrapped in a
            // one-element array.
            return new ViewTestPingBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_test_ping is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTESTSPEED: {
          if ("layout/view_test_speed_0".equals(tag)) {
            // Same array wrapping as the other view_* layouts, with the base folder as the only
            // accepted tag.
            return new ViewTestSpeedBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_test_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVPNSTATEINFO: {
          if ("layout/view_vpn_state_info_0".equals(tag)) {
            // The base folder is the only accepted tag, and the root is wrapped in a one-element
            // array.
            return new ViewVpnStateInfoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_vpn_state_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKILLSWITCHDESCRIPTIONSETTINGS: {
          if ("layout/fragment_kill_switch_description_settings_0".equals(tag)) {
            // Unlike the view_* cases around it, this binding takes the root View directly rather
            // than an array.
            return new FragmentKillSwitchDescriptionSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kill_switch_description_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTESTPINGINDICATOR: {
          if ("layout/view_test_ping_indicator_0".equals(tag)) {
            // Last of the six view_* cases that wrap the root in an array. Its key, 21, also has a
            // case in the multi-view overload.
            return new ViewTestPingIndicatorBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_test_ping_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          // activity_chat has four variants: the base folder first, then sw600dp, its -land form,
          // and sw720dp.
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          if ("layout-sw600dp/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingSw720dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODERECOVERY: {
          // Eight tags: the base folder plus sw600dp and sw720dp in both forms, sw800dp-land,
          // w720dp-land and xlarge-land.
          if ("layout/fragment_code_recovery_0".equals(tag)) {
            return new FragmentCodeRecoveryBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_code_recovery_0".equals(tag)) {
            return new FragmentCodeRecoveryBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_code_recovery_0".equals(tag)) {
            return new FragmentCodeRecoveryBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp/fragment_code_recovery_0".equals(tag)) {
            return new FragmentCodeRecoveryBindingSw720dpImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_code_recovery_0".equals(tag)) {
            return new FragmentCodeRecoveryBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw800dp-land/fragment_code_recovery_0".equals(tag)) {
            return new FragmentCodeRecoveryBindingSw800dpLandImpl(component, view);
          }
          if ("layout-w720dp-land/fragment_code_recovery_0".equals(tag)) {
            return new FragmentCodeRecoveryBindingW720dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/fragment_code_recovery_0".equals(tag)) {
            return new FragmentCodeRecoveryBindingXlargeLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODERESET: {
          // fragment_code_reset accepts only two wide landscape tags, w720dp-land and xlarge-land,
          // so a root tagged from the base folder throws below.
          if ("layout-w720dp-land/fragment_code_reset_0".equals(tag)) {
            return new FragmentCodeResetBindingW720dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/fragment_code_reset_0".equals(tag)) {
            return new FragmentCodeResetBindingXlargeLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code_reset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVELOPERSETTINGS: {
          // Single-tag case with the root passed directly. The same pattern follows for
          // fragment_not_activated and fragment_proxy_configuration.
          if ("layout/fragment_developer_settings_0".equals(tag)) {
            return new FragmentDeveloperSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_developer_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTACTIVATED: {
          if ("layout/fragment_not_activated_0".equals(tag)) {
            return new FragmentNotActivatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_not_activated is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROXYCONFIGURATION: {
          if ("layout/fragment_proxy_configuration_0".equals(tag)) {
            return new FragmentProxyConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_proxy_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROXYSETTINGS: {
          // fragment_proxy_settings, like activity_main_new, covers sw600dp, sw720dp and sw800dp
          // in both plain and -land forms, together with the base folder, w720dp-land and
          // xlarge-land.
          if ("layout/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingImpl(component, view);
          }
          if ("layout-sw600dp/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingSw600dpImpl(component, view);
          }
          if ("layout-sw600dp-land/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingSw600dpLandImpl(component, view);
          }
          if ("layout-sw720dp/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingSw720dpImpl(component, view);
          }
          if ("layout-sw720dp-land/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingSw720dpLandImpl(component, view);
          }
          if ("layout-sw800dp/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingSw800dpImpl(component, view);
          }
          if ("layout-sw800dp-land/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingSw800dpLandImpl(component, view);
          }
          if ("layout-w720dp-land/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingW720dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/fragment_proxy_settings_0".equals(tag)) {
            return new FragmentProxySettingsBindingXlargeLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_proxy_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASENEW: {
          // Base-folder tag only. The same holds for fragment_servers in the next case.
          if ("layout/fragment_purchase_new_0".equals(tag)) {
            return new FragmentPurchaseNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVERS: {
          if ("layout/fragment_servers_0".equals(tag)) {
            return new FragmentServersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_servers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVERSBYCITY: {
          // fragment_servers_by_city has no unqualified variant. Its four tags are sw800dp,
          // sw800dp-land, w720dp-land and xlarge-land.
          if ("layout-sw800dp/fragment_servers_by_city_0".equals(tag)) {
            return new FragmentServersByCityBindingSw800dpImpl(component, view);
          }
          if ("layout-sw800dp-land/fragment_servers_by_city_0".equals(tag)) {
            return new FragmentServersByCityBindingSw800dpLandImpl(component, view);
          }
          if ("layout-w720dp-land/fragment_servers_by_city_0".equals(tag)) {
            return new FragmentServersByCityBindingW720dpLandImpl(component, view);
          }
          if ("layout-xlarge-land/fragment_servers_by_city_0".equals(tag)) {
            return new FragmentServersByCityBindingXlargeLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_servers_by_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLOWEDAPP: {
          // item_allowed_app accepts only its base-folder tag.
          if ("layout/item_allowed_app_0".equals(tag)) {
            return new ItemAllowedAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_allowed_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOUGHTCODE: {
          // item_bought_code accepts its base folder plus one w720dp-land variant, and each maps
          // to its own class.
          if ("layout/item_bought_code_0".equals(tag)) {
            return new ItemBoughtCodeBindingImpl(component, view);
          }
          if ("layout-w720dp-land/item_bought_code_0".equals(tag)) {
            return new ItemBoughtCodeBindingW720dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bought_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTARIFFFREECARD: {
          // Both item_tariff_free_card variants can come back from this overload, but the
          // base-folder class is built from the View itself.
          if ("layout/item_tariff_free_card_0".equals(tag)) {
            return new ItemTariffFreeCardBindingImpl(component, view);
          }
          if ("layout-sw600dp/item_tariff_free_card_0".equals(tag)) {
            // The sw600dp class takes a View array, so the root is wrapped. It is the only
            // non-view_* layout wrapped this way in this overload.
            return new ItemTariffFreeCardBindingSw600dpImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for item_tariff_free_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGSCONNECTION: {
          // Four tags: the base folder, sw720dp, sw720dp-land and w720dp-land.
          if ("layout/layout_settings_connection_0".equals(tag)) {
            return new LayoutSettingsConnectionBindingImpl(component, view);
          }
          if ("layout-sw720dp/layout_settings_connection_0".equals(tag)) {
            return new LayoutSettingsConnectionBindingSw720dpImpl(component, view);
          }
          if ("layout-sw720dp-land/layout_settings_connection_0".equals(tag)) {
            return new LayoutSettingsConnectionBindingSw720dpLandImpl(component, view);
          }
          if ("layout-w720dp-land/layout_settings_connection_0".equals(tag)) {
            return new LayoutSettingsConnectionBindingW720dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERITEM: {
          // server_item follows the same two-variant pattern as item_bought_code: the base folder
          // plus w720dp-land.
          if ("layout/server_item_0".equals(tag)) {
            return new ServerItemBindingImpl(component, view);
          }
          if ("layout-w720dp-land/server_item_0".equals(tag)) {
            return new ServerItemBindingW720dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAGMENT: {
          if ("layout/settings_fragment_0".equals(tag)) {
            // Last case. settings_fragment accepts only its base-folder tag.
            return new SettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0. Every key from 1 to 37 has a case above, and each
    // case either returns or throws.
    return null;
  }

  /**
   * Turns a root's tag string back into its R.layout id. A null or unrecognised tag gives 0, the
   * same value INTERNAL_LAYOUT_ID_LOOKUP uses for an unknown layout. Example:
   * "layout-w720dp-land/server_item_0" gives R.layout.server_item. Passing that id to
   * getDataBinder with a root carrying the same tag then gives ServerItemBindingW720dpLandImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also end in 0 here, because no null key is stored. The early return
    // skips the lookup and leaves InnerLayoutIdLookup uninitialised.
    if (tag == null) {
      return 0;
    }
    // Many tags share one id. For example, all eight fragment_shop folder tags return the same
    // R.layout.fragment_shop, so the folder is lost in this direction.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only on a hit. A miss returns 0 instead of unboxing null, which would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts inflated into several root views. Only the six view_* layouts and
   * item_tariff_free_card are handled. Any other local layout falls out of the switch and returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read; otherwise reading it would
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same test as the single-view overload: a local key of 0 means the layout id is not one of
    // the 37.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. The other views are handed to the constructor without
      // any check here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Seven cases, all for classes whose constructors take a View array. Keys for the thirty
      // layouts bound from a single View have no case here.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWSELECTION: {
          if ("layout-w720dp-land/view_selection_0".equals(tag)) {
            // The caller's array reference is passed on as given, so the binding receives the same
            // roots in the same order.
            return new ViewSelectionBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATUSINFO: {
          if ("layout-w720dp-land/view_status_info_0".equals(tag)) {
            // As in the single-view overload, view_status_info accepts only its w720dp-land tag.
            return new ViewStatusInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_status_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTESTPING: {
          if ("layout/view_test_ping_0".equals(tag)) {
            // The base-folder tag is the only one accepted, matching the single-view case for this
            // key.
            return new ViewTestPingBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_test_ping is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTESTSPEED: {
          if ("layout/view_test_speed_0".equals(tag)) {
            // view_test_speed gets the caller's full array, where the single-view overload gives
            // it a one-element array.
            return new ViewTestSpeedBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_test_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVPNSTATEINFO: {
          if ("layout/view_vpn_state_info_0".equals(tag)) {
            // Only the unqualified tag is matched for view_vpn_state_info.
            return new ViewVpnStateInfoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_vpn_state_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTESTPINGINDICATOR: {
          if ("layout/view_test_ping_indicator_0".equals(tag)) {
            // Last of the six view_* cases, again with the caller's array passed whole.
            return new ViewTestPingIndicatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_test_ping_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTARIFFFREECARD: {
          // Only the sw600dp variant is matched. A root tagged "layout/item_tariff_free_card_0"
          // throws in this overload, while the single-view overload accepts that tag.
          if ("layout-sw600dp/item_tariff_free_card_0".equals(tag)) {
            return new ItemTariffFreeCardBindingSw600dpImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for item_tariff_free_card is invalid. Received: " + tag);
        }
      }
    }
    // Same "not this module" result as the single-view overload. It is also reached by the
    // thirty local layouts that only the single-view overload handles.
    return null;
  }

  /**
   * Holder class, so the variable names are built when convertBrIdToString first runs. The JVM
   * initializes a nested class on its first use, not together with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 3 matches the three puts in the block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // "_all" is stored at id 0, so an id of 0 gets a name rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "view");
    }
  }

  /**
   * Lazy holder like InnerBrLookup, keyed by the same "folder/name_0" strings that getDataBinder
   * compares. It is loaded on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 105 equals the number of entries put below: every accepted folder
     * variant of the 37 layouts, e.g. eight for fragment_shop and one for activity_onboarding.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(105);

    static {
      // Keys are distinct strings, so no put overwrites another. Values repeat: every folder
      // variant of a layout maps to that layout's one R.layout id.
      sKeys.put("layout-xlarge-land/activity_code_actions_0", com.braralix.openvpn.R.layout.activity_code_actions);
      sKeys.put("layout-sw600dp-land/activity_code_actions_0", com.braralix.openvpn.R.layout.activity_code_actions);
      sKeys.put("layout-sw720dp-land/activity_code_actions_0", com.braralix.openvpn.R.layout.activity_code_actions);
      sKeys.put("layout-w720dp-land/activity_code_actions_0", com.braralix.openvpn.R.layout.activity_code_actions);
      sKeys.put("layout-sw800dp-land/activity_code_actions_0", com.braralix.openvpn.R.layout.activity_code_actions);
      // activity_main_new's nine tags start here, beginning with the base folder.
      sKeys.put("layout/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-sw720dp-land/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-sw600dp-land/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-w720dp-land/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-sw800dp-land/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-xlarge-land/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-sw600dp/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-sw720dp/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-sw800dp/activity_main_new_0", com.braralix.openvpn.R.layout.activity_main_new);
      sKeys.put("layout-w720dp-land/activity_main_not_activated_0", com.braralix.openvpn.R.layout.activity_main_not_activated);
      sKeys.put("layout-sw800dp-land/activity_main_not_activated_0", com.braralix.openvpn.R.layout.activity_main_not_activated);
      sKeys.put("layout-sw720dp-land/activity_main_not_activated_0", com.braralix.openvpn.R.layout.activity_main_not_activated);
      sKeys.put("layout-xlarge-land/activity_main_not_activated_0", com.braralix.openvpn.R.layout.activity_main_not_activated);
      sKeys.put("layout-sw600dp-land/activity_main_not_activated_0", com.braralix.openvpn.R.layout.activity_main_not_activated);
      // activity_onboarding registers only its base-folder tag, so getLayoutId returns 0 for any
      // other folder of it.
      sKeys.put("layout/activity_onboarding_0", com.braralix.openvpn.R.layout.activity_onboarding);
      sKeys.put("layout-sw800dp-land/activity_purchase_0", com.braralix.openvpn.R.layout.activity_purchase);
      sKeys.put("layout-sw720dp-land/activity_purchase_0", com.braralix.openvpn.R.layout.activity_purchase);
      sKeys.put("layout-xlarge-land/activity_purchase_0", com.braralix.openvpn.R.layout.activity_purchase);
      sKeys.put("layout-w720dp-land/activity_purchase_0", com.braralix.openvpn.R.layout.activity_purchase);
      sKeys.put("layout-sw600dp-land/activity_purchase_0", com.braralix.openvpn.R.layout.activity_purchase);
      sKeys.put("layout-xlarge-land/activity_servers_speed_test_0", com.braralix.openvpn.R.layout.activity_servers_speed_test);
      sKeys.put("layout-sw800dp-land/activity_servers_speed_test_0", com.braralix.openvpn.R.layout.activity_servers_speed_test);
      sKeys.put("layout-w720dp-land/activity_servers_speed_test_0", com.braralix.openvpn.R.layout.activity_servers_speed_test);
      sKeys.put("layout-sw720dp-land/activity_servers_speed_test_0", com.braralix.openvpn.R.layout.activity_servers_speed_test);
      sKeys.put("layout-sw600dp-land/activity_servers_speed_test_0", com.braralix.openvpn.R.layout.activity_servers_speed_test);
      sKeys.put("layout-w720dp-land/activity_settings_0", com.braralix.openvpn.R.layout.activity_settings);
      sKeys.put("layout-sw600dp-land/activity_settings_0", com.braralix.openvpn.R.layout.activity_settings);
      sKeys.put("layout-sw800dp-land/activity_settings_0", com.braralix.openvpn.R.layout.activity_settings);
      sKeys.put("layout-xlarge-land/activity_settings_0", com.braralix.openvpn.R.layout.activity_settings);
      sKeys.put("layout-sw720dp-land/activity_settings_0", com.braralix.openvpn.R.layout.activity_settings);
      sKeys.put("layout-sw720dp-land/activity_shop_0", com.braralix.openvpn.R.layout.activity_shop);
      sKeys.put("layout-sw800dp-land/activity_shop_0", com.braralix.openvpn.R.layout.activity_shop);
      sKeys.put("layout-xlarge-land/activity_shop_0", com.braralix.openvpn.R.layout.activity_shop);
      sKeys.put("layout-w720dp-land/activity_shop_0", com.braralix.openvpn.R.layout.activity_shop);
      sKeys.put("layout-sw600dp-land/activity_shop_0", com.braralix.openvpn.R.layout.activity_shop);
      sKeys.put("layout/activity_splash_new_0", com.braralix.openvpn.R.layout.activity_splash_new);
      sKeys.put("layout/fragment_obtaining_test_code_0", com.braralix.openvpn.R.layout.fragment_obtaining_test_code);
      // The single w720dp-land tag, the only one getDataBinder accepts for
      // fragment_optimal_server_settings.
      sKeys.put("layout-w720dp-land/fragment_optimal_server_settings_0", com.braralix.openvpn.R.layout.fragment_optimal_server_settings);
      sKeys.put("layout-xlarge-land/fragment_shop_0", com.braralix.openvpn.R.layout.fragment_shop);
      sKeys.put("layout-sw600dp/fragment_shop_0", com.braralix.openvpn.R.layout.fragment_shop);
      sKeys.put("layout-sw800dp-land/fragment_shop_0", com.braralix.openvpn.R.layout.fragment_shop);
      sKeys.put("layout-sw800dp/fragment_shop_0", com.braralix.openvpn.R.layout.fragment_shop);
      sKeys.put("layout-sw720dp/fragment_shop_0", com.braralix.openvpn.R.layout.fragment_shop);
      sKeys.put("layout-w720dp-land/fragment_shop_0", com.braralix.openvpn.R.layout.fragment_shop);
      sKeys.put("layout-sw720dp-land/fragment_shop_0", com.braralix.openvpn.R.layout.fragment_shop);
      sKeys.put("layout-sw600dp-land/fragment_shop_0", com.braralix.openvpn.R.layout.fragment_shop);
      // fragment_splash registers only its sw800dp tag. A base-folder tag for it gives 0.
      sKeys.put("layout-sw800dp/fragment_splash_0", com.braralix.openvpn.R.layout.fragment_splash);
      sKeys.put("layout-sw800dp/item_tariff_card_0", com.braralix.openvpn.R.layout.item_tariff_card);
      sKeys.put("layout-sw400dp/item_tariff_card_0", com.braralix.openvpn.R.layout.item_tariff_card);
      // view_selection and view_status_info each register only their w720dp-land tag, so an
      // unqualified tag for either gives 0.
      sKeys.put("layout-w720dp-land/view_selection_0", com.braralix.openvpn.R.layout.view_selection);
      sKeys.put("layout-w720dp-land/view_status_info_0", com.braralix.openvpn.R.layout.view_status_info);
      sKeys.put("layout/view_test_ping_0", com.braralix.openvpn.R.layout.view_test_ping);
      sKeys.put("layout/view_test_speed_0", com.braralix.openvpn.R.layout.view_test_speed);
      sKeys.put("layout/view_vpn_state_info_0", com.braralix.openvpn.R.layout.view_vpn_state_info);
      sKeys.put("layout/fragment_kill_switch_description_settings_0", com.braralix.openvpn.R.layout.fragment_kill_switch_description_settings);
      sKeys.put("layout/view_test_ping_indicator_0", com.braralix.openvpn.R.layout.view_test_ping_indicator);
      sKeys.put("layout/activity_chat_0", com.braralix.openvpn.R.layout.activity_chat);
      sKeys.put("layout-sw600dp/activity_chat_0", com.braralix.openvpn.R.layout.activity_chat);
      sKeys.put("layout-sw600dp-land/activity_chat_0", com.braralix.openvpn.R.layout.activity_chat);
      sKeys.put("layout-sw720dp/activity_chat_0", com.braralix.openvpn.R.layout.activity_chat);
      sKeys.put("layout/fragment_code_recovery_0", com.braralix.openvpn.R.layout.fragment_code_recovery);
      sKeys.put("layout-sw600dp/fragment_code_recovery_0", com.braralix.openvpn.R.layout.fragment_code_recovery);
      sKeys.put("layout-sw600dp-land/fragment_code_recovery_0", com.braralix.openvpn.R.layout.fragment_code_recovery);
      sKeys.put("layout-sw720dp/fragment_code_recovery_0", com.braralix.openvpn.R.layout.fragment_code_recovery);
      sKeys.put("layout-sw720dp-land/fragment_code_recovery_0", com.braralix.openvpn.R.layout.fragment_code_recovery);
      sKeys.put("layout-sw800dp-land/fragment_code_recovery_0", com.braralix.openvpn.R.layout.fragment_code_recovery);
      sKeys.put("layout-w720dp-land/fragment_code_recovery_0", com.braralix.openvpn.R.layout.fragment_code_recovery);
      sKeys.put("layout-xlarge-land/fragment_code_recovery_0", com.braralix.openvpn.R.layout.fragment_code_recovery);
      sKeys.put("layout-w720dp-land/fragment_code_reset_0", com.braralix.openvpn.R.layout.fragment_code_reset);
      sKeys.put("layout-xlarge-land/fragment_code_reset_0", com.braralix.openvpn.R.layout.fragment_code_reset);
      sKeys.put("layout/fragment_developer_settings_0", com.braralix.openvpn.R.layout.fragment_developer_settings);
      sKeys.put("layout/fragment_not_activated_0", com.braralix.openvpn.R.layout.fragment_not_activated);
      sKeys.put("layout/fragment_proxy_configuration_0", com.braralix.openvpn.R.layout.fragment_proxy_configuration);
      sKeys.put("layout/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout-sw600dp/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout-sw600dp-land/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout-sw720dp/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout-sw720dp-land/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout-sw800dp/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout-sw800dp-land/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout-w720dp-land/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout-xlarge-land/fragment_proxy_settings_0", com.braralix.openvpn.R.layout.fragment_proxy_settings);
      sKeys.put("layout/fragment_purchase_new_0", com.braralix.openvpn.R.layout.fragment_purchase_new);
      sKeys.put("layout/fragment_servers_0", com.braralix.openvpn.R.layout.fragment_servers);
      sKeys.put("layout-sw800dp/fragment_servers_by_city_0", com.braralix.openvpn.R.layout.fragment_servers_by_city);
      sKeys.put("layout-sw800dp-land/fragment_servers_by_city_0", com.braralix.openvpn.R.layout.fragment_servers_by_city);
      sKeys.put("layout-w720dp-land/fragment_servers_by_city_0", com.braralix.openvpn.R.layout.fragment_servers_by_city);
      sKeys.put("layout-xlarge-land/fragment_servers_by_city_0", com.braralix.openvpn.R.layout.fragment_servers_by_city);
      sKeys.put("layout/item_allowed_app_0", com.braralix.openvpn.R.layout.item_allowed_app);
      sKeys.put("layout/item_bought_code_0", com.braralix.openvpn.R.layout.item_bought_code);
      sKeys.put("layout-w720dp-land/item_bought_code_0", com.braralix.openvpn.R.layout.item_bought_code);
      // Both item_tariff_free_card tags resolve to one id, although the multi-view getDataBinder
      // accepts only the sw600dp one.
      sKeys.put("layout/item_tariff_free_card_0", com.braralix.openvpn.R.layout.item_tariff_free_card);
      sKeys.put("layout-sw600dp/item_tariff_free_card_0", com.braralix.openvpn.R.layout.item_tariff_free_card);
      sKeys.put("layout/layout_settings_connection_0", com.braralix.openvpn.R.layout.layout_settings_connection);
      sKeys.put("layout-sw720dp/layout_settings_connection_0", com.braralix.openvpn.R.layout.layout_settings_connection);
      sKeys.put("layout-sw720dp-land/layout_settings_connection_0", com.braralix.openvpn.R.layout.layout_settings_connection);
      sKeys.put("layout-w720dp-land/layout_settings_connection_0", com.braralix.openvpn.R.layout.layout_settings_connection);
      sKeys.put("layout/server_item_0", com.braralix.openvpn.R.layout.server_item);
      sKeys.put("layout-w720dp-land/server_item_0", com.braralix.openvpn.R.layout.server_item);
      // The last of the 105 entries. settings_fragment has only its base-folder tag.
      sKeys.put("layout/settings_fragment_0", com.braralix.openvpn.R.layout.settings_fragment);
    }
  }
}
