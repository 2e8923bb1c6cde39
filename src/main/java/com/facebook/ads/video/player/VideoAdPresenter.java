/*
 * Plays a full-screen video ad. The constructor builds a VideoView, registers pause and completion
 * listeners on its event bus, and hands the view to the host through onViewReady. setupFromIntent
 * then reads playback settings from Intent extras, creates the PlaybackReporter and starts
 * playback. Both listeners report the current position to that reporter, which is only assigned in
 * setupFromIntent.
 */
package com.facebook.ads.video.player;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdContext;
import com.facebook.ads.video.events.EventHandler;
import com.facebook.ads.browser.icon.PlaybackReporter;

public class VideoAdPresenter implements PlayerLifecycle {

    /**
     * Forwards each pause on the video view's event bus to the reporter, with the playback
     * position at that moment.
     */
    @NonNull
    private final EventHandler<PausedEvent> pausedEventListener = new EventHandler<PausedEvent>() {
        @Override
        public Class<PausedEvent> getEventType() {
            return PausedEvent.class;
        }

        @Override
        public void handle(PausedEvent event) {
            reporter.onPause(videoView.getCurrentPosition());
        }
    };

    /**
     * On completion, passes the final playback position to the reporter.
     */
    private final EventHandler<CompletedEvent> completedEventListener = new EventHandler<CompletedEvent>() {
        @Override
        public Class<CompletedEvent> getEventType() {
            return CompletedEvent.class;
        }

        @Override
        public void handle(CompletedEvent event) {
            reporter.onComplete(videoView.getCurrentPosition());
        }
    };

    private final AdContext context;
    private final VideoView videoView;
    /**
     * Not final because the report URLs it needs arrive only with the Intent in setupFromIntent.
     */
    private PlaybackReporter reporter;

    public VideoAdPresenter(AdContext context, PlayerCallbacks callbacks) {
        this.context = context;
        this.videoView = new VideoView(context);
        videoView.setIsFullScreen(true);
        videoView.setVolume(1.0f);
        videoView.getEventBus().register(pausedEventListener);
        videoView.getEventBus().register(completedEventListener);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        videoView.setLayoutParams(layoutParams);
        // Called last, so the host receives a view that is already configured and listening.
        callbacks.onViewReady(videoView);
    }

    @Override
    public void destroy() {
        this.videoView.destroy();
    }

    @Override
    public void pause() {
        this.videoView.pause();
    }

    @Override
    public void play() {
        this.videoView.play();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void setupFromIntent(Intent intent, Bundle savedInstanceState) {
        // A missing boolean or int extra falls back to false or 0, and a missing string extra
        // yields null.
        boolean autoplay = intent.getBooleanExtra("autoplay", false);
        String videoUrl = intent.getStringExtra("videoURL");
        String videoMpdUrl = intent.getStringExtra("videoMPD");
        String videoPlayReportUrl = intent.getStringExtra("videoPlayReportURL");
        String videoTimeReportUrl = intent.getStringExtra("videoTimeReportURL");
        int videoSeekTime = intent.getIntExtra("videoSeekTime", 0);

        this.videoView.setAutoplay(autoplay);
        // Created before the source is set and playback starts, so later pause or completion
        // events find it assigned.
        this.reporter = new PlaybackReporter(context, videoView, videoTimeReportUrl, videoPlayReportUrl);
        this.videoView.setVideoMPD(videoMpdUrl);
        this.videoView.setVideoURI(videoUrl);
        // Seeks only for a positive offset, so the default of 0 leaves playback at the start.
        if (videoSeekTime > 0) {
            this.videoView.seekTo(videoSeekTime);
        }
        this.videoView.start();
    }

    public void setAnchorView(View anchorView) {
        this.videoView.setControlsAnchorView(anchorView);
    }

    public int getPosition() {
        return this.videoView.getCurrentPosition();
    }
}
