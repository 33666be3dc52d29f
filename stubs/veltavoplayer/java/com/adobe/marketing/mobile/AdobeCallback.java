/*
 * Stand-in for Adobe Experience Platform Mobile Core (not on Maven Central): a completion callback.
 */
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
