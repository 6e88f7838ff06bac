package com.commit451.elasticdragdismisslayout;

/**
 * Stand-in for the drag-dismiss library's callback: told of every drag step of an
 * ElasticDragDismissLinearLayout, and once when a drag is released past the dismiss distance.
 */
public abstract class ElasticDragDismissCallback {
    public void onDrag(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels) {
    }

    public void onDragDismissed() {
    }
}
