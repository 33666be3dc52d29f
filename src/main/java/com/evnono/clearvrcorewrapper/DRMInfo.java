/*
 * Builds and wraps one Core.DRM message holding license server details, PEM material, a token and
 * four groups of key-value pairs for license authentication and tokenisation. The full constructor
 * copies each non-null argument into a Core.DRM.Builder, Base64-encoding the PEM byte arrays, and
 * builds the message once. The shorter constructors delegate to it, and the Core.DRM constructor
 * adopts an existing message. The private getters and toString read back from that single message,
 * turning empty fields into null or "unspecified" and reporting PEM sizes rather than content.
 */
package com.evnono.clearvrcorewrapper;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Pair;

import com.evnono.clearvrenums.ClearVRDRMLicenseServerTypes;
import com.evnono.clearvrhelpers.Helpers;

/**
 * Represents DRM information for a {@link ContentItem}.
 */
public class DRMInfo {
    /**
     * Set once in a constructor and never replaced; getAsCoreDRM hands out this same instance and
     * every getter reads from it.
     */
    private final Core.DRM coreDRM;

    /**
     * Constructs a DRMInfo object without authentication headers or query strings.
     *
     * @param licenseServerType    The licensing server type.
     * @param url                  String The license server URL.
     * @param token                String The token string.
     * @param certificatePEMBytes  byte[] The bytes that make up the certificate of the device.
     * @param keyPEMBytes          byte[] The bytes that make up the key.
     * @param CAChainPEMBytes      byte[] Set the CA chain for authentication if needed.
     * @param pemPassword          String Set the authentication password if needed.
     */
    public DRMInfo(ClearVRDRMLicenseServerTypes licenseServerType, String url, String token, byte[] certificatePEMBytes, byte[] keyPEMBytes, byte[] CAChainPEMBytes, String pemPassword) {
        // Passes null for all four pair arrays, so the built message carries no header or query
        // string entries.
        this(licenseServerType, url, token, certificatePEMBytes, keyPEMBytes, CAChainPEMBytes, pemPassword, null, null, null, null);
    }

    /**
     * Arguments left null, and a license server type of Unspecified, are not set on the builder,
     * so the matching fields keep their defaults and read back as empty.
     */
    public DRMInfo(ClearVRDRMLicenseServerTypes licenseServerType,
                   String url,
                   String token,
                   byte[] certificatePEMBytes,
                   byte[] keyPEMBytes,
                   byte[] caChainPEMBytes,
                   String pemPassword,
                   Pair<String, String>[] licenseAuthHeaders,
                   Pair<String, String>[] licenseAuthQueryParams,
                   Pair<String, String>[] tokenisationHeaders,
                   Pair<String, String>[] tokenisationQueryParams) {
        Core.DRM.Builder drmBuilder = Core.DRM.newBuilder();

        // The three PEM inputs are stored as Base64 text from android.util.Base64 with DEFAULT
        // flags, not as raw bytes, so later reads of these fields see the encoded text.
        if (caChainPEMBytes != null) {
            drmBuilder.setCAChainPEM(Base64.encodeToString(caChainPEMBytes, Base64.DEFAULT));
        }
        if (certificatePEMBytes != null) {
            drmBuilder.setCertificatePEM(Base64.encodeToString(certificatePEMBytes, Base64.DEFAULT));
        }
        if (keyPEMBytes != null) {
            drmBuilder.setKeyPEM(Base64.encodeToString(keyPEMBytes, Base64.DEFAULT));
        }
        if (pemPassword != null) {
            drmBuilder.setPEMPassword(pemPassword);
        }
        if (token != null) {
            drmBuilder.setToken(token);
        }
        // Stores the enum's numeric value; getClearVRDRMLicenseServerType maps it back through the
        // enum.
        if (licenseServerType != ClearVRDRMLicenseServerTypes.Unspecified) {
            drmBuilder.setLicenseServerType(licenseServerType.getValue());
        }
        if (url != null) {
            drmBuilder.setLicenseServerURL(url);
        }

        // Each pair adds one entry to a key list and one to a value list of the same group; the
        // two lists are matched only by index, which the pretty-string readers rely on.
        if (licenseAuthHeaders != null) {
            for (Pair<String, String> pair : licenseAuthHeaders) {
                String key = pair.first;
                String value = pair.second;
                // A null key or value becomes "" instead of being skipped, so the key and value
                // lists keep equal length; for example {("a", null)} stores key "a" with value "",
                // keeping index 0 aligned.
                if (key == null){
                    key = "";
                }
                drmBuilder.addLicenseAuthHeaderKey(key);
                if (value == null) {
                    value = "";
                }
                drmBuilder.addLicenseAuthHeaderValue(value);
            }
        }
        // Same index-aligned key/value scheme, for license authentication query strings.
        if (licenseAuthQueryParams != null) {
            for (Pair<String, String> pair : licenseAuthQueryParams) {
                String key = pair.first;
                String value = pair.second;
                if (key == null){
                    key = "";
                }
                drmBuilder.addLicenseAuthQueryStringKey(key);
                if (value == null) {
                    value = "";
                }
                drmBuilder.addLicenseAuthQueryStringValue(value);
            }
        }
        // Same scheme for tokenisation headers.
        if (tokenisationHeaders != null) {
            for (Pair<String, String> pair : tokenisationHeaders) {
                String key = pair.first;
                String value = pair.second;
                if (key == null){
                    key = "";
                }
                drmBuilder.addTokenizationHeaderKey(key);
                if (value == null) {
                    value = "";
                }
                drmBuilder.addTokenizationHeaderValue(value);
            }
        }
        if (tokenisationQueryParams != null) {
            for (Pair<String, String> pair : tokenisationQueryParams) {
                String key = pair.first;
                String value = pair.second;
                if (key == null) {
                    key = "";
                }
                drmBuilder.addTokenizationQueryStringKey(key);
                if (value == null) {
                    value = "";
                }
                drmBuilder.addTokenizationQueryStringValue(value);
            }
        }
        // No method of this class changes the message after this build.
        this.coreDRM = drmBuilder.build();
    }

