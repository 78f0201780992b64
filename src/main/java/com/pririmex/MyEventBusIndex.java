/*
 * Gives EventBus a prebuilt table of subscriber methods instead of having it scan classes at
 * registration. A static map keyed by subscriber class is filled once in the static initializer,
 * and getSubscriberInfo answers each EventBus lookup from that map.
 */
package com.pririmex;

import com.pririmex.models.HistoryScreenEvent;
import com.pririmex.models.LegionNecaxaDetailsEvent;
import com.pririmex.models.OpenWebLinkEvent;
import com.pririmex.ui.activities.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // MainActivity gets three onMessageEvent handlers, one per event type, each delivered on
        // the main thread; the true argument asks EventBus to check superclasses as well.
        putIndex(new SimpleSubscriberInfo(com.pririmex.ui.activities.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", OpenWebLinkEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", HistoryScreenEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMessageEvent", LegionNecaxaDetailsEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // The map is keyed by subscriber class, so a second entry for the same class would replace
        // the first.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry yields null, meaning this index has nothing for it.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
