/*
 * Carries an in-app request as a JSON object: a request type, client info fields, and the
 * googleJson text with its signature. Three JSON keys differ from their field names: language,
 * version and uid travel as cinf_lang, cinf_ver and cinf_uid. readFrom fills only the keys present
 * and skips unknown ones, so a missing inAppReqType leaves 0 on a new object. writeTo always
 * writes inAppReqType and omits every null string, so null survives a round trip. dump labels each
 * line with its JSON key and prints *NULL* for null strings.
 */
package app.content;

import android.util.JsonReader;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.PrintStream;

import runtime.RequestFactory;

public final class InAppRequest implements JsonSerializable {
    public int inAppReqType;
    public String language;
    public String version;
    public String uid;
    public String callsign;
    public String googleJson;
    public String googleJsonSignature;

    @Override
    public final void readFrom(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Matching is exact and case-sensitive. A repeated key keeps its last value, and any
            // other key's value is skipped whole.
            switch (nextName) {
                case "cinf_uid":
                    this.uid = jsonReader.nextString();
                    break;
                case "cinf_ver":
                    this.version = jsonReader.nextString();
                    break;
                case "googleJson":
                    this.googleJson = jsonReader.nextString();
                    break;
                case "callsign":
                    this.callsign = jsonReader.nextString();
                    break;
                case "inAppReqType":
                    this.inAppReqType = jsonReader.nextInt();
                    break;
                case "googleJsonSignature":
                    this.googleJsonSignature = jsonReader.nextString();
                    break;
                case "cinf_lang":
                    this.language = jsonReader.nextString();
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
        // Starts with no indent and ends on "}" with no newline; every field line uses depth 1.
        printStream.println("InAppReq {");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("inAppReqType: ");
        printStream.print(Integer.toString(this.inAppReqType));
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("cinf_lang: ");
        String language = this.language;
        if (language == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(language);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("cinf_ver: ");
        String version = this.version;
        if (version == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(version);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("cinf_uid: ");
        String uid = this.uid;
        if (uid == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(uid);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("callsign: ");
        String callsign = this.callsign;
        if (callsign == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(callsign);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("googleJson: ");
        String googleJson = this.googleJson;
        if (googleJson == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(googleJson);
        }
        printStream.println("");
        RequestFactory.writeIndent(printStream, 1);
        printStream.print("googleJsonSignature: ");
        String googleJsonSignature = this.googleJsonSignature;
        if (googleJsonSignature == null) {
            printStream.print("*NULL*");
        } else {
            printStream.print(googleJsonSignature);
        }
        printStream.println("");
        // Depth 0 puts the closing brace flush left, in line with the unindented header.
        RequestFactory.writeIndent(printStream, 0);
        printStream.print("}");
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) throws IOException {
        // Keys are written in the order dump lists them: inAppReqType, cinf_lang, cinf_ver,
        // cinf_uid, callsign, googleJson, googleJsonSignature.
        jsonWriter.beginObject();
        // Unlike the strings, this is written even when 0, so a reader always finds the request
        // type.
        jsonWriter.name("inAppReqType").value(this.inAppReqType);
        String language = this.language;
        if (language != null) {
            jsonWriter.name("cinf_lang").value(language);
        }
        String version = this.version;
        if (version != null) {
            jsonWriter.name("cinf_ver").value(version);
        }
        String uid = this.uid;
        if (uid != null) {
            jsonWriter.name("cinf_uid").value(uid);
        }
        String callsign = this.callsign;
        if (callsign != null) {
            jsonWriter.name("callsign").value(callsign);
        }
        String googleJson = this.googleJson;
        if (googleJson != null) {
            jsonWriter.name("googleJson").value(googleJson);
        }
        String googleJsonSignature = this.googleJsonSignature;
        if (googleJsonSignature != null) {
            jsonWriter.name("googleJsonSignature").value(googleJsonSignature);
        }
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // Delegates to RequestFactory.toJsonString with this record.
        return RequestFactory.toJsonString(this);
    }
}
