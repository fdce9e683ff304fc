package app.billing;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.MenuItem;

import java.util.ArrayList;

import apicompat.ContentInfoApi;
import app.content.UsageRecord;
import app.info.ContentInfoCompatLegacy;
import dialog.AlertDialogBuilder;
import menu.MenuItemClickListener;
import net.elbelor.cwkoch.TypeBackActivity;
import provider.ValueProvider;
import supplier.ConstantSupplier;
import timing.WallClock;
import uptime.UptimeClock;
import viewcontent.ContentData;
import viewcontent.ContentDataBuilder;
import viewcontent.ContentDataSource;

/**
 * Behaviour depends on type and on what value holds. Each method casts value to the class it
 * expects, so calling a method meant for another kind throws ClassCastException.
 */
public final class MultiHandler implements MenuItemClickListener, ValueProvider, ContentDataBuilder, ContentDataSource {
    public final int type;
    public Object value;

    public MultiHandler(int i) {
        this.type = i;
    }

    /*
     * Usage-based statistics
     */
    public void incrementCount(String exercise) {
        // The record list is created on first use.
        if (((AlertDialogBuilder) this.value).records == null)
            ((AlertDialogBuilder) this.value).records = new ArrayList();
        // Linear scan by key. A known key is incremented in place and an unknown key is appended
        // with count 1, so each key has at most one record.
        for (int i = 0; i < ((ArrayList) ((AlertDialogBuilder) this.value).records).size(); i++) {
            if (((UsageRecord) ((ArrayList) ((AlertDialogBuilder) this.value).records).get(i)).key.equals(exercise)) {
                ((UsageRecord) ((ArrayList) ((AlertDialogBuilder) this.value).records).get(i)).count++;
                return;
            }
        }
        UsageRecord usageRecord = new UsageRecord();
        usageRecord.key = exercise;
        usageRecord.count = 1;
        ((ArrayList) ((AlertDialogBuilder) this.value).records).add(usageRecord);
    }

    /*
     * Replaces the records with a new set one version higher.
     */
    public synchronized void bumpVersion() {
        // Only the version survives. All usage counts are dropped when value is replaced with a
        // new AlertDialogBuilder(3).
        int version = ((AlertDialogBuilder) this.value).version;
        this.value = new AlertDialogBuilder(3);
        ((AlertDialogBuilder) this.value).version = version + 1;
    }

    public MultiHandler(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Type 5 holds a ContentInfo.Builder; the setters below require this form.
     */
    public MultiHandler(ClipData clip, int flags) {
        this.type = 5;
        this.value = ContentInfoApi.newBuilder(clip, flags);
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public ContentData build() {
        // The built ContentInfo is returned wrapped as a type-6 handler.
        return new ContentData(new MultiHandler(((ContentInfo.Builder) this.value).build()));
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.value, uri);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public void setFlags(int i) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.value, i);
    }

    @Override
    public Object get() {
        // Here value must be a ConstantSupplier holding a Context. Every call creates a new object
        // with its own wall and uptime clocks.
        Context context = (Context) ((ConstantSupplier) this.value).value;
        WallClock wallClock = new WallClock();
        UptimeClock uptimeClock = new UptimeClock();
        return new ContentInfoCompatLegacy(context, wallClock, uptimeClock, 17);
    }

    /**
     * Type 6 holds a finished ContentInfo; the getters and toString require this form.
     */
    public MultiHandler(ContentInfo contentInfo) {
        this.type = 6;
        this.value = contentInfo;
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((TypeBackActivity) this.value).onOptionsItemSelected(item);
    }

    @Override
    public String toString() {
        switch (this.type) {
            // Only type 6 gets a descriptive string; every other type falls back to
            // Object.toString.
            case 6:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }
}
