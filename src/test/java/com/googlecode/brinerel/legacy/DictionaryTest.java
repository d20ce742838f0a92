/*
 * Tests the English keyboard's ProviderDictionary against the dictionary files it installs and
 * against the learned-word provider. The tests cover installation once per dictionary version,
 * prefix lookup ordered by frequency, learning of shipped and learned words, and the merge of both
 * sources. Each test starts from Host.install and a freshly created BrineRelEN, whose creation
 * copies the files and supplies the dictionary. Results are read as the keyboard reads them,
 * through lookup and then getNext, or straight from the provider.
 */
package com.googlecode.brinerel.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.altatro.keyboard.dict.provider.WordUris;
import com.altatro.keyboard.dict.util.PreferenceKeys;
import com.googlecode.brinerel.legacy.dictionary.ProviderDictionary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest
{
    private Context context;
    private ProviderDictionary dictionary;

    @Before
    public void setUp()
    {
        Host.install();
        context = RuntimeEnvironment.getApplication();
        // The keyboard's start installs the dictionaries and creates its ProviderDictionary.
        dictionary = (ProviderDictionary) Robolectric.buildService(BrineRelEN.class).create().get().dictionaryManager;
    }

    /**
     * Builds the InputText one letter at a time and looks it up from position 0. It then drains
     * getNext until null, so the list keeps the dictionary's own order.
     */
    private List<WnnWord> lookup(String text)
    {
        InputText input = new InputText();
        for (char letter : text.toCharArray())
            input.append(letter);
        dictionary.lookup(input, 0);
        List<WnnWord> words = new ArrayList<WnnWord>();
        for (WnnWord word = dictionary.getNext(); word != null; word = dictionary.getNext())
            words.add(word);
        return words;
    }

    private int storedFrequency(String candidate)
    {
        // Answers the int in column index 3 of the provider's row for the candidate. moveToFirst
        // is asserted, so a missing row fails the test instead of failing on the read.
        try (Cursor row = context.getContentResolver().query(WordUris.buildCandidateUri(candidate), null, null, null, null))
        {
            assertTrue(row.moveToFirst());
            return row.getInt(3);
        }
    }

    /**
     * Appends a line that a later start reveals: a recopy of the file drops the marker, while a
     * skipped copy keeps it.
     */
    private static void appendMarker(File file) throws IOException
    {
        try (FileWriter writer = new FileWriter(file, true))
        {
            writer.write("marker\t1\n");
        }
    }

    @Test
    public void keyboardStartInstallsDictionariesOncePerVersion() throws IOException
    {
        // After the first start both files hold shipped entries, the stored version is 1.0 and a
        // first-launch time above 0 is recorded.
        File input = new File(Host.DATA, "input.bin");
        assertTrue(new String(Files.readAllBytes(input.toPath()), "UTF-8").contains("hello\t40\n"));
        assertTrue(new String(Files.readAllBytes(new File(Host.DATA, "utf8.bin").toPath()), "UTF-8").contains("hello\t你好\n"));
        assertEquals("1.0", PreferenceManager.getDefaultSharedPreferences(context).getString(PreferenceKeys.DICTIONARY_VERSION, null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getLong(PreferenceKeys.FIRST_LAUNCH_TIME, 0) > 0);
        appendMarker(input);
        // A second start with the same stored version leaves the edited file as it is.
        Robolectric.buildService(BrineRelEN.class).create();
        assertTrue(new String(Files.readAllBytes(input.toPath()), "UTF-8").contains("marker"));
        // Storing an older version, 0.9, makes the next start recopy, which removes the marker and
        // stores 1.0 again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PreferenceKeys.DICTIONARY_VERSION, "0.9").commit();
        Robolectric.buildService(BrineRelEN.class).create();
        assertFalse(new String(Files.readAllBytes(input.toPath()), "UTF-8").contains("marker"));
        assertEquals("1.0", PreferenceManager.getDefaultSharedPreferences(context).getString(PreferenceKeys.DICTIONARY_VERSION, null));
        // With the version current, one missing file still makes the start recopy: the marker in
        // input.bin is gone and utf8.bin exists again.
        appendMarker(input);
        new File(Host.DATA, "utf8.bin").delete();
        Robolectric.buildService(BrineRelEN.class).create();
        assertFalse(new String(Files.readAllBytes(input.toPath()), "UTF-8").contains("marker"));
        assertTrue(new File(Host.DATA, "utf8.bin").exists());
        // A dictionary that cannot be written leaves the old version, so the next start copies again.
        new File(Host.DATA, "utf8.bin").delete();
        // A folder under the file's path keeps the file from being created.
        new File(Host.DATA, "utf8.bin/in-the-way").mkdirs();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PreferenceKeys.DICTIONARY_VERSION, "0.9").commit();
        Robolectric.buildService(BrineRelEN.class).create();
        assertEquals("0.9", PreferenceManager.getDefaultSharedPreferences(context).getString(PreferenceKeys.DICTIONARY_VERSION, null));
        // Only the inner folder goes here; the empty utf8.bin folder is left for the next
        // Host.install to clear.
        new File(Host.DATA, "utf8.bin/in-the-way").delete();
    }

    @Test
    public void lookupListsShippedWordsByFrequencyAndEmptyTextNone()
    {
        // For he, ten words come back. The word he comes first with its explanation, each word
        // starts with he, and none has a higher frequency than the word before it.
        List<WnnWord> words = lookup("he");
        assertEquals(10, words.size());
        assertEquals("he", words.get(0).candidate);
        assertEquals("他", words.get(0).exp);
        for (int i = 0; i < words.size(); i++)
        {
            assertTrue(words.get(i).candidate.startsWith("he"));
            assertTrue(i == 0 || words.get(i - 1).frequency >= words.get(i).frequency);
        }
        // Empty input answers 0 and leaves nothing for getNext.
        assertEquals(0, dictionary.lookup(new InputText(), 0));
        assertNull(dictionary.getNext());
    }

    @Test
    public void learnWordInsertsShippedWordsAndUpdatesLearnedOnes()
    {
        // held is a shipped word; learning it puts a provider row for it at frequency 16.
        WnnWord held = lookup("held").get(0);
        dictionary.learnWord(held);
        assertEquals(16, storedFrequency("held"));
        // A lookup of hel now gives held at index 2 with the learned 16, and learning it again
        // keeps a single row for held.
        WnnWord merged = lookup("hel").get(2);
        assertEquals("held", merged.candidate);
        assertEquals(16, merged.frequency);
        dictionary.learnWord(merged);
        assertEquals(1, Host.count(WordUris.buildCandidateUri("held"), null));
        // hexa exists only as a learned row at frequency 2 and time 1000. The lookup marks it
        // local, and learning it stores 3.
        Host.learn("hexa", 2, 1000);
        WnnWord local = lookup("hexa").get(0);
        assertTrue(local.isLocal);
        dictionary.learnWord(local);
        assertEquals(3, storedFrequency("hexa"));
        // A second learn of hexa, taken from a fresh lookup, leaves the stored frequency at 3.
        dictionary.learnWord(lookup("hexa").get(0));
        assertEquals(3, storedFrequency("hexa"));
    }

    @Test
    public void mergeKeepsHigherFrequencyAndTiesGoNewestFirst()
    {
        // Adds learned rows: hello at 100, above its shipped 40; help at 1, below its shipped 62;
        // hexb and hexc tied at 7 with times 1000 and 3000; and hez at 15.
        Host.learn("hello", 100, 1000);
        Host.learn("help", 1, 1000);
        Host.learn("hexb", 7, 1000);
        Host.learn("hexc", 7, 3000);
        Host.learn("hez", 15, 1000);
        List<WnnWord> words = lookup("he");
        assertEquals("hello", words.get(0).candidate);
        assertEquals(100, words.get(0).frequency);
        List<String> order = new ArrayList<String>();
        for (WnnWord word : words)
        {
            // help keeps the shipped 62 rather than the learned 1, which agrees with the higher
            // frequency winning the merge.
            assertTrue(!word.candidate.equals("help") || word.frequency == 62);
            order.add(word.candidate);
        }
        // A learned word, which has a time, comes before a shipped word of the same frequency.
        assertEquals(order.indexOf("held") - 1, order.indexOf("hez"));
        // hexb and hexc tie at 7, and hexc, with the later time 3000, comes first.
        List<WnnWord> hex = lookup("hex");
        assertEquals("hexc", hex.get(0).candidate);
        assertEquals("hexb", hex.get(1).candidate);
    }
}
