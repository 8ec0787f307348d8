/*
 * Mutable fields set directly; type must be one of the two table names.
 */
package com.melvavex.dictionary.models;

/**
 * A word to insert; type names the table it goes to (english_to_mizo or mizo_to_english).
 */
public class NewWord {
    public String from;
    public String to;
    public String type;
}
