package com.renrovo.divaandroidlib.services.providers.Tokenization;

public class ModuleProtectionConfig {
    public static final class AclField {
        /**
         * Shared instance that UrlPathFieldFiller returns when there is no URL or no slash.
         */
        public static final AclField Empty = new AclField("", false);

        public AclField(String value, boolean escapeValue) {
            this.value = value;
            this.escapeValue = escapeValue;
        }
        public final String value;
        public boolean escapeValue;
    }

    public interface AclFieldFiller
    {
        AclField getAclField(String cdnUrl);

        AclFieldFiller Default = new AclFieldFiller() {
            @Override
            public AclField getAclField(String cdnUrl) { return new AclField("/*", false); }
        };

        AclFieldFiller UrlPathFieldFiller = new AclFieldFiller() {
            @Override
            public AclField getAclField(String cdnUrl) {
                // no string
                if (cdnUrl == null) return AclField.Empty;
                // last occurrence of '/'
                int pathIndex = cdnUrl.lastIndexOf('/');
                // '/' not found -> empty
                if (pathIndex < 0) return AclField.Empty;
                // path without querystring and without filename,
                // fileending with /* (e.g. /vod/agrave7h.mp4 => /vod/*)
                String path = cdnUrl.substring(0, pathIndex) + "/*";
                return new AclField(path, false);
            }
        };
    }

    /**
     * Final, so the strategy cannot be swapped after construction; callers pass each CDN URL to
     * it.
     */
    public final AclFieldFiller aclFieldFiller;
    
    public ModuleProtectionConfig() {
        this(AclFieldFiller.Default);
    }
    
    public ModuleProtectionConfig(AclFieldFiller aclFieldFiller) {
        this.aclFieldFiller = aclFieldFiller;
    }
}
