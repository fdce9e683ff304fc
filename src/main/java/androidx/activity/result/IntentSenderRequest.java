/*
 * Carries the arguments for starting an IntentSender (the sender, an optional fill-in Intent, and
 * a flags mask and values) and writes them into a Parcel so the request can pass between
 * components.
 */
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    /**
     * Parcelable requires a static CREATOR to rebuild instances, and whatever reads the Parcel
     * must follow the field order that writeToParcel uses.
     */
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new a_2(1);
    public final IntentSender intentSender;
    public final Intent intent;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderRequest(IntentSender intentSender, Intent intent, int flagsMask, int flagsValues) {
        checks.ArgChecks.checkNotNull(intentSender, "intentSender");
        this.intentSender = intentSender;
        // The intent gets no check here, and a null one is written to the Parcel as a null marker.
        this.intent = intent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        checks.ArgChecks.checkNotNull(parcel, "dest");
        parcel.writeParcelable(this.intentSender, i);
        parcel.writeParcelable(this.intent, i);
        parcel.writeInt(this.flagsMask);
        parcel.writeInt(this.flagsValues);
    }
}
