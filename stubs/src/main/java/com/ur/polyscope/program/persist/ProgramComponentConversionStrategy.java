// Stand-in for the host's ProgramComponentConversionStrategy: saves program components of one type and loads them back.
package com.ur.polyscope.program.persist;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;

import java.util.Map;

public interface ProgramComponentConversionStrategy<T> {

    /** The type of component this strategy writes. */
    Class<T> getSupportedType();

    /** True when the element the reader is on is one this strategy reads. */
    boolean canUnmarshalFrom(PersistReader reader);

    void marshal(T value, PersistWriter writer);

    T unmarshal(PersistReader reader);

    Map<String, Class<? extends T>> getClassAliases(boolean flag);

    /** Element names mapped to the types they stand for. */
    Map<String, Class<? extends T>> getTypeAliases(boolean flag);
}
