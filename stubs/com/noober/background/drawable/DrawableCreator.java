// Stand-in for the BackgroundLibrary DrawableCreator (not served by the Maven registry here):
// builds a real GradientDrawable (shape, solid colour or two-colour gradient at an angle, corner
// radius), or a StateListDrawable keyed on state_selected when selected/unselected drawables are
// given.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    public enum Shape {
        Rectangle(GradientDrawable.RECTANGLE),
        Oval(GradientDrawable.OVAL),
        Line(GradientDrawable.LINE),
        Ring(GradientDrawable.RING);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private int gradientAngle = 0;
        private float cornersRadius = 0f;
        private int[] gradientColors;
        private Drawable selectedDrawable;
        private Drawable unSelectedDrawable;

        public Builder() {
        }

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        /** Angle in degrees, a multiple of 45 as in a gradient XML; 0 is left to right. */
        public Builder setGradientAngle(int gradientAngle) {
            this.gradientAngle = gradientAngle;
            return this;
        }

        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Builder setGradientColor(int startColor, int endColor) {
            this.gradientColors = new int[] {startColor, endColor};
            return this;
        }

        public Builder setSelectedDrawable(Drawable selectedDrawable) {
            this.selectedDrawable = selectedDrawable;
            return this;
        }

        public Builder setUnSelectedDrawable(Drawable unSelectedDrawable) {
            this.unSelectedDrawable = unSelectedDrawable;
            return this;
        }

        public Drawable build() {
            if (selectedDrawable != null || unSelectedDrawable != null) {
                StateListDrawable states = new StateListDrawable();
                if (selectedDrawable != null) {
                    states.addState(new int[] {android.R.attr.state_selected}, selectedDrawable);
                }
                if (unSelectedDrawable != null) {
                    states.addState(new int[] {-android.R.attr.state_selected}, unSelectedDrawable);
                }
                return states;
            }
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (gradientColors != null) {
                // A gradient takes the place of the solid colour.
                drawable.setOrientation(orientation(gradientAngle));
                drawable.setColors(gradientColors);
            } else if (solidColor != null) {
                drawable.setColor(solidColor);
            }
            if (cornersRadius > 0f) {
                drawable.setCornerRadius(cornersRadius);
            }
            return drawable;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            switch (((angle % 360) + 360) % 360 / 45) {
                case 1: return GradientDrawable.Orientation.BL_TR;
                case 2: return GradientDrawable.Orientation.BOTTOM_TOP;
                case 3: return GradientDrawable.Orientation.BR_TL;
                case 4: return GradientDrawable.Orientation.RIGHT_LEFT;
                case 5: return GradientDrawable.Orientation.TR_BL;
                case 6: return GradientDrawable.Orientation.TOP_BOTTOM;
                case 7: return GradientDrawable.Orientation.TL_BR;
                default: return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
