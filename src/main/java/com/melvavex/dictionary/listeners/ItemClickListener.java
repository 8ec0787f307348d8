/*
 * Callback for a tapped list item; the ClickedItemType tells the handler how to treat the tap.
 */
package com.melvavex.dictionary.listeners;

import com.melvavex.dictionary.helpers.ClickedItemType;

public interface ItemClickListener {
    void onItemClicked(Object item, ClickedItemType type);
}
