/*
 * Moves the layout by changing its translation, which leaves the parent's layout untouched. DOWN
 * records the raw finger position and the current translation. MOVE offsets from those values once
 * the finger has passed the touch slop. UP clicks only when no drag happened. Returning true for
 * every event keeps the whole gesture coming to this view.
 */
package com.valtabex.qq.goodtilibrary.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A LinearLayout the user can drag around with a finger; a touch that does not move is a click.
 */
public class DragLineLayout extends LinearLayout {

    /**
     * Distance in pixels, scaled to the screen, that the finger must travel before a touch counts
     * as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay steady while the view moves under
                // the finger; view-local coordinates would shift with it.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once set, dragging stays true until the next DOWN, so returning inside the slop
                // keeps dragging. Example with a slop of 16: moves of 9 and 12 give 15 and no
                // drag; moves of 12 and 12 give about 17 and start one.
                dragging = dragging || Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    // The offset is added to the translation recorded at DOWN, not to the current
                    // one, so repeated MOVE events do not add up.
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
