/*
 * Button that, after the normal Button touch handling has run, puts its background drawable into a
 * pressed, selected and focused state when a touch goes down. It restores the state it saved at
 * that moment on the next touch action of any kind.
 */
package com.googlecode.brinerel.legacy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class CandidateViewButton extends Button {
    private int[] savedState;

    public CandidateViewButton(Context context) {
        super(context);
    }

    public CandidateViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The framework handling runs first, so click and press behaviour are unchanged, and its
        // result is returned unchanged.
        boolean consumed = super.onTouchEvent(event);
        Drawable drawable = getBackground();
        switch (event.getAction()) {
            // The state saved here is what every later action restores.
            case MotionEvent.ACTION_DOWN:
                this.savedState = drawable.getState();
                drawable.setState(View.PRESSED_ENABLED_SELECTED_WINDOW_FOCUSED_STATE_SET);
                break;
            default:
                // Move events also reach this branch, so the pressed look lasts only until the
                // first action after the down, not until the finger lifts.
                drawable.setState(this.savedState);
                break;
        }
        return consumed;
    }
}
