// Host stand-in: the data model of one node, a key/value map that the host saves and loads.
package com.ur.polyscope.host;

import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each value as the object it was set with; getters give the default for keys not set.
 */
public class DataModelImpl implements DataModel {

    private final Map<String, Object> values = new LinkedHashMap<>();

    /** A copy of the values, as the host saves them and undo restores them. */
    public Map<String, Object> snapshot() {
        return new LinkedHashMap<>(values);
    }

    /** Replaces every value with those of a snapshot. */
    public void restore(Map<String, Object> snapshot) {
        values.clear();
        values.putAll(snapshot);
    }

    @SuppressWarnings("unchecked")
    private <T> T value(String key, T defaultValue) {
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    private void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public String get(String key, String defaultValue) {
        return value(key, defaultValue);
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return value(key, defaultValue);
    }

    @Override
    public Length get(String key, Length defaultValue) {
        return value(key, defaultValue);
    }

    @Override
    public Force get(String key, Force defaultValue) {
        return value(key, defaultValue);
    }

    @Override
    public Speed get(String key, Speed defaultValue) {
        return value(key, defaultValue);
    }

    @Override
    public Pressure get(String key, Pressure defaultValue) {
        return value(key, defaultValue);
    }

    @Override
    public void set(String key, String value) {
        put(key, value);
    }

    @Override
    public void set(String key, boolean value) {
        put(key, value);
    }

    @Override
    public void set(String key, Length value) {
        put(key, value);
    }

    @Override
    public void set(String key, Force value) {
        put(key, value);
    }

    @Override
    public void set(String key, Speed value) {
        put(key, value);
    }

    @Override
    public void set(String key, Pressure value) {
        put(key, value);
    }

    @Override
    public boolean remove(String key) {
        return values.remove(key) != null;
    }

    @Override
    public boolean isSet(String key) {
        return values.containsKey(key);
    }

    @Override
    public Set<String> getKeys() {
        return values.keySet();
    }
}
