/*
 * Holds one entry's two texts, its favorite flag and its source label. The fields are set one by
 * one through setters after construction. The whole object travels as a Bundle argument and in the
 * stored recent list.
 */
package com.melvavex.dictionary.models;

import java.io.Serializable;

/**
 * A dictionary entry of either direction. The language says which table it came from, so ids are
 * only unique together with it. Travels in a Bundle and, as JSON, in the recent list.
 */
public class Word implements Serializable {
    private int id;
    private String from;
    private String to;
    private boolean isFavorite;
    /**
     * Read only by isEnglish; it has no getter.
     */
    private String language;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    // Rows of english_to_mizo are labelled "english" by the query.
    public boolean isEnglish() {
        // The constant comes first, so a null language gives false instead of throwing.
        return "english".equals(language);
    }
}
