/* Stand-in for Anko's coroutine click listener (Anko is not served): runs the handler on each click. */
package org.jetbrains.anko.sdk25.coroutines

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

fun View.onClick(handler: suspend (v: View?) -> Unit) {
    setOnClickListener { v -> handler.startCoroutine(v, Continuation(EmptyCoroutineContext) { it.getOrThrow() }) }
}
