/*
 * Holds one proxy's type, host, port, username and password, using a Core.ProxyParamsMediaFlow
 * builder as the only storage. New instances start with host "<auto>" and port -1. validate()
 * replaces these placeholders with the JVM system properties named by the proxy type's host and
 * port keys, or with "" and 0 when those properties are absent, and then checks that the four
 * values are consistent. getAsCoreProxyParams() builds from the builder's current state, so
 * calling it after validate() yields resolved values. updateParameters and copyFrom overwrite
 * values without checking them.
 */
package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.ClearVRProxyTypes;
import com.evnono.clearvrhelpers.Helpers;

import java.util.InvalidPropertiesFormatException;
import java.util.Properties;

public class ClearVRProxyParameters {
    private static final String TAG = "ClearVRProxyParameters";
    private final ClearVRProxyTypes proxyType;
    private final Core.ProxyParamsMediaFlow.Builder coreProxyParamsBuilder;

    /**
     * "<auto>" and -1 are placeholders that validate() resolves from system properties. Username
     * and password start empty because they are never auto-detected.
     */
    public ClearVRProxyParameters(ClearVRProxyTypes proxyType) {
        this.proxyType = proxyType;
        this.coreProxyParamsBuilder = Core.ProxyParamsMediaFlow.newBuilder();
        this.coreProxyParamsBuilder.setHost("<auto>");
        this.coreProxyParamsBuilder.setPort(-1);
        this.coreProxyParamsBuilder.setUsername("");
        this.coreProxyParamsBuilder.setPassword("");
        this.coreProxyParamsBuilder.setProxyType(proxyType.getAsCoreProxyType());
    }

    /**
     * Copies host, port, username and password through updateParameters, so a "<auto>" username
     * becomes "". The proxy type of this instance is kept.
     */
    public void copyFrom(ClearVRProxyParameters otherClearVRProxyParameters) {
        this.updateParameters(
                otherClearVRProxyParameters.getHost(),
                otherClearVRProxyParameters.getPort(),
                otherClearVRProxyParameters.getUsername(),
                otherClearVRProxyParameters.getPassword());
    }

    @SuppressLint("DefaultLocale")
    public String getAddress() {
        if (this.coreProxyParamsBuilder.getHost().equals("")) {
            return "";
        } else if (!this.coreProxyParamsBuilder.getUsername().equals("")) {
            return String.format(
                    "%s://%s:%s@%s:%d",
                    this.proxyType.getAsString(),
                    this.coreProxyParamsBuilder.getUsername(),
                    this.coreProxyParamsBuilder.getPassword(),
                    this.coreProxyParamsBuilder.getHost(),
                    this.coreProxyParamsBuilder.getPort());
        } else {
            return String.format(
                    "%s://%s:%d",
                    this.proxyType.getAsString(),
                    this.coreProxyParamsBuilder.getHost(),
                    this.coreProxyParamsBuilder.getPort());
        }
    }

    /**
     * Each call builds a new message from the builder's values at that moment.
     */
    public Core.ProxyParamsMediaFlow getAsCoreProxyParams() {
        return this.coreProxyParamsBuilder.build();
    }

    public String getHost() {
        return this.coreProxyParamsBuilder.getHost();
    }

    public String getPassword() {
        return this.coreProxyParamsBuilder.getPassword();
    }

    public int getPort() {
        return this.coreProxyParamsBuilder.getPort();
    }

    public String getUsername() {
        return this.coreProxyParamsBuilder.getUsername();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("Type: %s, host: %s, port; %d, username: %s, password: %s",
                this.proxyType,
                this.coreProxyParamsBuilder.getHost(),
                this.coreProxyParamsBuilder.getPort(),
                this.coreProxyParamsBuilder.getUsername(),
                Helpers.obfuscateString(this.coreProxyParamsBuilder.getPassword()));
    }

    /**
     * Leaves username and password as they are.
     */
    public void updateParameters(String proxyHost, int proxyPort) {
        this.coreProxyParamsBuilder.setHost(proxyHost);
        this.coreProxyParamsBuilder.setPort(proxyPort);
    }

