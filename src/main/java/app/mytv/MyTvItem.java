package app.mytv;

import java.util.Collections;
import java.util.List;

import app.content.ContentNode;

/**
 * A local row of the My TV menu (settings, PIN reset, help, login), listed after the feed's nodes.
 */
public class MyTvItem extends ContentNode {
    private final MyTvItemType type;

    public MyTvItem(MyTvItemType type, String title) {
        this.type = type;
        this.mName = title;
    }

    public MyTvItemType getType() {
        return type;
    }

    public String getTitle() {
        return mName;
    }

    @Override
    public List<ContentNode> getChildren() {
        return Collections.emptyList();
    }
}
