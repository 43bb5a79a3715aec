package com.renmenix.app.ui.util

import ads.ResetStateAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** A remembered click that resets state to the value ResetStateAction gives the code. */
@Suppress("UNCHECKED_CAST")
@Composable
fun rememberLazyState(state: MutableState<*>, code: Int): () -> Unit =
    remember(state, code) { ResetStateAction(state as MutableState<Any?>, code) }
