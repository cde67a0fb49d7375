/*
 * Converts pre-chat fields between the domain model and the Room database model in both
 * directions. On the way in, each domain field becomes a DatabasePreChatField tagged with the
 * conversation UUID. Choice list fields keep only their choiceListId on that row, and their values
 * are stored as separate DatabaseChoiceListValue rows. On the way out, a
 * DatabasePreChatFieldWithChoiceList joins a field row with its value rows. Whether that row's
 * choiceListId is null decides between a plain InternalPreChatField and an InternalChoiceListField
 * with a rebuilt ChoiceList.
 */
package com.salesforce.android.smi.database.mapper

import com.salesforce.android.smi.database.room.model.prechat.DatabasePreChatField
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabaseChoiceListValue
import com.salesforce.android.smi.database.room.model.prechat.choicelist.DatabasePreChatFieldWithChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.InternalPreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.InternalChoiceListField
import java.util.UUID

/**
 * Maps a list of internal pre-chat fields into a database representation list of pre-chat fields
 * @param input The list of domain pre-chat fields
 * @param conversationId The conversation Id, which associates the fields to a Conversation object
 * @return The list of database pre-chat fields
 */
internal fun mapToDatabasePreChatFieldList(
    input: List<PreChatField>,
    conversationId: UUID
): List<DatabasePreChatField> = mapList(input) { mapToDatabasePreChatField(it, conversationId) }

/**
 * Maps an internal pre-chat field into a database representation pre-chat field
 * @param input The domain pre-chat field
 * @param conversationId The conversation Id, which associates the fields to a Conversation object
 * @return The database pre-chat field
 */
internal fun mapToDatabasePreChatField(input: PreChatField, conversationId: UUID): DatabasePreChatField {
    // The as? cast gives null for any field that is not a ChoiceListField, so only choice list
    // fields store a choiceListId, and mapToPreChatField relies on that column to pick the result
    // type.
    return DatabasePreChatField(
        name = input.name,
        order = input.order,
        labels = input.labels,
        type = input.type,
        required = input.required,
        maxLength = input.maxLength,
        userInput = input.userInput,
        errorType = input.errorType,
        isHidden = input.isHidden,
        conversationId = conversationId,
        choiceListId = (input as? ChoiceListField)?.choiceListId
    )
}

/**
 * Reverses mapToDatabasePreChatFieldList, and the stored conversationId is dropped from each
 * result.
 */
@JvmName("mapDatabasePreChatFieldToPreChatFieldList")
internal fun mapDatabasePreChatFieldToPreChatFieldList(
    input: List<DatabasePreChatFieldWithChoiceList>
): List<PreChatField> = mapList(input) { mapToPreChatField(it) }

internal fun mapToPreChatField(input: DatabasePreChatFieldWithChoiceList): PreChatField {
    // The id is read once into a local so the null check below smart-casts it to a non-null String
    // for mapToChoiceListField.
    val choiceListId = input.databasePreChatField.choiceListId
    // For example, a row with choiceListId "abc" and two value rows yields a ChoiceList with id
    // "abc" and two values; with a null id, any value rows are ignored.
    return if (choiceListId != null) {
        mapToChoiceListField(input.databasePreChatField, input.choiceListValues, choiceListId)
    } else {
        mapToPreChatField(input.databasePreChatField)
    }
}

/**
 * Copies the shared columns only; conversationId and choiceListId have no counterpart in
 * InternalPreChatField.
 */
internal fun mapToPreChatField(input: DatabasePreChatField): InternalPreChatField {
    return InternalPreChatField(
        name = input.name,
        order = input.order,
        labels = input.labels,
        type = input.type,
        required = input.required,
        maxLength = input.maxLength,
        userInput = input.userInput,
        errorType = input.errorType,
        isHidden = input.isHidden
    )
}

/**
 * The caller passes the already checked non-null id, which is set on both the field and its nested
 * ChoiceList so the two always match.
 */
internal fun mapToChoiceListField(
    databasePreChatField: DatabasePreChatField,
    choiceListValues: List<DatabaseChoiceListValue>,
    choiceListId: String
): InternalChoiceListField = InternalChoiceListField(
    name = databasePreChatField.name,
    order = databasePreChatField.order,
    labels = databasePreChatField.labels,
    type = databasePreChatField.type,
    required = databasePreChatField.required,
    maxLength = databasePreChatField.maxLength,
    userInput = databasePreChatField.userInput,
    errorType = databasePreChatField.errorType,
    isHidden = databasePreChatField.isHidden,
    choiceListId = choiceListId,
    choiceList = ChoiceList(choiceListId = choiceListId, choiceListValues = mapToChoiceList(choiceListValues))
)

/**
 * The choiceListValueId argument is written to each row's choiceListId column, linking every value
 * to its list, while each value keeps its own choiceListValueId.
 */
internal fun mapToDatabaseChoiceListValueList(
    input: List<ChoiceListValue>,
    choiceListValueId: String,
    conversationId: UUID
): List<DatabaseChoiceListValue> = mapList(input) { mapToDatabaseChoiceListValue(it, choiceListValueId, conversationId) }

internal fun mapToChoiceListValue(input: DatabaseChoiceListValue): ChoiceListValue {
    return ChoiceListValue(
        order = input.order,
        choiceListValueName = input.choiceListValueName,
        choiceListValueId = input.choiceListValueId,
        isDefaultValue = input.isDefaultValue,
        label = input.label
    )
}

internal fun mapToDatabaseChoiceListValue(
    input: ChoiceListValue,
    choiceListValueId: String,
    conversationId: UUID
): DatabaseChoiceListValue {
    return DatabaseChoiceListValue(
        order = input.order,
        choiceListValueName = input.choiceListValueName,
        choiceListValueId = input.choiceListValueId,
        isDefaultValue = input.isDefaultValue,
        label = input.label,
        choiceListId = choiceListValueId,
        conversationId = conversationId
    )
}

/**
 * Each value's order is copied from its stored column, not derived from its position in the list.
 */
internal fun mapToChoiceList(input: List<DatabaseChoiceListValue>): List<ChoiceListValue> = mapList(input) { mapToChoiceListValue(it) }
