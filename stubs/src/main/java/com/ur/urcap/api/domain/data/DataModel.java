// Stand-in for the host API's DataModel: a key/value store of a node's settings.

package com.ur.urcap.api.domain.data;

import com.ur.urcap.api.domain.value.simple.Force;
import com.ur.urcap.api.domain.value.simple.Length;
import com.ur.urcap.api.domain.value.simple.Pressure;
import com.ur.urcap.api.domain.value.simple.Speed;

import java.util.Set;

/**
 * Each getter returns the stored value, or the default when the key is not set. Setting null
 * removes the key.
 */
public interface DataModel {

    String get(String key, String defaultValue);

    boolean get(String key, boolean defaultValue);

    Length get(String key, Length defaultValue);

    Force get(String key, Force defaultValue);

    Speed get(String key, Speed defaultValue);

    Pressure get(String key, Pressure defaultValue);

    void set(String key, String value);

    void set(String key, boolean value);

    void set(String key, Length value);

    void set(String key, Force value);

    void set(String key, Speed value);

    void set(String key, Pressure value);

    /** Removes the key; true when it was set. */
    boolean remove(String key);

    boolean isSet(String key);

    Set<String> getKeys();
}
