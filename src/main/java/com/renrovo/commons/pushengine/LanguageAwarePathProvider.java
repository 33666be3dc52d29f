/*
 * A PathProvider with the same three constructor forms; its buildScope override delegates
 * unchanged, so it produces the same locations as PathProvider.
 */
package com.renrovo.commons.pushengine;

import java.util.Map;

public class LanguageAwarePathProvider extends PathProvider {
    private String cultureExt = "";

    public LanguageAwarePathProvider(String rootPath){
        super(rootPath);
    }

    public LanguageAwarePathProvider(String rootPath, Map<String, String> aliases){
        super(rootPath, aliases);
    }

    public LanguageAwarePathProvider(String rootPath, Map<String, String> aliases, String splitsPattern){
        super(rootPath, aliases, splitsPattern);
    }

    @Override
    protected String buildScope(String scope) {
        return super.buildScope(scope);
    }
}