    /**
     * Constructs a DRMInfo object holding only authentication and tokenisation headers and query strings.
     * The license server type is always left unspecified.
     *
     * @param licenseServerType       Ignored.
     * @param licenseAuthHeaders      Key-value pairs sent as license authentication headers.
     * @param licenseAuthQueryParams  Key-value pairs sent as license authentication query strings.
     * @param tokenisationHeaders     Key-value pairs sent as tokenisation headers.
     * @param tokenisationQueryParams Key-value pairs sent as tokenisation query strings.
     */
    public DRMInfo(ClearVRDRMLicenseServerTypes licenseServerType,
                    Pair<String, String>[] licenseAuthHeaders,
                    Pair<String, String>[] licenseAuthQueryParams,
                    Pair<String, String>[] tokenisationHeaders,
                    Pair<String, String>[] tokenisationQueryParams) {
        // Forwards only the four pair arrays; every other field is passed as null or Unspecified,
        // so none of them is set on the message.
        this(ClearVRDRMLicenseServerTypes.Unspecified,
                null,
                null,
                null,
                null,
                null,
                null,
                licenseAuthHeaders,
                licenseAuthQueryParams,
                tokenisationHeaders,
                tokenisationQueryParams);
    }

    /**
     * Adopts the given message as is, with none of the null handling of the building constructor;
     * ContentItem.getDRMInfo wraps its stored message this way.
     */
    public DRMInfo(Core.DRM coreDRM) {
        this.coreDRM = coreDRM;
    }

    /**
     * Returns the bytes of the stored CA chain field, which holds Base64 text rather than the
     * original PEM bytes; an empty field gives null so toString reports length 0.
     */
    private byte[] getCAChain() {
        byte[] CAChain = this.coreDRM.getCAChainPEMBytes().toByteArray();
        if (CAChain == null || CAChain.length == 0) {
            return null;
        } else {
            return CAChain;
        }
    }

    /**
     * Same empty-to-null handling, for the certificate field.
     */
    private byte[] getCertificatePEM() {
        byte[] CertificatePEM = this.coreDRM.getCertificatePEMBytes().toByteArray();
        if (CertificatePEM == null || CertificatePEM.length == 0) {
            return null;
        } else {
            return CertificatePEM;
        }
    }

    private byte[] getKeyPEM() {
        byte[] KeyPEM = this.coreDRM.getKeyPEMBytes().toByteArray();
        if (KeyPEM == null || KeyPEM.length == 0) {
            return null;
        } else {
            return KeyPEM;
        }
    }

    private String getLicenseAuthenticationHeadersAsPrettyString() {
        int numHeaders = this.coreDRM.getLicenseAuthHeaderKeyCount();
        if (numHeaders == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numHeaders; i++) {
            String k =  Helpers.obfuscateString(this.coreDRM.getLicenseAuthHeaderKey(i));
            String v =  Helpers.obfuscateString(this.coreDRM.getLicenseAuthHeaderValue(i));
            sb.append(String.format("K: %s, V: %s", k, v));
            // The separator goes after every entry but the last: with 2 headers, i=0 appends ", "
            // and i=1 does not.
            if (i != numHeaders - 1) sb.append(", ");
        }
        return sb.toString();
    }

