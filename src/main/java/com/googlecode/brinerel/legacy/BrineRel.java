/*
 * Input method service that keeps its dictionary files in the app data directory and hands views,
 * keys and dictionary work to optional manager objects. onCreate starts a background copy of both
 * dictionaries and the spell assets when the stored dictionary version differs from the app's
 * version name or a dictionary file is missing, and it records the first launch time. Each manager
 * field starts null, and each lifecycle hook checks it before use, falling back to the
 * InputMethodService views. Key events go through handleKeyEvent, which returns false in this
 * class, and the result for a key down decides how the matching key up is handled.
 */
package com.googlecode.brinerel.legacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.altatro.keyboard.dict.util.PreferenceKeys;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class BrineRel extends InputMethodService {

    /**
     * Set in onCreate. dictionaryFilesMissing and copyDictionaries build their file paths from it,
     * so both depend on onCreate having run first.
     */
    public static String dataPath;
    /**
     * These defaults hold until onCreateCandidatesView reads the real display size into both
     * fields.
     */
    public static int screenWidth = 720;
    public static int screenHeight = 1280;

    protected CandidatesViewManager candidateView = null;
    protected InputViewManager inputView = null;
    protected CandidateDictionary dictionaryManager = null;
    protected InputSettings settings = null;
    protected InputText sessionManager = null;
    protected InputConnection inputConnection = null;
    /**
     * With no input view, hiding the candidates also hides the whole window (see
     * setCandidatesViewShown).
     */
    protected boolean hideWhenEmpty = true;
    /**
     * Stays true until onStartInputView gets a connection, and hideWindow sets it back to true.
     */
    protected boolean noInputConnection = true;

    /**
     * Remembers whether the last key down was handled, so the matching key up takes the same path.
     */
    private boolean keyHandled;
    private String[] vipPackages = {"com.altatro.ting.en", "com.altatro.ting.fr", "com.altatro.ting.de", "com.altatro.ting.es"};

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        String version = "";
        try {

            // dataPath is assigned before the version lookup, so it is set even when that lookup
            // throws.
            dataPath = "/data/data/" + getApplicationContext().getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            // If the lookup throws, version stays empty, and the copy then runs only when the
            // stored version is not empty or a file is missing.
            version = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // copy the dictionaries when the stored version differs or a dictionary file is missing
        if (!(sharedPrefs.getString(PreferenceKeys.DICTIONARY_VERSION, "") == null
                || sharedPrefs.getString(PreferenceKeys.DICTIONARY_VERSION, "").equals(version))
                || dictionaryFilesMissing()) {
            // copyDictionaries stores the version only after both dictionaries and every spell
            // asset copy. A failed copy therefore repeats on the next onCreate.
            new DictionaryCopyTask(this).execute();
        }
        // Times are stored in whole seconds. On later launches the elapsed time is divided by
        // 86400 into whole days; for example, 31 days is 2,678,400 seconds, which gives 31 and
        // passes the greater-than-30 test.
        if (sharedPrefs.getLong(PreferenceKeys.FIRST_LAUNCH_TIME, 0) == 0) {
            sharedPrefs.edit().putLong(PreferenceKeys.FIRST_LAUNCH_TIME, System.currentTimeMillis() / 1000).commit();
        } else if ((System.currentTimeMillis() / 1000 - sharedPrefs.getLong(PreferenceKeys.FIRST_LAUNCH_TIME, 0)) / 86400 > 30) {
            for (String pk : vipPackages) {
                if (isPackageInstalled(this, pk)) {
                    try {
                        Context context = this.createPackageContext(pk, 0);
                        SharedPreferences pref = context.getSharedPreferences("localShare", 0);
                        String isVip = pref.getString("isVip", "0");
                        new StringBuilder("is vip ? ").append(isVip);
                        if (isVip.equals("1")) break;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }
        }
        // Each manager is used only when it has been set.
        if (this.dictionaryManager != null) {
            this.dictionaryManager.init();
        }
        if (this.sessionManager != null) {
            this.sessionManager.reset();
        }
    }

    @Override
    public View onCreateCandidatesView() {
        View v;
        // The display size is written into the static fields first and then passed to initView, so
        // other code reading those fields sees the current size.
        if (this.candidateView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
            v = this.candidateView.initView(this, screenWidth, screenHeight);
            this.candidateView.setViewType(0);
        } else {
            v = super.onCreateCandidatesView();
        }
        return v;
    }

    @Override
    public View onCreateInputView() {
        View v;
        // The input view gets the display size directly, and the static size fields are left
        // unchanged.
        if (this.inputView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            v = this.inputView.initView(this, windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());
        } else {
            v = super.onCreateInputView();
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dictionary only after the framework teardown has run.
        closeDictionary();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A key down is offered to handleKeyEvent first and goes to the framework only if it is
        // not handled.
        this.keyHandled = handleKeyEvent(new KeyInput(event));
        if (!this.keyHandled) {
            return super.onKeyDown(keyCode, event);
        }
        return this.keyHandled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A handled key down makes the key up count as consumed too, whatever handleKeyEvent
        // returns for it; an unhandled key down sends the key up to the framework.
        boolean consumed = this.keyHandled;
        if (!this.keyHandled) {
            consumed = super.onKeyUp(keyCode, event);
        } else {
            handleKeyEvent(new KeyInput(event));
        }
        return consumed;
    }


    @Override
    public void onStartInput(EditorInfo info, boolean restarting) {
        super.onStartInput(info, restarting);
        // The connection is fetched again for each new field, and the session is reset so that
        // text state from the previous field does not carry over.
        this.inputConnection = getCurrentInputConnection();
        if (this.sessionManager != null) {
            this.sessionManager.reset();
        }
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        this.inputConnection = getCurrentInputConnection();
        // Goes through the override below, which may hide the whole window when there is no input
        // view.
        setCandidatesViewShown(false);
        // The dictionary is initialized only when a connection exists, and the flag records which
        // case happened.
        if (this.inputConnection != null) {
            this.noInputConnection = false;
            if (this.dictionaryManager != null) {
                this.dictionaryManager.init();
            }
        } else {
            this.noInputConnection = true;
        }
        // Preferences are read again each time the input view starts, so settings changes take
        // effect on the next field; the input view also gets the field's EditorInfo.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        if (this.candidateView != null) {
            this.candidateView.setPreferences(sharedPref);
        }
        if (this.inputView != null) {
            this.inputView.setPreferences(sharedPref, info);
        }
    }

    @Override
    public void requestHideSelf(int flags) {
        super.requestHideSelf(flags);
        // With no input view there is nothing left to show, so the window is hidden as well.
        if (this.inputView == null) {
            hideWindow();
        }
    }

    @Override
    public void setCandidatesViewShown(boolean shown) {
        super.setCandidatesViewShown(shown);
        // Showing the candidates forces the window visible. Hiding them closes the window only
        // when hideWhenEmpty is set and no input view exists.
        if (shown) {
            showWindow(true);
        } else if ((this.hideWhenEmpty) && (this.inputView == null)) {
            hideWindow();
        }
    }

    @Override
    public void hideWindow() {
        super.hideWindow();
        // Once hidden, the service counts as having no connection until onStartInputView runs
        // again.
        this.noInputConnection = true;
        hideStatusIcon();
    }

    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        super.onComputeInsets(outInsets);
        // The content inset is moved to the visible top, so the app's content area is measured
        // against the top of the visible keyboard window.
        outInsets.contentTopInsets = outInsets.visibleTopInsets;
    }

    public boolean handleKeyEvent(KeyInput ki) {
        // Returns false in this class, so every key falls through to the framework unless this
        // method is overridden.
        return false;
    }

    /**
     * Returns the neighbour of key, wrapping around the ends. With list {"a","b","c"}, key "c"
     * forward gives "a", key "a" backward gives "c", key "b" backward gives "a", and a key not in
     * the list gives null.
     */
    protected static String findAdjacentItem(String key, String[] list, boolean atPrev) {
        String result = null;

        int i = 0;
        for (i = 0; i < list.length; i++) {
            if (!key.equals(list[i])) {
                continue;
            }


            if (atPrev) {
                if (i - 1 < 0) {
                    result = list[(list.length - 1)];
                } else {
                    result = list[(i - 1)];
                }
            } else if (i + 1 == list.length) {
                result = list[0];
            } else {
                result = list[(i + 1)];
            }
            // Stops at the first match, so with duplicate entries only the first occurrence
            // counts.
            break;
        }
        return result;

    }

    protected void closeDictionary() {
        if (this.dictionaryManager != null) {
            this.dictionaryManager.close();
        }
    }

    /**
     * True when either dictionary file is absent; the spell files are not checked.
     */
    private static boolean dictionaryFilesMissing() {
        File utf8File = new File(dataPath + "/utf8.bin");
        File en_inputFile = new File(dataPath + "/input.bin");
        if (!utf8File.exists() || !en_inputFile.exists()) return true;
        return false;
    }

    /**
     * Deletes and rewrites both dictionaries from raw resources, then every asset under spell/,
     * all into dataPath. Each failure is printed, and the next file is still tried; the version is
     * stored only when every file copied.
     */
    public final void copyDictionaries(Context context) {
        // Cleared by any failed copy below, which keeps the version from being stored.
        boolean copySuccess = true;

        // copy the dictionary
        File utf8File = new File(dataPath + "/utf8.bin");
        // delete the old dic file in any case
        if (utf8File.exists()) utf8File.delete();

        try (InputStream xmlInputStream = context.getResources().openRawResource(RawIds.UTF8_DICTIONARY);
             OutputStream xmlOutputStream = new FileOutputStream(dataPath + "/utf8.bin")) {
            byte[] line = new byte[4096];
            int len = 0;
            // Copies in 4096-byte chunks until read returns -1. If a read fails partway, a partial
            // file stays on disk, but copySuccess is false, so the next onCreate copies again.
            while (len != -1) {
                len = xmlInputStream.read(line);
                if (len != -1) {
                    xmlOutputStream.write(line, 0, len);
                }
            }
            xmlOutputStream.flush();
            xmlOutputStream.close();
        } catch (IOException e) {
            copySuccess = false;
            e.printStackTrace();
        }

        // copy the dictionary
        File en_inputFile = new File(dataPath + "/input.bin");
        // delete the old dic file in any case
        if (en_inputFile.exists()) en_inputFile.delete();

        try (InputStream xmlInputStream = context.getResources().openRawResource(RawIds.INPUT_DICTIONARY);
             OutputStream xmlOutputStream = new FileOutputStream(dataPath + "/input.bin")) {
            byte[] line = new byte[4096];
            int len = 0;
            while (len != -1) {
                len = xmlInputStream.read(line);
                if (len != -1) {
                    xmlOutputStream.write(line, 0, len);
                }
            }
            xmlOutputStream.flush();
            xmlOutputStream.close();
        } catch (IOException e) {
            copySuccess = false;
            e.printStackTrace();
        }


        try {
            // copy spell file
            AssetManager mgr = this.getAssets();
            // Only the names directly under spell/ are listed, and each file is copied flat into
            // dataPath under the same name.
            String[] spellfiles = mgr.list("spell");

            for (int i = 0; i < spellfiles.length; i++) {
                try {
                    InputStream is = null;
                    try {
                        is = mgr.open("spell/" + spellfiles[i]);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    File file = new File(dataPath + "/" + spellfiles[i]);
                    if (file.exists()) {
                        file.delete();
                    }
                    OutputStream os = null;
                    // If opening the asset failed, is is still null here, and copyStream throws;
                    // the catch below then marks the copy as failed.
                    os = new FileOutputStream(dataPath + "/" + spellfiles[i]);

                    copyStream(is, os);
                    is.close();
                    os.flush();
                    os.close();
                } catch (Exception e) {
                    // Any failure for one spell file marks the whole copy as failed, and the loop
                    // goes on to the next file.
                    copySuccess = false;
                }
            }
            // Storing the current version name is what stops onCreate from starting the copy
            // again.
            if (copySuccess) {
                PackageManager packageManager = context.getPackageManager();
                assert packageManager != null;
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                String version = packageInfo.versionName;
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .putString(PreferenceKeys.DICTIONARY_VERSION, version)
                        .commit();
            }
        } catch (Exception e) {
            // A failure to list the assets or to read the package info also leaves the version
            // unstored.
            e.printStackTrace();
        }
    }

    /**
     * Neither stream is closed here; the caller closes both.
     */
    private static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] line = new byte[4096];
        int len = 0;
        while (len != -1) {
            len = is.read(line);
            if (len != -1) {
                os.write(line, 0, len);
            }
        }
    }

    /**
     * Scans every installed package and compares names without regard to case; any exception
     * counts as not installed.
     */
    private static boolean isPackageInstalled(Context context, String targetPackage) {
        try {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase(targetPackage))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
