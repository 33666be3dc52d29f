/*
 * A footer row for paged search results that reflects the item's State. Reloading shows the
 * spinner, ErrorMoreResults shows an error view, and any other state hides both. Retry goes back
 * to the caller through a small ErrorHandler.
 */
package app.search.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.error.AppError
import app.error.ErrorHandler
import com.bt.btsport.R
import com.bt.tve.otg.util.ErrorMoreResults
import com.bt.tve.otg.util.State
import com.bt.tve.otg.widgets.BTErrorView
import com.bt.tve.otg.widgets.VectorEnabledProgressBar

internal class SearchLoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val loadingSpinner = itemView.findViewById<VectorEnabledProgressBar>(R.id.search_loading_spinner)
    private val errorView = itemView.findViewById<BTErrorView>(R.id.search_error_view)

    fun bind(result: SearchResultItem, onRetry: () -> Unit) {
        when (val searchState = result.state) {
            is State.Reloading -> {
                errorView.gone()
                loadingSpinner.visible()
            }

            is ErrorMoreResults -> {
                loadingSpinner.hide()
                showError(searchState.error, onRetry)
            }

            else -> {
                loadingSpinner.hide()
                errorView.gone()
            }
        }
    }

    private fun showError(error: AppError, onRetry: () -> Unit) {
        // findViewById can return null when the layout lacks this view; in that case the error is
        // not shown.
        val errorView = errorView ?: return
        // Network errors get the offline view wired to retry. Other errors show the response with
        // no retry listener.
        if (error.isNetworkRelated) {
            errorView.bindErrorWithOffline(
                error,
                true,
                RetryErrorListener(onRetry)
            )
        } else {
            errorView.setErrorResponse(error)
        }
        errorView.visible()
    }

    // Retries when the error's action is NONE.
    private class RetryErrorListener(private val retryAction: () -> Unit) : ErrorHandler() {

        override fun handleError(error: AppError) {
        }

        override fun canRetry(error: AppError): Boolean {
            return true
        }

        override fun onRetry(error: AppError) {
            retryAction.invoke()
        }

        /**
         * Actions other than NONE return false and are left unhandled here.
         */
        override fun handleAction(error: AppError, action: AppError.ErrorActionType?): Boolean {
            return when (action) {
                AppError.ErrorActionType.NONE -> {
                    onRetry(error)
                    true
                }

                else -> {
                    false
                }
            }
        }
    }
}
