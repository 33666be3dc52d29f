/*
 * Shows one article inside a web view, with sharing and reading-time reporting. A caller goes
 * through show, which packs the URL, the article packshot and a context path into the fragment
 * arguments and pushes the fragment; the argument getters read them back later. onCreateView
 * fetches the page HTML with ArticleTask, and onArticleLoaded either reveals the web view and
 * loads the HTML with the article URL as base, or shows an error. onResume stamps resumeTimeMillis
 * and onPause reports the seconds since then. onDestroyView destroys and nulls the web view, and
 * the load callbacks check for that null.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.SharePlayerFragment;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.dynamiclink.DeeplinkGenerator;
import com.bt.tve.otg.dynamiclink.LinkGeneratorBase;
import com.bt.tve.otg.dynamiclink.LinkParams;
import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.SpinnerHelper;

import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import app.analytics.ArticleContent;
import app.content.DiscoveryFeedItem;
import app.content.ItemCollection;
import app.content.Packshot;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.navigation2.NavigationManager;
import app.tasks.ArticleTask;
import app.tasks.PooledTask;

/**
 * Loads an article into a web view and presents it to the user for reading.
 */
public class ArticleFragment extends SharePlayerFragment {
	public static final String TAG = ArticleFragment.class.getSimpleName();
	public WebView webView;
	public String articleUrl;
	/**
	 * Set on each onResume and read in onPause to measure reading time; -1 means the fragment has
	 * not been resumed yet.
	 */
	public long resumeTimeMillis = -1L;

	/**
	 * Stores the arguments under the same keys the getters below read ("param_article",
	 * "param_context", "param_url"), so a renamed key here must be renamed there too.
	 */
	public static void show(String url, Packshot article, String contextPath) {
		Log.d(TAG, "Requesting to show article for " + url);
		Bundle args = new Bundle();
		args.putParcelable("param_article", article);
		args.putString("param_context", contextPath);
		args.putString("param_url", url);
		ArticleFragment fragment = new ArticleFragment();
		fragment.setArguments(args);
		NavigationManager.replaceFragment(fragment, true, ArticleFragment.class.getName());
	}

	/**
	 * Receives the outcome of short-link generation. Errors go to handleLinkCreationError tagged
	 * as an article share. A success is tracked and shared with the article title only when both
	 * the article argument and the link are present; otherwise nothing happens.
	 */
	public final LinkGeneratorBase.LinkCallback shareListener = new LinkGeneratorBase.LinkCallback() {
		@Override
		public void onError(@NonNull Exception e) {
			handleLinkCreationError(AnalyticsEvent.SHARING_ARTICLE, e.getMessage());
		}

		@Override
		public void onSuccess(@Nullable Uri shortLink) {
			Packshot article = getArticleArg();
			if (article != null && shortLink != null) {
				AnalyticsEvents.trackItemDetailWithContext(AnalyticsEvent.SHARING_ARTICLE, article, getContextArg(), shortLink.toString());
				shareLink(shortLink, article.getTitle());
			}
		}
	};

	@NonNull
	@Override
	public LinkGeneratorBase.LinkCallback getSharingListener() {
		return shareListener;
	}

	@Nullable
	@Override
	public LinkParams getLinkParams() {
		// The description defaults to empty and is taken only from the two Packshot subtypes that
		// carry one.
		String description = "";
		Packshot article = getArticleArg();
		if (article instanceof DiscoveryFeedItem) {
			description = ((DiscoveryFeedItem) article).getDescription();
		} else if (article instanceof ItemCollection.MediaItem) {
			description = ((ItemCollection.MediaItem) article).getDescription();
		}

		// The instanceof tests above are false for null, so a missing article still reaches this
		// null return.
		if (article == null) {
			Log.e(TAG, "Unable to build share params, article is null");
			return null;
		}
		// The desktop URL is the one read from the arguments in onCreateView, so it is null if
		// share params are built before the view exists.
		return new LinkParams.Builder()
			.setAssetId(article.getId())
			.setContextPath(getContextArg())
			.setDesktopUrl(articleUrl)
            .setType(LinkParams.LinkType.ARTICLE)
			.setSocialMetaTitle(article.getTitle())
			.setSocialMetaDescription(description)
			.setImageUri(article.getRating().getUrl())
			.build();
	}

	@Override
	public boolean isSharingEnabled() {
		Packshot article = getArticleArg();
		if (article != null) {
			// Sharing needs both an article argument and the loaded URL; DeeplinkGenerator makes
			// the decision itself.
			return DeeplinkGenerator.Companion.isSharingEnabled(articleUrl, article.getId());
		}
		return false;
	}

	public final Packshot getArticleArg() {
		Bundle args = getArguments();
		if (args != null && args.containsKey("param_article")) {
			return args.getParcelable("param_article");
		}
		return null;
	}

	/**
	 * Falls back to "home-home" when no context was passed, so the result is non-null unless null
	 * itself was stored under the key.
	 */
	public final String getContextArg() {
		Bundle args = getArguments();
		if (args != null && args.containsKey("param_context")) {
			return args.getString("param_context");
		} else {
			Log.d(TAG, "Unable to determine article SportPub context.  Setting default 'home-home'");
			return "home-home";
		}
	}

	public final String getUrlArg() {
		String url = null;
		Bundle args = getArguments();
		if (args != null && args.containsKey("param_url")) {
			url = args.getString("param_url");
		}
		return url;
	}

