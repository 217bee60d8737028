/*
 * Keeps the registry of gripper devices, each mapped to the resolved URCap class of the service
 * that contributed it, plus a sorted read-only snapshot of those devices. add builds a device from
 * a program node service and stores it only if no stored device has the same URCap symbolic name
 * and id. After each stored add, the snapshot is rebuilt. Lookups scan the map, either by service
 * class or by symbolic name and id. The locale is read once at construction and used for titles
 * from Swing services.
 */
package com.ur.polyscope.gripper.internal;

import com.ur.polyscope.gripper.internal.gripper.service.GripperServiceProvider;
import com.ur.polyscope.urcaps.device.URCapServiceProvider;
import com.ur.polyscope.urcaps.nodeservices.URCapClassResolver;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.contribution.URCapProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.domain.URCapInfo;
import com.ur.urcap.api.domain.device.gripper.GripperDevice;
import com.ur.urcap.api.domain.system.localization.Localization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GripperServiceProviderImpl implements GripperServiceProvider {

    /**
     * Maps each device to its resolved URCap class. Every lookup scans all entries, and
     * getDevice(Class) returns the first match in hash order.
     */
    private final HashMap<GripperDevice, Class> deviceMap = new HashMap<GripperDevice, Class>();
    private final URCapServiceProvider urCapServiceProvider;
    private final Locale locale;
    private final Comparator<GripperDevice> comparator;
    /**
     * Replaced rather than changed after each stored add, so a list that getGrippers returned
     * earlier keeps showing the old contents.
     */
    private List<GripperDevice> gripperDevices;

    @Inject
    public GripperServiceProviderImpl(URCapServiceProvider urCapServiceProvider, Localization localization) {
        this.urCapServiceProvider = urCapServiceProvider;
        this.locale = localization.getLocale();
        this.comparator = createComparator();
        // Built after comparator is assigned. With the map still empty, it yields an empty
        // read-only list.
        this.gripperDevices = createSortedGripperDeviceList();
    }

    @Override
    public GripperDevice add(URCapProgramNodeService service) {
        // A device is built on every call. If one with the same symbolic name and id is already
        // stored, the new device is not stored but is still returned, so the returned object may
        // be absent from the map.
        GripperDevice newGripperDevice = createGripperDevice(service);
        String id = getId(newGripperDevice);
        Class serviceClass = URCapClassResolver.getURCapClass(service);
        if (!isGripperDevicePresent(serviceClass, id)) {
            deviceMap.put(newGripperDevice, serviceClass);
            gripperDevices = createSortedGripperDeviceList();
        }
        return newGripperDevice;
    }

    private GripperDevice createGripperDevice(URCapProgramNodeService service) {
        Class serviceClass = URCapClassResolver.getURCapClass(service);
        URCapInfo urCapInfo = urCapServiceProvider.getURCapInfo(serviceClass);
        // The id is the fully qualified name of the resolved class, so services that resolve to
        // the same class share an id.
        String id = serviceClass.getName();
        String gripperName = getGripperName(service, urCapInfo.getName());
        return new GripperDeviceImpl(urCapInfo, gripperName, id, true);
    }

    /**
     * Swing services give a title for the stored locale, other ProgramNodeService types give a
     * plain title, and any other service falls back to the URCap name.
     */
    private String getGripperName(URCapProgramNodeService service, String defaultTitle) {
        if (service instanceof SwingProgramNodeService) {
            return ((SwingProgramNodeService) service).getTitle(locale);
        } else if (service instanceof ProgramNodeService) {
            return ((ProgramNodeService) service).getTitle();
        }

        return defaultTitle;
    }

    @Override
    public Class getServiceClass(GripperDevice gripperDevice) {
        // Looks the device up through its equals and hashCode, and returns null for a device that
        // was never stored.
        return deviceMap.get(gripperDevice);
    }

    @Override
    public List<GripperDevice> getGrippers() {
        return gripperDevices;
    }

    @Override
    public GripperDevice getDevice(Class serviceClass) {
        for (Map.Entry<GripperDevice, Class> entry : deviceMap.entrySet()) {
            if (entry.getValue().equals(serviceClass)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public GripperDevice getDevice(String urCapSymbolicName, String deviceId) {
        for (Map.Entry<GripperDevice, Class> entry : deviceMap.entrySet()) {
            GripperDevice device = entry.getKey();
            if (isGripperDevice(device, urCapSymbolicName, deviceId)) {
                return device;
            }
        }
        return null;
    }

    private List<GripperDevice> createSortedGripperDeviceList() {
        List<GripperDevice> gripperDeviceList = new ArrayList<GripperDevice>(deviceMap.keySet());
        Collections.sort(gripperDeviceList, comparator);
        return Collections.unmodifiableList(gripperDeviceList);
    }

    private Comparator<GripperDevice> createComparator() {
        return new Comparator<GripperDevice>() {
            @Override
            public int compare(GripperDevice gripperDevice1, GripperDevice gripperDevice2) {
                // Orders devices by contributor URCap name only. Collections.sort is stable, so
                // devices from one URCap keep their key-set order relative to each other.
                return gripperDevice1.getContributorInfo().getName()
                        .compareTo(gripperDevice2.getContributorInfo().getName());
            }
        };
    }

    private boolean isGripperDevice(GripperDevice gripperDevice, String symbolicName, String deviceId) {
        if (gripperDevice.getContributorInfo().getSymbolicName().equals(symbolicName)
                && getId(gripperDevice).equals(deviceId)) {
            return true;
        }
        return false;
    }

    /**
     * Compares the symbolic name of the URCap that owns serviceClass, together with the id,
     * against every stored device.
     */
    private boolean isGripperDevicePresent(Class<?> serviceClass, String deviceId) {
        URCapInfo urCapInfo = urCapServiceProvider.getURCapInfo(serviceClass);
        String urCapSymbolicName = urCapInfo.getSymbolicName();
        for (GripperDevice gripperDevice : deviceMap.keySet()) {
            if (isGripperDevice(gripperDevice, urCapSymbolicName, deviceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses toString as the id when the device does not implement Identifiable, so matching in
     * isGripperDevice then depends on that string.
     */
    private String getId(GripperDevice gripperDevice) {
        if (gripperDevice instanceof Identifiable) {
            return ((Identifiable) gripperDevice).getId();
        }
        return gripperDevice.toString();
    }

}
