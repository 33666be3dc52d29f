/*
 * Updates the latest-news widgets: fetches the latest articles and shows the newest as the hero
 * card and the next two as secondary cards (a missing one shows the unavailable card), with the
 * time of the update. A failed fetch leaves the widgets as they were and asks to be retried.
 */
package com.dravirel.presentation.appwidget

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.CardPosition
import com.dravirel.business.repository.latestnews.LatestArticlesFeedRepository
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Hilt injects the repository and dispatcher fields when the service is created, so they are set
 * before onStartJob can read them.
 */
@AndroidEntryPoint
class LatestNewsAppWidgetUpdaterJob : Hilt_LatestNewsAppWidgetUpdaterJob() {

    @Inject
    lateinit var latestArticlesFeedRepository: LatestArticlesFeedRepository

    @Inject
    lateinit var dispatcherHolder: CoroutineDispatcherHolder

    /**
     * Lazy, so the scope is first built inside onStartJob, after injection has set
     * dispatcherHolder. The SupervisorJob keeps one failed child from cancelling the scope, and
     * the main dispatcher runs the widget updates.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + dispatcherHolder.main) }

    override fun onStartJob(params: JobParameters?): Boolean {
        scope.launch {
            // failed ends as false only when the fetch and updateAppWidget both return. An
            // exception before updateAppWidget leaves every widget as it was.
            val failed = try {
                val articles = latestArticlesFeedRepository.getLatestArticles(ARTICLE_COUNT, null).data
                val manager = AppWidgetManager.getInstance(this@LatestNewsAppWidgetUpdaterJob)
                val ids = manager.getAppWidgetIds(ComponentName(this@LatestNewsAppWidgetUpdaterJob, LatestNewsAppWidgetProvider::class.java))
                manager.updateAppWidget(ids, views(articles))
                false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other exception makes failed true, so jobFinished asks the scheduler to run
                // the job again later.
                true
            }
            jobFinished(params, failed)
        }
        // True tells the system the work goes on in the coroutine, and the job stays active until
        // jobFinished is called.
        return true
    }

    /**
     * Returning true asks the scheduler to reschedule the stopped job.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        scope.cancel()
        return true
    }

    /**
     * One RemoteViews is built and pushed to every widget id the provider owns.
     */
    private fun views(articles: List<CardPosition>): RemoteViews =
        RemoteViews(packageName, R.layout.appwidget_latest_news).apply {
            // With no articles, the hero texts keep whatever the layout already shows.
            articles.getOrNull(0)?.let { hero ->
                setTextViewText(R.id.latest_news_title_herocard, hero.content.title)
                setTextViewText(R.id.latest_news_context_herocard, hero.content.sportName ?: hero.content.subtitle)
            }
            // The update time is set even when the list is empty, in the device's 12/24-hour time
            // format.
            setTextViewText(
                R.id.latest_news_last_update_herocard,
                getString(R.string.appwidget_latest_news_last_update, DateFormat.getTimeFormat(this@LatestNewsAppWidgetUpdaterJob).format(Date()))
            )
            // Article 1 goes to the first secondary card and article 2 to the second one.
            secondary(articles.getOrNull(1), R.id.latest_news_secondary_card1, R.id.latest_news_title_secondarycard1, R.id.latest_news_context_secondarycard1)
            secondary(articles.getOrNull(2), R.id.latest_news_secondary_card2, R.id.latest_news_title_secondarycard2, R.id.latest_news_context_secondarycard2)
            // For example, with 2 articles the second card is GONE and the unavailable card is
            // VISIBLE. With 3 articles the unavailable card is GONE.
            setViewVisibility(R.id.latest_news_secondary_card_unavailable, if (articles.size < ARTICLE_COUNT) View.VISIBLE else View.GONE)
        }

    private fun RemoteViews.secondary(article: CardPosition?, card: Int, title: Int, context: Int) {
        // A missing article hides its card, and its texts are left untouched.
        setViewVisibility(card, if (article == null) View.GONE else View.VISIBLE)
        if (article != null) {
            setTextViewText(title, article.content.title)
            setTextViewText(context, article.content.sportName ?: article.content.subtitle)
        }
    }

    companion object {
        /**
         * Scheduling again with the same id replaces a pending job, so repeated onUpdate calls
         * leave one pending update.
         */
        const val JOB_ID = 0x1a7e57
        /**
         * Both the number of articles asked for and the threshold below which the unavailable card
         * shows.
         */
        private const val ARTICLE_COUNT = 3

        /** Asks for an update of the widgets once the network is there. */
        fun schedule(context: Context) {
            // NETWORK_TYPE_ANY holds the job until some network is connected.
            context.getSystemService(JobScheduler::class.java).schedule(
                JobInfo.Builder(JOB_ID, ComponentName(context, LatestNewsAppWidgetUpdaterJob::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .build()
            )
        }
    }
}
