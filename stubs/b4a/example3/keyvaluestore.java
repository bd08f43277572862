// Stand-in for the KeyValueStore library: a text file in java.util.Properties form, one key=value a
// line, values kept as text; _put writes the file at once.
package b4a.example3;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class keyvaluestore {
    private final Properties values = new Properties();
    private File file;

    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        file = new File(dir, fileName);
        values.clear();
        if (file.exists()) try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        }
        return "";
    }

    public boolean _containskey(String key) {
        return values.containsKey(key);
    }

    public Object _get(String key) {
        return values.getProperty(key);
    }

    public String _put(String key, Object value) throws Exception {
        values.setProperty(key, BA.NumberToString(value));
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        }
        return "";
    }
}
