package com.googlecode.brinerel.legacy.ZH;

import com.googlecode.brinerel.legacy.EN.EnViewProvider;

/**
 * BrineRelZHCN's keyboard view: the same letters keyboard as the English one.
 */
public class ZhViewProvider extends EnViewProvider
{
}
