/*
 * Fetches raw text for a location from a content provider and, on success, turns it into a typed
 * value with the parser. A provider failure is passed through as a failed Exceptional without
 * calling the parser. The fragment and full retrievers override retrieve to turn a version into a
 * location before delegating here.
 */
package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;

public class DataRetriever<T> implements IRetrievable<T> {

    private IContentProvider<String> provider;
    private IParser<T> parser;
    private IProductLogger logger;

    public DataRetriever(IContentProvider<String> provider, IParser<T> parser, IProductLogger logger){
        this(provider, parser);
        this.logger = logger;
    }

    public DataRetriever(IContentProvider<String> provider, IParser<T> parser){
        this.provider = provider;
        this.parser = parser;
    }

    @Override
    public Exceptional<T> retrieve(String version) {
        // logger is set only by the three-argument constructor, so an instance built with the
        // two-argument one skips logging.
        if (logger != null) logger.deliverLog(LoggingLevel.DEBUG, "Retrieving item for location " + version, "info", "data retriever");
        Exceptional<String> value = this.provider.getContent(version);
        if (logger != null) logger.deliverLog(LoggingLevel.DEBUG, value.hasValue() ? "Value retrieved is valid" : "Value retrieved has error " + value.exception(), "warning", "data retriever");
        // Whatever the parser returns is wrapped as a success, so a parse problem is not reported
        // here; the fragment and full parsers catch their own errors and return empty results
        // instead.
        return value.hasValue()
                ? Exceptional.right(this.parser.parse(value.value()))
                : Exceptional.<T>wrong(value.exception());
    }
}
