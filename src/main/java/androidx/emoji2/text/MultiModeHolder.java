package androidx.emoji2.text;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedList;

import app.content.JsonSerializable;
import app.server.ServerRequest;
import net.elbelor.cwkoch.CwApplication;

import app.pribevo.Effect;
import app.pribevo.SampleSource;

/**
 * mode 19: sample source playing a list of effects (c, a LinkedList of Effect) one after the other.
 * mode 20: word splitter; c is the word being built (a StringBuilder), d the finished words.
 * mode 15: answer of the licence server; c is the pro key, d the server's message.
 * mode 2: radio manufacturer of the QSO catalog; c its names (String[]), d its models (String[]).
 */
public final class MultiModeHolder implements SampleSource, JsonSerializable {
    public final int mode;
    public Object c;
    public Object d;

    public MultiModeHolder(int mode) {
        this.mode = mode;
        if (mode == 19) {
            this.c = new LinkedList();
        }
    }

    public MultiModeHolder(int mode, boolean unused) {
        this.mode = mode;
    }

    public MultiModeHolder(String[] names, int mode, String[] models) {
        this.mode = mode;
        this.c = names;
        this.d = models;
    }

    /** mode 19: appends a source played at gain 1. */
    public final void addSource(SampleSource source) {
        ((LinkedList) this.c).add(new Effect(source, 1.0d));
    }

    /** mode 20: ends the current word, keeping it when it is not empty. */
    public final void endWord() {
        if (this.c != null && ((StringBuilder) this.c).length() > 0) {
            ((ArrayList) this.d).add(this.c.toString());
        }
        this.c = null;
    }

    /** mode 19: a source that gives fewer samples than asked is done and the next one follows. */
    @Override
    public final int read(short[] buffer, int offset, int max) {
        LinkedList effects = (LinkedList) this.c;
        int total = 0;
        while (max > 0 && !effects.isEmpty()) {
            Effect effect = (Effect) effects.getFirst();
            int read = effect.source.read(buffer, offset, max);
            if (effect.gain != 1.0d) {
                for (int i = 0; i < read; i++) {
                    buffer[offset + i] = (short) (buffer[offset + i] * effect.gain);
                }
            }
            total += read;
            offset += read;
            max -= read;
            if (max > 0) {
                effects.removeFirst();
            }
        }
        return total;
    }

    /** A request of the given type to the info server, with this client's info. */
    public static ServerRequest newServerRequest(String type) {
        ServerRequest request = new ServerRequest();
        request.reqType = type;
        request.uid = CwApplication.instance.uid;
        request.version = Long.toString(CwApplication.versionCode);
        request.language = CwApplication.instance.getResources().getConfiguration().locale.getLanguage();
        return request;
    }

    /** mode 15 */
    @Override
    public final void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("proKey")) {
                this.c = jsonReader.nextString();
            } else if (name.equals("message")) {
                this.d = jsonReader.nextString();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    /** mode 15 */
    @Override
    public final void dump(PrintStream printStream, int indent) {
        printStream.print("InAppResponse { proKey: " + this.c + " message: " + this.d + " }");
    }

    /** mode 15 */
    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (this.c != null) {
            jsonWriter.name("proKey").value((String) this.c);
        }
        if (this.d != null) {
            jsonWriter.name("message").value((String) this.d);
        }
        jsonWriter.endObject();
    }
}
