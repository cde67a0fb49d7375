/*
 * Builds a messaging setup from a chat info model. It resolves a core configuration, either the
 * one passed in or one loaded from a config file chosen by build environment. It then derives a UI
 * configuration bound to a conversation id and creates the core and UI clients from them. Property
 * initialisers depend on each other, so they must stay in this order. Construction also registers
 * the hidden pre-chat provider, leaving startChat as the only call a caller needs afterwards.
 */
package netgear.support.com.support_sdk.chat

import android.content.Context
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.core.CoreConfiguration
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import java.util.UUID
import netgear.support.com.support_sdk.Sp_SupportSDKInit
import netgear.support.com.support_sdk.beans.Sp_ChatInfoModel
import netgear.support.com.support_sdk.utils.Sp_Utility

internal class SalesforceMessaging @JvmOverloads constructor(
    private val context: Context,
    chatInfoModel: Sp_ChatInfoModel,
    conversationId: UUID = UUID.randomUUID(),
    configFileName: String? = null,
    configuration: Configuration? = null,
    uiConfiguration: UIConfiguration? = null
) : MessagingClients {

    /**
     * An explicit configuration takes priority. Otherwise the given file name, or the environment
     * default, is loaded with a locale mapping in which en-CA becomes en and unknown locales fall
     * back to en.
     */
    private val configuration: Configuration = configuration ?: CoreConfiguration.fromFile(
        context = context,
        configFileName = configFileName ?: getConfigFileNameForEnvironment(),
        localeMapping = mapOf(
            "en-CA" to "en",
            "fr-Fr" to "fr",
            "fr-CH" to "fr",
            "default" to "en"
        )
    )

    private val uiConfiguration: UIConfiguration = uiConfiguration ?: UIConfiguration(
        this.configuration,
        conversationId
    )


    /**
     * Uses the resolved this.configuration, not the nullable constructor parameter of the same
     * name.
     */
    private val coreClient = CoreClient.Factory.create(context, this.configuration)

    override val uiClient: UIClient = UIClient.Factory.create(this.uiConfiguration)

    init {
        // Kotlin runs initialisers and init blocks in declaration order, so coreClient already
        // exists here.
        coreClient.registerHiddenPreChatValuesProvider(ChatInfoPreChatProvider(chatInfoModel))
    }


    fun startChat(context: Context) {
        uiClient.openConversationActivity(context)
    }



    companion object {

        @JvmStatic
        fun getConfigFileNameForEnvironment(): String {
            val buildEnv: String? = try {
                Sp_SupportSDKInit.getInstance().buildEnv
            } catch (e: Exception) {
                Sp_Utility.showErrorLog("SalesforceMessaging", "Error getting buildEnv ${e.message}")
                ""
            }

            Sp_Utility.showErrorLog("SalesforceMessaging", "getConfigFileNameForEnvironment buildEnv $buildEnv")

            // Any environment name containing prod selects the prod file. The empty fallback from
            // a failed lookup contains no prod, so it selects the default file.
            return if (buildEnv!!.contains("prod")) {
                "chatConfigFileProd.json"
            } else {
                "chatConfigFile.json"
            }
        }
    }
}
