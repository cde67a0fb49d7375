/*
 * Renders a pre-chat choice-list field as a dropdown whose options are the field's values plus a
 * localized none entry, sorted by order. The initial selection comes from the field's existing
 * user input, or else from the last default entry, and is written back into the field's userInput.
 * Picking an item updates the selected index, the selection and userInput. Once errors are being
 * shown, each pick also revalidates the field and refreshes the displayed error.
 */
package com.salesforce.android.smi.ui.internal.screens.prechat.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.runtime.saveable.rememberSaveable

import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.screens.prechat.components.FormDropdownMenu
import com.salesforce.android.smi.ui.internal.screens.prechat.components.PreChatValidationError
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToContentDescription
import com.salesforce.android.smi.ui.internal.screens.prechat.util.mapToLabel

@Composable
internal fun PreChatSelectionField(
    modifier: Modifier = Modifier,
    hasUserInput: Boolean,
    preChatField: ChoiceListField,
    showError: Boolean = false,
    imeOptions: ImeOptions,
) {
    // Keyed on showError, so this state is rebuilt from the field's stored error whenever error
    // display is switched on or off.
    val errorType = remember(
        key1 = showError,
    ) {
        mutableStateOf(preChatField.errorType)
    }

    // The options remembered below keep only the none entry built on the first composition.
    val none = ChoiceListValue(
        -1,
        "",
        "",
        true,
        stringResource(R.string.smi_pre_chat_choice_list_none),
    )
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Remembered without keys, so the option list is fixed for this composable's lifetime even if
    // the field's choices change.
    val choiceList = remember {
        mutableStateOf(
            preChatField.choiceList.choiceListValues.plus(none).sortedWith(compareBy { it.order }),
        )
    }

    var selectedValue by remember {
        // Initial selection: the entry matching the user's input, otherwise the last default entry.
        mutableStateOf(
            if (hasUserInput) {
                // A prefilled value with no matching name leaves the selection null.
                choiceList.value.find { it.choiceListValueName == preChatField.userInput }
            } else choiceList.value.findLast { it.isDefaultValue },
        )
    }

    // While no pick has been made, each recomposition copies the selection's name into userInput;
    // a null selection leaves userInput untouched.
    if (!expanded) {
        selectedValue?.choiceListValueName?.let {
            preChatField.userInput = it
        }
    }

    // Computed after that write-back, so it points at the initial selection; if userInput matches
    // the third sorted entry it is 2, and with no match it is -1.
    var selectedIndex by remember {
        mutableIntStateOf(
            choiceList.value.indexOfFirst { it.choiceListValueName == preChatField.userInput },
        )
    }
    val label = preChatField.mapToLabel()
    val contentDescription = preChatField.mapToContentDescription()
    val finalModifier = modifier
        .fillMaxWidth()
        .semantics {
            this.contentDescription = contentDescription
            // Assertive live region makes accessibility services announce changes to this field
            // right away.
            liveRegion = LiveRegionMode.Assertive
        }

    FormDropdownMenu(
        modifier = finalModifier,
        enabled = preChatField.isEditable && !hasUserInput,
        label = label,
        choiceListValues = choiceList.value,
        errorState = errorType.value,
        supportingContent = {
            PreChatValidationError(
                showError = showError,
                errorType = errorType.value,
                fieldName = preChatField.labels.display,
            )
        },
        selectedIndex = selectedIndex,
        imeOptions = imeOptions,
    ) { index, item ->
        selectedIndex = index
        selectedValue = item
        // A null name is stored as an empty string.
        preChatField.userInput = selectedValue?.choiceListValueName ?: ""
        expanded = true

        // Revalidating only while errors are shown means picks made earlier do not surface errors.
        if (showError) {
            preChatField.errorType = preChatField.validate()
            errorType.value = preChatField.errorType
        }
    }
}
