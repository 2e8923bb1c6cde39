/*
 * Wraps the platform video player in a layout. Its completion and this class's pause calls become
 * events on a per-view EventBus, which listeners reach through getEventBus.
 */
package com.facebook.ads.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.facebook.ads.video.events.EventBus;

/**
 * Plays an ad's video in a platform VideoView, publishing pause and completion.
 */
public class VideoView extends FrameLayout {

    private final EventBus eventBus = new EventBus();
    /**
     * Field initializers run after super(context), so getContext() is already set here.
     */
    private final android.widget.VideoView videoView = new android.widget.VideoView(getContext());
    private boolean autoplay;

    public VideoView(Context context) {
        super(context);
        videoView.setOnCompletionListener(player -> eventBus.publish(new CompletedEvent()));
        addView(videoView);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void setIsFullScreen(boolean fullScreen) {
        setSystemUiVisibility(fullScreen ? SYSTEM_UI_FLAG_FULLSCREEN : 0);
    }

    public void setVolume(float volume) {
        // The volume takes effect only when the player prepares, and each call replaces the
        // previous prepared listener.
        videoView.setOnPreparedListener(player -> player.setVolume(volume, volume));
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    /**
     * Plays only if setAutoplay(true) was called first; otherwise playback waits for play().
     */
    public void start() {
        if (autoplay) {
            play();
        }
    }

    public void play() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
        // Published on every call, whether or not the video was playing.
        eventBus.publish(new PausedEvent());
    }

    public void setVideoURI(String uri) {
        if (uri != null) {
            videoView.setVideoURI(Uri.parse(uri));
        }
    }

    /**
     * The MPD string is handed on as a plain URI.
     */
    public void setVideoMPD(String mpd) {
        setVideoURI(mpd);
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void setControlsAnchorView(View anchorView) {
        // Each call installs a new controller, replacing any earlier one.
        MediaController controller = new MediaController(getContext());
        videoView.setMediaController(controller);
        controller.setAnchorView(anchorView);
    }

    public void destroy() {
        videoView.stopPlayback();
    }
}
