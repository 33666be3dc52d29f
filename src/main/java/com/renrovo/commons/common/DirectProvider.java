package com.renrovo.commons.common;

/**
 * Content provider that asks the given provider each time, without caching.
 */
public class DirectProvider<T> implements IContentProvider<T> {
    private final IContentProvider<T> provider;

    public DirectProvider(IContentProvider<T> provider) {
        this.provider = provider;
    }

    @Override
    public Exceptional<T> getContent(String url) {
        return provider.getContent(url);
    }

    @Override
    public void dispose() {
        provider.dispose();
    }
}
