/*
 * Describes one downloadable text file by name, title and description, and converts it to and from
 * a JSON object. ContentList creates one per array element, presets its fields to null and then
 * calls readFrom, which sets only the keys present. writeTo omits null fields, so an object with
 * all three fields null is written as {}. dump prints *NULL* for null fields and follows the same
 * nesting scheme as the other records.
 */
package app.content;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;

import runtime.RequestFactory;

public final class TextDownloadFile implements JsonSerializable {
    public String fileName;
    public String fileTitle;
    public String fileDesc;

    @Override
    public final void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A key outside these three is skipped along with its value; a repeated key keeps its
            // last value.
            switch (nextName) {
                case "fileTitle":
                    this.fileTitle = jsonReader.nextString();
                    break;
                case "fileDesc":
                    this.fileDesc = jsonReader.nextString();
                    break;
                case "fileName":
                    this.fileName = jsonReader.nextString();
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
        // The header is unindented because the caller prints the prefix. Fields go at indent + 1
        // and the closing brace at indent, with no newline.
        printStream.println("TextDownloadFile {");
        int inner = indent + 1;
        RequestFactory.writeIndent(printStream, inner);
        printStream.print("fileName: ");
        String fileName = this.fileName;
        if (fileName == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(fileName);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, inner);
        printStream.print("fileTitle: ");
        String fileTitle = this.fileTitle;
        if (fileTitle == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(fileTitle);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, inner);
        printStream.print("fileDesc: ");
        String fileDesc = this.fileDesc;
        if (fileDesc == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(fileDesc);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, indent);
        printStream.print("}");
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        // Output order is fileName, fileTitle, fileDesc; readFrom matches keys by name, so the
        // order does not matter to it.
        jsonWriter.beginObject();
        String fileName = this.fileName;
        if (fileName != null) {
            jsonWriter.name("fileName").value(fileName);
        }
        String fileTitle = this.fileTitle;
        if (fileTitle != null) {
            jsonWriter.name("fileTitle").value(fileTitle);
        }
        String fileDesc = this.fileDesc;
        if (fileDesc != null) {
            jsonWriter.name("fileDesc").value(fileDesc);
        }
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return RequestFactory.toJsonString(this);
    }
}
