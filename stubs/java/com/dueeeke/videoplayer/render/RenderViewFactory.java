// Stand-in for dkplayer's RenderViewFactory (com.dueeeke.videoplayer): makes the view a VideoView shows the picture in.
package com.dueeeke.videoplayer.render;

import android.content.Context;
import android.view.View;

public abstract class RenderViewFactory {

    public abstract View createRenderView(Context context);
}
