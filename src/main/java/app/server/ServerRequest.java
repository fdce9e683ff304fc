/*
 * Holds one request to the info server and converts it to and from a JSON object. readFrom fills
 * the fields from the keys reqType, cinf_lang, cinf_ver, cinf_uid, stats and crc and skips any
 * other key; writeTo emits the same keys, leaving out null fields other than reqType. dump prints
 * the fields as indented text, and toString goes through RequestFactory.toJsonString. The stats
 * value is a StatsOrReadback of kind 3 that reads and writes its own nested object.
 */
package app.server;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;

import app.content.JsonSerializable;
import dialog.StatsOrReadback;
import runtime.RequestFactory;

/**
 * A request to the info server: its type, the client info (cinf_*, as in InAppRequest), the usage
 * statistics and the crc of the master info the client holds.
 */
public final class ServerRequest implements JsonSerializable {
    public String reqType;
    public String language;
    public String version;
    public String uid;
    public StatsOrReadback stats;
    public String crc;

    @Override
    public final void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "reqType":
                    this.reqType = jsonReader.nextString();
                    break;
                case "cinf_lang":
                    this.language = jsonReader.nextString();
                    break;
                case "cinf_ver":
                    this.version = jsonReader.nextString();
                    break;
                case "cinf_uid":
                    this.uid = jsonReader.nextString();
                    break;
                case "stats":
                    // A fresh kind 3 object is made for each "stats" key, so a repeated key
                    // replaces the earlier statistics.
                    this.stats = new StatsOrReadback(3);
                    this.stats.readFrom(jsonReader);
                    break;
                case "crc":
                    this.crc = jsonReader.nextString();
                    break;
                default:
                    // Skipping the whole value, nested objects included, keeps the reader on the
                    // next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }

    @Override
    public final void dump(PrintStream printStream, int indent) {
        // The opening line carries no indent and the closing brace no newline, so a parent can
        // print the name first and end the line after this call.
        printStream.println("ServerRequest {");
        RequestFactory.writeIndent(printStream, indent + 1);
        printStream.println("reqType: " + this.reqType);
        RequestFactory.writeIndent(printStream, indent + 1);
        printStream.println("cinf_lang: " + this.language);
        RequestFactory.writeIndent(printStream, indent + 1);
        printStream.println("cinf_ver: " + this.version);
        RequestFactory.writeIndent(printStream, indent + 1);
        printStream.println("cinf_uid: " + this.uid);
        // Only stats is left out when null; the string fields print as "null".
        if (this.stats != null) {
            RequestFactory.writeIndent(printStream, indent + 1);
            printStream.print("stats: ");
            this.stats.dump(printStream, indent + 1);
            printStream.println("");
        }
        RequestFactory.writeIndent(printStream, indent + 1);
        printStream.println("crc: " + this.crc);
        RequestFactory.writeIndent(printStream, indent);
        printStream.print("}");
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        // reqType is written even when null, which gives a JSON null rather than a missing key.
        jsonWriter.name("reqType").value(this.reqType);
        if (this.language != null) {
            jsonWriter.name("cinf_lang").value(this.language);
        }
        if (this.version != null) {
            jsonWriter.name("cinf_ver").value(this.version);
        }
        if (this.uid != null) {
            jsonWriter.name("cinf_uid").value(this.uid);
        }
        if (this.stats != null) {
            jsonWriter.name("stats");
            this.stats.writeTo(jsonWriter);
        }
        if (this.crc != null) {
            jsonWriter.name("crc").value(this.crc);
        }
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return RequestFactory.toJsonString(this);
    }
}
