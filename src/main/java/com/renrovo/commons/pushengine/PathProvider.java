/*
 * Builds storage locations for fragment, item, sentinel and full documents. Each location joins
 * the root, a cleaned optional path, a kind folder, the scope split into nested folders, and the
 * encoded subject with a kind-specific file name. Aliases replace a scope before encoding, and
 * split widths come from a pattern parsed once in the constructor.
 */
package com.renrovo.commons.pushengine;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PathProvider implements IPathProvider {

    private Map<String, String> aliases;
    private String root;
    private List<Integer> splits;

    public PathProvider(String rootPath, Map<String, String> aliases, String splitsPattern) {
        this.aliases = aliases != null ? aliases : new HashMap<String, String>();
        this.root = !rootPath.endsWith("/") ? rootPath + "/" : rootPath;
        this.splits = createSplits(splitsPattern != null ? splitsPattern : "");
    }

    public PathProvider(String rootPath) {
        this(rootPath, null);
    }

    public PathProvider(String rootPath, Map<String, String> aliases) {
        this(rootPath, aliases, null);
    }

    /**
     * Keeps positive integers of a dash-separated pattern in order, skipping empty parts and
     * zeros, so 2-0-3 gives [2, 3]; a non-numeric part throws NumberFormatException.
     */
    private List<Integer> createSplits(String splitPattern) {
        List<Integer> result = new ArrayList<Integer>();
        for(String s : splitPattern.split("-")){
            if (!s.equals("")){
                int ns = Integer.parseInt(s);
                if (ns > 0){
                    result.add(ns);
                }
            }
        }
        return result;
    }

    protected String buildScope(final String scope) {
        int i = 0;
        String res = "";
        String encodedScope = this.encode(this.aliases.containsKey(scope) ? this.aliases.get(scope) : scope);
        // One chunk per width, stopping at the first that would pass the end: widths [2, 3] give
        // ab/cde/fg for abcdefg and ab/c for abc, while an exact fit such as abcde leaves ab/cde/
        // with a trailing slash.
        for(int split : this.splits){
            int from = i;
            if (from + split > encodedScope.length()){
                break;
            }
            i+=split;
            res += encodedScope.substring(from, i) + "/";
        }
        return res + encodedScope.substring(i);
    }

    private String cleanPath(String path) {
        if (!path.equals("")){
            // Collapses slash runs, drops a leading slash and ensures a trailing one, so /a//b and
            // a/b/ both become a/b/; an empty path adds no folder.
            path = path.replaceAll("\\/+", "/");
            if (path.startsWith("/")){
                path = path.substring(1, path.length());
            }
            path = !path.endsWith("/") ? path + "/" : path;
        }
        return path;
    }

    private String encode(String aliasing)  {
        return aliasing.replaceAll("[/:\\*\\?\\|_\\\\\"]", "-");
    }

    private String hexEncode(String key){
        // Reads the key's default-charset bytes as a big-endian number and prints it in hex, so AB
        // gives 4142; an empty key makes BigInteger throw.
        return String.format("%01x", new BigInteger(key.getBytes()));
    }

    @Override
    public String getFragmentPath(String path, String scope, String subject, long version) {
        return String.format("%s%sfragment/%s/%s_Fragment_%s.json", this.root, cleanPath(path), this.buildScope(scope), encode(subject), version);
    }

    @Override
    public String getItemPath(String path, String scope, String subject, String key) {
        return String.format("%s%sitem/%s/%s_Item_%s.json", this.root, cleanPath(path), this.buildScope(scope), encode(subject), this.hexEncode(key));
    }

    @Override
    public String getSentinelPath(String path, String scope, String subject){
        return String.format("%s%ssentinel/%s/%s_Sentinel.json", this.root, cleanPath(path), this.buildScope(scope), encode(subject));
    }

    @Override
    public String getFullPath(String path, String scope, String subject, String version){
        // Only the full location carries the version, as a query parameter on a fixed file name.
        return String.format("%s%sfull/%s/%s_Full.json?v=%s", this.root, cleanPath(path), this.buildScope(scope), encode(subject), version);
    }
}
