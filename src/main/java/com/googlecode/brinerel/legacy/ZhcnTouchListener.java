/*
 * A touch listener for a BrineRelZHCN view whose onTouch returns true, so Android skips the view's
 * own onTouchEvent for each touch.
 */
package com.googlecode.brinerel.legacy;

import android.view.MotionEvent;
import android.view.View;

final class ZhcnTouchListener
implements View.OnTouchListener
{
    final BrineRelZHCN owner;

    ZhcnTouchListener(BrineRelZHCN ime)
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
