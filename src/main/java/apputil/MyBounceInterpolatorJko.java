/*
 * Animation interpolator that produces a damped oscillation settling at 1.
 */
package apputil;

import android.view.animation.Interpolator;

public class MyBounceInterpolatorJko implements Interpolator {

    private double mAmplitude = 1;
    private double mFrequency = 10;

    public MyBounceInterpolatorJko(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Computes 1 − e^(−t/amplitude)·cos(frequency·t): t=0 gives 0; with amplitude 1 and
        // frequency 10, t=1 gives about 1.31, an overshoot.
        return (float) (-1 * Math.pow(Math.E, -time/mAmplitude) *
                Math.cos(mFrequency * time) + 1);
    }
}
