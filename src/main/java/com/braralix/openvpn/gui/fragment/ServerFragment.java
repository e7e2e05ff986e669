/*
 * Shows the server list in a RecyclerView and lets the user sort it and run ping or speed tests on
 * every server. A presenter created in onCreate drives the view callbacks. setAdapterServers
 * builds the adapter and then refreshes it from a server list request. Clicks on servers go to the
 * presenter or, for premium-only servers, to a dialog that can lead to the purchase screen. Test
 * results and start requests arrive on EventBus between onStart and onStop, and while the view
 * exists a Handler asks the presenter for status updates every five minutes.
 */
package com.braralix.openvpn.gui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braralix.openvpn.DialogChange;
import com.braralix.openvpn.R;
import com.braralix.openvpn.api.Api;
import com.braralix.openvpn.api.ServersManager;
import com.braralix.openvpn.bus.events.PingTestEvent;
import com.braralix.openvpn.bus.events.SpeedTestEvent;
import com.braralix.openvpn.bus.events.StartPingTestOnAllServers;
import com.braralix.openvpn.bus.events.StartSpeedTestOnAllServers;
import com.braralix.openvpn.databinding.FragmentServersBinding;
import com.braralix.openvpn.databinding.viewmodel.ServersFragmentViewModel;
import com.braralix.openvpn.entities.ConfigurationServersEntity;
import com.braralix.openvpn.gui.activity.PurchasingActivity;
import com.braralix.openvpn.gui.adapter.ServerAdapter;
import com.braralix.openvpn.gui.adapter.decoration.SimpleDividerItemDecoration;
import com.braralix.openvpn.gui.dialog.SpeedTestInfoDialogFragment;
import com.braralix.openvpn.presenter.ServersPresenterImpl;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.utils.AppsFlyerEventHelper;
import com.braralix.openvpn.view.BaseAdditionalFragment;
import com.braralix.openvpn.view.ServerViewFragment;
import com.braralix.vpn.settings.Settings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ServerFragment extends BaseAdditionalFragment implements ServerViewFragment, View.OnClickListener {
  public static final String SERVER = "your_server";
  public static final String STATUS_COLOR = "status_color";
  public static final int REQUEST_CODE_ALERT_USER = 7;

  private static final String APPS_FLYER_CONTENT_NAME = "Servers list";

  /**
   * Value is in milliseconds, as Handler.postDelayed expects: 5 * 60 * 1000 = 300000.
   */
  private final int HANDLER_DELAY = 5 * 60 * 1000; //5 minutes
  private Handler handler;
  private RecyclerView mRecyclerView;
  private ServerAdapter mServerAdapter;
  private LinearLayoutManager mLayoutManager;
  /**
   * Set by setScrollPosition and applied in setAdapterServers, so it takes effect only if it is
   * set before the adapter is built.
   */
  private int positionScroll = 0;
  private FragmentServersBinding mBinding;
  private Settings mPreferences;
  private View mViewTestPing;
  private View mViewTestSpeed;
  private ServersPresenterImpl mPresenter;
  /**
   * Holds the server list request; it is cleared in onDestroyView so a late response no longer
   * reaches the adapter.
   */
  private final CompositeDisposable mDisposables = new CompositeDisposable();

  public static BaseFragment getInstance() {
    return new ServerFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setHasOptionsMenu(true);
    // Created here, before onViewCreated calls mPresenter.onViewCreated, so the presenter exists
    // once the view is ready.
    this.mPresenter = new ServersPresenterImpl(this, getActivity());
    this.mPreferences = Settings.from(getContext());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_servers, container, false);
    return this.mBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.mBinding.setModel(new ServersFragmentViewModel());
    this.mRecyclerView = view.findViewById(R.id.rc_show_servers);
    this.mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), R.dimen.margin_with_label_blocks, R.dimen.margin_with_label_blocks));
    this.mRecyclerView.setHasFixedSize(false);
    this.mLayoutManager = new LinearLayoutManager(getActivity());
    this.mRecyclerView.setLayoutManager(this.mLayoutManager);
    this.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    this.mViewTestSpeed = view.findViewById(R.id.layout_test_speed);
    this.mViewTestSpeed.setOnClickListener(this);
    this.mViewTestPing = view.findViewById(R.id.layout_test_ping);
    this.mViewTestPing.setOnClickListener(this);
    // Runs after the RecyclerView and layout manager are configured, because view callbacks such
    // as setAdapterServers use both.
    this.mPresenter.onViewCreated();

    handler = new Handler();
    // The first status refresh runs one delay after the view appears; runnableCallback then
    // schedules each later one.
    handler.postDelayed(handlerCallbacks, HANDLER_DELAY);

    AppsFlyerEventHelper.onScreenView(this.requireActivity(), APPS_FLYER_CONTENT_NAME);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Removes the pending refresh before the handler is dropped; otherwise runnableCallback would
    // still run after the view is gone.
    handler.removeCallbacks(handlerCallbacks);
    handler = null;
    mDisposables.clear();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    Timber.i("onCreateOptionsMenu");
    // Clears existing items before inflating, so repeated calls do not duplicate the sort actions.
    menu.clear();
    inflater.inflate(R.menu.menu_servers_fragment, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Timber.i("onOptionsItemSelected");
    // Each sort item is consumed here by returning true; any other id goes to the base class.
    switch (item.getItemId()) {
      case R.id.action_sort_by_alphabet:
        onSortedByAlphabet();
        return true;
      case R.id.action_sort_by_ping_test:
        onSortByPing();
        return true;
      case R.id.action_sort_by_speed_test:
        onSortBySpeed();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onClick(View v) {
    Timber.i("onClick");
    switch (v.getId()) {
      case R.id.layout_test_ping:
        onTestPing();
        break;
      case R.id.layout_test_speed:
        onTestSpeed();
        break;
    }

  }

  @Override
  public String getToolBarColor() {
    return "#697c81";
  }

  @Override
  public int getDrawableBody() {
    return R.drawable.bgsw600_body_connect;
  }

  @Override
  public int getDrawableToolbar() {
    return R.drawable.bgsw600_body_connect_toolbar;
  }

  @Override
  public String getNameScreen(Context context) {
    return context.getResources().getString(R.string.choose_server);
  }

  @Override
  public boolean isShowArrowBack() {
    return true;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with unregister in onStop, so the @Subscribe methods below run only while the
    // fragment is started.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    //for focus row
    this.mRecyclerView.setFocusable(true);
    this.mRecyclerView.requestFocus();
  }

  @Override
  public void onStop() {
    super.onStop();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    // Stops any running tests when the fragment leaves the foreground; this relies on
    // mServerAdapter, which setAdapterServers creates.
    this.mServerAdapter.stopTestSpeed();
    this.mServerAdapter.stopTestPing();
  }

  @Override
  public void setAdapterServers(List<ConfigurationServersEntity> listServer) {
    // Replaces any previous adapter. The given list is shown until the request below returns and
    // updateServices receives its result.
    this.mServerAdapter = new ServerAdapter(listServer, this, this.mPreferences.getConnectionType());
    //для востановления позиции адаптера в ТВ
    if (AppUtilsImpl.isTv(getActivity())) {
      this.selectedPosition = getSelectedServerPosition();
      this.mServerAdapter.selectedPosition = this.selectedPosition;
    }

    this.mRecyclerView.setAdapter(mServerAdapter);
    this.mLayoutManager.scrollToPosition(this.positionScroll);

    String myAcID = mPreferences.getAccountKey();
    Api api = new Api(getContext());
    // Requests the list in "xml" format with the account key on the io scheduler and delivers it
    // on the main thread, where updateServices passes it to the adapter; errors are only logged.
    mDisposables.add(api.getApiService().getServers(ServersManager.sParams, "xml", myAcID, "Old ServerFragment(should not used)")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(disposable -> Timber.i("doOnSubscribe"))
            .doOnTerminate(() -> Timber.i("doOnTerminate"))
            .subscribe(servers -> mServerAdapter.updateServices(servers)
                    , throwable -> {
                      Timber.e(throwable);
                    }));

  }

  @Override
  public void onFragmentFinish() {
    this.displayFragment.showFragment(2, -1);
  }

  @Override
  public void setScrollPosition(int pos) {
    this.positionScroll = pos;
  }

  /**
   * Casts the RecyclerView's current adapter, which assumes setAdapterServers has already
   * installed a ServerAdapter.
   */
  @Override
  public void updateAdapter(List<Pair<Long, String>> results) {
    ((ServerAdapter) this.mRecyclerView.getAdapter()).updateColorRecords(results);
  }

  @Override
  public void onServerClick(int mActiveProtocol, String serverIp, int position, Boolean premiumOnly) {
    // A premium-only server opens the confirmation dialog instead of being selected; otherwise the
    // three-argument overload handles the click.
    if (premiumOnly) {
      Timber.i("Clicked id: %s", mActiveProtocol);
      showDialog();
    } else {
      onServerClick(mActiveProtocol, serverIp, position);
    }
  }

  /**
   * Passes the choice to the presenter. On TV the clicked position is also stored so the selection
   * can be restored; on other devices onDestroy stores the first visible row instead.
   */
  public void onServerClick(int mActiveProtocol, String serverIp, int position) {
    this.mPresenter.onItemClickAdapter(mActiveProtocol, getActivity(), serverIp);
    if (AppUtilsImpl.isTv(getActivity())) {
      this.mPresenter.receivedLastVisiblePosition(position, getActivity());
    }
  }

  private void showDialog() {
    Intent intent = new Intent(getContext(), DialogChange.class);
    intent.putExtra("msg", getResources().getString(R.string.text_alert_premium_only));
    intent.putExtra("textBtnOk", getResources().getString(R.string.text_alert_btnOk));
    intent.putExtra("textBtnCancel", getResources().getString(R.string.text_alert_btnCancel));
    // The dialog's answer comes back in onActivityResult.
    startActivityForResult(intent, REQUEST_CODE_ALERT_USER);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any RESULT_OK, whatever the request code, opens the purchase screen;
    // FLAG_ACTIVITY_SINGLE_TOP reuses that screen if it is already on top.
    if (resultCode == Activity.RESULT_OK) {
      Intent intent = new Intent(getContext(), PurchasingActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
    }
  }

  /**
   * The method reference is kept in one field so that removeCallbacks in onDestroyView matches the
   * same Runnable that was posted.
   */
  private Runnable handlerCallbacks = this::runnableCallback;

  /**
   * Asks the presenter for fresh statuses and posts itself again, which repeats every 300000 ms
   * until onDestroyView removes it.
   */
  private void runnableCallback() {
    mPresenter.onUpdateStatusesRequest();
    handler.postDelayed(handlerCallbacks, HANDLER_DELAY);
  }

  @Override
  public void onDestroy() {
    if (!AppUtilsImpl.isTv(getActivity())) {
      // Uses mLayoutManager from onViewCreated; if the list is scrolled so that row 12 is the top
      // visible row, 12 is passed to the presenter.
      this.mPresenter.receivedLastVisiblePosition(this.mLayoutManager.findFirstVisibleItemPosition(), getActivity());
    }
    super.onDestroy();
  }

  /**
   * Read from settings under "tv_selected_server_position" and copied into the adapter only on TV.
   */
  private int selectedPosition = 0;

  private int getSelectedServerPosition() {
    return this.mPreferences.getIntState("tv_selected_server_position");
  }

  private void onTestSpeed() {
    Timber.i("onTestSpeed");
    // The view model flag shows whether a speed test is running. If it is, both adapter stop calls
    // run and the flag is cleared. If not, only the info dialog is shown, and the test itself
    // starts when a StartSpeedTestOnAllServers event arrives.
    if (this.mBinding.getModel().getSpeedTest().get()) {
      this.mServerAdapter.stopTestSpeed();
      this.mServerAdapter.onStopSpeedTestOnAllServers();
      this.mBinding.getModel().getSpeedTest().set(false);
    } else {
      SpeedTestInfoDialogFragment.newInstance(getString(R.string.text_fragment_dialog_speed_test_info))
              .show(getFragmentManager(), "SpeedTestInfoDialogFragment");
    }
  }

  private void onTestPing() {
    Timber.i("onTestPing");
    // Unlike the speed test, the ping test starts at once and sets its flag here, so a second tap
    // stops it.
    if (this.mBinding.getModel().getPingTest().get()) {
      this.mServerAdapter.stopTestPing();
      this.mServerAdapter.onStopPingTestOnAllServers();
      this.mBinding.getModel().getPingTest().set(false);
    } else {
      this.mServerAdapter.onStartPingTestOnAllServers();
      this.mBinding.getModel().getPingTest().set(true);
    }

  }

  private void onSortedByAlphabet() {
    this.mServerAdapter.onSortByAlphabet();
  }

  private void onSortByPing() {
    this.mServerAdapter.onSortByPingResult();
  }

  private void onSortBySpeed() {
    this.mServerAdapter.onSortBySpeedResult();
  }

  /**
   * Delivered on the main thread, so the adapter can be updated directly; each result is keyed by
   * server IP.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(SpeedTestEvent event) {
    Timber.i("onMessageEvent: %s", event);
    this.mServerAdapter.putSpeedTestResult(event.getServerIp(), event.getStatus(), event.getSpeed());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PingTestEvent event) {
    Timber.i("onMessageEvent: %s", event);
    this.mServerAdapter.putPingTestResult(event.getServerIp(), event.getStatus(), event.getMin(), event.getAvg(), event.getMax());
  }

  /**
   * Sets the flag before starting, so a later tap on the speed test view stops the test.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(StartSpeedTestOnAllServers event) {
    Timber.i("onMessageEvent: %s", event);
    this.mBinding.getModel().getSpeedTest().set(true);
    this.mServerAdapter.onStartSpeedTestOnAllServers();
  }

  /**
   * Does the same for ping test starts posted to the bus, setting the flag that onTestPing checks.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(StartPingTestOnAllServers event) {
    Timber.i("onMessageEvent: %s", event);
    this.mBinding.getModel().getPingTest().set(true);
    this.mServerAdapter.onStartPingTestOnAllServers();
  }

}
