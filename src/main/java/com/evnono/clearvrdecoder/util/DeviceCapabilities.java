package com.evnono.clearvrdecoder.util;

import android.util.Pair;

import java.util.ArrayList;
import java.util.EnumSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Represents a set of capabilities applied to one or more devices. Whether a capability applies to
 * the current device is tracked through {@link #appliesToCurrentDevice}.
 * <p><br><b>Note</b> that a capability expressed by an instance of this object applies INCLUSIVE to a set of
 * device names found in {@link #knownDevices}.
 */
public final class DeviceCapabilities {
    /**
     * The name of this set of capabilities.
     */
    public String name;
    /**
     * A short description of this set of capabilities.
     */
    public String description;
    /**
     * List of devices to which the capabilities expressed by this object are applicable.
     */
    public String[] knownDevices;
    /**
     * Expresses whether these capabilities apply to the current device.
     */
    public boolean appliesToCurrentDevice;
    /**
     * List of decoder capabilities. If this list is null, this instance signals that the current device is blacklisted.
     * @see #getIsBlackListed()
     */
    public ArrayList<DecoderCapability> decoderCapabilityList;

    /**
     * Creates a DeviceCapabilities object based on the data given in the  json object. Does not perform any validity checks.
     * @param jsonObject JSON data for this device capabilities.
     * @throws Exception Thrown if parsing the JSONObject fails.
     */
    public static DeviceCapabilities fromJSONObject(JSONObject jsonObject) throws Exception{
        ArrayList<DecoderCapability> decoderCapabilities = new ArrayList<>();
        String name = jsonObject.getString("name");
        String description = jsonObject.getString("description");
        JSONArray jsonDecoderCapability = jsonObject.getJSONArray("capabilities");
        for( int i=0; i<jsonDecoderCapability.length(); i++) {
            decoderCapabilities.add(DecoderCapability.fromJSONObject(jsonDecoderCapability.getJSONObject(i)));
        }
        // Parsed sets always count as applying to this device and always have knownDevices set to
        // null. They are never blacklisted, because the list is always non-null, even when
        // "capabilities" is empty.
        return new DeviceCapabilities(name, description, null, true, decoderCapabilities);
    }

    /**
     * Creates an instance.
     * @param name  See {@link #name}.
     * @param description   See {@link #description}.
     * @param knownDevices  See {@link #knownDevices}.
     * @param appliesToCurrentDevice See {@link #appliesToCurrentDevice}.
     * @param decoderCapabilityList See {@link #decoderCapabilityList}.
     */
    public DeviceCapabilities(String name, String description, String[] knownDevices, boolean appliesToCurrentDevice, ArrayList<DecoderCapability> decoderCapabilityList){
        this.name = name;
        this.description = description;
        this.knownDevices = knownDevices;
        this.appliesToCurrentDevice = appliesToCurrentDevice;
        this.decoderCapabilityList = decoderCapabilityList;
    }

    /**
     * Returns all capabilities by concatenating the results from all calls to {@link DecoderCapability#getCapabilityAsString()}.
     * @return All capabilities as a multi-line string. If this device is blacklisted, returns a short string saying that this is the case.
     * @see #toString()
     */
    public String getCapabilitiesAsString(){
        StringBuilder sb = new StringBuilder();
        // A null decoderCapabilityList means the device is blacklisted. This check must come
        // before size() or iteration, which would throw NullPointerException.
        if( getIsBlackListed() ){
            sb.append(String.format("Name: %s\nDescription: %s\nApplicable: %s\nCapabilities: this device is blacklisted\n", name, description, appliesToCurrentDevice));
        } else {
            sb.append(String.format("Name: %s\nDescription: %s\nApplicable: %s\nCapabilities: %d\n", name, description, appliesToCurrentDevice, decoderCapabilityList.size()));
            for (DecoderCapability capability : decoderCapabilityList) {
                sb.append(capability.getCapabilityAsString());
            }
        }
        return sb.toString();
    }


    /**
     * Returns the first {@link DecoderCapability} where {@link DecoderCapability#mimetype} matches with the given mimetype string,
     * where {@link DecoderCapability#videoProfile} matches with the given {@link MediaCodecCapabilities.VideoProfile} by id and where the
     * flags {@link DecoderCapability#flags} match with the given flags, ignoring the breather flag.
     * @param profile   The video profile to test. <b>Note</b> that if  {@link MediaCodecCapabilities.VideoProfile#getId()} for this capability
     *                  or the given profile returns {@link Integer#MAX_VALUE}, this method handles it as a wildcard.
     *                  If the given profile is null, null is returned.
     * @param flags The combination of flags to match.
     * @return  Returns the DecoderCapability that matches the given parameters or null if none can be found.
     * @see MediaCodecCapabilities#containEqualDecoderFlagsIgnoreBreatherFlag(EnumSet, EnumSet)
     */
    public DecoderCapability getCapabilityByMimetypeProfileAndFlags(String mimetype, MediaCodecCapabilities.VideoProfile profile, EnumSet<MediaCodecCapabilities.DecoderFlags> flags){
        // A null profile returns null before any capability is read. It is treated as no match,
        // not as a wildcard.
        if( profile == null ) {
            return null;
        }
        // Check if we have capabilities defined for this device
        if( appliesToCurrentDevice && !getIsBlackListed()){
            // The list is scanned in order and the first match wins, so entry order in the list
            // decides ties between overlapping entries.
            for (DecoderCapability capability : decoderCapabilityList){
                if(capability.mimetype.equals(mimetype)
                        && (
                                capability.videoProfile.getId()==profile.getId()
                                || capability.videoProfile.getId() == Integer.MAX_VALUE
                                || profile.getId() == Integer.MAX_VALUE
                        )
                        && MediaCodecCapabilities.containEqualDecoderFlagsIgnoreBreatherFlag(capability.flags, flags)
                ){
                    return capability;
                }
            }
        } else {
            return null;
        }
        // Reached only when no entry matches. It has the same result as the not-applicable or
        // blacklisted branch.
        return null;
    }

    /**
     * Returns all decoder capabilities where {@link DecoderCapability#mimetype} matches with the given mimetype, but only if
     * {@link #appliesToCurrentDevice} is true and the device is not blacklisted.
     * @param mimetype  See {@link DecoderCapability#mimetype}.
     * @return All the decoder capabilities in the current device capability that match the given mimetype or an empty list if none can be found.
     */
    public ArrayList<DecoderCapability> getCapabilityListByMimetype(String mimetype){
        ArrayList<DecoderCapability> capabilities = new ArrayList<>();
        if( appliesToCurrentDevice && !getIsBlackListed()) {
            for (DecoderCapability capability : decoderCapabilityList) {
                if (capability.mimetype.equals(mimetype)) {
                    capabilities.add(capability);
                }
            }
        }
        return capabilities;
    }

    /**
     * Getter for the capabilities that are applicable to the current device.
     * @return The set of capabilities. If none apply, an empty list is returned. Returns null if the capabilities apply
     *          but the device is blacklisted.
     * @see #getIsBlackListed()
     */
    public ArrayList<DecoderCapability> getDecoderCapabilities(){
        // Unlike the other getters, a blacklisted device that applies to this device returns null
        // rather than an empty list.
        return appliesToCurrentDevice ? decoderCapabilityList : new ArrayList<>();
    }

    /**
     * Returns a short description of these capabilities.
     * @return The short description.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns whether a device is blacklisted (which means those devices should not be trusted)
     * @return true if {@link #decoderCapabilityList} is equal to null, false otherwise.
     */
    public boolean getIsBlackListed(){
        return decoderCapabilityList == null;
    }

    /**
     * Returns whether the given decoder is supported by this set of capabilities, but only for the current decoder
     * ({@link #appliesToCurrentDevice} is true).
     * @param mimetype  Mimetype string to check.
     * @return true if the current decoder capabilities contains a decoder with the given mimetype, false otherwise.
     */
    public boolean getIsMimetypeSupported(String mimetype){
        if ( appliesToCurrentDevice && !getIsBlackListed()){
            for (DecoderCapability capability : decoderCapabilityList){
                if(capability.mimetype.equals(mimetype)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether the given video profile is supported by the given mimetype, but only for the current decoder
     * ({@link #appliesToCurrentDevice} is true).
     * @param mimetype  Mimetype string to check.
     * @param profile  Video profile to check.
     * @return true if the current decoder capabilities contains a the combination of video profile and mimetype, false otherwise.
     */
    public boolean getIsProfileSupportedByMimetype(String mimetype, MediaCodecCapabilities.VideoProfile profile){
        if ( appliesToCurrentDevice && !getIsBlackListed()){
            for (DecoderCapability capability : decoderCapabilityList){
                // Profiles are matched by exact id only, with no MAX_VALUE wildcard, unlike
                // getCapabilityByMimetypeProfileAndFlags. A null profile throws.
                if(capability.mimetype.equals(mimetype) && capability.videoProfile.getId()==profile.getId()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the maximum video level of the first {@link DecoderCapability} where {@link DecoderCapability#mimetype} matches with the given
     * mimetype string, where {@link DecoderCapability#videoProfile} matches with the given {@link MediaCodecCapabilities.VideoProfile} by id
     * (or has id {@link Integer#MAX_VALUE}) and where the flags match, ignoring the breather flag.
     * @param mimetype  The mimetype to match.
     * @param profile   The video profile to match.
     * @param flags The combination of {@link MediaCodecCapabilities.DecoderFlags} to match.
     * @return  Returns the VideoLevel for the capability that matches the given parameters or null if none can be found.
     * @see MediaCodecCapabilities#containEqualDecoderFlagsIgnoreBreatherFlag(EnumSet, EnumSet)
     */
    public MediaCodecCapabilities.VideoLevel getMaxDecoderVideoLevelByMimetypeProfileAndFlags(String mimetype, MediaCodecCapabilities.VideoProfile profile, EnumSet<MediaCodecCapabilities.DecoderFlags> flags) {
        if( !appliesToCurrentDevice || getIsBlackListed()){
            return null;
        }
        for (DecoderCapability capability : decoderCapabilityList){
            // Only the capability's id counts as a wildcard here. A requested profile with id
            // MAX_VALUE matches only capabilities with that exact id, and a null profile throws.
            if(capability.mimetype.equals(mimetype) && ( capability.videoProfile.getId()==profile.getId() || capability.videoProfile.getId()==Integer.MAX_VALUE )
                    && MediaCodecCapabilities.containEqualDecoderFlagsIgnoreBreatherFlag(capability.flags, flags)
            ){
                return capability.maxDecoderVideoLevel;
            }
        }

        return null;
    }

    /**
     * Returns the maximum dimensions of the first {@link  DecoderCapability} that matches the given mimetype string.
     * @param mimetype  The mimetype to match.
     * @return  Returns the width and height in a Pair instance, with the first value being the width and the second value being the height,
     *          or (0, 0) if no matching capability can be found.
     */
    public Pair<Integer,Integer> getMaxWidthAndHeightByMimetype(String mimetype){
        if ( !appliesToCurrentDevice || getIsBlackListed()){
            // (0, 0) signals not applicable or blacklisted. Callers cannot tell this apart from a
            // capability whose dimensions really are zero.
            return new Pair<>(0, 0);
        }
        for (DecoderCapability capability : decoderCapabilityList){
            if(capability.mimetype.equals(mimetype)){
                // Returns the stored Pair itself, not a copy. The first matching entry wins even
                // when a later entry has larger dimensions.
                return capability.maxDimensions;
            }
        }
        return new Pair<>(0, 0);
    }

    /**
     * Returns the name of this device capabilities object.
     * @return The name.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns this instance as JSONObject.
     * @return A JSONObject representation of this instance.
     * @throws Exception Thrown if the conversion to JSON fails in a JSONException
     */
    public JSONObject toJSONObject() throws Exception {
        JSONObject deviceCapability = new JSONObject();
        deviceCapability.put("name", getName());
        deviceCapability.put("description", getDescription());
        ArrayList<JSONObject> decoderCapabilities = new ArrayList<>();
        // For a blacklisted device that applies to this device, getDecoderCapabilities returns
        // null and an empty "capabilities" array is written. A device that does not apply also
        // writes an empty "capabilities" array.
        ArrayList<DecoderCapability> capabilityList = getDecoderCapabilities();
        if( capabilityList != null ){
            for( DecoderCapability dc : capabilityList ){
                decoderCapabilities.add(dc.toJSONObject());
            }
        }
        deviceCapability.put("capabilities", new JSONArray(decoderCapabilities));
        return deviceCapability;
    }

    /**
     * Returns the name and description together with the output of {@link #getCapabilitiesAsString()}.
     * @return The current device capabilities and it contents.
     * @see #getCapabilitiesAsString()
     */
    @Override
    public String toString(){
        return String.format(
                "Name: %s, description: %s, caps: %s", this.name, this.description, this.getCapabilitiesAsString()
        );
    }


}
