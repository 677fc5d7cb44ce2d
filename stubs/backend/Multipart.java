// Backend stand-in (the app's server is not available): a small multipart/form-data parser.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

final class Multipart {
    private Multipart() {
    }

    /** Puts the text parts into fields and the file parts (those with a filename) into files. */
    static void parse(String contentType, byte[] raw, JSONObject fields, List<Upload> files) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = unquote(p.substring(9));
        }
        if (boundary == null) throw new IllegalArgumentException("no boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            if (start + 1 < raw.length && raw[start] == '\r' && raw[start + 1] == '\n') start += 2;
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && raw[end - 2] == '\r' && raw[end - 1] == '\n') end -= 2;
            part(Arrays.copyOfRange(raw, start, Math.max(start, end)), fields, files);
            pos = next;
        }
    }

    private static void part(byte[] p, JSONObject fields, List<Upload> files) {
        int sep = indexOf(p, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (sep < 0) return;
        String headers = new String(p, 0, sep, StandardCharsets.UTF_8);
        byte[] data = Arrays.copyOfRange(p, sep + 4, p.length);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                for (String a : line.substring(line.indexOf(':') + 1).split(";")) {
                    a = a.trim();
                    if (a.startsWith("name=")) name = unquote(a.substring(5));
                    else if (a.startsWith("filename=")) filename = unquote(a.substring(9));
                }
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) name = "file";
        if (filename != null) files.add(new Upload(name, filename, type, data));
        else fields.put(name, new String(data, StandardCharsets.UTF_8));
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
