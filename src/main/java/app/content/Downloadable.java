/*
 * Declares what content reports about being downloadable, live, watchable and playable, and about
 * its types.
 */
package app.content;

public interface Downloadable {
   
   public boolean isDownloadable();
   public boolean isLive2();
   public ContentType getContentType2();
   public ContentType getParentType();
   public boolean isWatchable();
   public boolean isPlayable();
   
}
