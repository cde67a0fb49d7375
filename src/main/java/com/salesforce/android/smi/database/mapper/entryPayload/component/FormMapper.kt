/*
 * Converts form message data in both directions between the network domain models and the Room
 * database entities. On write, each nested domain object becomes its own flat row that holds its
 * parent's id, either an entry id string or a section id Long, and titles are stored as plain
 * strings. Child objects (section inputs, option items, input values, results, errors) are
 * converted by separate asEntity calls, each given that parent id. On read, the WithRelated
 * aggregates are rebuilt into domain objects, strings are wrapped back into DefaultTitleItem, and
 * rows that cannot be rebuilt are dropped.
 */
package com.salesforce.android.smi.database.mapper.entryPayload.component

import com.salesforce.android.smi.database.mapper.mapList
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.DatabaseOptionItem
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputs
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseFormInputsWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput.DatabaseSelectInputWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValue
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseInputValueWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSection
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.input.DatabaseSingleInputSectionWithRelated
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormError
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseFormResponse
import com.salesforce.android.smi.database.room.model.entryPayload.message.component.form.response.DatabaseRecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input.InputType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection.SectionType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue.InputValueType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult.FormResultType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.RecordResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat.FormFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat

/**
 * Named wrapper so the section mapper can be passed as a function reference to mapList; its result
 * is nullable, so callers must filter nulls.
 */
private fun mapSingleInputSection(it: DatabaseSingleInputSectionWithRelated) = it.asModel()

/**
 * Only the message and form titles are kept on this row; sections are stored through
 * InputSection.asEntity with the same parent entry id.
 */
fun FormFormat.asEntity(parentEntryId: String) = when (this) {
    is FormFormat.InputsFormat -> DatabaseFormInputs(
        parentEntryId = parentEntryId,
        message = this.message.title,
        formTitle = this.formTitle.title
    )
}

/**
 * Sections whose stored row has no input come back as null from the section mapper and are removed
 * here, so the rebuilt form can have fewer sections than were written.
 */
fun DatabaseFormInputsWithRelated.asModel() = FormFormat.InputsFormat(
    formTitle = TitleItem.DefaultTitleItem(this.base.formTitle),
    message = TitleItem.DefaultTitleItem(this.base.message),
    sections = this.sections.mapList(::mapSingleInputSection).filterNotNull()
)

/**
 * The section's input is not part of this row; it is written by Input.asEntity, which takes the
 * section's Long id as its parent.
 */
fun InputSection.asEntity(parentEntryId: String) = when (this) {
    is InputSection.SingleInputSection -> DatabaseSingleInputSection(
        parentEntryId = parentEntryId,
        nextSectionInputId = this.nextSectionInputId,
        submitForm = this.submitForm
    )
}

/**
 * Rebuilds a section from whichever input row is attached to it. Returns null when no input is
 * present.
 */
fun DatabaseSingleInputSectionWithRelated.asModel(): InputSection.SingleInputSection? {
    val base = this.base
    return when (base.sectionType) {
        // The elvis chain fixes a precedence: a select input wins over a date picker, which wins
        // over a text input. For example, a section with both a select row and a text row becomes
        // a section with the select input only. If all three are null, the whole section maps to
        // null.
        SectionType.SingleInputSection -> (this.selectInput?.asModel() ?: this.datePickerInput?.asModel() ?: this.textInput?.asModel())?.let {
            InputSection.SingleInputSection(
                input = it,
                nextSectionInputId = base.nextSectionInputId,
                submitForm = base.submitForm
            )
        }
    }
}

/**
 * Gives each option the owning select input's parent section id, which becomes the option's
 * entityId.
 */
private fun mapOptionPickerItem(related: DatabaseSelectInputWithRelated, optionItem: DatabaseOptionItem) = optionItem.asModel(related.base.parentSectionId)

/**
 * Does the same as mapOptionPickerItem; the two are used by the two branches of the select input
 * mapper.
 */
private fun mapSelectItem(related: DatabaseSelectInputWithRelated, optionItem: DatabaseOptionItem) = optionItem.asModel(related.base.parentSectionId)

/**
 * The parentSectionId passed in is copied onto every input row so that it can be joined back to
 * its section. Option items are written separately by List<OptionItem>.asEntity.
 */
