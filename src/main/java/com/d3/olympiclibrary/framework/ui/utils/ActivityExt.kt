/*
 * Binds Resource streams or plain LiveData to an activity's or fragment's lifecycle, and turns
 * EditText edits into string callbacks. A Resource exposes separate success, failure and loading
 * streams, each routed to its own handler. Every handler defaults to a no-op, so callers pass only
 * the ones they need.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.Resource

fun <Model> Fragment.observe(
    resource: Resource<Model>,
    success: (Model) -> Unit = {},
    failure: (Throwable) -> Unit = {},
    loading: (HdxLoader) -> Unit = {}
) {
    // Uses viewLifecycleOwner, so it must be called once the fragment's view exists, and observers
    // stop when that view is destroyed.
    // Null values are dropped (a paused screen's analytics are cleared with a null: a view made again
    // on return from the back stack observes it).
    resource.successUpdates().observe(viewLifecycleOwner) { if (it != null) success(it) }
    resource.failureUpdates().observe(viewLifecycleOwner) { if (it != null) failure(it) }
    resource.loadingUpdates().observe(viewLifecycleOwner) { if (it != null) loading(it) }
}

fun EditText.onTextChange(onTextChange: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Fires on every edit with the full current text, not just the changed range.
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            onTextChange(text.toString())
        }

    })
}

fun <Model> AppCompatActivity.observe(
    resource: Resource<Model>,
    success: (Model) -> Unit = {},
    failure: (Throwable) -> Unit = {},
    loading: (HdxLoader) -> Unit = {}
) {
    resource.successUpdates().observe(this) { success(it) }
    resource.failureUpdates().observe(this) { if (it != null) failure(it) }
    resource.loadingUpdates().observe(this) { if (it != null) loading(it) }
}

fun <Model> AppCompatActivity.observe(
    livedata: MutableLiveData<Model>,
    success: (Model) -> Unit = {}
) {
    livedata.observe(this) { it.let { success(it) } }
}

fun <Model> Fragment.observe(
    livedata: MutableLiveData<Model>,
    success: (Model) -> Unit = {}
) {
    livedata.observe(viewLifecycleOwner) { it.let { success(it) } }
}
