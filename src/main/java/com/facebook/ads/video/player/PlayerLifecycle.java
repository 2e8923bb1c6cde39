/*
 * Contract a host drives a player through: setup from an Intent, play, pause, destroy and state
 * restore, with callbacks returning its view.
 */
package com.facebook.ads.video.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public interface PlayerLifecycle {

    void destroy();

    void pause();

    void play();

    void restoreState(Bundle bundle);

    void setupFromIntent(Intent intent, Bundle savedInstanceState);

    public interface PlayerCallbacks {
        void onVideoUri(String videoUri);

        void onViewReady(View view);
    }
}
