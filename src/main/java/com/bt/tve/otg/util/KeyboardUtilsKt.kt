/*
 * SearchView extensions that hide or show the soft keyboard for the view's inner search text
 * field.
 */
package com.bt.tve.otg.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import com.bt.btsport.R

fun SearchView.hideKeyboard() {
    // Posting defers the work to a later pass of the UI thread, once the view is attached, so its
    // window token is available.
    post {
        this.findViewById<EditText>(R.id.search_src_text).run {
            clearFocus()
            // hide the keyboard
            val hideKeyBoard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            hideKeyBoard.hideSoftInputFromWindow(windowToken, 0)
        }
    }
}

fun SearchView.showKeyboard() {
    post {
        this.findViewById<EditText>(R.id.search_src_text).run {
            requestFocus()
            // show the keyboard
            val showKeyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may decline.
            showKeyboard.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
