/*
 * Issues the app's Retrofit requests for remaining time, the server list, certificates, the
 * current IP and location, and reports each outcome through one OnFinishTasksListener. Each
 * outcome arrives either as a typed success callback or as responseError with a string key. Every
 * request is enqueued asynchronously, and any non-200 status counts as an error. Both getMyIp
 * variants share the isRequestWorking flag, so a call made while a lookup is in flight returns at
 * once, and their failure paths schedule retries on a Handler after 2 seconds. getLocation hands
 * its call to a shared static executor and retries failed attempts up to a per-instance limit.
 */
package com.braralix.openvpn.api;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.braralix.openvpn.AppConstants;
import com.braralix.openvpn.R;
import com.braralix.openvpn.entities.response.ItemEntity;
import com.braralix.openvpn.entities.response.ServersEntity;
import com.braralix.openvpn.until.AppUtilsImpl;
import com.braralix.openvpn.utils.Tools;
import com.braralix.vpn.models.ProxySettingsModel;
import com.braralix.vpn.settings.Settings;
import com.braralix.vpn.utils.api.DomainSelector;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class ApiControllerImpl extends ApiModule implements ApiController {

  /**
   * Shared by all instances; the static block creates it once with 5 core threads.
   */
  private static ExecutorService executorService;
  /**
   * Guards both getMyIp variants; volatile so writes made in the callbacks are seen by later
   * callers on other threads.
   */
  private volatile boolean isRequestWorking = false;

  private AppUtilsImpl until;

  private OnFinishTasksListener mOnFinishTasksListener;

  static {
    if (executorService == null) {
      executorService = new ScheduledThreadPoolExecutor(5);
    }
  }

  public ApiControllerImpl(OnFinishTasksListener mOnFinishTasksListener) {
    Log.i("instance_creation", this.getClass().getSimpleName());
    this.until = new AppUtilsImpl();
    this.client = new RestClient();
    this.mOnFinishTasksListener = mOnFinishTasksListener;
  }

  /**
   * Routes requests through the proxy only when the settings are non-null and enabled; otherwise
   * it builds the same direct client as the other constructor.
   */
  public ApiControllerImpl(ProxySettingsModel proxySettings, OnFinishTasksListener mOnFinishTasksListener) {
    Log.i("instance_creation", this.getClass().getSimpleName());
    this.until = new AppUtilsImpl();

    if (proxySettings != null && proxySettings.isEnabled()) {
      this.client = new RestClient(proxySettings);
    } else {
      this.client = new RestClient();
    }

    this.mOnFinishTasksListener = mOnFinishTasksListener;
  }


  /**
   * Counts failed location attempts across all getLocation calls on this instance and is never
   * reset, so once 5 retries have been made, later failures only report the error.
   */
  private int attemptGetLocation = 0;
  private final int MAX_ATTEMPT_GET_LOCATION = 5;


  @Override
  public void getCodeRemain(String command) {

    Log.i("getCodeRemain", "getCodeRemain in");

    // The raw body string is forwarded to onCodeRemainResponse; a read failure is reported with
    // its message appended to the error key.
    Call<ResponseBody> call = client.restService().getCodeRemain(sParams, "time_remaining", command);
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        try {

          if (apiError(response.code())) {
            mOnFinishTasksListener.responseError("error_get_code_remain");
            return;
          }
          mOnFinishTasksListener.onCodeRemainResponse(response.body().string());
        } catch (IOException e) {
          e.printStackTrace();
          mOnFinishTasksListener.responseError("error_get_code_remain=>" + e.getLocalizedMessage());
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        mOnFinishTasksListener.responseError("error_get_code_remain");
      }
    });
  }

  @Override
  public void getListServers(String command) {
    Call<ResponseBody> call = client.restService().getServers(sParams, "xml", command, "1", "from ApiControllerImpl getListServers");
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        try {
          // The progress message is sent before the status check, so it appears even when the
          // response turns out to be an error.
          mOnFinishTasksListener.onMessage(R.string.server_list_received);

          if (apiError(response.code())) {
            mOnFinishTasksListener.responseError("error_get_server_list");
            return;
          }

          BufferedSource source = response.body().source();
          // The body bytes are decoded as windows-1251 before validation and parsing.
          String xml = new String(source.readByteArray(), "windows-1251");

          // Three checks run in order: the server's plain-text rejection, XML validity, then a
          // non-null parse result; each failing check reports error_get_server_list.
          if (xml.equals("Unsupported output format")) {
            mOnFinishTasksListener.responseError("error_get_server_list");
            Log.i("tag", "сервера: Unsupported output format");

          } else if (!AppUtilsImpl.xmlValidator(xml)) {
            mOnFinishTasksListener.responseError("error_get_server_list");
            Log.i("tag", "сервера: не валидные");
          } else {
            mOnFinishTasksListener.onMessage(R.string.server_list_parsing);
            List<ItemEntity> items = until.xmlParser(xml);
            if (items != null) {
              ServersEntity model = new ServersEntity(items);
              mOnFinishTasksListener.onConfigListResponse(model);
            } else {
              Log.i("tag", "сервера: NULL");
              mOnFinishTasksListener.responseError("error_get_server_list");
            }
          }
        } catch (IOException e) {
          mOnFinishTasksListener.responseError("error_get_server_list");
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        mOnFinishTasksListener.responseError("error_get_server_list");
      }
    });
  }


  @Override
  public void getCertifications(String command) {
    Call<ResponseBody> call = client.restService().getConfigs(sParams, command, "onlycert");
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        try {

          if (apiError(response.code())) {
            mOnFinishTasksListener.responseError("error_get_certification");
            return;
          }
          // The body is handed over unread, so consuming it is left to the listener.
          mOnFinishTasksListener.onCertificationResponse(response.body());
        } catch (Exception ret) {
          mOnFinishTasksListener.responseError("error_get_certification");
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        mOnFinishTasksListener.responseError("error_get_certification");
      }
    });
  }

  @Override
  public void getCertificationsIKev2(String command) {
    Call<ResponseBody> call = client.restService().getConfigsIKev2(sParams, command, "onlycert");
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
        try {

          if (apiError(response.code())) {
            mOnFinishTasksListener.responseError("error_get_certification");
            return;
          }
          // Shares its error key with getCertifications, so the listener cannot tell the two apart
          // by the key alone.
          mOnFinishTasksListener.onCertificationIKev2Response(response.body());
        } catch (Exception ret) {
          mOnFinishTasksListener.responseError("error_get_certification");
        }
      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        mOnFinishTasksListener.responseError("error_get_certification");
      }
    });
  }

  @Override
  public void getMyIp(Context context) {

    // A lookup already in flight makes this call a no-op with no callback.
    if (isRequestWorking) return;
    isRequestWorking = true;
    Call<ResponseBody> call = client.restService().getMyIp(sParams, com.braralix.vpn.utils.api.ApiController.INSTANCE.getApiDomain());
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

        try {

          if (apiError(response.code())) {
            mOnFinishTasksListener.responseError("error_get_current_ip");
            // Every exit path must clear the flag, or each later getMyIp call would return
            // immediately.
            isRequestWorking = false;
            return;
          }

          String ip = response.body().string();
          Timber.i("Response body: %s", ip);

          // The body must pass Tools.validateIpForLocation; anything else is reported as an error.
          if (Tools.validateIpForLocation(ip))
            mOnFinishTasksListener.onMyIpResponse(ip);
          else
            mOnFinishTasksListener.responseError("error_get_current_ip");

          isRequestWorking = false;

        } catch (Exception e) {
          mOnFinishTasksListener.responseError("error_get_current_ip");
          isRequestWorking = false;
        }

      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        // Only an unresolved host triggers domain rotation; any other failure just clears the flag
        // with no listener callback.
        isRequestWorking = false;
        if (throwable instanceof UnknownHostException) {
          mOnFinishTasksListener.responseError(AppConstants.ERROR_UNRESOLVED_HOST);
        } else {
          return;
        }

        boolean usePrefOverridenDomain = false;
        // A non-empty overridden domain in preferences is passed to DomainSelector when choosing
        // the next domain.
        if (Settings.from(context).getPrefOverridenDomain() != null && !(Settings.from(context).getPrefOverridenDomain()).equals("")) {
          usePrefOverridenDomain = true;
        }
        boolean isNextDomainAvailable = DomainSelector.INSTANCE.setNextDomain(usePrefOverridenDomain);


        if (isNextDomainAvailable) {
          // Retries on the next domain after 2 seconds; the Handler is created on the calling
          // thread, which therefore needs a Looper.
          new Handler().postDelayed(() -> getMyIp(context), 2000);
        } else {
          // With no domain left the flag stays set, so further getMyIp calls on this instance
          // return immediately.
          isRequestWorking = true;
        }

      }
    });
  }

  @Override
  public void getMyIp() {

    if (isRequestWorking) return;
    isRequestWorking = true;

    // Unlike the Context variant, this one appends api/myip.php to the API domain and retries on
    // every failure, not only on unresolved hosts.
    Call<ResponseBody> call = client.restService().getMyIp(sParams, com.braralix.vpn.utils.api.ApiController.INSTANCE.getApiDomain() + "api/myip.php");
    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

        try {

          if (apiError(response.code())) {
            mOnFinishTasksListener.responseError("error_get_current_ip");
            isRequestWorking = false;
            return;
          }

          String ip = response.body().string();
          Timber.i("Response body: %s", ip);

          if (Tools.validateIpForLocation(ip))
            mOnFinishTasksListener.onMyIpResponse(ip);
          else
            mOnFinishTasksListener.responseError("error_get_current_ip");

          isRequestWorking = false;


        } catch (Exception e) {
          mOnFinishTasksListener.responseError("error_get_current_ip");
          isRequestWorking = false;
        }

      }

      @Override
      public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
        // The retry is posted before the flag is cleared but runs 2 seconds later, when the flag
        // is already false; retries repeat for as long as the requests keep failing.
        new Handler().postDelayed(() -> getMyIp(), 2000);
        isRequestWorking = false;
      }
    });
  }

  @Override
  public void requestMyIp() {
    // Uses the variant without Context, so failures retry on the same domain.
    getMyIp();
  }

  @Override
  public void getLocation(String ip) {

    Log.i("getLocation", "Obtaining location");

    // async task
    executorService.execute(new Runnable() {
      @Override
      public void run() {
        // Only the call creation and enqueue run on the executor; Retrofit delivers the callbacks.
        Call<ResponseBody> call = client.restService().getLocation(sParams, com.braralix.vpn.utils.api.ApiController.INSTANCE.getApiDomain() + "api/geoip.php", ip, "plain", "cord");

        call.enqueue(new Callback<ResponseBody>() {

          @Override
          public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
            try {

              if (apiError(response.code())) {
                mOnFinishTasksListener.responseError("Location");
                return;
              }

              String location = response.body().string();
              Timber.i("getLocation body: %s", location);
              // The body is trimmed only for validation; the listener receives the untrimmed text.
              if (Tools.validateIpForLocation(location.trim()))
                mOnFinishTasksListener.onLocationResponse(location);
              else
                mOnFinishTasksListener.responseError("Location");

            } catch (Exception e) {
              mOnFinishTasksListener.responseError("Location");
            }
          }

          @Override
          public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
            mOnFinishTasksListener.responseError("Location");
            // Each failure reports Location first, then retries the same ip while the counter is
            // below MAX_ATTEMPT_GET_LOCATION; a bad status or body is not retried.
            if (attemptGetLocation < MAX_ATTEMPT_GET_LOCATION) {
              attemptGetLocation += 1;
              getLocation(ip);
            }
          }
        });
      }
    });
  }

  private boolean apiError(int code) {
      // Example: 200 passes, while 204 or 301 count as errors just like 500.
      boolean isError = code != 200;

      return isError;
  }

  /**
   * Receives results from all requests; failures share responseError and are told apart by the
   * string key, such as error_get_server_list or Location.
   */
  public interface OnFinishTasksListener {
    void onCertificationIKev2Response(ResponseBody body);

    void onCertificationResponse(ResponseBody body);

    void onCodeRemainResponse(String response);

    void onConfigListResponse(ServersEntity servers);

    void onLocationResponse(String location);

    /**
     * Receives string resource ids for progress text during the server list request.
     */
    void onMessage(int messageResId);

    void onMyIpResponse(String ip);

    void responseError(String error);
  }

}
