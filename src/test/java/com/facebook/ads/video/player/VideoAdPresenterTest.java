/*
 * Checks that a presenter configured from an Intent sends a report GET when it pauses and another
 * when the video completes. Both carry the 1500 seek position and go to a loopback socket server.
 */
package com.facebook.ads.video.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.AdContext;

import java.net.ServerSocket;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives VideoAdPresenter as a host does, with a local ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdPresenterTest implements PlayerLifecycle.PlayerCallbacks {

    private VideoView view;
    private ServerSocket server;

    @Test
    public void reportsPauseAndCompletion() throws Exception {
        // Port 0 takes any free port. The 9000 ms timeout makes accept fail instead of hanging if
        // a report never arrives.
        server = new ServerSocket(0);
        server.setSoTimeout(9000);
        String url = "http://127.0.0.1:" + server.getLocalPort();
        var presenter = new VideoAdPresenter(new AdContext(RuntimeEnvironment.getApplication()), this);
        presenter.setupFromIntent(new Intent().putExtra("videoURL", "ad.mp4").putExtra("videoSeekTime", 1500)
                .putExtra("videoTimeReportURL", url + "/time").putExtra("videoPlayReportURL", url + "/play"), null);
        presenter.pause();
        assertEquals("GET /time?time=1500 HTTP/1.1", request());
        // Child 0 is the platform player that VideoView adds in its constructor. Firing its
        // completion listener directly simulates the video ending.
        shadowOf((android.widget.VideoView) view.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        assertEquals("GET /play?time=1500 HTTP/1.1", request());
        server.close();
    }

    /**
     * Accepts one connection and answers with an empty 204 so the client's read can finish.
     * Returns the request line.
     */
    private String request() throws Exception {
        var socket = server.accept();
        socket.getOutputStream().write("HTTP/1.0 204\r\n\r\n".getBytes());
        return new Scanner(socket.getInputStream()).nextLine();
    }

    @Override
    public void onVideoUri(String videoUri) {
    }

    @Override
    public void onViewReady(View view) {
        // Keeps the presenter's view so the test can reach its inner player.
        this.view = (VideoView) view;
    }
}
