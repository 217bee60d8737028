// Host stand-in: keeps one TCP configuration per (contributor class, gripper id) and lists the TCPs that exist.
package com.ur.polyscope.tcp.urcap;

import com.ur.urcap.api.contribution.driver.general.tcp.TCPConfiguration;
import com.ur.urcap.api.domain.tcp.TCP;
import com.ur.urcap.api.domain.value.Pose;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public class TcpConfigurationFactoryImpl implements TcpConfigurationFactory {

    private static final Pose NO_OFFSET = new Pose() {
        @Override
        public String toString() {
            return "p[0, 0, 0, 0, 0, 0]";
        }
    };

    private final Map<String, Configuration> configurations = new LinkedHashMap<>();

    /**
     * The same configuration object for the same contributor class and gripper id. A new one holds
     * the gripper's default TCP, named after the contributor (and the gripper), with no offset.
     */
    @Override
    public synchronized TCPConfiguration createTCPConfiguration(Class<?> contributor, String gripperId) {
        String id = gripperId == null ? "" : gripperId;
        return configurations.computeIfAbsent(contributor.getName() + "#" + id, k -> {
            Configuration configuration = new Configuration(this);
            configuration.setTCP(contributor.getSimpleName() + (id.isEmpty() ? "" : "_" + id), NO_OFFSET);
            return configuration;
        });
    }

    /** The TCPs that currently exist (set and not hidden), name to offset, in creation order. */
    public synchronized Map<String, Pose> getTCPs() {
        Map<String, Pose> tcps = new LinkedHashMap<>();
        for (Configuration configuration : configurations.values()) {
            TCP tcp = configuration.getTCP();
            if (tcp != null) {
                tcps.put(tcp.getDisplayName(), tcp.getOffset());
            }
        }
        return tcps;
    }

    /** One gripper's TCP: set, removed, or hidden while the gripper is disabled. */
    private static final class Configuration implements TCPConfiguration, TcpReAddable {
        private final Object lock;
        private String name;
        private Pose offset;
        private boolean hidden;

        Configuration(Object lock) {
            this.lock = lock;
        }

        /** The TCP, or null when none is set or it is hidden. */
        @Override
        public TCP getTCP() {
            synchronized (lock) {
                return name == null || hidden ? null : new SimpleTCP(name, offset);
            }
        }

        @Override
        public void removeTCP() {
            synchronized (lock) {
                name = null;
                offset = null;
                hidden = false;
            }
        }

        @Override
        public void setTCP(String name, Pose offset) {
            synchronized (lock) {
                this.name = name;
                this.offset = offset;
                this.hidden = false;
            }
        }

        @Override
        public void removeReAddableTCP() {
            synchronized (lock) {
                hidden = name != null;
            }
        }

        @Override
        public void reAddTCP() {
            synchronized (lock) {
                hidden = false;
            }
        }
    }

    private static final class SimpleTCP implements TCP {
        private final String name;
        private final Pose offset;

        SimpleTCP(String name, Pose offset) {
            this.name = name;
            this.offset = offset;
        }

        @Override
        public boolean isResolvable() {
            return true;
        }

        @Override
        public Pose getOffset() {
            return offset;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public String toString() {
            return name + " " + offset;
        }
    }
}
