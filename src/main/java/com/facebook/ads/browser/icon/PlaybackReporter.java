/*
 * Reports playback positions to two optional URLs: a pause uses the time report and a completion
 * uses the play report. Each report is sent as a GET on its own thread.
 */
package com.facebook.ads.browser.icon;

import android.content.Context;
import android.net.Uri;

import com.facebook.ads.video.player.VideoView;

import java.io.InputStream;
import java.net.URL;

/**
 * Sends an ad's time and play reports with the video position, off the main thread.
 */
public class PlaybackReporter {

    private final String timeReportUrl;
    private final String playReportUrl;

    public PlaybackReporter(Context context, VideoView videoView, String timeReportUrl, String playReportUrl) {
        this.timeReportUrl = timeReportUrl;
        this.playReportUrl = playReportUrl;
    }

    public void onPause(int position) {
        send(timeReportUrl, position);
    }

    public void onComplete(int position) {
        send(playReportUrl, position);
    }

    private void send(String url, int position) {
        if (url == null) {
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(Uri.parse(url).buildUpon()
                    .appendQueryParameter("time", String.valueOf(position)).build().toString()).openStream()) {
                in.readAllBytes();
            } catch (Exception ignored) {
            }
        }).start();
    }
}
