package com.facebook.ads.video.player;

/**
 * Published when a VideoView's video completes.
 */
public class CompletedEvent {
}
