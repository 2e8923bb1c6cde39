/*
 * Dispatches each event synchronously, in registration order, to every handler whose event type
 * matches.
 */
package com.facebook.ads.video.events;

import java.util.ArrayList;

/**
 * Hands each event to the handlers registered for its type.
 */
public class EventBus {

    private final ArrayList<EventHandler> handlers = new ArrayList<>();

    public void register(EventHandler handler) {
        handlers.add(handler);
    }

    public void publish(Object event) {
        for (EventHandler handler : handlers) {
            // isInstance also matches subclasses, and a null event matches no handler. A handler
            // registered twice runs twice.
            if (handler.getEventType().isInstance(event)) {
                handler.handle(event);
            }
        }
    }
}
