/*
 * Keeps BrineRelEN's whole input flow and only overrides its three factories, so onCreate and the
 * candidate strip pick up the ZH view provider, handler and touch listener.
 */
package com.googlecode.brinerel.legacy;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import com.googlecode.brinerel.legacy.ZH.ZhViewProvider;

/**
 * The English keyboard whose candidates also show their Chinese explanations.
 */
public class BrineRelZHCN extends BrineRelEN
{
    /**
     * Constructing this class runs BrineRelEN's constructor first, so both getInstance methods
     * answer the same new object.
     */
    private static BrineRelZHCN instance;

    public PopupWindow thirdPopup;

    public BrineRelZHCN()
    {
        instance = this;
    }

    public BrineRelZHCN(Context context)
    {
        this();
        attachBaseContext(context);
    }

    public static BrineRelZHCN getInstance()
    {
        return instance;
    }

    @Override
    InputViewManager createViewProvider()
    {
        return new ZhViewProvider();
    }

    @Override
    Handler createHandler()
    {
        return new ZhcnMessageHandler(this);
    }

    @Override
    public View.OnTouchListener createTouchListener()
    {
        return new ZhcnTouchListener(this);
    }
}
