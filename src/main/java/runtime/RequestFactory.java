/*
 * Holds one of three field layouts, chosen by the constructor, and offers static JSON helpers plus
 * postRequest, which sends a serialized object by HTTP POST. postRequest reuses the Object fields
 * as outputs: query and providerPackage get the Invalid-Key and Key-Ok headers, certificates gets
 * the Content-Crc header, identity gets the response text and providerAuthority gets an error
 * message. Callers read those fields after the call, so they reflect the latest request on this
 * instance. toString formats only the kind 3 layout and falls back to Object.toString for the
 * others.
 */
package runtime;

import app.content.JsonSerializable;

import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;

import androidx.emoji2.text.MultiModeHolder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

import net.elbelor.cwkoch.CwApplication;

/**
 * One class, three shapes chosen by kind: 1 strings and arrays, 2 empty (web requests), 3 font
 * request. Field names fit only kind 3.
 */
public final class RequestFactory {
    /**
     * Typed Object because each kind stores something different here; toString expects kind 3 to
     * hold a List of Lists of byte arrays.
     */
    public Object certificates;
    /**
     * Set once by a constructor to 1, 2 or 3; only toString branches on it.
     */
    public final int kind;
    public Object providerAuthority;
    public Object providerPackage;
    public Object query;
    public Object identity;

    /**
     * Every Object field starts null and is filled by postRequest.
     */
    public RequestFactory() {
        this.kind = 2;
    }

    public RequestFactory(String providerAuthority, String providerPackage, String query, List certificates) {
        this.kind = 3;
        // getClass() on null throws NullPointerException, so authority, package and certificates
        // must be non-null while query may be null.
        providerAuthority.getClass();
        this.providerAuthority = providerAuthority;
        providerPackage.getClass();
        this.providerPackage = providerPackage;
        this.query = query;
        certificates.getClass();
        this.certificates = certificates;
        // For example, authority "a", package "b" and query "q" give "a-b-q", and a null query
        // gives "a-b-null".
        this.identity = providerAuthority + "-" + providerPackage + "-" + query;
    }

    /**
     * No null checks here, and the three arrays go into fields that kind 3 uses for other values.
     */
    public RequestFactory(String first, String second, String[] firstValues, String[] secondValues, String[] thirdValues) {
        this.kind = 1;
        this.providerAuthority = first;
        this.providerPackage = second;
        this.query = firstValues;
        this.certificates = secondValues;
        this.identity = thirdValues;
    }

    /**
     * Writes i tab characters (byte 9); zero or a negative i writes nothing.
     */
    public static void writeIndent(PrintStream printStream, int i) {
        for (int level = 0; level < i; level++) {
            printStream.write(9);
        }
    }

    public static void parseJson(JsonSerializable jsonSerializable, String str) throws IOException {
        jsonSerializable.readFrom(new JsonReader(new StringReader(str)));
    }

