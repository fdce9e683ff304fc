/*
 * Holder whose value is read as one of two things: a StatsOrReadback for usage counts and version
 * bumps, or, for type 6, a ContentInfo whose getters the class forwards. Each method casts value,
 * so callers must use only the methods that match what it holds.
 */
package app.billing;

import android.content.ClipData;
import android.view.ContentInfo;

import java.util.ArrayList;

import app.content.UsageRecord;
import dialog.StatsOrReadback;

public final class MultiHandler {
    /**
     * In the shown code only type 6 changes behaviour, and only in toString.
     */
    public final int type;
    public Object value;

    public MultiHandler(int type) {
        this.type = type;
    }

    /*
     * Usage-based statistics
     */
    public void incrementCount(String exercise) {
        // The record list is created on first use. Each key keeps one record, found by linear
        // search, and a new key starts at 1, so counting "LOAD" twice leaves one record with count
        // 2.
        if (((StatsOrReadback) this.value).records == null)
            ((StatsOrReadback) this.value).records = new ArrayList();
        for (int i = 0; i < ((StatsOrReadback) this.value).records.size(); i++) {
            if (((UsageRecord) ((StatsOrReadback) this.value).records.get(i)).key.equals(exercise)) {
                ((UsageRecord) ((StatsOrReadback) this.value).records.get(i)).count++;
                return;
            }
        }
        UsageRecord usageRecord = new UsageRecord();
        usageRecord.key = exercise;
        usageRecord.count = 1;
        ((StatsOrReadback) this.value).records.add(usageRecord);
    }

    /*
     * Replaces the records with a new set one version higher.
     */
    public synchronized void bumpVersion() {
        // Only the version survives. All usage counts are dropped when value is replaced with a
        // new StatsOrReadback(3).
        int version = ((StatsOrReadback) this.value).version;
        this.value = new StatsOrReadback(3);
        ((StatsOrReadback) this.value).version = version + 1;
    }

    public MultiHandler(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    /**
     * Fixes type 6, the one case that toString prints as ContentInfoCompat around the wrapped
     * value.
     */
    public MultiHandler(ContentInfo contentInfo) {
        this.type = 6;
        this.value = contentInfo;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 6:
                return "ContentInfoCompat{" + this.value + "}";
            default:
                return super.toString();
        }
    }
}
