/*
 * Immutable: all three fields are final, set once in the constructor and read directly.
 */
package com.melvavex.dictionary.models;

/**
 * A word the user added to english_to_mizo, with a note on where it came from.
 */
public class AddedWord {
    public final String from;
    public final String to;
    public final String note;

    public AddedWord(String from, String to, String note) {
        this.from = from;
        this.to = to;
        this.note = note;
    }
}
