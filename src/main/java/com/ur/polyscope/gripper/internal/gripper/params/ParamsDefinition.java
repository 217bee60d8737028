/*
 * Holds the parameters a gripper defines, keyed by each param's data-model key and kept in
 * insertion order. The four constants are the only keys the typed getters and is…Defined checks
 * look up, so a param is visible to them only if its getDataModelKey returns one of those strings.
 * The copy constructor yields a definition whose params are copies linked to the originals.
 */
package com.ur.polyscope.gripper.internal.gripper.params;

import java.util.LinkedHashMap;

public class ParamsDefinition {

    public static final String WIDTH = "WIDTH";
    public static final String FORCE = "FORCE";
    public static final String SPEED = "SPEED";
    public static final String VACUUM = "VACUUM";

    /**
     * Insertion-ordered, so iteration, including the copy constructor's, follows the order params
     * were appended.
     */
    protected final LinkedHashMap<String, GripOnlyParam<?>> params;

    public ParamsDefinition() {
        params = new LinkedHashMap<>();
    }

    /**
     * Copy constructor.
     * Creates a copy of every param of the given definition and registers each copy
     * as a dependant of its original param.
     *
     * @param master the definition to copy
     */
    public ParamsDefinition(ParamsDefinition master) {
        params = new LinkedHashMap<>();
        for (GripOnlyParam master_param : master.params.values()) {
            GripOnlyParam<?> duplicate_param = master_param.copy();
            master_param.addDependant(duplicate_param);
            append(duplicate_param);
        }
    }

    public void append(GripOnlyParam param) {
        // A second param with the same key replaces the first but keeps the first one's position
        // in the order.
        params.put(param.getDataModelKey(), param);
    }

    public boolean contains(String paramName) {
        return params.containsKey(paramName);
    }

    public boolean isEmpty(){
        return params.isEmpty();
    }

    public void resetParams() {
        params.clear();
    }

    public boolean isWidthDefined() {
        return contains(WIDTH);
    }

    public boolean isForceDefined() {
        return contains(FORCE);
    }

    public boolean isSpeedDefined() {
        return contains(SPEED);
    }

    public boolean isVacuumDefined() {
        return contains(VACUUM);
    }

    public WidthParam getWidthParamDefinition() {
        // Returns null when no width is defined; throws ClassCastException if another param type
        // was stored under this key. The other typed getters behave the same way.
        return (WidthParam) params.get(WIDTH);
    }

    public GripForceParam getForceParamDefinition() {
        return (GripForceParam) params.get(FORCE);
    }

    public GripVacuumParam getVacuumParamDefinition() {
        return (GripVacuumParam) params.get(VACUUM);
    }

    public SpeedParam getSpeedParamDefinition() {
        return (SpeedParam) params.get(SPEED);
    }

    public int parametersDefined() {
        return params.size();
    }
}
