/*
 * Holds everything needed to start a messaging UI session: the core connection settings from
 * Configuration, plus UI options such as the conversation id, how links open, and the attachment,
 * transcript, agent and conversation-option settings. The string-URL constructor builds a
 * CoreConfiguration and hands it to the Configuration constructor. That constructor copies the
 * five core fields and passes everything on to the primary constructor, so all three paths end in
 * the same twelve properties. toString gives a multi-line summary for logging.
 */
package com.salesforce.android.smi.ui

import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.AgentConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.AttachmentConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.ConversationOptionsConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.TranscriptConfiguration
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID

/**
 * The primary constructor takes an already-parsed URL. Because this is a data class, equals,
 * hashCode and copy use all twelve properties, including the four nested configuration objects.
 * Only the conversation id and the three connection strings lack defaults. Submit-time creation
 * and user verification both default to true, and links default to the inline browser.
 */
data class UIConfiguration(
    override val serviceAPI: URL,
    override val organizationId: String,
    override val developerName: String,
    val conversationId: UUID,
    val createConversationOnSubmit: Boolean = true,
    override val isUserVerificationRequired: Boolean = true,
    val urlDisplayMode: UrlDisplayMode = UrlDisplayMode.InlineBrowser,
    override val remoteLocaleMap: Map<String, String> = emptyMap(),
    val attachmentConfiguration: AttachmentConfiguration = AttachmentConfiguration(),
    val transcriptConfiguration: TranscriptConfiguration = TranscriptConfiguration(),
    val agentConfiguration: AgentConfiguration = AgentConfiguration(),
    val conversationOptionsConfiguration: ConversationOptionsConfiguration = ConversationOptionsConfiguration()
) : Configuration {

    /**
     * The annotation exposes MalformedURLException to Java callers. The string is not parsed here
     * but given to CoreConfiguration along with isAuthenticated. The resulting
     * isUserVerificationRequired is whatever that object reports, not this argument read directly.
     */
    @Throws(MalformedURLException::class)
    constructor(
        serviceAPI: String,
        organizationId: String,
        developerName: String,
        conversationId: UUID,
        createConversationOnSubmit: Boolean = true,
        isAuthenticated: Boolean = true,
        urlDisplayMode: UrlDisplayMode = UrlDisplayMode.InlineBrowser,
        remoteLocaleMap: Map<String, String> = emptyMap(),
        attachmentConfiguration: AttachmentConfiguration = AttachmentConfiguration(),
        transcriptConfiguration: TranscriptConfiguration = TranscriptConfiguration(),
        agentConfiguration: AgentConfiguration = AgentConfiguration(),
        conversationOptionsConfiguration: ConversationOptionsConfiguration = ConversationOptionsConfiguration()
    ) :
        this(
            configuration = CoreConfiguration(
                serviceAPI,
                organizationId,
                developerName,
                isAuthenticated,
                remoteLocaleMap,
            ),
            conversationId = conversationId,
            createConversationOnSubmit = createConversationOnSubmit,
            urlDisplayMode = urlDisplayMode,
            attachmentConfiguration = attachmentConfiguration,
            transcriptConfiguration = transcriptConfiguration,
            agentConfiguration = agentConfiguration,
            conversationOptionsConfiguration = conversationOptionsConfiguration
        )

    /**
     * Accepts any Configuration and copies only its five interface properties. If another
     * UIConfiguration is passed in, its conversation id, display mode and nested settings are
     * dropped, and the arguments or defaults here take their place.
     */
    constructor(
        configuration: Configuration,
        conversationId: UUID,
        createConversationOnSubmit: Boolean = true,
        urlDisplayMode: UrlDisplayMode = UrlDisplayMode.InlineBrowser,
        attachmentConfiguration: AttachmentConfiguration = AttachmentConfiguration(),
        transcriptConfiguration: TranscriptConfiguration = TranscriptConfiguration(),
        agentConfiguration: AgentConfiguration = AgentConfiguration(),
        conversationOptionsConfiguration: ConversationOptionsConfiguration = ConversationOptionsConfiguration()
    ) : this(
        serviceAPI = configuration.serviceAPI,
        organizationId = configuration.organizationId,
        developerName = configuration.developerName,
        conversationId = conversationId,
        createConversationOnSubmit = createConversationOnSubmit,
        isUserVerificationRequired = configuration.isUserVerificationRequired,
        urlDisplayMode = urlDisplayMode,
        remoteLocaleMap = configuration.remoteLocaleMap,
        attachmentConfiguration = attachmentConfiguration,
        transcriptConfiguration = transcriptConfiguration,
        agentConfiguration = agentConfiguration,
        conversationOptionsConfiguration = conversationOptionsConfiguration
    )

    /**
     * This replaces the generated data-class text and leaves out agentConfiguration and
     * conversationOptionsConfiguration. It reduces attachment and transcript settings to one field
     * each, and trimIndent removes the shared leading indentation.
     */
    override fun toString(): String = """
        UIConfiguration:
        serviceAPI: $serviceAPI
        organizationId: $organizationId
        developerName: $developerName
        conversationId: $conversationId
        createConversationOnSubmit: $createConversationOnSubmit
        urlDisplayMode: ${urlDisplayMode.name}
        isUserVerificationRequired: $isUserVerificationRequired
        remoteLocaleMap: $remoteLocaleMap
        attachmentConfiguration: ${attachmentConfiguration.endUserToAgent},
        transcriptConfiguration: ${transcriptConfiguration.allowTranscriptDownload}
        """.trimIndent()
}