	/**
	 * Supplies the poster for video in the page. The 1x1 fallback applies only while the fragment
	 * has a context; otherwise the platform value is returned unchanged.
	 */
	public final WebChromeClient createChromeClient() {
		return new WebChromeClient() {
			@Override
			public Bitmap getDefaultVideoPoster() {
				// fall back to a 1x1 bitmap when the web view has no default poster
				if (getContext() == null) {
					return super.getDefaultVideoPoster();
				}

				if (super.getDefaultVideoPoster() == null) {
					return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
				} else {
					return super.getDefaultVideoPoster();
				}
			}
		};
	}

	/**
	 * Every navigation the page attempts is diverted. The URL goes to the application's external
	 * link opener, and returning true stops the web view from loading it, so links never replace
	 * the article in place.
	 */
	public final WebViewClient createWebViewClient() {
		return new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				openLink(request.getUrl().toString());
				return true;
			}

			public final void openLink(String url) {
				TVEApplication.getInstance().openExternalLink(url);
			}
		};
	}

	public final String getArticleCategory() {
		Packshot article = getArticleArg();
		if (article == null) {
			return "";
		}

		return article.getImageUrl();
	}

	/**
	 * Like getArticleCategory, returns an empty string when there is no article, so the content
	 * report in onPause always has a value.
	 */
	public final String getArticleTags() {
		Packshot article = getArticleArg();
		if (article == null) {
			return "";
		}

		return article.getTags();
	}

	@Override
	public String getScreenName() {
		return ArticleFragment.class.getSimpleName();
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Reporting tagged with this fragment's TAG is cancelled as soon as the fragment attaches.
		AnalyticsDispatcher.INSTANCE.onCancelReporting(TAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		contentView = inflater.inflate(R.layout.fragment_articles, container, false);
		showBack = true;
		toolbarTitle = "";

		// extract params from args
		articleUrl = getUrlArg();
		// With no URL there is nothing to load, so the fragment pops itself. The pop is posted to
		// a Handler so it runs after onCreateView returns, not during view creation. The inflated,
		// empty view is returned meanwhile, and webView stays null for the later null checks.
		if (articleUrl == null) {
			Log.e(TAG, "Unable to load URL from params");
			new Handler().post(NavigationManager::popBackStack);
			return contentView;
		}
		Log.d(TAG, "Loading article from " + articleUrl);

		final View loadingSpinner = contentView.findViewById(R.id.loading_spinner);
		webView = contentView.findViewById(R.id.webview);
		webView.setWebViewClient(createWebViewClient());
		webView.setWebChromeClient(createChromeClient());
		// The web view stays invisible behind the spinner until a successful load; on error the
		// spinner is left showing.
		webView.setVisibility(View.INVISIBLE);
		loadingSpinner.setVisibility(View.VISIBLE);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUserAgentString(SpinnerHelper.getUserAgent());
		// ArticleTask fetches the HTML on the default pooled executor and calls back with either
		// the HTML or an AppError. The spinner view is captured in the lambda so the callback can
		// hide it.
		new ArticleTask(articleUrl, (html, error) -> onArticleLoaded(loadingSpinner, html, error)).execute(PooledTask.ExecutorType.DEFAULT);

		return contentView;
	}

	private void loadHtml(String html) {
		if (webView != null) {
			// Using the article URL as base lets relative links and resources in the HTML resolve
			// against the article's own address. The null check covers a post that runs after
			// onDestroyView.
			webView.loadDataWithBaseURL(articleUrl, html, "text/html", "utf-8", null);
		}
	}

	private void onArticleLoaded(final View loadingSpinner, final String html, @Nullable AppError error) {
		// The task can finish after onDestroyView has nulled the web view; returning here avoids
		// touching a destroyed view.
		if (webView == null) {
			Log.d(TAG, "WebView is null, user must have quit the page, returning.");
			return;
		}
		if (error == null) {
			webView.setVisibility(View.VISIBLE);
			loadingSpinner.setVisibility(View.GONE);
			// Loading is posted to the web view's queue, so it runs after the visibility change.
			// loadHtml checks for null again because the view may be destroyed before the post
			// runs.
			webView.post(() -> loadHtml(html));
		} else {
			// Errors are shown through ErrorHandler2. Any action type other than NONE falls
			// through to the handler's default handling.
			ErrorHandler2.showError(error, new ErrorHandler() {
				@Override
				public boolean handleAction(@NonNull AppError error, @NonNull AppError.ErrorActionType actionType) {
					// a NONE action is handled as a plain error
					if (actionType.equals(AppError.ErrorActionType.NONE)) {
						super.handleError(error);
						return true;
					}
					return super.handleAction(error, actionType);
				}
			});
		}
	}

	@Override
	public void onDestroyView() {
		// The web view is destroyed before the fields are cleared so its resources are released.
		// The nulls turn late callbacks and posted loads into no-ops.
		if (webView != null) {
			webView.destroy();
		}
		webView = null;
		contentView = null;
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		// calculate the article content consumption in seconds
		AnalyticsDispatcher.INSTANCE.onContentConsumed(new ArticleContent(getArticleCategory(), getArticleTags(),
			CalendarHelper.elapsedSeconds(resumeTimeMillis)));
		super.onPause();
	}

	@Override
	public void onResume() {
		resumeTimeMillis = System.currentTimeMillis();
		super.onResume();
	}
}
