package de.oblenia.vopm.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers and unregisters subscribers on the default EventBus; both are safe to call twice.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when the same subscriber registers twice. The check makes a repeated
        // call do nothing.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // Skipped when the subscriber is not registered, so an extra call does no harm.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
