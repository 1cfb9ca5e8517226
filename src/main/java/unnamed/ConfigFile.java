/*
 * Reads a resource as UTF-8 text, splits it into lines and keeps each key=value pair as strings in
 * a Hashtable that getString and getInt read. The static split and splitList helpers also break
 * the comma and space lists of NameList, ModelFrame, TextPanel and the scene data.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import phone.Midlet;

/**
 * The key=value lines of one resource file. A missing file reads as an empty one.
 */
public final class ConfigFile {
    private final Hashtable values = new Hashtable();

    public ConfigFile(String name) {
        StringBuffer text = new StringBuffer();
        try {
            // Any failure, a missing resource included, is caught and logged, and the text read so
            // far, possibly empty, is parsed as it is.
            InputStream in = Midlet.openResource("/" + name);
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            int c;
            while ((c = reader.read()) != -1) {
                text.append((char) c);
            }
            reader.close();
        } catch (Exception e) {
            Logger.log(name + " not read");
        }
        Vector lines = split(text.toString(), '\n');
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int split = line.indexOf('=');
            // A line needs a non-empty key before its first '=' and must not start with '#': 'a =
            // b ' stores a as b, while '=x' and '#a=b' are dropped. A later duplicate key replaces
            // the earlier one, and trim removes a trailing '\r' left by CRLF lines.
            if (split > 0 && line.charAt(0) != '#') {
                values.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
            }
        }
    }

    /**
     * The default is returned when the key is missing or its value is not a number.
     */
    public int getInt(String key, int defaultValue) {
        try {
            // getString returns null for a missing key and parseInt then throws, so both cases
            // fall to the default.
            return Integer.parseInt(getString(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getString(String key) {
        return (String) values.get(key);
    }

    /**
     * Splits a comma list into its trimmed entries; null when the list has none.
     */
    public static String[] splitList(String list) {
        Vector entries = split(list, ',');
        // Walks backwards, so removing an entry does not shift the ones still to be visited.
        for (int i = entries.size() - 1; i >= 0; i--) {
            String entry = ((String) entries.elementAt(i)).trim();
            if (entry.length() > 0) {
                entries.setElementAt(entry, i);
            } else {
                entries.removeElementAt(i);
            }
        }
        // E.g. ' , ,' gives null rather than an empty array.
        if (entries.size() == 0) {
            return null;
        }
        String[] result = new String[entries.size()];
        entries.copyInto(result);
        return result;
    }

    /**
     * The pieces of the text between the separators, empty ones included.
     */
    static Vector split(String text, char separator) {
        Vector pieces = new Vector();
        int start = 0;
        // The <= lets a trailing separator yield a last empty piece: 'a,' gives 'a' and '', and an
        // empty text gives one empty piece.
        while (start <= text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            pieces.addElement(text.substring(start, end));
            start = end + 1;
        }
        return pieces;
    }
}
