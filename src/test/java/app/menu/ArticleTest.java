/*
 * Starts MainActivity on a tall screen, taps the Football tab and then the Season preview tile,
 * and expects exactly one ArticleFragment whose web view was loaded with the article's HTML under
 * the article's path. It then fires the toolbar's share action and reads the shared text from the
 * chooser. The link at the end of that text is fed back through DeepLinkHandlerActivity, and the
 * same article must load again. settle() follows each action so queued work finishes before any
 * state is read.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.DeepLinkHandlerActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** An article tile opens ArticleFragment: the article's page from the stand-in in its web view, and a share action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ArticleTest {

    @Test
    public void articleTileShowsTheArticleWithShare() throws Exception {
        // The controller is kept so the running activity can later be paused, handed a new intent
        // and resumed.
        ActivityController<MainActivity> controller = ProgramStart.open(MainActivity.class, ProgramStart.start(null));
        MainActivity main = controller.get();
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "Football"));
        ProgramStart.settle();
        assertTrue(HomeTabsTest.click(main.getWindow().getDecorView(), "Season preview"));
        ProgramStart.settle();

        List<ArticleFragment> article = HomeTabsTest.find(main.getSupportFragmentManager(), ArticleFragment.class, new ArrayList<>());
        assertEquals(1, article.size());
        assertEquals(View.VISIBLE, article.get(0).webView.getVisibility());
        // The web view's shadow records the last loadDataWithBaseURL call, giving both the base
        // URL and the HTML that was passed in.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(article.get(0).webView).getLastLoadDataWithBaseURL();
        assertEquals("/articles/art-season-preview", page.baseUrl);
        assertTrue(page.data, page.data.contains("<h1>Season preview</h1>") && page.data.contains("before the big kick-off."));

        Menu menu = main.getToolbar().getMenu();
        MenuItem share = menu.findItem(R.id.action_share);
        assertNotNull("no share action on the toolbar", share);
        assertTrue(share.isVisible() && share.isEnabled());
        // performIdentifierAction returns true only when something handled the share item.
        assertTrue(menu.performIdentifierAction(R.id.action_share, 0));
        ProgramStart.settle();

        // the chooser offers the article's short link; the link opens the article again
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its text must be the title, a blank
        // line, and then a link whose last path segment is word characters only.
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.matches("Season preview\\n\\nhttps://app\\.example/\\w+"));
        // Popping the article first means the count of 1 checked later can only come from the
        // fragment the link opens.
        main.getSupportFragmentManager().popBackStackImmediate();
        // Everything after the last newline is the link, so only the URL becomes the intent's
        // data.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(text.substring(text.lastIndexOf('\n') + 1)))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class);
        ProgramStart.open(DeepLinkHandlerActivity.class, link);
        // The activity the handler starts is delivered to the existing MainActivity by pausing it,
        // passing the intent as a new intent and resuming it.
        controller.pause().newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).resume();
        ProgramStart.settle();
        article = HomeTabsTest.find(main.getSupportFragmentManager(), ArticleFragment.class, new ArrayList<>());
        assertEquals(1, article.size());
        assertEquals("/articles/art-season-preview", shadowOf(article.get(0).webView).getLastLoadDataWithBaseURL().baseUrl);
    }
}
