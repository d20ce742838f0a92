/*
 * A touch listener for a BrineRelEN view whose onTouch returns true, so Android skips the view's
 * own onTouchEvent for each touch.
 */
package com.googlecode.brinerel.legacy;

import android.view.MotionEvent;
import android.view.View;

final class ImeTouchListener
implements View.OnTouchListener
{
    final BrineRelEN owner;

    ImeTouchListener(BrineRelEN ime)
    {
        this.owner = ime;
    }

    // Consumes every touch event.
    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return true;
    }
}
