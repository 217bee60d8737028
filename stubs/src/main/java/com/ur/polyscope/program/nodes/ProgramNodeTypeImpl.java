// Stand-in for the host's ProgramNodeTypeImpl: a fixed ProgramNodeType value.
package com.ur.polyscope.program.nodes;

public class ProgramNodeTypeImpl implements ProgramNodeType {

    private final boolean childrenAllowed;
    private final boolean placeholderRequired;

    public ProgramNodeTypeImpl(boolean childrenAllowed, boolean placeholderRequired) {
        this.childrenAllowed = childrenAllowed;
        this.placeholderRequired = placeholderRequired;
    }

    @Override
    public boolean isChildrenAllowed() {
        return childrenAllowed;
    }

    @Override
    public boolean isPlaceHolderRequired() {
        return placeholderRequired;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ProgramNodeTypeImpl)) {
            return false;
        }
        ProgramNodeTypeImpl that = (ProgramNodeTypeImpl) other;
        return childrenAllowed == that.childrenAllowed && placeholderRequired == that.placeholderRequired;
    }

    @Override
    public int hashCode() {
        return (childrenAllowed ? 2 : 0) + (placeholderRequired ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ProgramNodeType{childrenAllowed=" + childrenAllowed + ", placeholderRequired=" + placeholderRequired + "}";
    }
}