fun Input.asEntity(parentSectionId: Long) = when (this) {
    is Input.TextInput -> DatabaseTextInput(
        parentSectionId = parentSectionId,
        id = this.id,
        label = this.label.title,
        hintText = this.hintText,
        required = this.required,
        textInputType = this.textInputType,
        placeholder = this.placeholder,
        prefixText = this.prefixText,
        maximumCharacterCount = this.maximumCharacterCount,
        textContentType = this.textContentType,
        keyboardType = this.keyboardType
    )
    is Input.SelectInput -> DatabaseSelectInput(
        parentSectionId = parentSectionId,
        id = this.id,
        label = this.label.title,
        hintText = this.hintText,
        required = this.required,
        multipleSelection = this.multipleSelection
    )
    is Input.OptionPickerInput -> DatabaseSelectInput(
        parentSectionId = parentSectionId,
        id = this.id,
        label = this.label.title,
        hintText = this.hintText,
        required = this.required,
        multipleSelection = false,
        selectedOptionIndex = this.selectedOptionIndex,
        inputType = Input.InputType.OptionPickerInput
    )
    is Input.DatePickerInput -> DatabaseDatePickerInput(
        parentSectionId = parentSectionId,
        id = this.id,
        label = this.label.title,
        hintText = this.hintText,
        required = this.required,
        dateFormat = this.dateFormat,
        startDate = this.startDate,
        minimumDate = this.minimumDate,
        maximumDate = this.maximumDate
    )
}

fun DatabaseTextInput.asModel() = Input.TextInput(
    id = this.id,
    label = TitleItem.DefaultTitleItem(this.label),
    hintText = this.hintText,
    required = this.required,
    textInputType = this.textInputType,
    placeholder = this.placeholder,
    prefixText = this.prefixText,
    maximumCharacterCount = this.maximumCharacterCount,
    textContentType = this.textContentType,
    keyboardType = this.keyboardType
)

fun DatabaseDatePickerInput.asModel() = Input.DatePickerInput(
    id = this.id,
    label = TitleItem.DefaultTitleItem(this.label),
    hintText = this.hintText,
    required = this.required,
    dateFormat = this.dateFormat,
    startDate = this.startDate,
    minimumDate = this.minimumDate,
    maximumDate = this.maximumDate
)

/**
 * Reverses the select/option-picker sharing in Input.asEntity by branching on the stored
 * inputType.
 */
fun DatabaseSelectInputWithRelated.asModel(): Input {
    val base = this.base
    return when (base.inputType) {
        // Only rows tagged OptionPickerInput become option pickers, and only they restore
        // selectedOptionIndex; any other inputType value becomes a SelectInput.
        InputType.OptionPickerInput -> Input.OptionPickerInput(
            id = base.id,
            label = TitleItem.DefaultTitleItem(base.label),
            hintText = base.hintText,
            required = base.required,
            items = this.optionItems.mapList { mapOptionPickerItem(this, it) },
            selectedOptionIndex = base.selectedOptionIndex
        )
        else -> Input.SelectInput(
            id = base.id,
            label = TitleItem.DefaultTitleItem(base.label),
            hintText = base.hintText,
            required = base.required,
            items = this.optionItems.mapList { mapSelectItem(this, it) },
            multipleSelection = base.multipleSelection
        )
    }
}

/**
 * Only TitleOptionItem entries are stored; any other option kind is skipped. The index is the
 * position in the original list, so gaps can appear. For example, [title, other, title] gives rows
 * with indices 0 and 2.
 */
fun List<OptionItem>.asEntity(parentId: String) = this.mapIndexedNotNull { index, item ->
    if (item is OptionItem.TypedOptionItem.TitleOptionItem) {
        // formFormatType is always Inputs, whatever list is being stored.
        DatabaseOptionItem(
            optionId = item.optionId,
            title = item.titleItem.title,
            formFormatType = FormFormatType.Inputs,
            index = index,
            parentId = parentId
        )
    } else {
        null
    }
}

/**
 * entityId comes from the section id passed in, not from the stored row. A missing title becomes
 * an empty string instead of a null title.
 */
fun DatabaseOptionItem.asModel(parentSectionId: Long) = OptionItem.TypedOptionItem.TitleOptionItem(
    optionId = this.optionId,
    entityId = parentSectionId.toString(),
    titleItem = TitleItem.DefaultTitleItem(this.title.orEmpty())
)

/**
 * Values are stored as a string plus a value type. This parses them back; its nullable result is
 * used by the input value mapper to drop values that cannot be parsed.
 */
