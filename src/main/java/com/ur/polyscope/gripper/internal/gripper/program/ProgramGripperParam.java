/*
 * Resolves the gripper stored in a program node's data model into a SelectableGripper,
 * substituting a placeholder when the stored id matches nothing in the gripper context. getValue
 * reads the id, looks it up, and returns null when both the id and the lookup result are null. If
 * only the lookup fails, it wraps the stored name and id in UnresolvedGripper. isDefined treats
 * single-gripper setups as always defined; in multi-gripper setups it requires a Resolvable
 * gripper that reports resolvable, which the placeholder never does. The placeholder routes getId,
 * getDisplayName and isResolvable through UncaughtExceptionAspect's aroundMethod, and the real
 * bodies live in static Impl methods that the closure classes call.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.gripper.internal.gripper.Enableable;
import com.ur.polyscope.gripper.internal.gripper.GripperContext;
import com.ur.polyscope.gripper.internal.gripper.IdentifiableGripper;
import com.ur.polyscope.gripper.internal.gripper.Resolvable;
import com.ur.polyscope.gripper.internal.gripper.params.GripperParam;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ProgramGripperParam implements GripperParam {

	private final GripperDataModel gripperDataModel;
	private final GripperContext gripperContext;

	/**
	 * Placeholder for a saved gripper the context cannot find; it keeps the saved name and id so
	 * the gripper can still be shown and identified.
	 */
	static class UnresolvedGripper implements SelectableGripper, IdentifiableGripper, Resolvable, Enableable {

		private String name;
		private String id;
		/**
		 * Built once in the static initializer and passed to Factory.makeJP on every advised call.
		 */
		private static JoinPoint.StaticPart getIdJoinPointPart;
		private static JoinPoint.StaticPart getDisplayNameJoinPointPart;
		private static JoinPoint.StaticPart isResolvableJoinPointPart;

		static {
			initJoinPointParts();
		}

		public UnresolvedGripper(String name, String id) {
			this.name = name;
			this.id = id;
		}

		// Body runs through UncaughtExceptionAspect.
		@Override
		public String getId() {
			JoinPoint point = Factory.makeJP(getIdJoinPointPart, this, this);
			UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
			Object[] state = new Object[2];
			// The closures read the receiver from slot 0 and the join point from slot 1, so this
			// order must match their run methods.
			state[0] = this;
			state[1] = point;
			// The aspect receives the closure, and its Object result is cast to String; the id
			// itself comes from getIdImpl when the closure runs.
			return (String) aspect.aroundMethod(new UnresolvedGripperIdClosure(state)
					.linkClosureAndJoinPoint(69648));
		}

		@Override
		public String getUniqueId() {
			// Delegates, so the unique id also goes through the advised getId.
			return getId();
		}

		// Body runs through UncaughtExceptionAspect.
		@Override
		public String getDisplayName() {
			JoinPoint point = Factory.makeJP(getDisplayNameJoinPointPart, this, this);
			UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = point;
			return (String) aspect.aroundMethod(new UnresolvedGripperDisplayNameClosure(state)
					.linkClosureAndJoinPoint(69648));
		}

		@Override
		public void setEnabled(boolean enabled) {
			// Gripper cannot be disabled.
		}

		@Override
		public boolean isEnabled() {
			// The id is never null for a placeholder made by getValue, since a null id with no
			// match returns null there; only a null saved name makes this false.
			return (null != id && null != name);
		}

		// Body runs through UncaughtExceptionAspect.
		@Override
		public boolean isResolvable() {
			JoinPoint point = Factory.makeJP(isResolvableJoinPointPart, this, this);
			UncaughtExceptionAspect aspect = UncaughtExceptionAspect.aspectOf();
			Object[] state = new Object[2];
			state[0] = this;
			state[1] = point;
			// Conversions.booleanValue unboxes the Object that aroundMethod returns.
			return Conversions.booleanValue(aspect.aroundMethod(new UnresolvedGripperResolvableClosure(state)
					.linkClosureAndJoinPoint(69648)));
		}

		@Override
		public String toString() {
			return name;
		}

		static final String getIdImpl(UnresolvedGripper gripper, JoinPoint point) {
			return gripper.id;
		}

		static final String getDisplayNameImpl(UnresolvedGripper gripper, JoinPoint point) {
			return gripper.name;
		}

		static final boolean isResolvableImpl(UnresolvedGripper gripper, JoinPoint point) {
			// Constant false, which makes isDefined report false for any placeholder in
			// multi-gripper mode.
			return false;
		}

		private static void initJoinPointParts() {
			// Each static part describes method-execution of a public, no-argument method of
			// UnresolvedGripper with the given return type.
			Factory factory = new Factory("ProgramGripperParam.java", UnresolvedGripper.class);
			getIdJoinPointPart = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getId",
					"com.ur.polyscope.gripper.internal.gripper.program.ProgramGripperParam$UnresolvedGripper", "", "",
					"", "java.lang.String"), 75);
			getDisplayNameJoinPointPart = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getDisplayName",
					"com.ur.polyscope.gripper.internal.gripper.program.ProgramGripperParam$UnresolvedGripper", "", "",
					"", "java.lang.String"), 85);
			isResolvableJoinPointPart = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "isResolvable",
					"com.ur.polyscope.gripper.internal.gripper.program.ProgramGripperParam$UnresolvedGripper", "", "",
					"", "boolean"), 100);
		}
	}

	public ProgramGripperParam(GripperDataModel gripperDataModel, GripperContext gripperContext) {
		this.gripperDataModel = gripperDataModel;
		this.gripperContext = gripperContext;
	}

	@Override
	public SelectableGripper getValue() {
		String id = gripperDataModel.getGripperId();
		SelectableGripper gripper = gripperContext.getGripperById(id);
		// Example: an id of "g2" with no match gives a null gripper but a non-null id, so
		// execution goes on and the gripper becomes an UnresolvedGripper holding the saved name
		// and "g2"; a null id with no match returns null here.
		if (isNoGripperSelected(gripper, id)) {
			return null;
		}
		String name = gripperDataModel.getGripperName();
		if (isGripperNotAvailable(gripper)) {
			gripper = new UnresolvedGripper(name, id);
		}
		return gripper;
	}

	@Override
	public void setValue(SelectableGripper value) {
		gripperDataModel.setSelectableGripper(value);
	}

	@Override
	public boolean isDefined() {
		// In single-gripper mode no selection is needed, so the node counts as defined.
		if (!gripperContext.isMultiGripper()) {
			return true;
		}
		SelectableGripper gripper = getValue();
		// Covers a null result from getValue as well as context grippers that do not implement
		// Resolvable; both count as undefined.
		if (!(gripper instanceof Resolvable)) {
			return false;
		}
		return ((Resolvable) gripper).isResolvable();
	}

	private boolean isGripperNotAvailable(SelectableGripper gripper) {
		return null == gripper;
	}

	private boolean isNoGripperSelected(SelectableGripper gripper, String id) {
		return null == gripper && null == id;
	}
}
