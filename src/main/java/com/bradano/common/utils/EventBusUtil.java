/*
 * Wraps the default EventBus so that registering and unregistering can be repeated safely and all
 * Event posts go through one place.
 */
package com.bradano.common.utils;

import com.bradano.common.bean.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册、注销与发送
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice, so calls from repeated
        // lifecycle steps are checked first.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
