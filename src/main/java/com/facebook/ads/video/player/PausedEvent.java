package com.facebook.ads.video.player;

/**
 * Published when a VideoView pauses.
 */
public class PausedEvent {
}
