/*
 * Routes each outgoing conversation operation (replies, messages, forms, transcript retrieval,
 * attachments and entry retries) through its own Throttle around a shared ConversationClient. Each
 * public suspend method packs its arguments into one value and hands it to the matching throttle's
 * async, whose block unpacks it and calls the client. The six throttles are separate, so
 * throttling one kind of call does not touch the others. Instances can only be made through the
 * companion's SingletonHolder, since the constructor is private.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.Context
import android.net.Uri
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.common.internal.util.Throttle
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.RemoteConfiguration
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class ThrottledConversationClient private constructor(private val client: ConversationClient) {

    private val replyThrottle = Throttle.Factory.first<OptionItem, Result<ConversationEntry>?>(THROTTLE_INTERVAL) { reply ->
        client.sendReply(reply)
    }

    private val messageThrottle = Throttle.Factory.first<String, Result<ConversationEntry>?>(THROTTLE_INTERVAL) { message ->
        client.sendMessage(message)
    }

    private val formThrottle = Throttle.Factory.first<Message.FormMessage, Result<ConversationEntry>?>(THROTTLE_INTERVAL) { message ->
        client.sendForm(message)
    }

    private val transcriptThrottle = Throttle.Factory.first<Unit, Result<InputStream>?>(THROTTLE_INTERVAL) {
        client.retrieveTranscript()
    }

    private val attachmentsThrottle =
        Throttle.Factory.first<Triple<Context, List<Uri>, String?>, Result<List<Result<ConversationEntry>?>>?>(THROTTLE_INTERVAL) { data ->
            val (context, attachments, message) = data
            // Starts one coroutine per URI and waits for all of them. awaitAll returns results in
            // list order, so entry i matches URI i. An empty list gives an empty result list.
            val entries = withContext(Dispatchers.Main) {
                attachments.map { uri: Uri? ->
                    async { sendAttachment(context, uri, message) }
                }.awaitAll()
            }
            // Returns Success even when every attachment failed, so callers must check each inner
            // Result.
            return@first Result.Success(entries)
        }

    private val retryThrottle =
        Throttle.Factory.first<Pair<ConversationEntry, RemoteConfiguration?>, Result<ConversationEntry>?>(THROTTLE_INTERVAL) { data ->
            val (entry, conf) = data
            // Falls back to a retry without configuration when none is given or the configured retry yields nothing
            val result = conf?.let { client.retryEntry(entry, conf) } ?: run {
                client.retryEntry(entry)
            }
            result
        }

    private suspend fun sendAttachment(context: Context, uri: Uri?, message: String?) = withContext(Dispatchers.IO) {
        // A null URI, or a null from writeToFile, becomes an Error for that attachment instead of
        // an exception, so the other uploads go on.
        val file = uri?.let { context.writeToFile(it) } ?: return@withContext Result.Error(Exception("File not found"))
        // A null from sendFile is also mapped to the same Error.
        client.sendFile(file, message) ?: Result.Error(Exception("File not found"))
    }

    /**
     * Unit is the only argument value, so every transcript request gives the throttle the same
     * input.
     */
    suspend fun retrieveTranscript() = transcriptThrottle.async(Unit)
    /**
     * With the default null configuration, the retry block goes straight to the configuration-less
     * retryEntry.
     */
    suspend fun retryEntry(conversationEntry: ConversationEntry, remoteConfiguration: RemoteConfiguration? = null) = retryThrottle.async(Pair(conversationEntry, remoteConfiguration))
    suspend fun sendAttachments(context: Context, attachmentList: List<Uri>, message: String?) = attachmentsThrottle.async(Triple(context, attachmentList, message))
    suspend fun sendForm(form: Message.FormMessage) = formThrottle.async(form)
    suspend fun sendMessage(message: String) = messageThrottle.async(message)
    suspend fun sendReply(reply: OptionItem) = replyThrottle.async(reply)

    /**
     * The holder builds the client from the ConversationClient passed to it, which the private
     * constructor requires.
     */
    companion object : SingletonHolder<ThrottledConversationClient, ConversationClient>({ ThrottledConversationClient(it) }) {
        // Shared by all six throttles.
        const val THROTTLE_INTERVAL = 100L
    }
}
