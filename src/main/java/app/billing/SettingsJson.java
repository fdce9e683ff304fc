/*
 * Holds a flat set of int, boolean and String settings and converts them to and from a single
 * UTF-8 JSON object. writeJson emits every field under its short key and readJson assigns fields
 * by key, so a snapshot written by one instance reads back into another with the same values.
 * Fields start at 0, false or null, and readJson touches only fields whose keys appear, so absent
 * keys keep whatever the instance already held. Key order on the wire does not matter, because
 * reading dispatches by name.
 */
package app.billing;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/** Settings snapshot stored as a compact JSON object; each field is named after its JSON key. */
public final class SettingsJson {
    /**
     * readJson fills int settings with nextInt, which throws on a boolean, a null or a
     * non-integral number such as 1.5, so one bad value aborts the rest of the read.
     */
    public int csValue = 0;
    public int wpValue = 0;
    public int spValue = 0;
    public int dValue = 0;
    public int pdValue = 0;
    public int dpValue = 0;
    public int vcValue = 0;
    public int vsValue = 0;
    public int vTValue = 0;
    public int npValue = 0;
    public int naValue = 0;
    public int nrValue = 0;
    public int smValue = 0;
    public int sgValue = 0;
    /**
     * String fields are the only ones that accept JSON null on read; a null in an int or boolean
     * slot throws.
     */
    public String tlText = null;
    public int swbValue = 0;
    public int swaValue = 0;
    /**
     * readJson fills flags with nextBoolean, which accepts only true or false, not 0, 1 or
     * strings.
     */
    public boolean ksoFlag = false;
    public boolean hsFlag = false;
    public boolean lsFlag = false;
    public boolean htdFlag = false;
    public boolean feFlag = false;
    public int fValue = 0;
    public String cdText = null;
    public int llValue = 0;
    public int lwValue = 0;
    public int lcValue = 0;
    public int lgValue = 0;
    public int pkmValue = 0;
    public String pksText = null;
    public String ccsText = null;
    public String cwfcsText = null;
    public String clfcsText = null;
    public String ctText = null;
    public boolean saFlag = false;
    public boolean sFlag = false;
    public boolean ahFlag = false;
    public boolean siFlag = false;
    public int cValue = 0;
    public int suValue = 0;
    public int elsValue = 0;
    public int wlValue = 0;
    public int kValue = 0;
    public int rwValue = 0;
    public String hText = null;
    public int wValue = 0;
    public boolean capFlag = false;
    public boolean casFlag = false;
    public boolean pgFlag = false;

    public SettingsJson() {
    }

