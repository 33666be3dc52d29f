/*
 * Retrieves one numbered fragment by parsing the version to a long, asking the path provider for
 * the fragment location built from the fixed path, scope and subject, and passing that location to
 * the inherited retrieve to fetch and parse.
 */
package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;

public class FragmentRetriever<T> extends DataRetriever<Fragment<T>> {

    private String scope, subject, path;
    private IPathProvider pathProvider;

    public FragmentRetriever(String scope, String subject, String path, IPathProvider pathProvider, IContentProvider<String> provider, IParser<Fragment<T>> parser, IProductLogger logger){
        super(provider, parser, logger);
        this.scope = scope;
        this.subject = subject;
        this.pathProvider = pathProvider;
        this.path = path;
    }

    /**
     * This constructor leaves path null and supplies no logger, so the inherited retrieve does
     * not log.
     */
    public FragmentRetriever(String scope, String subject, IPathProvider pathProvider, IContentProvider<String> provider, IParser<Fragment<T>> parser){
        super(provider, parser);
        this.scope = scope;
        this.subject = subject;
        this.pathProvider = pathProvider;
    }

    @Override
    public Exceptional<Fragment<T>> retrieve(String version) {
        // Long.parseLong throws NumberFormatException for non-numeric text; SmartPullCollection
        // passes the decimal text of a long.
        return super.retrieve(this.pathProvider.getFragmentPath(this.path, this.scope, this.subject, Long.parseLong(version)));
    }
}
