package newplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bridaria.videoMaker.likevideo.R;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * The page's player overlay: the thumbnail (iv_thumb) shows until the video plays, a play mark
 * shows while paused, and a tap toggles play / pause while the player is in this page.
 */
public class TikTokView extends FrameLayout implements View.OnClickListener {

    private final ImageView thumbImage;
    private final ImageView playImage;
    private TikTokController controller;

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tiktok_player_view, this, true);
        thumbImage = findViewById(R.id.iv_thumb);
        playImage = findViewById(R.id.iv_play);
        setOnClickListener(this);
    }

    void attach(TikTokController controller) {
        this.controller = controller;
    }

    void onPlayStateChanged(int playState) {
        boolean started = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
        thumbImage.setVisibility(started ? GONE : VISIBLE);
        playImage.setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (controller != null) controller.togglePlay();
    }
}
