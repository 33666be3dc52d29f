/*
 * Signs a URL's path with URLTokenFactory, using the configured secret, parameter name, window and
 * IP, then puts the scheme and host back in front.
 */
package com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v1;

import com.renrovo.divaandroidlib.services.providers.Tokenization.URIStringProtection;

/*
* Akamai Token Authentication v1
* URL Token
*/
public class AkamaiV1 implements URIStringProtection {
    
    /**
     * urlToToken, basePath and startTime are rewritten by every protect call.
     */
    private String sharedSecret = "";
    private String urlToToken = "";
    private String basePath = "";
    private String queryStringParameter = "";
    private int window = 0;
    private long startTime = 0;
    private String ip = "";

    public AkamaiV1(String sharedSecret, String queryStringParameter, int window, String ip) {
        this.sharedSecret = sharedSecret;
        this.queryStringParameter = queryStringParameter;
        this.window = window;
        this.ip = ip;
    }

    @Override
    public String protect(final String uriStringToSign) {
        URLTokenFactory urlTokenFactory = new URLTokenFactory();
        
        urlToToken = uriStringToSign;
        basePath = "";

        // extract urlToToken and basePath
        int index = uriStringToSign.indexOf('/', uriStringToSign.indexOf("//") + 2);
        if (index >= 0) {
            urlToToken = uriStringToSign.substring(index);
            basePath = uriStringToSign.substring(0, index);
        }

        // Start is moved 10000 seconds back and the same 10000 seconds are added to the duration,
        // so start plus duration stays at now plus window/1000; window is in milliseconds and
        // integer-divided, e.g. 60000 gives 60 and a duration of 10060.
        startTime = (System.currentTimeMillis() / 1000 - 10000);
        int windowInSeconds = window / 1000;
        
        return basePath + urlTokenFactory.generateURL(urlToToken, queryStringParameter, windowInSeconds + 10000, sharedSecret, ip, startTime);
    }
    
}
