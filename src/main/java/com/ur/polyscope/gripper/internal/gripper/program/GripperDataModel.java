/*
 * Declares the stored settings of a gripper program node: the operation, the selected gripper's id
 * and name, width, speed, force and vacuum values, feedback detection and payload, plus a validity
 * check. Each numeric setting pairs a getter, some inherited from ParamsDataModel, with a setter.
 */
package com.ur.polyscope.gripper.internal.gripper.program;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.gripper.internal.gripper.params.Operation;
import com.ur.polyscope.gripper.internal.gripper.params.ParamsDataModel;
import com.ur.polyscope.valueobjects.Force;
import com.ur.polyscope.valueobjects.Length;
import com.ur.polyscope.valueobjects.Pressure;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.urcap.api.domain.program.nodes.contributable.device.gripper.configuration.SelectableGripper;

public interface GripperDataModel extends ParamsDataModel {

    Operation getOperation();
    void setOperation(Operation operation);

    String getGripperId();

    String getGripperName();

    /**
     * Takes a SelectableGripper but exposes only its id and name through getters.
     */
    void setSelectableGripper(SelectableGripper gripper);

    @Override
    Length getWidth();
    void setWidth(Length value);

    @Override
    Speed getSpeed();
    void setSpeed(Speed value);

    @Override
    Force getForce();
    void setForce(Force value);

    @Override
    Pressure getVacuum();
    void setVacuum(Pressure value);

    void setFeedbackDetectionEnabled(boolean enable);
    boolean isFeedbackDetectionEnabled();

    DomainComponent getPayload();
    void setPayload(DomainComponent payload);

    boolean isValid();
}
