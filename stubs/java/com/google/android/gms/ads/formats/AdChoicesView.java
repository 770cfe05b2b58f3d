// Stand-in for the AdMob SDK class com.google.android.gms.ads.formats.AdChoicesView: an empty AdChoices slot.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
