/*
 * Records a usage count under a key, read from and written to JSON as ur_key and ur_count. Fields
 * start at null and -1, so a record whose JSON lacks a key keeps that start value, and a missing
 * ur_count reads as -1 rather than 0. writeTo omits a null key but always writes the count, and
 * dump prints *NULL* for a missing key.
 */
package app.content;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;

import runtime.RequestFactory;

public final class UsageRecord implements JsonSerializable {
    public String key = null;

    public int count = -1;

    @Override
    public final void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "ur_count":
                    this.count = jsonReader.nextInt();
                    break;
                case "ur_key":
                    this.key = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }

    @Override
    public final void dump(PrintStream printStream, int indent) {
        // Field lines sit at indent + 1; the closing brace returns to indent with no newline.
        printStream.println("UsageRecord {");
        int inner = indent + 1;
        RequestFactory.writeIndent(printStream, inner);
        printStream.print("ur_key: ");
        String key = this.key;
        if (key == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(key);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, inner);
        printStream.print("ur_count: ");
        printStream.print(Integer.toString(this.count));
        printStream.println("");
        RequestFactory.writeIndent(printStream, indent);
        printStream.print("}");
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        // A null key is left out, so a new record writes only its count, as {"ur_count":-1}.
        if (this.key != null) {
            jsonWriter.name("ur_key").value(this.key);
        }
        jsonWriter.name("ur_count").value(this.count);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return RequestFactory.toJsonString(this);
    }
}
