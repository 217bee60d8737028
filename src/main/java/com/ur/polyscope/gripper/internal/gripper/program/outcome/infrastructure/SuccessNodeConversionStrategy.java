/*
 * Saves and loads success nodes as a bare element named "Success". marshal writes nothing and
 * unmarshal returns a new SuccessNode, so no node fields are stored or restored. The element name
 * is both the match test for reading and the single type alias.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure;

import com.ur.polyscope.gripper.internal.gripper.program.outcome.SuccessNode;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.persist.ProgramComponentConversionStrategy;

import java.util.Collections;
import java.util.Map;

public class SuccessNodeConversionStrategy implements ProgramComponentConversionStrategy<SuccessNode> {
  public static final String NODE_NAME = "Success";

  @Override
  public Class<SuccessNode> getSupportedType() {
    return SuccessNode.class;
  }

  @Override
  public boolean canUnmarshalFrom(PersistReader reader) {
    // Chosen for reading only when the element's name is exactly "Success".
    return NODE_NAME.equals(reader.getNodeName());
  }

  @Override
  public void marshal(SuccessNode component, PersistWriter writer) {
  }

  @Override
  public SuccessNode unmarshal(PersistReader reader) {
    return new SuccessNode();
  }

  @Override
  public Map<String, Class<? extends SuccessNode>> getClassAliases(boolean forMarshalling) {
    return Collections.emptyMap();
  }

  @Override
  public Map<String, Class<? extends SuccessNode>> getTypeAliases(boolean forMarshalling) {
    // Maps the element name to SuccessNode for both reading and writing; no class aliases are
    // registered.
    return Collections.singletonMap(NODE_NAME, SuccessNode.class);
  }
}
