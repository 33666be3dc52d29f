package com.evnono.clearvrenums;

/**
 * The string values are exchanged as names, so renaming one breaks lookup by name.
 */
public enum ClearVRDRMLicenseServerTypes {
  /**
    * Unspecified/unsupported license server
    */
  Unspecified("unspecified"),
  /**
    * Viaccess-Orca token-based license server
    */
  DRMLicenseServerViaccessOrcaTokenBased("viaccess-orca-token-based"),
  /**
    * Widevine generic license server
    */
  DRMLicenseServerWidevineGeneric("widevine-generic");

  private final String value;
  private ClearVRDRMLicenseServerTypes(String value) {
    this.value = value;
  }

  /**
   * Compares this to a ClearVRDRMLicenseServerTypes name.
   * @param name Name to compare this enum to.
   * @return Boolean indicating whether the values matched or not.
   */
  public boolean compare(String name) {
    // The match is exact and case-sensitive, and a null name gives false.
    return this.value.equals(name);
  }

  /**
   * Gets the ClearVRDRMLicenseServerTypes for the given license server name.
   * @param name Name/value to convert to an ClearVRDRMLicenseServerTypes enum value.
   * @return The ClearVRDRMLicenseServerTypes represented by the given name.
   */
  public static ClearVRDRMLicenseServerTypes getClearVRDRMLicenseServerType(String name) {
    // An unknown or null name maps to Unspecified, the same as a literal "unspecified".
    for (ClearVRDRMLicenseServerTypes i : values()) {
      if (i.compare(name)) {
        return i;
      }
    }
    return Unspecified;
  }

  /**
   * Gets value represented by this enum.
   * @return Value represented by this enum.
   */
  public String getValue() {
    return this.value;
  }

}
