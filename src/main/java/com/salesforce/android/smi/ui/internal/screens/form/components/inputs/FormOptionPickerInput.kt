/*
 * Single-choice option picker for a form. The selection lives in Compose state keyed by the
 * input's id and is copied back into the input's value on each recomposition. Taps reach
 * toggleItem through FormOptionPicker, and tapping the selected item again clears it.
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
internal fun FormOptionPickerInput(
    optionPickerInput: Input.OptionPickerInput,
    validationError: Input.ValidationError?
) {
    // Because the state is keyed on the id, a different input restarts from that input's stored
    // value, while the same input keeps its choice across recompositions.
    val state = remember(optionPickerInput.id) {
        mutableStateOf(optionPickerInput.value)
    }

    // The state is pushed into the input each time, so anything reading the input sees the latest
    // choice.
    optionPickerInput.value = state.getSelectedItem()

    return FormOptionPicker(
        optionItems = optionPickerInput.optionItems,
        selectedItem = state.getSelectedItem(),
        validationError = validationError,
        icon = MaterialTheme.icons.check,
    ) {
        state.toggleItem(it)
    }
}

private fun MutableState<OptionItem.TypedOptionItem.TitleOptionItem?>.getSelectedItem(): OptionItem.TypedOptionItem.TitleOptionItem? {
    return value
}

private fun MutableState<OptionItem.TypedOptionItem.TitleOptionItem?>.setSelectedItem(titleOptionItem: OptionItem.TypedOptionItem.TitleOptionItem?) {
    this.value = titleOptionItem
}

/**
 * Equality decides the toggle: the current item becomes null and any other item replaces it, so at
 * most one item is ever selected.
 */
private fun MutableState<OptionItem.TypedOptionItem.TitleOptionItem?>.toggleItem(
    titleOptionItem: OptionItem.TypedOptionItem.TitleOptionItem
) {
    setSelectedItem(
        if (getSelectedItem() == titleOptionItem) {
            null
        } else {
            titleOptionItem
        }
    )
}
