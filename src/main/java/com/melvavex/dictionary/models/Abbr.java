/*
 * Filled through setters. Only abbr and longForm have getters, so id and status are written but
 * never read back through this class.
 */
package com.melvavex.dictionary.models;

/**
 * A row of the abbr table.
 */
public class Abbr {
    private int id;
    private String abbr;
    private String longForm;
    private String status;

    public void setId(int id) {
        this.id = id;
    }

    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getLongForm() {
        return longForm;
    }

    public void setLongForm(String longForm) {
        this.longForm = longForm;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
