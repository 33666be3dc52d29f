/*
 * Retrieves a full snapshot by asking the path provider for the full location built from the fixed
 * path, scope and subject plus the given version, then letting the inherited retrieve fetch and
 * parse it.
 */
package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;

public class FullRetriever<T> extends DataRetriever<Full<T>> {

    private String scope, subject, path;
    private IPathProvider pathProvider;

    public FullRetriever(String scope, String subject, String path, IPathProvider pathProvider, IContentProvider<String> provider, IParser<Full<T>> parser, IProductLogger logger){
        super(provider, parser, logger);
        this.scope = scope;
        this.subject = subject;
        this.pathProvider = pathProvider;
        this.path = path;
    }

    /**
     * path stays null here and no logger is set, so retrieve does not log.
     */
    public FullRetriever(String scope, String subject, IPathProvider pathProvider, IContentProvider<String> provider, IParser<Full<T>> parser){
        super(provider, parser);
        this.scope = scope;
        this.subject = subject;
        this.pathProvider = pathProvider;
    }

    @Override
    public Exceptional<Full<T>> retrieve(String version) {
        // The version text is passed unparsed; SmartPullCollection supplies the sentinel's g value
        // here rather than a number, and the path provider appends it as the v query value.
        return super.retrieve(this.pathProvider.getFullPath(this.path, this.scope, this.subject, version));
    }
}
