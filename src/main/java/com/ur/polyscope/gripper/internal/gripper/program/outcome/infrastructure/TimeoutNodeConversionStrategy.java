/*
 * Saves and restores a TimeoutNode as a persisted node named Timeout with one timeoutInSeconds
 * attribute. canUnmarshalFrom selects this strategy by node name, marshal writes the timeout in
 * seconds, and unmarshal builds a new node from that attribute. A 2.5 s timeout is therefore
 * written as timeoutInSeconds=2.5 and read back as the same Time.
 */
package com.ur.polyscope.gripper.internal.gripper.program.outcome.infrastructure;

import com.ur.polyscope.gripper.internal.gripper.program.outcome.TimeoutNode;
import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.program.persist.ProgramComponentConversionStrategy;
import com.ur.polyscope.valueobjects.Time;

import java.util.Collections;
import java.util.Map;

public class TimeoutNodeConversionStrategy implements ProgramComponentConversionStrategy<TimeoutNode> {
	public static final String NODE_NAME = "Timeout";

	/**
	 * {@inheritDoc}
	 */
	public Class<TimeoutNode> getSupportedType() {
		return TimeoutNode.class;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canUnmarshalFrom(final PersistReader reader) {
		return NODE_NAME.equals(reader.getNodeName());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void marshal(final TimeoutNode toMarshal, final PersistWriter writer) {
		// The value is always converted to seconds before writing, so 1500 ms is stored as 1.5.
		writer.addAttribute("timeoutInSeconds", toMarshal.getTimeout().getIn(Time.Unit.SECONDS));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public TimeoutNode unmarshal(final PersistReader reader) {
		final TimeoutNode node = new TimeoutNode();
		// Reads the double back and wraps it as seconds, mirroring marshal.
		node.setTimeout(Time.from(reader.getDoubleAttribute("timeoutInSeconds"), Time.Unit.SECONDS));
		return node;
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, Class<? extends TimeoutNode>> getClassAliases(boolean forMarshalling) {
		return Collections.emptyMap();
	}

	/**
	 * {@inheritDoc}
	 */
	public Map<String, Class<? extends TimeoutNode>> getTypeAliases(boolean forMarshalling) {
		// Maps the persisted name Timeout to TimeoutNode, while getClassAliases returns no
		// aliases.
		return Collections.singletonMap(NODE_NAME, TimeoutNode.class);
	}
}
