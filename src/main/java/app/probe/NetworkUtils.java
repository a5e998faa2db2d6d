/*
 * Estimates HTTP header byte sizes, reads the DNS resolver address from an external JSON endpoint,
 * and converts text or bytes to and from gzip-compressed Base64. Each method catches its own
 * exceptions and signals failure through its return value instead of throwing: -1 for the size
 * estimates, an empty string for the resolver lookup, and a string starting with "|ERROR=" for
 * compression and decompression. compress and decompress are inverses for non-empty UTF-8 text,
 * and compressStream applies the same encoding to bytes already gathered in a stream.
 */
package app.probe;

import android.util.Base64;

import app.config.util.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NetworkUtils {
    /**
     * Counts each header value as "Key: value" plus CRLF, that is key + 2 + value + 2, and the
     * final + 2 is the blank line that ends the block. For example, a single header Host with
     * value a.b gives 4+2+3+2 = 11, then 13. Returns -1 if the properties can't be read;
     * getRequestProperties throws IllegalStateException once the connection is connected.
     */
    public static int getRequestHeadersSize(HttpURLConnection httpURLConnection) {
        try {
            int i = 0;
            for (Map.Entry<String, List<String>> entry : httpURLConnection.getRequestProperties().entrySet()) {
                for (String value : entry.getValue()) {
                    i += entry.getKey().length() + 2 + value.length() + 2;
                }
            }
            return i + 2;
        } catch (Exception e) {
            Logger2.logThrowableWithMessage(e, "GetRequestHeadersSize");
            return -1;
        }
    }

    /**
     * Returns the resolver IP, or an empty string if the response is empty, lacks the expected
     * keys, or the request fails.
     */
    public static String getDnsResolverIp() {
        String resolverIp = "";
        try {
            String response = ProbeCommands.getHttpGetResponse("https://edns.ip-api.com/json", 4096L);
            if (!response.isEmpty() && response.contains("\"dns\"") && response.contains("\"ip\": \"")) {
                resolverIp = response.substring(response.lastIndexOf("\"ip\": \"") + 7, response.lastIndexOf("\""));
            }
            return resolverIp;
        } catch (Exception e) {
            Logger2.logException(e);
            Logger2.logThrowableWithMessage(e, "GetDNSResolverIP");
            return resolverIp;
        }
    }

    /**
     * Flag 2 is Base64.NO_WRAP, so the encoded string has no line breaks.
     */
    public static String compressStream(ByteArrayOutputStream data) {
        String imsg = "";
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream stream = new GZIPOutputStream(bos);
            stream.write(data.toByteArray());
            // Closing the gzip stream finishes compression and writes the trailer. Reading bos
            // before this point would give truncated gzip data.
            stream.close();
            byte[] compressed = bos.toByteArray();
            bos.close();
            return Base64.encodeToString(compressed, 2);
        } catch (Exception ec) {
            Logger2.logException(ec);
            // On failure the method returns "|ERROR=" followed by the exception message instead of
            // Base64.
            imsg = ErrorUtils.appendError(ec, new StringBuilder().append(imsg).append("|ERROR="), ec, "compress");
        }
        return imsg;
    }

    /**
     * Same encoding as compressStream, applied to the string's UTF-8 bytes. Null or empty input
     * returns an empty string rather than the gzip of nothing.
     */
    public static String compress(String data) {
        String imsg = "";
        try {
            if(data == null || data.isEmpty()) return "";
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream stream = new GZIPOutputStream(bos);
            stream.write(data.getBytes("UTF-8"));
            stream.close();
            byte[] compressed = bos.toByteArray();
            bos.close();
            return Base64.encodeToString(compressed, 2);
        } catch (Exception ec) {
            Logger2.logException(ec);
            imsg = ErrorUtils.appendError(ec, new StringBuilder().append(imsg).append("|ERROR="), ec, "compress");
        }
        return imsg;
    }

    /**
     * Uses the same sizing rule as getRequestHeadersSize, applied to the received headers. The
     * entry with a null key holds the HTTP status line and is skipped, so the status line is not
     * counted.
     */
    public static int getResponseHeadersSize(HttpURLConnection httpURLConnection) {
        try {
            int i = 0;
            for (Map.Entry<String, List<String>> entry : httpURLConnection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        i += entry.getKey().length() + 2 + value.length() + 2;
                    }
                }
            }
            return i + 2;
        } catch (Exception e) {
            Logger2.logThrowableWithMessage(e, "GetResponseHeadersSize");
            return -1;
        }
    }

    /**
     * Reverses compress: it Base64-decodes with DEFAULT, gunzips, and decodes the result as UTF-8.
     * Null or empty input returns an empty string, and corrupt input returns "|ERROR=" plus the
     * exception message.
     */
    public static String decompress(String data) {
        try {
            if (data != null) {
                if(data.isEmpty()) return "";
                byte[] compressed = Base64.decode(data, Base64.DEFAULT);
                ByteArrayInputStream bis = new ByteArrayInputStream(compressed);
                // 32 is the size in bytes of the input buffer that the gzip stream reads through.
                GZIPInputStream stream = new GZIPInputStream(bis, 32);
                // bytes are collected first so multi-byte characters are not split between reads
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[32];
                while (true) {
                    int c = stream.read(buffer);
                    if (c == -1) {
                        break;
                    }
                    out.write(buffer, 0, c);
                }
                stream.close();
                bis.close();
                return new String(out.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
            Logger2.logException(e);
            return ErrorUtils.appendError(e, new StringBuilder().append("").append("|ERROR="), e, "decompress");
        }
        return "";
    }
}
