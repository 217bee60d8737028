// Stand-in for the host's WriteableModuleSettings: reads and writes a module's properties file in the settings folder.
package com.ur.lang.persist;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * The file {@code fileName} in the folder named by the system property {@code settings.dir}
 * (default: the working folder). A missing file reads as empty.
 */
public class WriteableModuleSettings {

    private final Path file;
    private final ModuleProperties properties;

    public WriteableModuleSettings(String fileName) {
        this.file = Paths.get(System.getProperty("settings.dir", ".")).resolve(fileName);
        Properties loaded = new Properties();
        if (Files.isRegularFile(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                loaded.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read settings " + file, e);
            }
        }
        this.properties = new ModuleProperties(loaded);
    }

    public ModuleProperties properties() {
        return properties;
    }

    /** Writes the current values back to the file. */
    public void save() {
        try {
            Path parent = file.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            try (OutputStream out = Files.newOutputStream(file)) {
                properties.values.store(out, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write settings " + file, e);
        }
    }

    /** The key/value pairs of the settings file. */
    public static final class ModuleProperties {
        private final Properties values;

        ModuleProperties(Properties values) {
            this.values = values;
        }

        /** The value of {@code key} as a boolean, or {@code def} when the key is missing. */
        public boolean getBoolean(String key, boolean def) {
            String value = values.getProperty(key);
            return value == null ? def : Boolean.parseBoolean(value.trim());
        }

        public String getString(String key, String def) {
            return values.getProperty(key, def);
        }

        public void set(String key, String value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.setProperty(key, value);
            }
        }
    }
}
