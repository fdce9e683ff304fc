/*
 * Contract for records that read themselves from JSON, write themselves to JSON, and print an
 * indented dump.
 */
package app.content;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;

public interface JsonSerializable {
    void readFrom(JsonReader jsonReader) throws IOException;

    void dump(PrintStream printStream, int indent);

    void writeTo(JsonWriter jsonWriter) throws IOException;
}
