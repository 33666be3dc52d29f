package com.renrovo.commons.common;

/**
 * Sends content of type F to a URL and gets the answer as T.
 */
public interface IContentRequester<F, T> {
    Exceptional<T> getContent(String url, F content);
}
