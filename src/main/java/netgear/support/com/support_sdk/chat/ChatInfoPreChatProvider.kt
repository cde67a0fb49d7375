/*
 * Fills hidden pre-chat fields for a messaging conversation from a chat info model. Each incoming
 * field is matched by its exact name, and the model's value is written into that field's userInput
 * before the list goes back to the messaging core.
 */
package netgear.support.com.support_sdk.chat

import com.salesforce.android.smi.core.PreChatValuesProvider
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import netgear.support.com.support_sdk.beans.Sp_ChatInfoModel
import netgear.support.com.support_sdk.utils.Sp_Utility

internal class ChatInfoPreChatProvider(
    private val chatInfoModel: Sp_ChatInfoModel
) : PreChatValuesProvider {

    override suspend fun setValues(
        fields: List<PreChatField>
    ): List<PreChatField> {

        for (field in fields) {
            // Matching is exact and case-sensitive. Fields matching no branch keep their existing
            // userInput. Originator always gets the fixed value Postsales rather than a model
            // value.
            when (field.name) {
                "Country" -> field.userInput = chatInfoModel.country
                "Language" -> field.userInput = chatInfoModel.language
                "Originating_Source" -> field.userInput = chatInfoModel.originatingSource
                "Last_Name" -> field.userInput = chatInfoModel.lastName
                "Asset" -> field.userInput = chatInfoModel.model
                "Email" -> field.userInput = chatInfoModel.email
                "Originator" -> field.userInput = "Postsales"
                "Serial_Number" -> field.userInput = chatInfoModel.serialNumber
                "First_Name" -> field.userInput = chatInfoModel.firstName
            }


            // Runs for every field, matched or not, after any assignment.
            Sp_Utility.showErrorLog(
                "SalesforceMessaging",
                "PreChatTest Field: ${field.name}, Value: ${field.userInput}"
            )
        }

        // The same list is returned, with its field objects changed in place.
        return fields
    }
}
