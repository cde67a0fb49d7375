/*
 * Sends chat feed destinations to a NavController, and picks back-stack options by the kind of
 * destination. Start, a failed pop, and any exception during navigation all clear the whole graph
 * and show Start. PreChat picks its back-stack behaviour from its "mode" argument. The file also
 * has Compose helpers that find the hosting ComponentActivity from a Context and share a view
 * model across the screens of one nested graph.
 */
package com.salesforce.android.smi.ui.internal.navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination.PreChat.PreChatMode
import kotlinx.coroutines.CoroutineScope
import java.util.logging.Level

public class ChatNavigation(
    private val navController: NavController,
    coroutineScope: CoroutineScope,
    debounceInterval: Int
) :
    AbstractNavigation(
        navController, coroutineScope, debounceInterval
    ),
    GlobalNavigation {

    /**
     * Pops back to the existing ChatFeed entry but keeps it, and launchSingleTop stops a second
     * copy being stacked on top. State is neither saved nor restored, so ChatFeed always starts
     * fresh.
     */
    private fun buildChatFeedOptions() = navOptions {
        launchSingleTop = true
        restoreState = false
        popUpTo(ChatFeedDestination.ChatFeed().toDestinationPath) {
            saveState = false
            inclusive = false
        }
    }

    /**
     * Pops back to the graph root. When isInclusive is true the root is removed too, so the
     * destination being navigated to becomes the only entry on the stack.
     */
    private fun buildPopUpOptions(isInclusive: Boolean) = navOptions {
        launchSingleTop = true
        restoreState = false
        popUpTo(navController.graph.id) {
            saveState = false
            inclusive = isInclusive
        }
    }

    private fun navigateTo(destination: ChatFeedDestination, navOptions: NavOptions? = null) {
        navController.navigate(destination.toDestinationPath, navOptions)
    }

    /**
     * popBackStack returns false when nothing could be popped. In that case a fresh Start with a
     * cleared stack takes its place.
     */
    private fun navigateBack() {
        val didNavigateBack = navController.popBackStack()
        if (!didNavigateBack) {
            navigateInclusive()
        }
    }

    /**
     * ConversationStart clears everything above the graph root. SessionStart and SubmissionReceipt
     * only trim the stack down to ChatFeed, which stays below them.
     */
    private fun navigatePreChat(destination: ChatFeedDestination.PreChat) {
        val mode = destination.argsValueMap["mode"] as String?
        when (ChatFeedDestination.PreChat.PreChatMode.Companion.fromString(mode)) {
            PreChatMode.ConversationStart -> {
                navController.navigate(
                    destination.toDestinationPath,
                    buildPopUpOptions(false)
                )
            }

            PreChatMode.SessionStart,
            PreChatMode.SubmissionReceipt,
            -> {
                navController.navigate(
                    destination.toDestinationPath,
                    buildChatFeedOptions()
                )
            }
        }
    }

    private fun navigateInclusive(destination: ChatFeedDestination = ChatFeedDestination.Start()) {
        navController.navigate(destination.toDestinationPath, buildPopUpOptions(true))
    }

    /**
     * AttachmentViewer, the options screens, the transcript viewer and Form are pushed on top of
     * the current stack with no options. Any exception thrown while navigating is logged and
     * followed by a reset to Start with an empty stack.
     */
    override fun navigateHandler(destination: ChatFeedDestination) {
        try {
            when (destination) {
                is ChatFeedDestination.PopBackStack -> navigateBack()

                is ChatFeedDestination.Start -> navigateInclusive()

                is ChatFeedDestination.AttachmentViewer,
                is ChatFeedDestination.OptionsDestination,
                is ChatFeedDestination.OptionsDestination.Options,
                is ChatFeedDestination.OptionsDestination.TranscriptViewer,
                is ChatFeedDestination.Form,
                -> navigateTo(
                    destination
                )

                is ChatFeedDestination.ChatFeed -> navigateTo(
                    destination,
                    buildChatFeedOptions()
                )

                is ChatFeedDestination.PreChat -> navigatePreChat(destination)
            }
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to navigate to destination: ${e.message}")
            navigateInclusive()
        }
    }
}

// Walks the chain of context wrappers until a ComponentActivity is found.
public fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * Precondition: the entry's destination must be inside a nested graph, otherwise the `!!` throws.
 * The lookup is remembered per entry, so it runs once for each entry.
 */
@Composable
public fun NavBackStackEntry.rememberParentEntry(navController: NavHostController): NavBackStackEntry {
    val parentId = destination.parent!!.id
    return remember(this) { navController.getBackStackEntry(parentId) }
}

// Scopes the view model to the parent graph's back stack entry.
@Composable
public inline fun <reified T : ViewModel> NavBackStackEntry.viewModel(
    navController: NavHostController,
    factory: ViewModelProvider.Factory? = null
): T {
    // The parent graph's entry is the store owner, so every screen in that nested graph gets the
    // same T instance while the graph stays on the back stack.
    val parentEntry = rememberParentEntry(navController)
    return androidx.lifecycle.viewmodel.compose.viewModel<T>(
        viewModelStoreOwner = parentEntry,
        factory = factory
    )
}
