package com.renrovo.commons.pushengine;

/**
 * The paths of the push engine's documents for a scope and subject.
 */
public interface IPathProvider {
    String getFragmentPath(String path, String scope, String subject, long version);

    String getItemPath(String path, String scope, String subject, String key);

    String getSentinelPath(String path, String scope, String subject);

    String getFullPath(String path, String scope, String subject, String version);
}
