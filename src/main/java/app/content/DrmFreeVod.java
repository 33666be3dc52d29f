/*
 * A ShortcutTile that always answers false to isNeedsFetch and otherwise inherits everything.
 */
package app.content;

public class DrmFreeVod extends ShortcutTile {

    @Override
    public boolean isNeedsFetch() {
        return false;
    }
}
