/*
 * Callback for taps on a section header or on a match row.
 */
package info.live7.plus7.free.sectionedAddapters;

import info.live7.plus7.free.model.Match;

public interface ItemClickListener {
    // Section
    void itemClicked(Section section);

    // Item
    void itemClicked(Match item);
}
