/*
 * Maps animation time t to 1 − e^(−t/amplitude)·cos(frequency·t), a damped cosine that starts at 0
 * and swings around 1 with swings that shrink as t grows; a larger amplitude slows the shrinking.
 */
package de.oblenia.vopm.ui.animation;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

    private double mAmplitude = 1;
    private double mFrequency = 10;

    public BounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        double xTimesAmplitude = -time / mAmplitude;
        return (float) (-1.0 * Math.pow(Math.E, xTimesAmplitude) * Math.cos(mFrequency * time) + 1.0);
    }
}
