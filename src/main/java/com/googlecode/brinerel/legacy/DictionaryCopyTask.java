/*
 * An AsyncTask with no parameters, progress or result whose only work is one copyDictionaries call
 * on the keyboard it was built with.
 */
package com.googlecode.brinerel.legacy;

import android.os.AsyncTask;

/**
 * Runs BrineRel.copyDictionaries off the main thread.
 */
final class DictionaryCopyTask extends AsyncTask<Void, Void, Void>
{
    private final BrineRel ime;

    DictionaryCopyTask(BrineRel ime)
    {
        this.ime = ime;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        ime.copyDictionaries(ime);
        return null;
    }
}
