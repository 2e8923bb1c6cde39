/*
 * Declares which event class a handler accepts and receives the matching events.
 */
package com.facebook.ads.video.events;

/**
 * Handles one type of event from an EventBus.
 */
public interface EventHandler<T> {

    Class<T> getEventType();

    void handle(T event);
}
