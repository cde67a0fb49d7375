/*
 * Builds the Compose navigation graph for the SMI screens and hosts it on the NavController held
 * by SMIGlobalState. NavigationHost registers a listener that hides the soft keyboard on every
 * destination change, creates one ChatFeedViewModel, and passes it to buldNavGraph. buldNavGraph
 * gives that shared view model to every destination except the transcript viewer. Route strings
 * and argument lists come from ChatFeedDestination, and each destination's slide animation comes
 * from a private transition helper timed by globalState.animationDuration. Options and
 * TranscriptViewer live in a nested graph that starts at Options.
 */
package com.salesforce.android.smi.ui.internal.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.animation.Animations
import com.salesforce.android.smi.ui.internal.screens.attachmentViewer.AttachmentViewerRoute
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedRoute
import com.salesforce.android.smi.ui.internal.screens.chatfeed.ChatFeedViewModel
import com.salesforce.android.smi.ui.internal.screens.form.FormMessageRoute
import com.salesforce.android.smi.ui.internal.screens.options.ConversationOptionsRoute
import com.salesforce.android.smi.ui.internal.screens.prechat.PreChatRoute
import com.salesforce.android.smi.ui.internal.screens.transcriptViewer.TranscriptViewerRoute

/**
 * Host to all the SMI routes.
 *
 * @param globalState Global SMI state used throughout the SDK.
 * @param startDestination Destination to start at, [ChatFeedDestination.ChatFeed] by default.
 */
@Composable
internal fun NavigationHost(
    globalState: SMIGlobalState,
    startDestination: ChatFeedDestination = ChatFeedDestination.ChatFeed()
) {
    val navController = globalState.navController
    val animationDuration = globalState.animationDuration

    val softwareController = LocalSoftwareKeyboardController.current
    // Keyed on both the controller and the keyboard controller, so if either changes the old
    // listener is removed before a new one is added; onDispose detaches the listener when
    // NavigationHost leaves composition.
    DisposableEffect(navController, softwareController) {
        // The anonymous function adapts the four-argument callback to the file-level helper.
        val listener = NavController.OnDestinationChangedListener(
            fun(
                navController: NavController,
                navDestination: NavDestination,
                arguments: Bundle?,
            ) = hideKeyboardOnDestinationChanged(
                softwareController,
                navController,
                navDestination,
                arguments
            )
        )
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // The factory ignores modelClass and always builds a ChatFeedViewModel from globalState, so
    // the unchecked cast holds only because the single caller below requests ChatFeedViewModel.
    val viewModelFactory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ChatFeedViewModel(globalState) as T
        }
    }

    // This call sits outside NavHost, so the view model is scoped to the host's owner rather than
    // to any back stack entry; every destination therefore receives the same instance. The factory
    // runs only when no instance exists yet.
    val chatFeedViewModel = viewModel<ChatFeedViewModel>(factory = viewModelFactory)
    // With the default argument the graph opens on ChatFeed, and the route string must match one
    // registered in buldNavGraph.
    NavHost(
        navController = navController,
        startDestination = startDestination.toRoutePath,
        builder = { buldNavGraph(softwareController, globalState, chatFeedViewModel, animationDuration, this) }
    )
}

/**
 * Hides the keyboard on any destination change; the controller, destination and arguments are not
 * read, and a null keyboard controller makes this a no-op.
 */
private fun hideKeyboardOnDestinationChanged(
    softwareController: SoftwareKeyboardController?,
    navController: NavController,
    navDestination: NavDestination,
    arguments: Bundle?,
) {
    softwareController?.hide()
}

