/*
 * Carries a text, its language and five integer settings. The JSON keys use snake_case where the
 * fields use camelCase, so repeatWords maps to repeat_words. readFrom sets only the keys present
 * and skips unknown ones. writeTo omits text and lang when null but always writes all five
 * integers, so an integer missing from the input is written back as 0 after being read into a new
 * object. dump prints the fields in the same order as writeTo.
 */
package app.content;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;

import runtime.RequestFactory;

public final class TextFile implements JsonSerializable {
    public String text;
    public String lang;
    /**
     * The five int fields default to 0 and have no null state, so they always appear in written
     * JSON.
     */
    public int charset;
    public int repeatWords;
    public int speechMode;
    public int speechGroup;
    public int simplify;

    @Override
    public final void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Key matching is exact and case-sensitive: "speechMode" in camelCase would be
            // skipped, since only speech_mode is recognized.
            switch (nextName) {
                case "repeat_words":
                    this.repeatWords = jsonReader.nextInt();
                    break;
                case "speech_group":
                    this.speechGroup = jsonReader.nextInt();
                    break;
                case "lang":
                    this.lang = jsonReader.nextString();
                    break;
                case "text":
                    this.text = jsonReader.nextString();
                    break;
                case "simplify":
                    this.simplify = jsonReader.nextInt();
                    break;
                case "charset":
                    this.charset = jsonReader.nextInt();
                    break;
                case "speech_mode":
                    this.speechMode = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }

    // Always written at the top level: the given indent is not used.
    @Override
    public final void dump(PrintStream printStream, int indent) {
        // Prints the header unindented and the closing brace with no trailing newline, labeling
        // each line with its JSON key.
        printStream.println("TextFile {");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("text: ");
        String text = this.text;
        if (text == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(text);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("lang: ");
        String lang = this.lang;
        if (lang == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(lang);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("charset: ");
        printStream.print(Integer.toString(this.charset));
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("repeat_words: ");
        printStream.print(Integer.toString(this.repeatWords));
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("speech_mode: ");
        printStream.print(Integer.toString(this.speechMode));
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("speech_group: ");
        printStream.print(Integer.toString(this.speechGroup));
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("simplify: ");
        printStream.print(Integer.toString(this.simplify));
        printStream.println("");
        RequestFactory.writeIndent(printStream, 0);
        printStream.print("}");
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        // Order is text and lang, then charset, repeat_words, speech_mode, speech_group, simplify;
        // only the two strings can be left out.
        jsonWriter.beginObject();
        String text = this.text;
        if (text != null) {
            jsonWriter.name("text").value(text);
        }
        String lang = this.lang;
        if (lang != null) {
            jsonWriter.name("lang").value(lang);
        }
        jsonWriter.name("charset").value(this.charset);
        jsonWriter.name("repeat_words").value(this.repeatWords);
        jsonWriter.name("speech_mode").value(this.speechMode);
        jsonWriter.name("speech_group").value(this.speechGroup);
        jsonWriter.name("simplify").value(this.simplify);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        return RequestFactory.toJsonString(this);
    }
}
