/*
 * Turns message codes into calls on a BrineRelZHCN input method: 0 runs its deferred work, 2
 * closes its popups, and 1 builds the candidate view once the input view is shown.
 */
package com.googlecode.brinerel.legacy;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.googlecode.brinerel.legacy.ZH.ZhViewProvider;
import com.googlecode.brinerel.legacy.ZH.CN.ZhcnCandidateView;

/**
 * Dispatches like the BrineRelEN handler but also closes a third popup. Codes other than 0, 1 and 2
 * are ignored.
 */
final class ZhcnMessageHandler extends Handler
{
    final BrineRelZHCN owner;

    ZhcnMessageHandler(BrineRelZHCN ime)
    {
        this.owner = ime;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            // Any Exception thrown by the deferred work is caught and dropped, so the message
            // counts as handled, while Errors still propagate.
            try
            {
                this.owner.handleDeferredMessage();
                return;
            }
            catch (Exception e)
            {
                return;
            }
        case 2:
            if (this.owner.firstPopup != null)
                this.owner.firstPopup.dismiss();
            if (this.owner.secondPopup != null)
                this.owner.secondPopup.dismiss();
            if (this.owner.thirdPopup != null)
                this.owner.thirdPopup.dismiss();
            return;
        case 1:
            // While a candidate view is set, a code-1 message does nothing, so a pending retry
            // cannot replace it.
            if (this.owner.candidateView == null)
            {
                if (this.owner.isInputViewShown())
                {
                    // The cast throws ClassCastException unless viewProvider is a ZhViewProvider.
                    View view = ((ZhViewProvider)this.owner.viewProvider).getView();
                    this.owner.candidateView = new ZhcnCandidateView(this.owner, view);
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
