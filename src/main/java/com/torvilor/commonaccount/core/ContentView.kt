package com.torvilor.commonaccount.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/** A ComposeView showing [content], disposed as [strategy] says; the fragment's view. */
fun Fragment.contentView(strategy: ViewCompositionStrategy, content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply {
        setViewCompositionStrategy(strategy)
        setContent(content)
    }
