// Stand-in for LabeledSwitch (com.github.angads25.toggle): a drawn ON/OFF switch that flips on tap and tells its listener.
package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class LabeledSwitch extends View implements View.OnClickListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean on;
    private OnToggledListener onToggledListener;

    /**
     * Unlike the library, which reads its XML attributes (initial state, colours, labels), this
     * stub ignores them: it starts off, with fixed colours and ON/OFF labels.
     */
    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(this);
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        onToggledListener = listener;
    }

    @Override
    public void onClick(View v) {
        setOn(!on);
        if (onToggledListener != null) onToggledListener.onSwitched(this, on);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(on ? Color.rgb(46, 160, 67) : Color.rgb(170, 170, 170));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(on ? w - r : r, r, r * 0.8f, paint);
        paint.setTextSize(h * 0.4f);
        canvas.drawText(on ? "ON" : "OFF", on ? (w - r) / 2 : (w + r) / 2, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