    /**
     * Resolves placeholders and then enforces the rules. A host needs a port above 0. A username
     * needs a password, and a password needs a username. With no host, the port must be 0 and the
     * credentials must be empty. For example, "<auto>" and -1 with no system properties become ""
     * and 0, and that passes as "no proxy". If only the host property is set, the port becomes 0
     * and validation throws.
     */
    public void validate() throws InvalidPropertiesFormatException {

        if (this.proxyType == ClearVRProxyTypes.Unknown) {
            throw new InvalidPropertiesFormatException("No service name set on proxy configuration. Fix your code.");
        }

        Properties systemProperties = System.getProperties();
        // The placeholder match ignores case, so "<AUTO>" also triggers lookup.
        if (this.coreProxyParamsBuilder.getHost().toLowerCase().equals("<auto>")) {
            String systemPropertyHost = systemProperties.getProperty(this.proxyType.getProxyHostKey());
            if (systemPropertyHost == null || systemPropertyHost.isEmpty()) {
                this.coreProxyParamsBuilder.setHost("");
            } else {
                this.coreProxyParamsBuilder.setHost(systemPropertyHost);
            }
        }
        if (this.coreProxyParamsBuilder.getPort() == -1) {

            String systemProxyPortProperty = systemProperties.getProperty(this.proxyType.getProxyPortKey());
            if (systemProxyPortProperty == null || systemProxyPortProperty.isEmpty()) {
                this.coreProxyParamsBuilder.setPort(0);
            } else {
                // A non-numeric port property makes Integer.parseInt throw NumberFormatException,
                // which is not converted to InvalidPropertiesFormatException.
                this.coreProxyParamsBuilder.setPort(Integer.parseInt(systemProxyPortProperty));
            }
        }
        if (!this.coreProxyParamsBuilder.getHost().equals("")) {
            if (this.coreProxyParamsBuilder.getPort() <= 0) {
                throw new InvalidPropertiesFormatException("A proxy host is specified, but the port is missing.");
            }
            if (!this.coreProxyParamsBuilder.getUsername().equals("")) {
                if (this.coreProxyParamsBuilder.getPassword().equals("")) {
                    throw new InvalidPropertiesFormatException("A proxy username is specified, but the password is missing. Note that you must specify a proxy password, it cannot be auto-detected.");
                }
            } else if (!this.coreProxyParamsBuilder.getPassword().equals("")) {
                throw new InvalidPropertiesFormatException("A proxy password is specified, but the username is missing.");
            }
        } else {
            // no proxy host was given or detected
            if (this.coreProxyParamsBuilder.getPort() != 0) {
                throw new InvalidPropertiesFormatException("A proxy port is specified, but the host is missing.");
            }

            if (!this.coreProxyParamsBuilder.getUsername().equals("") ||
                    !this.coreProxyParamsBuilder.getPassword().equals("")) {
                throw new InvalidPropertiesFormatException("A proxy username and/or password is specified, but the host is missing.");
            }
        }
    }

    public void updateParameters(String proxyHost, int proxyPort, String proxyUsername, String proxyPassword) {
        this.coreProxyParamsBuilder.setHost(proxyHost);
        this.coreProxyParamsBuilder.setPort(proxyPort);
        this.coreProxyParamsBuilder.setUsername(proxyUsername);
        this.coreProxyParamsBuilder.setPassword(proxyPassword);
        // A username of "<auto>" in any case is cleared, because credentials cannot be taken from
        // system properties. The password is kept.
        if (this.coreProxyParamsBuilder.getUsername().toLowerCase().equals("<auto>")) {
            this.coreProxyParamsBuilder.setUsername("");
        }
    }

    /**
     * Starts from a copy of the delivered parameters, and the given type overrides whatever proxy
     * type they carried.
     */
    public ClearVRProxyParameters(ClearVRProxyTypes type, Core.ProxyParamsMediaFlow coreDeliveredProxyParameters) {
        this.coreProxyParamsBuilder = coreDeliveredProxyParameters.toBuilder();
        this.coreProxyParamsBuilder.setProxyType(type.getAsCoreProxyType());
        this.proxyType = type;
    }
}