fun DatabaseInputValue.toResponseValue() = Value.stringValueToResponseValue(this.value, this.valueType)
/**
 * Write-side counterpart of toResponseValue: turns each value kind into the string form stored
 * beside its valueType.
 */
fun Value.toStringValue() = when (this) {
    is Value.IntegerValue -> this.integerValue.toString()
    is Value.DoubleValue -> this.doubleValue.toString()
    is Value.TextValue -> this.textValue
    is Value.DateValue -> this.dateValue
    is Value.DateTimeValue -> this.dateTimeValue
    is Value.UrlValue -> this.urlValue.toString()
}

/**
 * A null list gives an empty list. Single values that fail to parse are removed by mapNotNull
 * instead of causing an error.
 */
fun @JvmSuppressWildcards List<DatabaseInputValueWithRelated>?.asModel() = this?.mapNotNull {
    val base = it.base
    when (base.inputValueType) {
        InputValueType.SingleInputValue ->
            base.toResponseValue()?.let { value ->
                InputValue.SingleInputValue(base.inputValueId, base.inputValueLabel?.let { TitleItem.DefaultTitleItem(it) }, value)
            }

        // Selected options are rebuilt only from the related rows' option ids; their titles are
        // not restored.
        InputValueType.SelectedOptionsInputValue -> InputValue.SelectedOptionsInputValue(base.inputValueId, base.inputValueLabel?.let { TitleItem.DefaultTitleItem(it) }, it.selectedOptions.map { option -> OptionItem.SelectionsOptionItem(option.optionId) })
    }
} ?: emptyList()

/**
 * The response type is always FormInputsResponse, and only the form title is kept; input values
 * are stored through InputValue.asEntity.
 */
fun FormResponseFormat.InputsFormResponseFormat.asEntity(parentEntryId: String) = DatabaseFormResponse(
    parentEntryId = parentEntryId,
    formResponseType = FormResultType.FormInputsResponse,
    formTitle = this.formTitle.title
)

/**
 * Both kinds share one row shape, and inputValueType tells the reader which kind to rebuild.
 */
fun InputValue.asEntity(parentEntryId: String) = when (this) {
    is InputValue.SelectedOptionsInputValue -> DatabaseInputValue(
        parentEntryId = parentEntryId,
        inputValueType = inputValueType,
        inputValueId = inputId,
        inputValueLabel = this.inputlabel?.title,
        valueType = null,
        value = null
    )
    is InputValue.SingleInputValue -> DatabaseInputValue(
        parentEntryId = parentEntryId,
        inputValueType = inputValueType,
        inputValueId = inputId,
        inputValueLabel = this.inputlabel?.title,
        valueType = this.value.valueType,
        value = this.value.toStringValue()
    )
}

/**
 * Copies the three error fields one for one; it is used as a function reference by the error list
 * mapper.
 */
private fun toFormError(it: DatabaseFormError) = FormError(errorType = it.errorType, errorCode = it.errorCode, errorMessage = it.errorMessage)
/**
 * Copies the record result fields one for one; it is used as a function reference by the record
 * result list mapper.
 */
private fun toRecordResult(it: DatabaseRecordResult) = RecordResult(
    recordReferenceId = it.recordReferenceId,
    isCreated = it.isCreated,
    resultMessage = it.resultMessage
)
/**
 * Copies the record result under the parent entry id so it can be joined back to its entry.
 */
fun RecordResult.asEntity(parentEntryId: String) = DatabaseRecordResult(
    parentEntryId = parentEntryId,
    recordReferenceId = this.recordReferenceId,
    isCreated = this.isCreated,
    resultMessage = this.resultMessage
)
/**
 * Copies the error under the parent entry id so it can be joined back to its entry.
 */
fun FormError.asEntity(parentEntryId: String) = DatabaseFormError(
    parentEntryId = parentEntryId,
    errorType = this.errorType,
    errorMessage = this.errorMessage,
    errorCode = this.errorCode
)

/**
 * Both list mappers extend a nullable List, which erases to the same JVM signature, so each needs
 * its own JvmName. A null list maps to an empty list.
 */
@JvmName("databaseFormErrorAsModel")
fun List<DatabaseFormError>?.asModel() = this?.mapList(::toFormError).orEmpty()
@JvmName("databaseRecordResultAsModel")
fun List<DatabaseRecordResult>?.asModel() = this?.mapList(::toRecordResult).orEmpty()
