package com.googlecode.brinerel.legacy;

import java.util.Date;

/**
 * A dictionary word: its text, its explanation and its frequency. A word read from the learned
 * words' provider is local and carries the time of its last update.
 */
public class WnnWord
{
    public String candidate;
    public String exp;
    public int frequency;
    public Date updateTime;
    public boolean isCg;
    public boolean isLocal;
}
