/*
 * Runs a multi-section form screen built from a chat feed entry. It pulls the form's input
 * sections from the entry and keeps the current section index and section in a state flow. A 0–1
 * progress value is derived from that index, and a flag tracks whether the leave-confirmation
 * screen is shown. The UI passes a SectionDirection to moveSection, which routes it to the
 * navigation, leave or submit handlers. The Factory companion builds the view model from the entry
 * and the two callbacks.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.internal.InternalChatFeedEntry
import com.salesforce.android.smi.ui.internal.common.domain.extensions.getMessage
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

internal class FormMessageViewModel(
    chatFeedEntry: ChatFeedEntry,
    submitForm: () -> Unit,
    dismissForm: () -> Unit,
) : ViewModel() {

    private val submitForm = submitForm
    private val dismissForm = dismissForm

    /**
     * Null when the entry is not a ComposedEntryModel or its message is not a FormMessage. In that
     * case sections is null, lastSectionIndex is 0, formTitle is empty and the current section
     * starts as (0, null).
     */
    private val message =
        (chatFeedEntry as? InternalChatFeedEntry.ComposedEntryModel)?.getMessage() as? Message.FormMessage

    private val formFormat = message?.content as? FormFormat.InputsFormat
    private val sections = formFormat?.sections
    /**
     * For four sections this is 3. With no sections list it falls back to 0.
     */
    private val lastSectionIndex = sections?.let { it.size - 1 } ?: 0

    val formTitle: String = formFormat?.formTitle?.title ?: ""

    /**
     * Holds the section index paired with the section at that index, so the UI and progress read
     * both from one value.
     */
    private val mutableCurrentSection = MutableStateFlow(0 to sections?.firstOrNull())
    val currentSection = mutableCurrentSection.asStateFlow()

    private val mutableDisplayLeaveScreen = MutableStateFlow(false)
    val displayLeaveScreen = mutableDisplayLeaveScreen.asStateFlow()

    private fun hideLeaveScreen() {
        mutableDisplayLeaveScreen.value = false
    }

    /**
     * Called twice from Leave: the first call shows the confirmation screen, and a second call
     * while it is shown dismisses the form.
     */
    private fun toggleLeaveScreen() {
        val currentValue = mutableDisplayLeaveScreen.value

        if (currentValue) {
            dismissForm()
        } else {
            mutableDisplayLeaveScreen.value = true
        }
    }

    /**
     * Progress is the index divided by lastSectionIndex. For example, index 2 of five sections
     * gives 2 / 4 = 0.5. One section, or none, yields 0. Eager sharing keeps the value current
     * even before anyone collects it.
     */
    val progress = currentSection.transformLatest { value ->
        val normalProgress = lastSectionIndex.takeIf { it > 0 }?.let { lastSectionIndex ->
            value.first / lastSectionIndex.toFloat()
        } ?: 0f

        emit(normalProgress)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0f
    )

    private fun moveToNextSection() {
        val currentSectionPair = mutableCurrentSection.value
        // Only a SingleInputSection carries a nextSectionInputId. Any other section steps forward
        // normally.
        val nextSectionInputId = when (currentSectionPair.second) {
            is InputSection.SingleInputSection -> (currentSectionPair.second as InputSection.SingleInputSection).nextSectionInputId
            else -> null
        }

        // Jump to the section whose input matches the next id, else step forward up to the last section
        val sectionIndex = nextSectionInputId?.let { inputId ->
            sections?.indexOfFirst {
                val input = when (it) {
                    is InputSection.SingleInputSection -> it.input
                    else -> null
                }

                return@indexOfFirst input?.id == inputId
            }?.takeIf { it >= 0 }
        } ?: minOf(currentSectionPair.first + 1, lastSectionIndex)

        // When no section's input id matches, indexOfFirst returns -1, which is filtered out, so
        // the clamped step applies. For example, at index 3 of four sections, min(4, 3) keeps the
        // form on 3.
        mutableCurrentSection.value = sectionIndex to sections?.getOrNull(sectionIndex)
    }

    private fun moveToPreviousSection() {
        // On the first section, Back behaves like Leave and goes through the confirmation screen.
        if (mutableCurrentSection.value.first == 0) {
            toggleLeaveScreen()
        } else {
            val index = (mutableCurrentSection.value.first - 1).coerceAtLeast(0)
            mutableCurrentSection.value = index to sections?.getOrNull(index)
        }
    }

    /**
     * Runs the submit callback first, then the dismiss callback, so the form closes after it is
     * sent.
     */
    private fun submitForm() {
        submitForm.invoke()
        dismissForm.invoke()
    }

    fun moveSection(direction: SectionDirection) {
        when (direction) {
            SectionDirection.CancelLeave -> hideLeaveScreen()
            SectionDirection.Leave -> toggleLeaveScreen()
            SectionDirection.Back -> moveToPreviousSection()
            SectionDirection.Next -> moveToNextSection()
            SectionDirection.Submit -> submitForm()
        }
    }

    /**
     * Returns null when there is no current section, and Unit when the section is a
     * SingleInputSection.
     */
    fun validate(): Unit? {
        val singleInput = currentSection.value.second
        return when (singleInput) {
            is InputSection.SingleInputSection -> {
                when (singleInput.input) {
                    is Input.DatePickerInput -> {

                    }
                    is Input.OptionPickerInput -> {

                    }
                    is Input.SelectInput -> {

                    }
                    is Input.TextInput -> {

                    }
                }
            }
            null -> null
        }
    }

    companion object Factory {
        fun provideFactory(
            chatFeedEntry: ChatFeedEntry,
            submitForm: () -> Unit,
            dismissForm: () -> Unit,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // The factory ignores modelClass and always builds a FormMessageViewModel. The cast
            // satisfies the generic return type.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                return FormMessageViewModel(
                    chatFeedEntry,
                    submitForm,
                    dismissForm,
                ) as T
            }
        }
    }
}
