/*
 * doInBackground sets html on status 0 and otherwise parses the response into error; onPostExecute
 * passes both to the listener in one call.
 */
package app.tasks;

import com.bt.tve.otg.Jni;

import app.error.AppError;

/**
 * Fetches an article's html from the client library (bts_get_article); the listener gets either
 * the html or the error.
 */
public class ArticleTask extends PooledTask {

    public interface ArticleListener {
        void onArticle(String html, AppError error);
    }

    private final String articleUrl;
    private final ArticleListener listener;
    private String html;
    private AppError error;

    public ArticleTask(String articleUrl, ArticleListener listener) {
        super(ArticleTask.class.getSimpleName());
        this.articleUrl = articleUrl;
        this.listener = listener;
    }

    @Override
    public Integer doInBackground(Void... params) {
        StringBuilder response = new StringBuilder();
        int status = Jni.bts_get_article(articleUrl, response);
        if (status == 0) {
            html = response.toString();
        } else {
            error = parseError(response);
        }
        return status;
    }

    @Override
    public void onPostExecute(Integer result) {
        // The listener is called for every result; on failure html stays null, so callers tell the
        // outcome by which argument is set.
        listener.onArticle(html, error);
    }
}
