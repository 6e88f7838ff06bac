package info.live7.plus7.free.sectionedAddapters;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import info.live7.plus7.free.model.Match;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the sections in the order they were added, each with its matches, and gives the adapter
 * a flat list: each header followed by its matches while it is expanded.
 */
public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {

    private final LinkedHashMap<Section, ArrayList<Match>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * The adapter keeps this same list, so it is refilled in place.
     */
    private final ArrayList<Object> mDataArrayList = new ArrayList<>();
    private final SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView,
                                           ItemClickListener itemClickListener, int gridSpanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, gridSpanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList,
                gridLayoutManager, itemClickListener, this);
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
    }

    public void notifyDataSetChanged() {
        mDataArrayList.clear();
        for (Map.Entry<Section, ArrayList<Match>> entry : mSectionDataMap.entrySet()) {
            mDataArrayList.add(entry.getKey());
            if (entry.getKey().isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }
        }
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    public void addSection(String title, int drawable, String imageUrl, ArrayList<Match> items) {
        mSectionDataMap.put(new Section(title, drawable, imageUrl), items);
    }

    public void removeAllSection() {
        mSectionDataMap.clear();
    }

    /**
     * True when any section has at least one match.
     */
    public boolean hasItems() {
        for (ArrayList<Match> items : mSectionDataMap.values()) {
            if (!items.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        section.isExpanded = isOpen;
        notifyDataSetChanged();
    }
}
