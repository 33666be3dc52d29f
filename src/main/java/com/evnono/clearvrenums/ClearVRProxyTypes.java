package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

/**
 * Each type carries its integer, a lowercase name and the two system property keys for its host
 * and port. Unknown has empty strings for all of them.
 */
public enum ClearVRProxyTypes {
  /**
   * Proxy type is unknown. An exception will be thrown if an attempt is made to use this type.
   */

  Unknown(0, "", "", ""),
  /**
   * Represents HTTP proxy type
   */
  Http(1, "http", "http.proxyHost", "http.proxyPort"),
  /**
   * Represents HTTP Secure proxy type
   */
  Https(2, "https", "https.proxyHost", "https.proxyPort");

  private final int value;
  private final String canonicalName;
  private final String proxyHostKey;
  private final String proxyPortKey;
  private ClearVRProxyTypes(int value, String canonicalName, String proxyHostKey, String proxyPortKey) {
    this.value = value;
    this.canonicalName = canonicalName;
    this.proxyHostKey = proxyHostKey;
    this.proxyPortKey = proxyPortKey;
  }

  /**
   * A Core value without a case here falls through and throws.
   */
  public static ClearVRProxyTypes fromCoreProxyType(Core.ProxyType type) {
    switch (type) {
      case PROXY_TYPE_UNKNOWN: return ClearVRProxyTypes.Unknown;
      case PROXY_TYPE_HTTP: return ClearVRProxyTypes.Http;
      case PROXY_TYPE_HTTPS: return ClearVRProxyTypes.Https;
    }
    throw new RuntimeException("[ClearVR] Core Protobuf ProxyType cannot be converted to internal equivalent. Please report this crash to Evnono.");
  }

  /**
   * Gets the proxy type by its name.
   * If name corresponds to value of Unknown enum or none of the predefined types then it is assumed
   * that the proxy type passed in is outside of the core's valid range and it is ignored.
   * @param name The string representation of a proxy type.
   * @return The proxy type corresponding to the passed-in string representation.
   */
  public static ClearVRProxyTypes getProxyTypeByName(String name) {
    // The name is matched without regard to case, so "HTTPS" gives Https. A null name throws a
    // NullPointerException before the switch, and any other string gives Unknown.
    switch (name.toLowerCase()) {
      case "http":
        return Http;
      case "https":
        return Https;
      default:
        return Unknown;
    }
  }

  /**
   * Gets the proxy type by its integer value.
   * @param proxyValue The integer value of the proxy type.
   * @return The proxy type corresponding to the integer passed in.
   */
  public static ClearVRProxyTypes getProxyTypeByValue(int proxyValue) {
    // An unlisted integer maps to Unknown, the same as 0.
    for (ClearVRProxyTypes type : values()) {
      if (type.getValue() == proxyValue) {
        return type;
      }
    }
    return ClearVRProxyTypes.Unknown;
  }

  /**
   * Every constant has a case, so the throw is reached only if a constant is added without one.
   */
  public Core.ProxyType getAsCoreProxyType() {
    switch(this) {
      case Unknown: return Core.ProxyType.PROXY_TYPE_UNKNOWN;
      case Http: return Core.ProxyType.PROXY_TYPE_HTTP;
      case Https: return Core.ProxyType.PROXY_TYPE_HTTPS;
    }
    throw new RuntimeException("[ClearVR]  ClearVRProxyTypes cannot be converted to Core Protobuf equivalent. Please report this crash to Evnono.");
  }

  /**
   * Gets the string representation of the current proxy type.
   * @return The string representation of the current proxy type.
   */
  public String getAsString() {
    // This goes by the integer value, not by canonicalName, so Unknown gives "unknown" where
    // getCanonicalName gives "". A new constant must be added here as well.
    switch (this.getValue()) {
      case 1:
        return "http"; // Http
      case 2:
        return "https"; // Https
      default:
        return "unknown"; // The default return value is Unknown proxy type.
    }
  }

  /**
   * Gets the lowercase name of this proxy type.
   * @return The lowercase name of this proxy type.
   */
  public String getCanonicalName() {
    return this.canonicalName;
  }

  /**
   * This key is an empty string for Unknown.
   */
  public String getProxyHostKey() {
    return this.proxyHostKey;
  }

  /**
   * This key is an empty string for Unknown.
   */
  public String getProxyPortKey() {
    return this.proxyPortKey;
  }

  /**
   * Gets the integer value of this proxy type.
   * @return The integer value of this proxy type.
   */
  public int getValue() {
    return this.value;
  }
}
