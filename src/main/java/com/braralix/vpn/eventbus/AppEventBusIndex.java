package com.braralix.vpn.eventbus;

import com.braralix.vpn.eventbus.servers.ServerSelectedEvent;
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel;
import com.braralix.vpn.viewmodel.settings.SpeedTestViewModel;
import com.braralix.vpn.viewmodel.shop.ShopViewModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.b_2;
import org.greenrobot.eventbus.meta.c_2;
import org.greenrobot.eventbus.meta.d_2;
import org.greenrobot.eventbus.meta.e_2;

/**
 * Maps each subscriber class to its handler entries. Method names and event types must match the
 * handlers declared in each view model, or the entry no longer matches its handler.
 */
public class AppEventBusIndex implements d_2 {
    private static final Map<Class<?>, c_2> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, c_2>();

        // SpeedTestViewModel has two handlers with the same name, told apart only by their event
        // type.
        putIndex(new b_2(SpeedTestViewModel.class,
                true, new e_2[]{
                new e_2("onMessageEvent", SpeedTestEvent.class, ThreadMode.MAIN),
                new e_2("onMessageEvent", PingTestEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new b_2(MainConnectionViewModel.class,
                true, new e_2[]{
                new e_2("onLogoutVpnEvent", LogoutVpnEvent.class),
                new e_2("onMessageEvent", ServerSelectedEvent.class, ThreadMode.MAIN),
                new e_2("onMessageEvent", RefreshOptimalEvent.class, ThreadMode.MAIN),
                new e_2("onMessageEvent", UpdateFavoriteServersEvent.class, ThreadMode.MAIN),
                new e_2("onMessageEvent", RefreshServersEvent.class, ThreadMode.MAIN),
                new e_2("onMessageEvent", UpdateRefreshServersTime.class, ThreadMode.MAIN),
                new e_2("onMessageEvent", RefreshFirstFetch.class, ThreadMode.MAIN),
                new e_2("onMessageEvent", RefreshConnectionTypeEvent.class, ThreadMode.MAIN),
                new e_2("onMessageEvent", RemoteConfigUpdatedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new b_2(ShopViewModel.class,
                true, new e_2[]{
                new e_2("onMessageEvent", BillingErrorEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(c_2 info) {
        // A second entry for the same class replaces the first, because HashMap.put overwrites the
        // old value.
        SUBSCRIBER_INDEX.put(info.b(), info);
    }

    @Override
    public c_2 getSubscriberInfo(Class<?> subscriberClass) {
        // Classes that are not listed yield null.
        c_2 info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
