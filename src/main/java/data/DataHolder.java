/*
 * Holds one of two payloads chosen by kind. Kind 10 is the server's master info (info text, hints
 * list, download directory list) read from and written to JSON; kind 11 uses entries, items and
 * audioPlayer, and release clears both lists. readFrom builds ContentList 0 for the hints and
 * ContentList 1 for the directory, then fills any part the JSON lacked with an empty value, so
 * after reading no kind 10 field is null. writeTo and dump leave out null parts, and toString goes
 * through RequestFactory.toJsonString.
 */
package data;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import app.billing.AudioPlayer;
import app.content.ContentList;
import app.content.JsonSerializable;
import runtime.RequestFactory;

/**
 * kind 10: master info from the server (info text, hints, text download directory), as JSON.
 * kind 11: label sink of the sound generator (labels in entries, for the audio player).
 */
public final class DataHolder implements JsonSerializable {
    /**
     * The JSON methods cast text to String and the lists to ContentList, so they expect kind 10
     * content.
     */
    public final int kind;

    // kind 10
    public Object text;
    public Object hintsAndTips;
    public Object textDownloadDirectory;

    // kind 11
    public Object entries;
    public Object items;
    public AudioPlayer audioPlayer;

    public DataHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Both fields are cast to ArrayList; calling this before both are set throws
     * NullPointerException.
     */
    public void release() {
        ((ArrayList) this.entries).clear();
        ((ArrayList) this.items).clear();
    }

    @Override
    public void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("infoText")) {
                this.text = jsonReader.nextString();
            } else if (name.equals("hintsAndTips")) {
                // Each list gets a fresh ArrayList for its items before readFrom fills it, and a
                // repeated key replaces the earlier list.
                ContentList hints = new ContentList(0);
                hints.items = new ArrayList();
                hints.readFrom(jsonReader);
                this.hintsAndTips = hints;
            } else if (name.equals("textDownloadDirectory")) {
                ContentList files = new ContentList(1);
                files.items = new ArrayList();
                files.readFrom(jsonReader);
                this.textDownloadDirectory = files;
            } else {
                // Unknown keys are skipped with their whole value so the reader stays on the next
                // name.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // missing parts read as empty, so callers can test them for emptiness
        if (this.text == null) {
            this.text = "";
        }
        if (this.hintsAndTips == null) {
            this.hintsAndTips = new ContentList(0);
            ((ContentList) this.hintsAndTips).items = new ArrayList();
        }
        if (this.textDownloadDirectory == null) {
            this.textDownloadDirectory = new ContentList(1);
            ((ContentList) this.textDownloadDirectory).items = new ArrayList();
        }
    }

    @Override
    public void dump(PrintStream printStream, int indent) {
        printStream.println("MasterInfo {");
        RequestFactory.writeIndent(printStream, indent + 1);
        // "*NULL*" appears only when readFrom has not run, since reading fills a missing text with
        // "".
        printStream.println("infoText: " + (this.text == null ? "*NULL*" : this.text));
        if (this.hintsAndTips != null) {
            RequestFactory.writeIndent(printStream, indent + 1);
            printStream.print("hintsAndTips: ");
            ((ContentList) this.hintsAndTips).dump(printStream, indent + 1);
            printStream.println("");
        }
        if (this.textDownloadDirectory != null) {
            RequestFactory.writeIndent(printStream, indent + 1);
            printStream.print("textDownloadDirectory: ");
            ((ContentList) this.textDownloadDirectory).dump(printStream, indent + 1);
            printStream.println("");
        }
        RequestFactory.writeIndent(printStream, indent);
        printStream.print("}");
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (this.text != null) {
            // text is cast to String here, as readFrom stores it.
            jsonWriter.name("infoText").value((String) this.text);
        }
        if (this.hintsAndTips != null) {
            jsonWriter.name("hintsAndTips");
            ((ContentList) this.hintsAndTips).writeTo(jsonWriter);
        }
        if (this.textDownloadDirectory != null) {
            jsonWriter.name("textDownloadDirectory");
            ((ContentList) this.textDownloadDirectory).writeTo(jsonWriter);
        }
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return RequestFactory.toJsonString(this);
    }
}
