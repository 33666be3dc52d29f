package app.content;

import java.util.List;

/**
 * Content node of the "APP_BANNER" type: a banner row that has no child nodes.
 */
public class AppBannerItem extends ContentNode {

    @Override
    public List<ContentNode> getChildren() {
        return null;
    }
}
