/*
 * Two constants, BOOKMARK and ITEM, that label the kind of clicked entry.
 */
package com.melvavex.dictionary.helpers;

public enum ClickedItemType {

    BOOKMARK,
    ITEM
}
