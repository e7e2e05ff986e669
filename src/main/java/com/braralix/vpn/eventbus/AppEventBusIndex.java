/*
 * Gives EventBus a lookup table from subscriber class to its handler methods, so subscribers are
 * found from the table and not by scanning each class. The static block fills the map once, when
 * the class loads, and getSubscriberInfo only reads it afterwards. Three view models are listed
 * here. Each entry names a handler method and its event type, so a renamed or retyped handler must
 * be changed here too.
 */
package com.braralix.vpn.eventbus;

import com.braralix.vpn.eventbus.servers.ServerSelectedEvent;
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel;
import com.braralix.vpn.viewmodel.settings.SpeedTestViewModel;
import com.braralix.vpn.viewmodel.shop.ShopViewModel;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class AppEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The flag true asks EventBus to check the superclass as well. Both handlers share one
        // name, and the event type tells them apart.
        putIndex(new SimpleSubscriberInfo(SpeedTestViewModel.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", SpeedTestEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", PingTestEvent.class, ThreadMode.MAIN),
        }));

        // onLogoutVpnEvent has no thread mode, so EventBus uses its default, POSTING, and runs it
        // on the thread that posts. The RemoteConfigUpdatedEvent entry gives priority 0 and sticky
        // true, so the last such event posted as sticky is delivered even after a later
        // registration.
        putIndex(new SimpleSubscriberInfo(MainConnectionViewModel.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onLogoutVpnEvent", LogoutVpnEvent.class),
                new SubscriberMethodInfo("onMessageEvent", ServerSelectedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", RefreshOptimalEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", UpdateFavoriteServersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", RefreshServersEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", UpdateRefreshServersTime.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", RefreshFirstFetch.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", RefreshConnectionTypeEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onMessageEvent", RemoteConfigUpdatedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ShopViewModel.class,
                true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onMessageEvent", BillingErrorEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * The subscriber class is the key, so adding a class a second time replaces its earlier entry.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes not put in the map give null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