private fun buldNavGraph(
    softwareController: SoftwareKeyboardController?,
    globalState: SMIGlobalState,
    chatFeedViewModel: ChatFeedViewModel,
    animationDuration: Int,
    navGraphBuilder: NavGraphBuilder
) = with(navGraphBuilder) {
    // ChatFeed also hides the keyboard while its content composes, in addition to the listener, so
    // the hide runs on recompositions as well as on navigation.
    composable(
        route = ChatFeedDestination.ChatFeed().toRoutePath,
        arguments = ChatFeedDestination.ChatFeed().args
    ) { backStackEntry: NavBackStackEntry ->
        softwareController?.hide()
        ChatFeedRoute(backStackEntry, globalState, chatFeedViewModel)
    }
    composable(
        route = ChatFeedDestination.PreChat().toRoutePath,
        arguments = ChatFeedDestination.PreChat().args,
        enterTransition = { preChatEnterTransition(animationDuration, this) },
        exitTransition = { preChatExitTransition(animationDuration, this) },
    ) { backStackEntry: NavBackStackEntry ->
        softwareController?.hide()
        // The "mode" string is read from the entry's arguments; when there are no arguments, null
        // is passed to fromString.
        val mode = ChatFeedDestination.PreChat.PreChatMode
            .fromString(backStackEntry.arguments?.getString("mode"))

        PreChatRoute(globalState, mode, chatFeedViewModel)
    }

    /**
     * Nested graph holding the Options page and the Transcript Viewer.
     */
    navigation(
        startDestination = ChatFeedDestination.OptionsDestination.Options().toRoutePath,
        route = ChatFeedDestination.OptionsDestination.toRoutePath
    ) {
        // Options is the nested graph's start destination, so navigating to the OptionsDestination
        // route lands here first.
        composable(
            route = ChatFeedDestination.OptionsDestination.Options().toRoutePath,
            enterTransition = { optionsEnterTransition(animationDuration, this) },
            exitTransition = { optionsExitTransition(animationDuration, this) }
        ) {
            // Options shares the chat feed view model, while TranscriptViewer below receives only
            // globalState.
            ConversationOptionsRoute(globalState, chatFeedViewModel)
        }
        composable(
            route = ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath,
            enterTransition = { transcriptViewerEnterTransition(animationDuration, this) },
            exitTransition = { transcriptViewerExitTransition(animationDuration, this) }
        ) {
            TranscriptViewerRoute(globalState)
        }
    }

    // Unlike the other screens that take user input, the attachment viewer does not hide the
    // keyboard while composing; it relies on the destination listener alone.
    composable(
        route = ChatFeedDestination.AttachmentViewer().toRoutePath,
        arguments = ChatFeedDestination.AttachmentViewer().args,
        enterTransition = { attachmentEnterTransition(animationDuration, this) },
        exitTransition = { attachmentExitTransition(animationDuration, this) }
    ) { backStackEntry: NavBackStackEntry ->
        AttachmentViewerRoute(backStackEntry, globalState, chatFeedViewModel)
    }
    // The Form route slides in and out like PreChat and hides the keyboard before rendering
    // FormMessageRoute.
    composable(
        route = ChatFeedDestination.Form().toRoutePath,
        arguments = ChatFeedDestination.Form().args,
        enterTransition = { formEnterTransition(animationDuration, this) },
        exitTransition = { formExitTransition(animationDuration, this) },
    ) { backstackEntry: NavBackStackEntry ->
        softwareController?.hide()
        FormMessageRoute(backstackEntry, globalState, chatFeedViewModel)
    }
}

/**
 * The transition helpers take the transition scope so they fit the composable lambdas, but only
 * the options helpers read it; the rest always return a right-side slide.
 */
private fun attachmentEnterTransition(
    animationDuration: Int,
    transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
): EnterTransition = Animations.enterFromRight(animationDuration)

private fun attachmentExitTransition(
    animationDuration: Int,
    transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
): ExitTransition = Animations.exitToRight(animationDuration)

private fun formEnterTransition(
    animationDuration: Int,
    transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
): EnterTransition? = Animations.enterFromRight(animationDuration)

private fun formExitTransition(
    animationDuration: Int,
    transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
): ExitTransition = Animations.exitToRight(animationDuration)

private fun preChatEnterTransition(
    animationDuration: Int,
    transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
): EnterTransition? = Animations.enterFromRight(animationDuration)

private fun preChatExitTransition(
    animationDuration: Int,
    transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
): ExitTransition = Animations.exitToRight(animationDuration)

/**
 * No enter/exit animation while navigating between the Options page and the Transcript Viewer.
 */
private fun optionsEnterTransition(
    animationDuration: Int,
    transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
): EnterTransition? = if (transitionScope.initialState.destination.route != ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath) {
    // The scope's initial state is the screen being left. For example, arriving from ChatFeed
    // slides Options in from the right, while returning from TranscriptViewer yields null, so
    // Options supplies no enter transition of its own.
    Animations.enterFromRight(animationDuration)
} else {
    null
}

private fun optionsExitTransition(
    animationDuration: Int,
    transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>
): ExitTransition? = if (transitionScope.targetState.destination.route != ChatFeedDestination.OptionsDestination.TranscriptViewer().toRoutePath) {
    // The target state is the screen being entered. Leaving for TranscriptViewer yields null, and
    // leaving for any other route slides Options out to the right.
    Animations.exitToRight(animationDuration)
} else {
    null
}

/**
 * TranscriptViewer always slides in from the right, whichever screen it is entered from.
 */
private fun transcriptViewerEnterTransition(animationDuration: Int, scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? = Animations.enterFromRight(animationDuration)

/**
 * TranscriptViewer always slides out to the right, including when it returns to Options.
 */
private fun transcriptViewerExitTransition(animationDuration: Int, scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? = Animations.exitToRight(animationDuration)
