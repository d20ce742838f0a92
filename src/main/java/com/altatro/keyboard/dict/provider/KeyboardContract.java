package com.altatro.keyboard.dict.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Holds the authority of WnnWordProvider: the app's package name + ".provider", as the manifest
 * declares it. WnnWordProvider.onCreate calls init, so it is set before WordUris is first used.
 */
public final class KeyboardContract {
    private static String authority;

    public static void init(Context context) {
        authority = context.getPackageName() + ".provider";
    }

    public static String getAuthority() {
        return authority;
    }

    public static Uri getBaseUri() {
        return Uri.parse("content://" + authority);
    }
}
