/*
 * Replacement for the shape views of com.allen.library, which no reachable registry serves: a
 * small working stand-in with only the members this app calls, written for it.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose background shape getShapeBuilder() changes.
 */
public class ShapeLinearLayout extends LinearLayout {

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBuilder getShapeBuilder() {
        return new ShapeBuilder(this);
    }
}
