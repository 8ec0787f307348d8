/*
 * Keeps the recently viewed words in one list held by a lazily created singleton. The list is
 * loaded once from the PREF_RECENT entry as JSON and written back as JSON after every change. add
 * moves a word to the front, matching entries by id; update copies the favorite flag onto a stored
 * entry; clearAll replaces the list with an empty one.
 */
package com.melvavex.dictionary.helpers;

import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melvavex.dictionary.models.Word;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecentWordsHelper {
    private static RecentWordsHelper instance;

    private List<Word> words;

    private final Gson gson = new Gson();

    private RecentWordsHelper() {
        words = load();
    }

    public static RecentWordsHelper getInstance() {
        if (instance == null) {
            instance = new RecentWordsHelper();
        }
        return instance;
    }

    private List<Word> load() {
        String recent = PrefUtil.get(PrefUtil.PREF_RECENT, null);
        if (recent == null) {
            return new ArrayList<>();
        }
        try {
            Type listType = new TypeToken<List<Word>>() {
            }.getType();
            return gson.fromJson(recent, listType);
        } catch (JsonSyntaxException e) {
            // Unreadable stored data is discarded
            PrefUtil.put(PrefUtil.PREF_RECENT, null);
            return new ArrayList<>();
        }
    }

    /**
     * Removes any entry with the same id and inserts word at index 0, so the newest view comes
     * first, and returns true only when no entry matched. Example: [A(id 1), B(id 2)] plus B'(id
     * 2) gives [B', A] and returns false.
     */
    public static boolean add(Word word) {
        Word found;
        try {
            found = Iterables.tryFind(getInstance().words, word1 -> word.getId
                    () == word1.getId()).orNull();
        } catch (NoClassDefFoundError e) { // Plain loop when the lookup classes can't be loaded
            found = null;
            for (Word word1 : getInstance().words) {
                if (word.getId() == word1.getId()) {
                    found = word1;
                    break;
                }
            }
        }
        if (found == null) {
            getInstance().words.add(0, word);
        } else {
            getInstance().words.remove(found);
            getInstance().words.add(0, word);
        }
        PrefUtil.put(PrefUtil.PREF_RECENT, getInstance().gson.toJson(getInstance()
                .words));
        return found == null;
    }

    private static void saveRemovedRecent(List<Word> words) {
        getInstance().words = words;
        PrefUtil.put(PrefUtil.PREF_RECENT, getInstance().gson.toJson(getInstance()
                .words));
    }

    /**
     * Returns the held list itself, so changes a caller makes show up here but are saved only by
     * the next add, update or clearAll.
     */
    public static List<Word> get() {
        return getInstance().words;
    }

    public static void clearAll() {
        saveRemovedRecent(new ArrayList<>());
    }

    /**
     * Only the first entry with a matching id is changed and saved; if none matches, nothing is
     * written.
     */
    public static void update(Word word) {
        for (Word word1 : getInstance().words) {
            if (word.getId() == word1.getId()) {
                word1.setIsFavorite(word.isFavorite());
                PrefUtil.put(PrefUtil.PREF_RECENT, getInstance().gson.toJson
                        (getInstance().words));
                return;
            }
        }
    }
}
