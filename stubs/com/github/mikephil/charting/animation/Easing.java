// Plain stand-in for MPAndroidChart: the easing named in PieChart.animateY. Only the curve the app
// uses is here.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad(new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
            }
        });

        final TimeInterpolator interpolator;

        EasingOption(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
        }

        /** The curve as an animator interpolator. */
        public TimeInterpolator getInterpolator() {
            return interpolator;
        }
    }

    private Easing() {
    }
}
