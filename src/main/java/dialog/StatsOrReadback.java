package dialog;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import app.content.JsonSerializable;
import app.content.UsageRecord;
import app.pribevo.ExerciseConfig;
import app.pribevo.SilenceSource;
import app.pribevo.SpeechChunk;
import app.pribevo.Synthesizer;
import generator.CharIndex;
import runtime.RequestFactory;

/**
 * kind 3: usage statistics, a version and one UsageRecord per counted event, as JSON.
 * kind 4: readback synthesizer, plays entries (CharIndex[]) from position on; each chunk carries
 * the character's place in the shown text (start, length) for the highlight.
 */
public final class StatsOrReadback implements JsonSerializable, Synthesizer {
    public final int kind;

    // kind 3
    public int version;
    public ArrayList records;

    // kind 4
    public int position;
    public Object entries;

    public StatsOrReadback(int kind) {
        this.kind = kind;
    }

    /** kind 4: the next chunk plays entry index, kept within the entries. */
    public void setStartCharIndex(int index) {
        int count = ((CharIndex[]) this.entries).length;
        this.position = index < count ? (index > 0 ? index : 0) : 0;
    }

    /** kind 4: the owner sets the position (setStartCharIndex), so a stop keeps it. */
    @Override
    public void reset() {
    }

    @Override
    public void setWpm(ExerciseConfig config, double wpm) {
        config.wpm = wpm;
    }

    /** kind 4: one chunk per entry; entries without a code are skipped. */
    @Override
    public SpeechChunk nextChunk(ExerciseConfig config, SilenceSource silence) {
        CharIndex[] chars = (CharIndex[]) this.entries;
        while (this.position < chars.length && chars[this.position].code < 0) {
            this.position++;
        }
        if (this.position >= chars.length) {
            return null;
        }
        CharIndex entry = chars[this.position];
        SpeechChunk chunk = new SpeechChunk();
        chunk.charId = entry.code;
        chunk.sampleId = entry.code;
        // start and length of the character in the shown text, for the highlight
        chunk.start = entry.start;
        chunk.length = entry.length;
        chunk.firstOfGroup = this.position == 0 ? 4 : 1;
        this.position++;
        chunk.lastOfGroup = this.position == chars.length ? 4 : 1;
        return chunk;
    }

    /** kind 4: chunks are handed out one character at a time. */
    @Override
    public int getLatency() {
        return 1;
    }

    @Override
    public void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("version")) {
                this.version = jsonReader.nextInt();
            } else if (name.equals("usageRecord")) {
                this.records = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    UsageRecord record = new UsageRecord();
                    record.readFrom(jsonReader);
                    this.records.add(record);
                }
                jsonReader.endArray();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
    }

    @Override
    public void dump(PrintStream printStream, int indent) {
        printStream.println("UsageStatistics {");
        RequestFactory.writeIndent(printStream, indent + 1);
        printStream.println("version: " + this.version);
        if (this.records != null) {
            for (int i = 0; i < this.records.size(); i++) {
                RequestFactory.writeIndent(printStream, indent + 1);
                printStream.print(i + ": ");
                ((UsageRecord) this.records.get(i)).dump(printStream, indent + 1);
                printStream.println("");
            }
        }
        RequestFactory.writeIndent(printStream, indent);
        printStream.print("}");
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        jsonWriter.name("version").value(this.version);
        if (this.records != null) {
            jsonWriter.name("usageRecord").beginArray();
            for (int i = 0; i < this.records.size(); i++) {
                ((UsageRecord) this.records.get(i)).writeTo(jsonWriter);
            }
            jsonWriter.endArray();
        }
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return RequestFactory.toJsonString(this);
    }
}