    /**
     * Reads one JSON object and closes the stream afterwards, even on error. Each recognised key
     * overwrites its field, and when a key repeats the last value wins. Fields are assigned as
     * they are read, so an exception part way through leaves earlier fields updated and later ones
     * untouched.
     */
    public final void readJson(ByteArrayInputStream inputStream) throws IOException {
        // The stream is decoded as UTF-8 to match the encoding writeJson uses.
        JsonReader reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
        try {
            // The top-level value must be an object; an array or a bare value throws here.
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // Records whether the key's value was consumed; a value left unread would make the
                // next nextName call fail.
                boolean parsed = true;
                // Keys match case-sensitively, so "vT" and "vt" are different keys, and each case
                // consumes exactly one value.
                switch (name) {
                    case "c":
                        this.cValue = reader.nextInt();
                        break;
                    case "d":
                        this.dValue = reader.nextInt();
                        break;
                    case "f":
                        this.fValue = reader.nextInt();
                        break;
                    case "h":
                        // Text keys go through nextText so that a JSON null is accepted;
                        // nextString alone throws on a null token.
                        this.hText = nextText(reader);
                        break;
                    case "k":
                        this.kValue = reader.nextInt();
                        break;
                    case "s":
                        this.sFlag = reader.nextBoolean();
                        break;
                    case "w":
                        this.wValue = reader.nextInt();
                        break;
                    case "ah":
                        this.ahFlag = reader.nextBoolean();
                        break;
                    case "cd":
                        this.cdText = nextText(reader);
                        break;
                    case "cs":
                        this.csValue = reader.nextInt();
                        break;
                    case "ct":
                        this.ctText = nextText(reader);
                        break;
                    case "dp":
                        this.dpValue = reader.nextInt();
                        break;
                    case "fe":
                        this.feFlag = reader.nextBoolean();
                        break;
                    case "hs":
                        this.hsFlag = reader.nextBoolean();
                        break;
                    case "lc":
                        this.lcValue = reader.nextInt();
                        break;
                    case "lg":
                        this.lgValue = reader.nextInt();
                        break;
                    case "ll":
                        this.llValue = reader.nextInt();
                        break;
                    case "ls":
                        this.lsFlag = reader.nextBoolean();
                        break;
                    case "lw":
                        this.lwValue = reader.nextInt();
                        break;
                    case "na":
                        this.naValue = reader.nextInt();
                        break;
                    case "np":
                        this.npValue = reader.nextInt();
                        break;
                    case "nr":
                        this.nrValue = reader.nextInt();
                        break;
                    case "pd":
                        this.pdValue = reader.nextInt();
                        break;
                    case "pg":
                        this.pgFlag = reader.nextBoolean();
                        break;
                    case "rw":
                        this.rwValue = reader.nextInt();
                        break;
                    case "sa":
                        this.saFlag = reader.nextBoolean();
                        break;
                    case "sg":
                        this.sgValue = reader.nextInt();
                        break;
                    case "si":
                        this.siFlag = reader.nextBoolean();
                        break;
                    case "sm":
                        this.smValue = reader.nextInt();
                        break;
                    case "sp":
                        this.spValue = reader.nextInt();
                        break;
                    case "su":
                        this.suValue = reader.nextInt();
                        break;
                    case "tl":
                        this.tlText = nextText(reader);
                        break;
                    case "vT":
                        this.vTValue = reader.nextInt();
                        break;
                    case "vc":
                        this.vcValue = reader.nextInt();
                        break;
                    case "vs":
                        this.vsValue = reader.nextInt();
                        break;
                    case "wl":
                        this.wlValue = reader.nextInt();
                        break;
                    case "wp":
                        this.wpValue = reader.nextInt();
                        break;
                    case "cap":
                        this.capFlag = reader.nextBoolean();
                        break;
                    case "cas":
                        this.casFlag = reader.nextBoolean();
                        break;
                    case "ccs":
                        this.ccsText = nextText(reader);
                        break;
                    case "els":
                        this.elsValue = reader.nextInt();
                        break;
                    case "htd":
                        this.htdFlag = reader.nextBoolean();
                        break;
                    case "kso":
                        this.ksoFlag = reader.nextBoolean();
                        break;
                    case "pkm":
                        this.pkmValue = reader.nextInt();
                        break;
                    case "pks":
                        this.pksText = nextText(reader);
                        break;
                    case "swa":
                        this.swaValue = reader.nextInt();
                        break;
                    case "swb":
                        this.swbValue = reader.nextInt();
                        break;
                    case "clfcs":
                        this.clfcsText = nextText(reader);
                        break;
                    case "cwfcs":
                        this.cwfcsText = nextText(reader);
                        break;
                    default:
                        parsed = false;
                        break;
                }
                // An unknown key is tolerated, and skipValue discards its whole value, nested
                // objects and arrays included.
                if (!parsed) {
                    reader.skipValue();
                }
            }
            // The object must be closed properly; a truncated stream throws here or earlier, after
            // the fields read so far have been set.
            reader.endObject();
        } finally {
            // Closing the reader also closes the InputStreamReader and the caller's stream.
            reader.close();
        }
    }

    /** Reads a text value; the JSON null that writeJson writes for a null text field reads as null. */
    private static String nextText(JsonReader reader) throws IOException {
        // The peek does not consume the token, so a string value is still there for nextString.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        return reader.nextString();
    }

    /**
     * Writes every field into one JSON object in a fixed order, then closes the writer, which also
     * closes the caller's stream.
     */
    public final void writeJson(ByteArrayOutputStream outputStream) throws IOException {
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(outputStream, "UTF-8"));
        writer.beginObject();
        // A null text field is written as JSON null rather than left out, so every key appears in
        // the output.
        writer.name("cd").value(this.cdText);
        writer.name("ll").value(this.llValue);
        writer.name("lw").value(this.lwValue);
        writer.name("lc").value(this.lcValue);
        writer.name("lg").value(this.lgValue);
        writer.name("pkm").value(this.pkmValue);
        writer.name("pks").value(this.pksText);
        writer.name("ccs").value(this.ccsText);
        writer.name("cwfcs").value(this.cwfcsText);
        writer.name("clfcs").value(this.clfcsText);
        writer.name("ct").value(this.ctText);
        writer.name("sa").value(this.saFlag);
        writer.name("s").value(this.sFlag);
        writer.name("ah").value(this.ahFlag);
        writer.name("si").value(this.siFlag);
        writer.name("c").value(this.cValue);
        writer.name("su").value(this.suValue);
        writer.name("els").value(this.elsValue);
        writer.name("wl").value(this.wlValue);
        writer.name("k").value(this.kValue);
        writer.name("rw").value(this.rwValue);
        writer.name("h").value(this.hText);
        writer.name("w").value(this.wValue);
        writer.name("cap").value(this.capFlag);
        writer.name("cas").value(this.casFlag);
        writer.name("pg").value(this.pgFlag);
        writer.name("cs").value(this.csValue);
        writer.name("wp").value(this.wpValue);
        writer.name("sp").value(this.spValue);
        writer.name("d").value(this.dValue);
        writer.name("pd").value(this.pdValue);
        writer.name("dp").value(this.dpValue);
        writer.name("vc").value(this.vcValue);
        writer.name("vs").value(this.vsValue);
        writer.name("vT").value(this.vTValue);
        writer.name("np").value(this.npValue);
        writer.name("na").value(this.naValue);
        writer.name("nr").value(this.nrValue);
        writer.name("sm").value(this.smValue);
        writer.name("sg").value(this.sgValue);
        writer.name("tl").value(this.tlText);
        writer.name("swb").value(this.swbValue);
        writer.name("swa").value(this.swaValue);
        writer.name("kso").value(this.ksoFlag);
        writer.name("hs").value(this.hsFlag);
        writer.name("ls").value(this.lsFlag);
        writer.name("htd").value(this.htdFlag);
        writer.name("fe").value(this.feFlag);
        writer.name("f").value(this.fValue);
        // endObject must balance beginObject; JsonWriter.close throws if the document is
        // incomplete.
        writer.endObject();
        // Closing flushes the OutputStreamWriter; without it, bytes could stay in its buffer and
        // the caller's byte array would be short.
        writer.close();
    }
}