    /**
     * Dumps at indent level 0 into a UTF-8 PrintStream and decodes the bytes back; any exception,
     * including one from dump, gives null.
     */
    public static String toJsonString(JsonSerializable jsonSerializable) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            jsonSerializable.dump(new PrintStream(byteArrayOutputStream, true, "UTF-8"), 0);
            return new String(byteArrayOutputStream.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    // Returns 1 on success, 2 when the server sends "No-Update", 3 on error.
    public int postRequest(String str, JsonSerializable jsonSerializable, MultiModeHolder target) {
        // Clears the previous call's results; query, providerPackage and providerAuthority are
        // overwritten only later, so on an early failure they keep old values.
        this.certificates = null;
        this.identity = null;
        HttpURLConnection httpURLConnection = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(byteArrayOutputStream, "UTF-8"));
            jsonSerializable.writeTo(jsonWriter);
            jsonWriter.close();
            byte[] bytes = byteArrayOutputStream.toString("UTF-8").getBytes("UTF-8");
            URL url = new URL(str);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // 5000 ms applies to the connect and to each read, and a timeout throws and ends in 3.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(bytes);
            outputStream.close();
            InputStream inputStream = httpURLConnection.getInputStream();
            // Is -1 when the server gives no length, which makes the loop below read until the end
            // of the stream.
            int contentLength = httpURLConnection.getContentLength();
            // Only the header's presence matters: any value, even an empty one, returns 2.
            String headerField = httpURLConnection.getHeaderField("No-Update");
            this.query = httpURLConnection.getHeaderField("Invalid-Key");
            this.providerPackage = httpURLConnection.getHeaderField("Key-Ok");
            StringBuilder sb = new StringBuilder("DEBUG_NOLIC - invalidKey=");
            sb.append(((String) this.query) == null ? "null" : "[" + ((String) this.query) + "]");
            sb.append(" keyOk=");
            sb.append(((String) this.providerPackage) == null ? "null" : "[" + ((String) this.providerPackage) + "]");
            sb.append("\n");
            System.out.println(sb.toString());
            if (headerField != null) {
                inputStream.close();
                // Returns before the body is read, so certificates and identity stay null.
                return 2;
            }
            String contentType = httpURLConnection.getContentType();
            this.certificates = httpURLConnection.getHeaderField("Content-Crc");
            ByteArrayOutputStream bodyStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int offset = 0;
            // With a known length, reading stops exactly at it; a length of 10000, for example,
            // takes up to 8192 bytes and then up to the remaining 1808.
            while (contentLength < 0 || offset < contentLength) {
                int toRead = contentLength < 0 ? buffer.length : Math.min(buffer.length, contentLength - offset);
                int count = inputStream.read(buffer, 0, toRead);
                // End of stream is normal only when no length was given; a body shorter than its
                // declared length throws and returns 3.
                if (count == -1) {
                    if (contentLength >= 0) {
                        inputStream.close();
                        throw new IOException("Unexpected end of response body");
                    }
                    break;
                }
                bodyStream.write(buffer, 0, count);
                offset += count;
            }
            byte[] body = bodyStream.toByteArray();
            inputStream.close();
            // The CRC32 of the raw, still-compressed body only names the debug file below, while
            // the Content-Crc header is kept in certificates for the caller.
            CRC32 crc32 = new CRC32();
            crc32.update(body);
            long value = crc32.getValue();
            if (CwApplication.isOnEmulator) {
                // %08X gives 8 uppercase hex digits, e.g. 0x1A2B becomes "00001A2B". Only
                // FileNotFoundException is caught here; other write errors close the file and end in 3.
                String path = CwApplication.instance.getCacheDir().toString() + "/download_" + String.format("%08X", Long.valueOf(value)) + ".bin";
                try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
                    fileOutputStream.write(body);
                } catch (FileNotFoundException e) {
                    Log.e("KOCH_CW", "DEBUG_DOWNLOAD Error opening file " + path + ": " + e.toString());
                }
            }
            // A missing Content-Type header makes contentType null, which throws here and returns
            // 3.
            if (contentType.equals("application/json")) {
                inputStream = new ByteArrayInputStream(body);
            } else if (contentType.equals("application/gzip")) {
                // Gzip bodies are decompressed here, so identity gets the decompressed text.
                inputStream = new GZIPInputStream(new ByteArrayInputStream(body));
            } else {
                // Only this exact string counts as text, so plain "text/html" without the charset
                // parameter returns 3.
                if (!contentType.equals("text/html; charset=UTF-8")) {
                    System.out.println("Error executing webRequest on URL '" + str + "': unexpected content type '" + contentType + "'");
                    this.providerAuthority = "Invalid content type '" + contentType + "'";
                    return 3;
                }
                System.out.println("Error executing webRequest on URL '" + str + "', got text response: " + new String(body, "UTF-8"));
                inputStream = null;
            }
            // A text/html response returns 1 even though identity stays null and target is not
            // filled.
            if (inputStream == null) {
                return 1;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            StringBuilder responseBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // Reads one char at a time until the end of the stream, collecting the whole decoded
            // body.
            while (true) {
                int ch = bufferedReader.read();
                if (ch == -1) {
                    break;
                }
                responseBuilder.append((char) ch);
            }
            this.identity = responseBuilder.toString();
            if (target != null) {
                // A parse failure goes to the catch and returns 3, although identity is already
                // set.
                parseJson(target, (String) this.identity);
            }
            return 1;
        } catch (Exception e) {
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            // The stored message can be null for exceptions that carry none.
            this.providerAuthority = e.getLocalizedMessage();
            System.out.println("Error executing webRequest on URL '" + str + "' " + stringWriter.toString());
            // Disconnecting also closes a response stream that the failure left open.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return 3;
        }
    }

    @Override
    public String toString() {
        int i = this.kind;
        if (i != 3) {
            return super.toString();
        }
        List list = (List) this.certificates;
        StringBuilder sb = new StringBuilder();
        sb.append("FontRequest {mProviderAuthority: " + ((String) this.providerAuthority) + ", mProviderPackage: " + ((String) this.providerPackage) + ", mQuery: " + ((String) this.query) + ", mCertificates:");
        for (int set = 0; set < list.size(); set++) {
            sb.append(" [");
            List entries = (List) list.get(set);
            for (int entry = 0; entry < entries.size(); entry++) {
                sb.append(" \"");
                // Flag 0 is Base64.DEFAULT, which breaks long output into lines and ends it with a
                // newline.
                sb.append(Base64.encodeToString((byte[]) entries.get(entry), 0));
                sb.append("\"");
            }
            sb.append(" ]");
        }
        sb.append("}");
        sb.append("mCertificatesArray: 0");
        return sb.toString();
    }
}
