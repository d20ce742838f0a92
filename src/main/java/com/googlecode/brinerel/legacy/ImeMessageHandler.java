/*
 * Turns message codes into work on a BrineRelEN input method: 0 runs its deferred work, 2 closes
 * its popups, and 1 builds and shows the candidate view, retrying every 100 ms until the input
 * view is shown. Other codes do nothing.
 */
package com.googlecode.brinerel.legacy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.googlecode.brinerel.legacy.EN.EnCandidateView;
import com.googlecode.brinerel.legacy.EN.EnViewProvider;

final class ImeMessageHandler extends Handler
{
    final BrineRelEN owner;

    ImeMessageHandler(BrineRelEN ime)
    {
        this.owner = ime;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            // Code 0 hands the work back to the owning BrineRelEN instance.
            this.owner.handleDeferredMessage();
            return;
        // Each popup is dismissed only if it is non-null, so either may be missing.
        case 2:
            if (this.owner.firstPopup != null)
                this.owner.firstPopup.dismiss();
            if (this.owner.secondPopup != null)
                this.owner.secondPopup.dismiss();
            return;
        case 1:
            // While a candidate view is set, a code-1 message does nothing, so a stale retry
            // cannot replace it.
            if (this.owner.candidateView == null)
            {
                if (this.owner.isInputViewShown())
                {
                    // The cast throws ClassCastException unless viewProvider is an EnViewProvider.
                    View view = ((EnViewProvider)this.owner.viewProvider).getView();
                    this.owner.candidateView = new EnCandidateView(this.owner, view);
                    this.owner.candidateView.show();
                    return;
                }
                // The input view is not shown yet; try again shortly.
                sendMessageDelayed(obtainMessage(1), 100L);
            }
            return;
        default:
            return;
        }
    }
}
