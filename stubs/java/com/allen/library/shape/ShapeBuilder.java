/*
 * Replacement for the shape views of com.allen.library, which no reachable registry serves: a
 * small working stand-in with only the members this app calls, written for it.
 */
package com.allen.library.shape;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Changes the shape drawn behind a view. It carries on from the shape a previous builder gave the
 * view, so a colour set once stays until it is set again.
 */
public class ShapeBuilder {

    private final GradientDrawable drawable;
    private final int strokeWidth;

    ShapeBuilder(View view) {
        Drawable background = view.getBackground();
        drawable = background instanceof GradientDrawable ? (GradientDrawable) background : new GradientDrawable();
        strokeWidth = Math.round(view.getResources().getDisplayMetrics().density);
    }

    public ShapeBuilder setShapeSolidColor(int color) {
        drawable.setColor(color);
        return this;
    }

    /**
     * The outline, one dp wide.
     */
    public ShapeBuilder setShapeStrokeColor(int color) {
        drawable.setStroke(strokeWidth, color);
        return this;
    }

    public void into(View view) {
        view.setBackground(drawable);
    }
}
