package newplayer;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the paged player: hands every play state to the page views attached to it and
 * lets them toggle play / pause. Releasing the player (idle) detaches them.
 */
public class TikTokController extends BaseVideoController {

    private final List<TikTokView> pageViews = new ArrayList<>();

    public TikTokController(Context context) {
        super(context);
    }

    /** The view stays where it is, in its page (the player asks only for such private views). */
    public void addControlComponent(TikTokView view, boolean isPrivate) {
        if (!pageViews.contains(view)) pageViews.add(view);
        view.attach(this);
        if (mPlayer != null) view.onPlayStateChanged(mPlayer.getCurrentPlayState());
    }

    @Override
    public void setPlayState(int playState) {
        for (TikTokView view : pageViews) {
            view.onPlayStateChanged(playState);
        }
        if (playState == VideoView.STATE_IDLE) {
            for (TikTokView view : pageViews) {
                view.attach(null);
            }
            pageViews.clear();
        }
    }

    public void togglePlay() {
        if (mPlayer == null) return;
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
    }
}
