/*
 * Holds the shared state for the chat UI: the navigation controller, a root coroutine scope, the
 * exit callback, the configuration, both clients, optional color and icon overrides, the pre-chat
 * field provider and the view components. Navigation requests and route queries pass through to a
 * ChatNavigation built from the same controller and scope. Instances come only from the Factory:
 * rememberGlobalState reads the values from a UIClient, and rememberState keeps one instance
 * across recompositions until a keyed input changes. Both factory functions are composables, so
 * they must be called from inside a composition.
 */
package com.salesforce.android.smi.ui.internal

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.navigation.ChatNavigation
import com.salesforce.android.smi.ui.internal.navigation.GlobalNavigation
import com.salesforce.android.smi.ui.internal.theme.SMIIcons
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes
import kotlinx.coroutines.CoroutineScope

/**
 * The private constructor forces creation through the Factory, which never passes
 * animationDuration, so the shown code always gets 500. preChatFieldValueProvider, when set,
 * receives the pre-chat fields and returns the list to use.
 */
internal class SMIGlobalState private constructor(
    val navController: NavHostController,
    private val rootCoroutineScope: CoroutineScope,
    val onExit: () -> Unit,
    val uiConfiguration: UIConfiguration,
    val coreClient: CoreClient,
    val conversationClient: ConversationClient,
    val colorsOverride: SMIColorSchemes? = null,
    val iconsOverride: SMIIcons?,
    val preChatFieldValueProvider: (
        (
            preChatFields: List<PreChatField>,
        ) -> List<PreChatField>
    )? = null,
    val viewComponents: ViewComponents,
    val animationDuration: Int = 500,
) : GlobalNavigation {
    /**
     * Built once per instance, so every navigate call shares the same debounce window of 200.
     */
    private val chatNavigation = ChatNavigation(
        navController = navController,
        rootCoroutineScope = rootCoroutineScope,
        debounceDuration = 200,
    )
    /**
     * Route lookups read from the ChatNavigation instance, so they reflect only navigation done
     * through it or the shared navController.
     */
    override val currentRoute: String?
        get() = chatNavigation.currentRoute

    override val previousRoute: String?
        get() = chatNavigation.previousRoute

    override fun navigate(destination: ChatFeedDestination) {
        chatNavigation.navigate(destination)
    }

    /**
     * Callers use rememberGlobalState; rememberState stays private so the remember keys cannot be
     * bypassed.
     */
    companion object Factory {
        @Composable
        fun rememberGlobalState(
            context: Context,
            uiClient: UIClient,
            onExit: () -> Unit,
        ): SMIGlobalState {
            // rememberNavController and rememberCoroutineScope are tied to this composition. The
            // overrides are set only when uiClient is an InternalUIClient and are null for any
            // other UIClient.
            return rememberState(
                navController = rememberNavController(),
                rootCoroutineScope = rememberCoroutineScope(),
                onExit = onExit,
                uiConfiguration = uiClient.configuration,
                coreClient = uiClient.coreClient(context),
                conversationClient = uiClient.conversationClient(context),
                colorsOverride = (uiClient as? InternalUIClient)?.colorsOverride,
                iconsOverride = (uiClient as? InternalUIClient)?.iconsOverride,
                preChatFieldValueProvider = uiClient.preChatFieldValueProvider,
                viewComponents = uiClient.viewComponents,
            )
        }

        /**
         * onExit is not a remember key, so a new onExit lambda alone does not rebuild the state,
         * and the instance keeps the callback it was created with. A change to any listed key
         * creates a new SMIGlobalState and a new ChatNavigation.
         */
        @Composable
        private fun rememberState(
            navController: NavHostController,
            rootCoroutineScope: CoroutineScope,
            onExit: () -> Unit,
            uiConfiguration: UIConfiguration,
            coreClient: CoreClient,
            conversationClient: ConversationClient,
            colorsOverride: SMIColorSchemes?,
            iconsOverride: SMIIcons?,
            preChatFieldValueProvider: (
                (
                    preChatFields: List<PreChatField>,
                ) -> List<PreChatField>
            )?,
            viewComponents: ViewComponents,
        ) = remember(
            navController,
            rootCoroutineScope,
            uiConfiguration,
            coreClient,
            conversationClient,
            colorsOverride,
            iconsOverride,
            preChatFieldValueProvider,
            viewComponents,
        ) {
            SMIGlobalState(
                navController = navController,
                rootCoroutineScope = rootCoroutineScope,
                onExit = onExit,
                uiConfiguration = uiConfiguration,
                coreClient = coreClient,
                conversationClient = conversationClient,
                colorsOverride = colorsOverride,
                iconsOverride = iconsOverride,
                preChatFieldValueProvider = preChatFieldValueProvider,
                viewComponents = viewComponents,
            )
        }
    }
}
