/*
 * Receives a section and its new open state whenever its toggle changes.
 */
package info.live7.plus7.free.sectionedAddapters;

public interface SectionStateChangeListener {

    void onSectionStateChanged(Section section, boolean isOpen);
}