    /**
     * Same format, over the license authentication query string lists.
     */
    private String getLicenseAuthenticationQueryStringsAsPrettyString() {
        int numParams = this.coreDRM.getLicenseAuthQueryStringKeyCount();
        if (numParams == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numParams; i++) {
            String k =  Helpers.obfuscateString(this.coreDRM.getLicenseAuthQueryStringKey(i));
            String v =  Helpers.obfuscateString(this.coreDRM.getLicenseAuthQueryStringValue(i));
            sb.append(String.format("K: %s, V: %s", k, v));
            if (i != numParams - 1) sb.append(", ");
        }
        return sb.toString();
    }

    /**
     * An empty password becomes null, which toString shows as "unspecified" with length 0.
     */
    private String getPassword() {
        String PEMPassword = this.coreDRM.getPEMPassword();
        if (PEMPassword == null || PEMPassword.length() == 0) {
            return null;
        } else {
            return PEMPassword;
        }
    }

    /**
     * Unlike the other getters, returns the field without turning empty into null; toString does
     * that check itself.
     */
    private String getToken() {
        return this.coreDRM.getToken();
    }

    /**
     * Same format, over the tokenisation header lists.
     */
    private String getTokenisationHeadersAsPrettyString() {
        int numHeaders = this.coreDRM.getTokenizationHeaderKeyCount();
        if (numHeaders == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numHeaders; i++) {
            String k =  Helpers.obfuscateString(this.coreDRM.getTokenizationHeaderKey(i));
            String v =  Helpers.obfuscateString(this.coreDRM.getTokenizationHeaderValue(i));
            sb.append(String.format("K: %s, V: %s", k, v));
            if (i != numHeaders - 1) sb.append(", ");
        }
        return sb.toString();
    }

    private String getTokenisationQueryStringsAsPrettyString() {
        int numParams = this.coreDRM.getTokenizationQueryStringKeyCount();
        if (numParams == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < numParams; i++) {
            String k =  Helpers.obfuscateString(this.coreDRM.getTokenizationQueryStringKey(i));
            String v =  Helpers.obfuscateString(this.coreDRM.getTokenizationQueryStringValue(i));
            sb.append(String.format("K: %s, V: %s", k, v));
            if (i != numParams - 1) sb.append(", ");
        }
        return sb.toString();
    }
    /**
     * Returns the held message itself; ContentItem puts it into its Core.ContentItem builder.
     */
    public Core.DRM getAsCoreDRM() {
        return coreDRM;
    }

    /**
     * Get the DRM license server type as represented by the {@link ClearVRDRMLicenseServerTypes} enum.
     *
     * @return The {@link ClearVRDRMLicenseServerTypes} type.
     */
    public ClearVRDRMLicenseServerTypes getClearVRDRMLicenseServerType() {
        return ClearVRDRMLicenseServerTypes.getClearVRDRMLicenseServerType(this.coreDRM.getLicenseServerType());
    }

    /**
     * Get the DRM license server URL in <code>String</code> format.
     *
     * @return <code>String</code> The DRM license server URL.
     */
    public String getUrl() {
        return this.coreDRM.getLicenseServerURL();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        // Gathers the values first so each null or empty case can be swapped for "unspecified" or
        // a length of 0 in the format arguments.
        String tokenString = getToken();
        byte[] certificatePEM =  getCertificatePEM();
        byte[] keyPEM =  getKeyPEM();
        byte[] CAChain =  getCAChain();
        String passwordString =  getPassword();
        return String.format("Type: %s\n" +
                        "Url: %s\n" +
                        "Token: %s\n" +
                        "Certificate length: %d\n" +
                        "Key length: %d\n" +
                        "CAChain length: %d\n" +
                        "Password: %s (%d)\n" +
                        "License authentication headers: %s\n" +
                        "License authentication query strings: %s\n" +
                        "Tokenisation headers: %s\n" +
                        " Tokenisation query strings: %s" +
                        "",
                this.coreDRM.getLicenseServerType(),
                this.coreDRM.getLicenseServerURL(),
                tokenString != null && !tokenString.isEmpty() ? Helpers.obfuscateString(tokenString) : "unspecified",
                (certificatePEM != null ? certificatePEM.length : 0),
                (keyPEM != null ? keyPEM.length : 0),
                (CAChain != null ? CAChain.length : 0),
                (passwordString != null && !passwordString.isEmpty() ? Helpers.obfuscateString(passwordString) : "unspecified"),
                (passwordString != null ? passwordString.length() : 0),
                getLicenseAuthenticationHeadersAsPrettyString(),
                getLicenseAuthenticationQueryStringsAsPrettyString(),
                getTokenisationHeadersAsPrettyString(),
                getTokenisationQueryStringsAsPrettyString());
    }
}
