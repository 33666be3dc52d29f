package com.renrovo.tokenisation.token;

import android.net.Uri;

import com.renrovo.commons.interactive.VideoData;

public class ModuleProtectionConfig {

    public interface AclFieldFiller {
        AclField getAclField(VideoData vd);

        AclFieldFiller Default = new AclFieldFiller() {
            @Override
            public AclField getAclField(VideoData vd) {
                return new AclField("/*", false);
            }
        };

        AclFieldFiller UrlPathFieldFiller = new AclFieldFiller() {
            @Override
            public AclField getAclField(VideoData vd) {
                String path = Uri.parse(vd.videosource).getPath();
                // A source with no path, or no slash in it, yields the shared Empty field with an
                // empty value.
                if (path == null) {
                    return AclField.Empty;
                }
                int i = path.lastIndexOf('/');
                if (i < 0) {
                    return AclField.Empty;
                }
                return new AclField(path.substring(0, i) + "/*", false);
            }
        };
    }

    public final AclFieldFiller aclFieldFiller;

    public ModuleProtectionConfig() {
        this(AclFieldFiller.Default);
    }

    public ModuleProtectionConfig(AclFieldFiller aclFieldFiller) {
        this.aclFieldFiller = aclFieldFiller;
    }

    public static final class AclField {
        public static final AclField Empty = new AclField("", false);

        public final String value;
        /**
         * Not final, unlike value, so a caller can change it after creation.
         */
        public boolean escapeValue;

        public AclField(String value, boolean escapeValue) {
            this.value = value;
            this.escapeValue = escapeValue;
        }
    }
}
