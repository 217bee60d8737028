/*
 * Represents one selectable gripper with a fixed id, display name and owning class, plus mutable
 * enabled and resolvable flags. getId, getDisplayName and isResolvable pass through
 * UncaughtExceptionAspect: they pack the instance and a join point into closures whose run calls
 * the static ...Body methods. The other members work directly. Changes to enabled are broadcast to
 * registered listeners on the Swing event thread. Each instance also takes a process-wide sequence
 * number, which serves as its unique id.
 */
package com.ur.polyscope.gripper.internal.gripper;

import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.StringNotNullOrEmpty;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SelectableGripperImpl implements SelectableGripper, IdentifiableGripper, PropertyChanger, Resolvable, Enableable {
	/**
	 * Shared by all instances; incrementAndGet makes numbering start at 1 and keeps numbers
	 * distinct under concurrent construction.
	 */
	private static AtomicInteger nextInstance = new AtomicInteger(0);

	private final String id;
	private final String name;
	private final Class owningClass;
	private boolean enabled;
	private boolean resolvable;

	/**
	 * Copy-on-write, so firing iterates a snapshot: listeners added or removed during a broadcast
	 * do not affect that loop.
	 */
	List<PropertyChangeListener> propertyChangeListeners = new CopyOnWriteArrayList<>();
	private final int instanceId;
	private static JoinPoint.StaticPart ajc$tjp_0;
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;

	public SelectableGripperImpl(@StringNotNullOrEmpty String id, @StringNotNullOrEmpty String name, boolean enabled, boolean resolvable, Class owningClass) {
		this.id = id;
		this.resolvable = resolvable;
		this.owningClass = owningClass;
		// Separate from id: two grippers may share an id string but still get different instance
		// numbers.
		instanceId = nextInstanceId();
		this.name = name;
		this.enabled = enabled;
	}

	@Override
	public String getId() {
		JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] args = new Object[] { this, point };
		// 69648 are the AspectJ flags linking the closure state to the join point
		return (String) aspect.aroundMethod(new GetIdClosure(args).linkClosureAndJoinPoint(69648));
	}

	@Override
	public String getUniqueId() {
		// Example: the third gripper constructed in the process returns "3".
		return String.valueOf(instanceId);
	}

	@Override
	public String getDisplayName() {
		JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] args = new Object[] { this, point };
		return (String) aspect.aroundMethod(new GetDisplayNameClosure(args).linkClosureAndJoinPoint(69648));
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Events fire only when the value actually changes; setting true on an already enabled
		// gripper notifies nobody.
		boolean oldValue = this.enabled;
		this.enabled = enabled;
		if (oldValue != enabled) {
			firePropertyChanged(new PropertyChangeEvent(this, "enabled", oldValue, enabled));
		}
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public String toString() {
		return name;
	}

	private void firePropertyChanged(final PropertyChangeEvent evt) {
		// Each listener call is queued with invokeLater. It therefore runs later on the Swing
		// event thread, not inside setEnabled, and sees the event captured now.
		for (final PropertyChangeListener propertyChangeListener : propertyChangeListeners) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					propertyChangeListener.propertyChange(evt);
				}
			});
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		propertyChangeListeners.add(propertyChangeListener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
		propertyChangeListeners.remove(propertyChangeListener);
	}

	@Override
	public void removeAllListeners() {
		propertyChangeListeners.clear();
	}

	@Override
	public boolean isResolvable() {
		JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this);
		UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
		Object[] args = new Object[] { this, point };
		return Conversions.booleanValue(aspect.aroundMethod(new IsResolvableClosure(args).linkClosureAndJoinPoint(69648)));
	}

	private static int nextInstanceId() {
		return nextInstance.incrementAndGet();
	}

	public boolean isOwnedBy(Class potentialOwner) {
		return owningClass.equals(potentialOwner);
	}

	public Class getOwningClass() {
		return owningClass;
	}

	public void throwIfWrongOwner(Class potentialOwner) {
		if (!isOwnedBy(potentialOwner)) {
			// Building the message itself goes through the aspected getId and getDisplayName.
			throw new IllegalArgumentException("This contribution is not the owner of selectable gripper '[id=" + getId() + ", name=" + getDisplayName() + "]'");
		}
	}

	/**
	 * Fills the three join-point parts for getId, getDisplayName and isResolvable. The aspected
	 * getters need them, so this runs from the static initializer.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("SelectableGripperImpl.java", SelectableGripperImpl.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getId", "com.ur.polyscope.gripper.internal.gripper.SelectableGripperImpl",
						"", "", "", "java.lang.String"),
				37);
		ajc$tjp_1 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "getDisplayName",
						"com.ur.polyscope.gripper.internal.gripper.SelectableGripperImpl", "", "", "",
						"java.lang.String"),
				47);
		ajc$tjp_2 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "isResolvable", "com.ur.polyscope.gripper.internal.gripper.SelectableGripperImpl", "", "", "", "boolean"),
				97);
	}

	/**
	 * Reached only through GetIdClosure.run; point is unused.
	 */
	static final String getIdBody(SelectableGripperImpl instance, JoinPoint point) {
		return instance.id;
	}

	static final String getDisplayNameBody(SelectableGripperImpl instance, JoinPoint point) {
		return instance.name;
	}

	/**
	 * A gripper flagged resolvable still reports false while disabled; for example,
	 * resolvable=true with enabled=false gives false.
	 */
	static final boolean isResolvableBody(SelectableGripperImpl instance, JoinPoint point) {
		return instance.resolvable && instance.isEnabled();
	}

	static {
		ajc$preClinit();
	}
}
