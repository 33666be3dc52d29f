/*
 * Holds the license server type, URL, token, certificate, key, CA chain, password and four arrays
 * of string pairs for headers and query strings, and turns them into a core DRMInfo through
 * getAsDRMInfo. The two shorter constructors delegate to the full one and fill whatever they leave
 * out with null. Java serialisation writes the plain fields by default and the transient pair
 * arrays by hand, so writeObject and readObject must handle the four arrays in the same order.
 * toString reports lengths and a masked token rather than the raw values.
 */
package com.evnono.clearvrhelpers;

import android.util.Pair;

import com.evnono.clearvrcorewrapper.DRMInfo;
import com.evnono.clearvrenums.ClearVRDRMLicenseServerTypes;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Auxiliary class that allows you to store a DRMInfo object locally (or serialise and send it over the network) in a non-native format
 * This class holds the information needed to play drm protected content.
 */
public class DRMInfoFromJSON implements Serializable {
    /**
     * These fields are written and read by defaultWriteObject and defaultReadObject, and the byte
     * arrays are held as passed in, with no copy made in this class.
     */
    public final ClearVRDRMLicenseServerTypes clearVRDRMLicenseServerTypes;
    public final String url;
    private final String token;
    private final byte[] certificate;
    public final byte[] key;
    private final byte[] caChain;
    private final String password;
    /**
     * These four pair arrays are not final, unlike the other fields, and may be null; getAsDRMInfo
     * passes them on as they stand. Pair is not Serializable, so writeObject writes their keys and
     * values and readObject builds them again.
     */
    private transient Pair<String, String>[] licenseAuthenticationHeaders;
    private transient Pair<String, String>[] licenseAuthenticationQueryStrings;
    private transient Pair<String, String>[] tokenisationHeaders;
    private transient Pair<String, String>[] tokenisationQueryStrings;

    /**
     * Leaves all four pair arrays null, so serialising such an object writes -1 for each of them.
     */
    public DRMInfoFromJSON(ClearVRDRMLicenseServerTypes clearVRDRMLicenseServerTypes, String url, String token, byte[] certificate, byte[] key, byte[] caChain, String password) {
        this(clearVRDRMLicenseServerTypes, url, token, certificate, key, caChain, password, null , null, null, null);
    }

    /**
     * Builds a new DRMInfo on each call from the fields as they stand, and the arrays are handed
     * over as references without being copied here.
     */
    public DRMInfo getAsDRMInfo(){
        return new DRMInfo(
            clearVRDRMLicenseServerTypes,
            url,
            token,
            certificate,
            key,
            caChain,
            password,
            this.licenseAuthenticationHeaders,
            this.licenseAuthenticationQueryStrings,
            this.tokenisationHeaders,
            this.tokenisationQueryStrings);
    }

    @SuppressWarnings("unchecked")
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes the non-transient fields first, and readObject calls defaultReadObject first to
        // match.
        out.defaultWriteObject();
        // The arrays are written in a fixed order: license headers, license query strings,
        // tokenisation headers, tokenisation query strings. The readPairs calls in readObject must
        // follow the same order, or the arrays come back swapped.
        for (Pair<String, String>[] pairs : new Pair[][] {licenseAuthenticationHeaders, licenseAuthenticationQueryStrings, tokenisationHeaders, tokenisationQueryStrings}) {
            // -1 stands for a null array.
            out.writeInt(pairs != null ? pairs.length : -1);
            // Each pair is written as key then value, so an array of two pairs writes 2, key0,
            // value0, key1, value1, while a null array writes only -1 and the loop body never
            // runs.
            for (int i = 0; pairs != null && i < pairs.length; i++) {
                out.writeObject(pairs[i].first);
                out.writeObject(pairs[i].second);
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        licenseAuthenticationHeaders = readPairs(in);
        licenseAuthenticationQueryStrings = readPairs(in);
        tokenisationHeaders = readPairs(in);
        tokenisationQueryStrings = readPairs(in);
    }

    @SuppressWarnings("unchecked")
    private static Pair<String, String>[] readPairs(ObjectInputStream in) throws IOException, ClassNotFoundException {
        int length = in.readInt();
        // Any negative count gives null and zero gives an empty array, so null and empty stay
        // distinct after a round trip.
        if (length < 0) {
            return null;
        }
        Pair<String, String>[] pairs = new Pair[length];
        for (int i = 0; i < length; i++) {
            // Java evaluates constructor arguments left to right, so the first object read becomes
            // the key, matching writeObject. Each object read must be a String, or the cast throws
            // ClassCastException.
            pairs[i] = new Pair<>((String) in.readObject(), (String) in.readObject());
        }
        return pairs;
    }

    @Override
    public String toString() {
        return String.format("Type: %s\nUrl: %s\nToken: %s (%d)\nCertificate length: %d\nKey length: %d\nCAChain length: %d\nPassword: %s (%d), licenseAuthenticationHeaders: %s, licenseAuthenticationQueryStrings: %s, tokenisationHeaders: %s, tokenisationQueryStrings: %s",
            clearVRDRMLicenseServerTypes.getValue(),
            url,
            (token == null || token.isEmpty())?"unspecified":String.format("%s***", token.substring(0, Math.min(4, token.length()))),
            (token != null)?token.length():0,
            (certificate!=null)?certificate.length:0,
            (key!=null)?key.length:0,
            (caChain!=null)?caChain.length:0,
            (password != null && !password.isEmpty())?Helpers.obfuscateString(password):"unspecified",
            (password != null)?password.length():0,
            (licenseAuthenticationHeaders!=null)?licenseAuthenticationHeaders.length:0,
            (licenseAuthenticationQueryStrings!=null)?licenseAuthenticationQueryStrings.length:0,
            (tokenisationHeaders!=null)?tokenisationHeaders.length:0,
            (tokenisationQueryStrings!=null)?tokenisationQueryStrings.length:0
        );
    }

    /**
     * Sets only the type and the pair arrays, and leaves url, token, certificate, key, CA chain
     * and password all null.
     */
    public DRMInfoFromJSON(ClearVRDRMLicenseServerTypes clearVRDRMLicenseServerTypes, Pair<String, String>[] licenseAuthenticationHeaders, Pair<String, String>[] licenseAuthenticationQueryStrings, Pair<String, String>[] tokenisationHeaders, Pair<String, String>[] tokenisationQueryStrings) {
        this(clearVRDRMLicenseServerTypes, null, null, null, null, null, null, licenseAuthenticationHeaders, licenseAuthenticationQueryStrings, tokenisationHeaders, tokenisationQueryStrings);
    }

    public DRMInfoFromJSON(ClearVRDRMLicenseServerTypes clearVRDRMLicenseServerTypes, String url, String token, byte[] certificate, byte[] key, byte[] caChain, String password, Pair<String, String>[] licenseAuthenticationHeaders, Pair<String, String>[] licenseAuthenticationQueryStrings, Pair<String, String>[] tokenisationHeaders, Pair<String, String>[] tokenisationQueryStrings) {
        this.clearVRDRMLicenseServerTypes = clearVRDRMLicenseServerTypes;
        this.url = url;
        this.token = token;
        this.certificate = certificate;
        this.key = key;
        this.caChain = caChain;
        this.password = password;
        this.licenseAuthenticationHeaders = licenseAuthenticationHeaders;
        this.licenseAuthenticationQueryStrings = licenseAuthenticationQueryStrings;
        this.tokenisationHeaders = tokenisationHeaders;
        this.tokenisationQueryStrings = tokenisationQueryStrings;
    }
}
