/*
 * Carries one hint or tip as a code plus title and body text, and moves it between JSON and a
 * readable dump. readFrom sets only the keys present and skips others, so fields keep whatever the
 * caller preset. writeTo always writes hintCode but omits null strings, so a null title written
 * out stays null when read back. dump prints *NULL* for missing strings and uses the same nesting
 * scheme as ContentList.
 */
package app.content;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;

import runtime.RequestFactory;

public final class HintOrTip implements JsonSerializable {
    public int hintCode;
    public String title;
    public String body;

    @Override
    public final void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Keys may come in any order; an unknown key's value is skipped whole, nested or not,
            // and a repeated key keeps its last value.
            switch (nextName) {
                case "hintCode":
                    this.hintCode = jsonReader.nextInt();
                    break;
                case "body":
                    this.body = jsonReader.nextString();
                    break;
                case "title":
                    this.title = jsonReader.nextString();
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
        // The header goes out unindented and the closing brace gets no newline; field lines sit
        // one level deeper than indent.
        printStream.println("HintOrTip {");
        int inner = indent + 1;
        RequestFactory.writeIndent(printStream, inner);
        printStream.print("hintCode: ");
        printStream.print(Integer.toString(this.hintCode));
        printStream.println("");
        RequestFactory.writeIndent(printStream, inner);
        printStream.print("title: ");
        String title = this.title;
        if (title == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(title);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, inner);
        printStream.print("body: ");
        String body = this.body;
        if (body == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(body);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, indent);
        printStream.print("}");
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        // Fields are written in the order hintCode, title, body.
        jsonWriter.beginObject();
        jsonWriter.name("hintCode").value(this.hintCode);
        String title = this.title;
        if (title != null) {
            jsonWriter.name("title").value(title);
        }
        String body = this.body;
        if (body != null) {
            jsonWriter.name("body").value(body);
        }
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return RequestFactory.toJsonString(this);
    }
}
