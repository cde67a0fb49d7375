/*
 * Implements UIClient for one UIConfiguration. Core and conversation clients are obtained from
 * CoreClient.factory with that configuration, and the conversation client is bound to the
 * configured conversation id. openConversationActivity starts MessagingInappActivity and, when
 * given an Activity, applies the package's enter and static-fade animations. Instances are built
 * only through the companion's create, which logs the configuration first.
 */
package com.salesforce.android.smi.ui.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.salesforce.android.smi.core.ConversationClient
import com.salesforce.android.smi.core.CoreClient
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.MessagingInappActivity
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.ViewComponents
import com.salesforce.android.smi.ui.internal.theme.SMIIcons
import com.salesforce.android.smi.ui.internal.theme.colors.SMIColorSchemes
import com.salesforce.android.smi.ui.internal.theme.defaultIcons
import java.util.logging.Level
import java.util.logging.Logger

internal class InternalUIClient private constructor(
    override val configuration: UIConfiguration
) : UIClient {
    override var preChatFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)? = null
    /**
     * Assignable only inside this class, where nothing assigns it, so it stays null.
     */
    var colorsOverride: SMIColorSchemes? = null
        private set
    val iconsOverride: SMIIcons = defaultIcons
    override var viewComponents: ViewComponents = ViewComponents.default

    /**
     * Builds a core client on each call, then asks it for the conversation with the configured id.
     */
    override fun conversationClient(context: Context): ConversationClient =
        coreClient(context).conversationClient(configuration.conversationId)

    override fun coreClient(context: Context): CoreClient =
        CoreClient.factory.create(context, configuration)

    override fun createOpenConversationIntent(context: Context): Intent =
        Intent(context, MessagingInappActivity::class.java)

    override fun openConversationActivity(context: Context) {
        // A non-Activity context still starts the screen but gets no custom animation.
        context.startActivity(createOpenConversationIntent(context))
        (context as? Activity)?.let { activity ->
            if (Build.VERSION.SDK_INT >= 34) {
                // API 34 and above register the same enter and exit pair for both opening and
                // closing transitions.
                val enterAnim = R.anim.smi_enter_anim
                val exitAnim = R.anim.smi_exit_static_fade
                activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, exitAnim)
                activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, enterAnim, exitAnim)
            } else {
                // Older releases only offer the per-call override, which applies to the transition
                // just started above.
                @Suppress("DEPRECATION")
                activity.overridePendingTransition(R.anim.smi_enter_anim, R.anim.smi_exit_static_fade)
            }
        }
    }

    companion object {
        private val className = InternalUIClient::class.java.name
        private val logger = Logger.getLogger(className)

        fun create(configuration: UIConfiguration): UIClient {
            // Logs the whole configuration text at INFO each time a client is made.
            logger.log(Level.INFO, "Creating new UIClient instance\n$configuration")
            return InternalUIClient(configuration)
        }
    }
}
