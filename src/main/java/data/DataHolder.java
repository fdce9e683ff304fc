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
    public final int kind;

    // kind 10
    public Object text;
    public Object content;
    public Object contents;

    // kind 11
    public Object entries;
    public Object items;
    public AudioPlayer audioPlayer;

    public DataHolder(int kind) {
        this.kind = kind;
    }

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
                ContentList hints = new ContentList(0);
                hints.items = new ArrayList();
                hints.readFrom(jsonReader);
                this.content = hints;
            } else if (name.equals("textDownloadDirectory")) {
                ContentList files = new ContentList(1);
                files.items = new ArrayList();
                files.readFrom(jsonReader);
                this.contents = files;
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // missing parts read as empty, so callers can test them for emptiness
        if (this.text == null) {
            this.text = "";
        }
        if (this.content == null) {
            this.content = new ContentList(0);
            ((ContentList) this.content).items = new ArrayList();
        }
        if (this.contents == null) {
            this.contents = new ContentList(1);
            ((ContentList) this.contents).items = new ArrayList();
        }
    }

    @Override
    public void dump(PrintStream printStream, int indent) {
        printStream.println("MasterInfo {");
        RequestFactory.writeIndent(printStream, indent + 1);
        printStream.println("infoText: " + (this.text == null ? "*NULL*" : this.text));
        if (this.content != null) {
            RequestFactory.writeIndent(printStream, indent + 1);
            printStream.print("hintsAndTips: ");
            ((ContentList) this.content).dump(printStream, indent + 1);
            printStream.println("");
        }
        if (this.contents != null) {
            RequestFactory.writeIndent(printStream, indent + 1);
            printStream.print("textDownloadDirectory: ");
            ((ContentList) this.contents).dump(printStream, indent + 1);
            printStream.println("");
        }
        RequestFactory.writeIndent(printStream, indent);
        printStream.print("}");
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        if (this.text != null) {
            jsonWriter.name("infoText").value((String) this.text);
        }
        if (this.content != null) {
            jsonWriter.name("hintsAndTips");
            ((ContentList) this.content).writeTo(jsonWriter);
        }
        if (this.contents != null) {
            jsonWriter.name("textDownloadDirectory");
            ((ContentList) this.contents).writeTo(jsonWriter);
        }
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return RequestFactory.toJsonString(this);
    }
}
