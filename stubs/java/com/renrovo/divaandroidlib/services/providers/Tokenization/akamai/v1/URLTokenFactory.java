// Stand-in for the CDN's URL token v1 generator (a vendor library that is not served). It appends
// a token to the path: the start time and the window (ten digits each) followed by the MD5 digest
// of secret, path, client address, start time and window, so a server holding the same secret can
// check the path, the address and the validity period.
package com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v1;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class URLTokenFactory {
    public String generateURL(String url, String param, long window, String salt, String extract, long time) {
        if (url == null || param == null || param.isEmpty() || salt == null || window <= 0)
            throw new IllegalArgumentException("url, parameter name, secret and a positive window are required");
        String ip = extract == null ? "" : extract;
        String digest = md5Hex(salt + url + ip + time + window);
        String token = String.format("%010d%010d%s", time, window, digest);
        return url + (url.indexOf('?') >= 0 ? '&' : '?') + param + "=" + token;
    }

    private static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
