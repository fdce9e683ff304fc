/*
 * Holds a list whose element type and JSON key depend on kind. Kind 0 reads, writes and dumps
 * HintOrTip items under "hintOrTip". Any other kind takes the default branches, which use
 * TextDownloadFile items under "textFile". The no-arg constructor builds kind 2 with an empty list
 * of SourceHolder wrappers, which add fills and read mixes as a SampleSource. The int constructor
 * leaves items null until readFrom meets the matching key, so dump and read expect items to be set
 * first.
 */
package app.content;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

import app.pribevo.SampleSource;
import app.pribevo.SourceHolder;
import runtime.RequestFactory;

public final class ContentList implements JsonSerializable, SampleSource {
    // 0: hints and tips, 1: text download directory, 2: mix of sample sources
    public final int kind;

    /**
     * Untyped list holding HintOrTip, TextDownloadFile or SourceHolder elements, depending on how
     * the object was built. Each method casts elements to the type it expects, so one list must
     * hold only one element type.
     */
    public ArrayList items;

    /**
     * Leaves items null; readFrom or a direct assignment must supply the list.
     */
    public ContentList(int kind) {
        this.kind = kind;
    }

    /**
     * Wraps the source in a new SourceHolder so that read can reach it through the holder's source
     * field. items must already exist, as it does after the no-arg constructor.
     */
    public void add(SampleSource item) {
        ArrayList<SourceHolder> list = items;
        SourceHolder holder = new SourceHolder();
        holder.source = item;
        list.add(holder);
    }

    @Override
    public void readFrom(JsonReader jsonReader) throws IOException {
        // Expects a JSON object and skips unknown keys. Each time the key appears, a new list
        // replaces the old one, so a repeated key keeps only its last array and an absent key
        // leaves items unchanged.
        switch (kind) {
            case 0:
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if (name.equals("hintOrTip")) {
                        items = new ArrayList<>();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            HintOrTip hintOrTip = new HintOrTip();
                            // Presetting the code means a missing hintCode reads as -1 rather than
                            // 0; missing strings stay null.
                            hintOrTip.hintCode = -1;
                            hintOrTip.title = null;
                            hintOrTip.body = null;
                            hintOrTip.readFrom(jsonReader);
                            items.add(hintOrTip);
                        }
                        jsonReader.endArray();
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return;
            default:
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if (name.equals("textFile")) {
                        items = new ArrayList<>();
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            TextDownloadFile textDownloadFile = new TextDownloadFile();
                            // Preset to null so that keys absent from the element stay null.
                            textDownloadFile.fileName = null;
                            textDownloadFile.fileTitle = null;
                            textDownloadFile.fileDesc = null;
                            textDownloadFile.readFrom(jsonReader);
                            items.add(textDownloadFile);
                        }
                        jsonReader.endArray();
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                return;
        }
    }

    @Override
    public void dump(PrintStream printStream, int indentation) {
        // Prints the header with no leading indent, since the caller places it, and ends on the
        // closing brace with no newline. With indentation 0 and two items, "hintOrTip: [" sits at
        // depth 1, the "0: " and "1: " items at depth 2, "]" at depth 1, then "}".
        switch (kind) {
            case 0: {
                printStream.println("HintsAndTips {");
                int inner = indentation + 1;
                RequestFactory.writeIndent(printStream, inner);
                printStream.print("hintOrTip: ");
                printStream.print("[\n");
                Iterator iterator = items.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    RequestFactory.writeIndent(printStream, indentation + 2);
                    printStream.print(Integer.toString(index) + ": ");
                    ((HintOrTip) iterator.next()).dump(printStream, indentation + 2);
                    printStream.println("");
                    index++;
                }
                RequestFactory.writeIndent(printStream, inner);
                printStream.print("]");
                printStream.println("");
                RequestFactory.writeIndent(printStream, indentation);
                printStream.print("}");
                return;
            }
            default: {
                printStream.println("TextDownloadDirectory {");
                int inner = indentation + 1;
                RequestFactory.writeIndent(printStream, inner);
                printStream.print("textFile: ");
                printStream.print("[\n");
                Iterator iterator = items.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    RequestFactory.writeIndent(printStream, indentation + 2);
                    printStream.print(Integer.toString(index) + ": ");
                    ((TextDownloadFile) iterator.next()).dump(printStream, indentation + 2);
                    printStream.println("");
                    index++;
                }
                RequestFactory.writeIndent(printStream, inner);
                printStream.print("]");
                printStream.println("");
                RequestFactory.writeIndent(printStream, indentation);
                printStream.print("}");
                return;
            }
        }
    }

    // Mixes all sources into out and returns the largest sample count any source delivered.
    @Override
    public int read(short[] out, int pos, int request_samples) {
        // Largest count returned by any source; stays 0 when items is empty.
        int max_readed = 0;
        // Scratch buffer reused by every source, always filled from index 0.
        short[] w = new short[request_samples];
        for (int k = 0; k < request_samples; ++k) {
            // Silences the requested window first, so sources add onto zero and samples that no
            // source reaches stay 0.
            out[pos + k] = 0;
        }
        final Iterator item_it = items.iterator();
        while (item_it.hasNext()) {
            int readed = ((SourceHolder) item_it.next()).source.read(w, 0, request_samples);
            if (readed > max_readed) { max_readed = readed; }
            for (int k = 0; k < readed; ++k) {
                // Each sum is narrowed back to short, so totals outside its range wrap: two
                // sources of 20000 give 40000, which is stored as -25536. A source that returns
                // fewer samples adds only to the front of the window.
                out[pos + k] += (short) (1.0 * w[k]);
            }
        }
        return max_readed;
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        // When items is null, only an empty object is written. Otherwise elements are written in
        // list order under the key that readFrom accepts for this kind.
        switch (kind) {
            case 0: {
                jsonWriter.beginObject();
                if (items != null) {
                    JsonWriter array = jsonWriter.name("hintOrTip").beginArray();
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ((HintOrTip) iterator.next()).writeTo(array);
                    }
                    array.endArray();
                }
                jsonWriter.endObject();
                return;
            }
            default: {
                jsonWriter.beginObject();
                if (items != null) {
                    JsonWriter array = jsonWriter.name("textFile").beginArray();
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        ((TextDownloadFile) iterator.next()).writeTo(array);
                    }
                    array.endArray();
                }
                jsonWriter.endObject();
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Kinds 0 and 1 delegate to RequestFactory.toJsonString; any other kind, including the
        // mixing list, falls back to Object.toString.
        switch (kind) {
            case 0:
                return RequestFactory.toJsonString(this);
            case 1:
                return RequestFactory.toJsonString(this);
            default:
                return super.toString();
        }
    }

    /**
     * Builds the mixing list: kind 2 with an empty list ready for add.
     */
    public ContentList() {
        kind = 2;
        items = new ArrayList<>();
    }
}
