package com.renrovo.tokenisation.token.sitedelivery;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the CDN's URL token library (site delivery tokens): adds to a URL a query parameter
 * "st=START~exp=END~hmac=HMAC" where the HMAC-SHA256 (keyed with the shared secret, hex) covers the
 * URL's path, the client IP when one is given, and the validity window. A stream origin stand-in
 * checks the same value.
 */
public class URLTokenFactory {
    public String generateURL(String url, String parameter, long windowSeconds, String sharedSecret, String ip, long startTime) {
        long end = startTime + windowSeconds;
        String path = url;
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            int slash = url.indexOf('/', scheme + 3);
            path = slash >= 0 ? url.substring(slash) : "/";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String fields = (ip == null || ip.length() == 0 ? "" : "ip=" + ip + "~") + "st=" + startTime + "~exp=" + end;
        String token = fields + "~hmac=" + hmac(sharedSecret, fields + "~url=" + path);
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + parameter + "=" + token;
    }

    private static String hmac(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
