/*
 * Select-style form input whose selection, a list of option items, is remembered per input id and
 * mirrored into the input's value on each recomposition. Taps go to toggleOption, which rebuilds
 * the list from the input's value and stores it back into the state. It allows several items or
 * only one, depending on multipleSelection.
 */
package com.salesforce.android.smi.ui.internal.screens.form.components.inputs

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.ui.internal.theme.icons

@Composable
internal fun FormSelectInput(
    selectInput: Input.SelectInput,
    validationError: Input.ValidationError?
) {
    // Keying on the id resets the list to the stored value when a different input is shown.
    val state = remember(selectInput.id) {
        mutableStateOf(selectInput.value)
    }

    selectInput.value = state.getSelectedValues()

    return FormOptionPicker(
        optionItems = selectInput.optionItems,
        selectedItems = state.getSelectedValues(),
        validationError = validationError,
        icon = MaterialTheme.icons.check,
    ) {
        state.toggleOption(selectInput, it)
    }
}

private fun MutableState<List<OptionItem.TypedOptionItem.TitleOptionItem>>.getSelectedValues(): List<OptionItem.TypedOptionItem.TitleOptionItem> {
    return this.value
}

private fun MutableState<List<OptionItem.TypedOptionItem.TitleOptionItem>>.setSelectedValues(
    optionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>
) {
    this.value = optionItems
}

private fun MutableState<List<OptionItem.TypedOptionItem.TitleOptionItem>>.toggleOption(
    input: Input.SelectInput,
    optionItem: OptionItem.TypedOptionItem.TitleOptionItem
) {
    // This starts from the input's value, which equals the state because the composable copies
    // state into it on every recomposition; the copy keeps the stored list unchanged.
    val values = input.value.toMutableList()

    // Items are matched by optionId, not object equality, and only the first match is found.
    val selectedIndex = values.indexOfFirst { it.optionId == optionItem.optionId }

    if (selectedIndex == -1) { // Not yet selected
        // In multiple mode, tapping B with [A] selected gives [A, B].
        if (input.multipleSelection) {
            values.add(optionItem)
            setSelectedValues(values)
        } else {
            // In single mode any earlier choice is cleared first, so tapping B with [A] selected
            // gives [B].
            values.clear()
            values.add(optionItem)
            setSelectedValues(values)
        }
    } else {
        // Tapping a selected item removes it in either mode, so the selection can become empty.
        values.removeAt(selectedIndex)
        setSelectedValues(values)
    }
}
