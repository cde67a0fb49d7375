package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

import com.salesforce.android.smi.ui.internal.common.domain.extensions.EMPTY_STRING

import kotlin.reflect.KClass

/**
 * Defines the destinations in the Nav graph.
 * @see toRoutePath - Returns the route path for the associated [NamedNavArgument]s.
 * @see toDestinationPath - Returns the path for the corresponding args.
 */
internal sealed interface ChatFeedDestination {
    val index: Int

    /**
     * The simple name of the destination
     */
    val name: String
        get() = this::class.java.simpleName

    /**
     * The key-value mapping of args and default values.
     */
    open val argsValueMap: Map<String, String?>
        get() = args.associate { it.name to null }

    /**
     * Route destination args.
     */
    open val args: List<NamedNavArgument>
        get() = listOf()

    /**
     * Returns the route path for the associated [NamedNavArgument]s.
     */
    val toRoutePath: String
        get() = name + toRouteQueryString()

    /**
     * Returns the path for the corresponding args.
     */
    val toDestinationPath: String
        get() = name + toQueryParamString()

    /**
     * Returns a [Map] of argument names to [NamedNavArgument]s.
     */
    private val argsMap: Map<String, NamedNavArgument>
        get() = args.associateBy { it.name }

    /**
     * Converts pairs of arguments to a query string
     * @param args The map of argument names to values to convert
     */
    private fun toQueryParamString(args: Map<String, String?> = argsValueMap): String {
        // An empty map yields an empty string, so a destination without args has a bare name as
        // its path. Otherwise each pair becomes name=value, joined by "&" after "?", and a null
        // value is written as the text "null". For example, Form("42") gives "Form?entryId=42".
        return args.toList().ifEmpty { null }?.joinToString(
            separator = "&",
            prefix = "?"
        ) { (argName, argValue) ->
            "$argName=$argValue"
        } ?: String.EMPTY_STRING
    }

    /**
     * Converts the arguments to a query string
     */
    private fun toRouteQueryString(): String {
        return toQueryParamString(
            args.associate {
                // Each value becomes a "{name}" placeholder, so ChatFeed's route is
                // "ChatFeed?entryId={entryId}". Navigation matches this pattern against
                // destination paths.
                it.name to "{${it.name}}"
            }
        )
    }

    /**
     * Destination that pops the back stack.
     */
    object PopBackStack : ChatFeedDestination {
        override val index: Int = 0
    }

    /**
     * Main feed destination.
     */
    open class ChatFeed(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        override val index: Int = 1

        override val args: List<NamedNavArgument> = listOf(
            navArgument("entryId") {
                type = NavType.StringType
                // Nullable, so the route still matches when entryId is absent.
                nullable = true
            }
        )

        /**
         * Passing null still puts the key in the map, so the path reads "ChatFeed?entryId=null".
         */
        constructor(entryId: String?) : this(mapOf("entryId" to entryId))
    }

    /**
     * Starting destination in the SMI flow.
     */
    class Start : ChatFeed(null) {
        /**
         * Shares the route name of [ChatFeed].
         */
        override val name: String
            get() = ChatFeed::class.java.simpleName
    }

    /**
     * Pre-chat destination.
     */
    class PreChat(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        override val index: Int = 2
        override val args: List<NamedNavArgument> = listOf(
            navArgument("mode") {
                type = NavType.StringType
                nullable = true
            }
        )

        /**
         * The mode is carried as its string value ("0", "1" or "2"), and fromString maps it back.
         */
        constructor(mode: PreChatMode?) : this(mapOf("mode" to mode?.value))

        /**
         * Pre-Chat modes
         */
        enum class PreChatMode(val value: String) {
            ConversationStart("0"),
            SessionStart("1"),
            SubmissionReceipt("2");

            companion object {
                fun fromString(value: String?): PreChatMode {
                    // A null or unknown value falls back to SubmissionReceipt rather than failing.
                    return entries.find { it.value == value } ?: SubmissionReceipt
                }
            }
        }
    }

    /**
     * Form destination.
     */
    class Form(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        override val index: Int = 3
        override val args: List<NamedNavArgument> = listOf(
            navArgument("entryId") {
                // Not nullable, unlike ChatFeed's entryId.
                type = NavType.StringType
            }
        )

        constructor(entryId: String) : this(mapOf("entryId" to entryId))
    }

    /**
     * Grouping of Chat Options destinations
     */
    object OptionsDestination : ChatFeedDestination {
        override val index: Int = 4

        class Options(
            override val argsValueMap: Map<String, String?> = emptyMap()
        ) : ChatFeedDestination {
            /**
             * Indices of the nested options destinations restart at 1, so they overlap with
             * top-level indices.
             */
            override val index: Int = 1
        }

        class TranscriptViewer(
            override val argsValueMap: Map<String, String?> = emptyMap()
        ) : ChatFeedDestination {
            override val index: Int = 2
        }
    }

    /**
     * Attachment viewer screen
     */
    class AttachmentViewer(
        override val argsValueMap: Map<String, String?> = emptyMap()
    ) : ChatFeedDestination {
        override val index: Int = 5
        override val args: List<NamedNavArgument> = listOf(
            navArgument("attachmentId") {
                type = NavType.StringType
            }
        )

        constructor(attachmentId: String?) : this(mapOf("attachmentId" to attachmentId))
    }

    companion object {
        /**
         * sealedSubclasses lists only direct subclasses. Start extends ChatFeed, so it is absent,
         * while Options and TranscriptViewer implement the interface directly and are included.
         */
        val allRoutes: List<KClass<out ChatFeedDestination>> = ChatFeedDestination::class.sealedSubclasses
    }
}
