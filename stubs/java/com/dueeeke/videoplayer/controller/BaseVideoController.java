// Stand-in for dkplayer's BaseVideoController (com.dueeeke.videoplayer): the overlay a VideoView hands itself and its play states to.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

public abstract class BaseVideoController extends FrameLayout {

    protected VideoView<?> mPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void setMediaPlayer(VideoView<?> player) {
        mPlayer = player;
    }

    /** Called by the VideoView on every play state change (VideoView.STATE_*). */
    public abstract void setPlayState(int playState);
}
