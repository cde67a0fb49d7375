/*
 * Shows a form message full screen, one input section at a time. FormMessageRoute reads the entry
 * id from the navigation arguments, finds the entry through the shared route object and builds a
 * FormMessageViewModel for it. It then collects the model's leave flag, progress and current
 * section as lifecycle-aware state and passes them to FormMessageScreen. FormMessageScreen holds
 * no state: it shows either the section container or the leave dialog, and reports moves, back
 * presses and cancels back through onMoveSection.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import androidx.activity.compose.BackHandler
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.ui.ChatFeedEntry
import com.salesforce.android.smi.ui.R
import com.salesforce.android.smi.ui.internal.SMIGlobalState
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialog
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogColors
import com.salesforce.android.smi.ui.internal.common.component.LeaveScreenDialogText
import com.salesforce.android.smi.ui.internal.common.component.ScreenScaffold
import com.salesforce.android.smi.ui.internal.navigation.ChatFeedDestination
import com.salesforce.android.smi.ui.internal.screens.form.components.FormMessageSectionContainer
import com.salesforce.android.smi.ui.internal.screens.form.components.SectionDirection
import com.salesforce.android.smi.ui.internal.theme.getBranding

@Composable
internal fun FormMessageRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: FormRouteShared,
    onDismissForm: () -> Unit = { globalState.navigate(ChatFeedDestination.ChatFeed()) },
    entryId: String? = backStackEntry.arguments?.getString("entryId"),
    viewModel: FormMessageViewModel? = entryId
        ?.let { sharedViewModel.getEntryById(it) }
        ?.let {
            // The factory is how the entry, the submit action and the dismiss callback reach the
            // view model's constructor; the unchecked cast holds because the only class requested
            // below is FormMessageViewModel.
            val factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return FormMessageViewModel(
                        it,
                        SubmitFormAction(sharedViewModel, it),
                        onDismissForm
                    ) as T
                }
            }
            // viewModel() keeps one instance per class in the current ViewModelStoreOwner, so the
            // factory runs only when none exists yet and recompositions reuse that model and its
            // section state.
            viewModel<FormMessageViewModel>(factory = factory)
        },
) {
    // A missing "entryId" argument or an unknown entry leaves viewModel null. The form is then
    // dismissed once from an effect, not on every recomposition that still finds it null.
    viewModel?.let { model ->
        val displayLeaveScreen by model.displayLeaveScreen.collectAsStateWithLifecycle()
        val progress by model.progress.collectAsStateWithLifecycle()
        val currentSection by model.currentSection.collectAsStateWithLifecycle()

        // These collected values recompose the screen on each new section, progress step or change
        // of the leave flag.
        FormMessageScreen(
            title = model.formTitle,
            displayLeaveScreen = displayLeaveScreen,
            progress = progress,
            currentSection = currentSection,
            onDismissForm = onDismissForm,
            onMoveSection = { sectionDirection -> model.moveSection(sectionDirection) }
        )
    } ?: LaunchedEffect(Unit) { onDismissForm() }
}

/**
 * What appears depends only on the arguments, and user actions leave through the two callbacks;
 * the Int in currentSection is not read here.
 */
@Composable
internal fun FormMessageScreen(
    title: String,
    displayLeaveScreen: Boolean,
    progress: Float,
    currentSection: Pair<Int, InputSection>,
    onDismissForm: () -> Unit,
    onMoveSection: (SectionDirection) -> Unit
) {
    // Always enabled, so a system back press here never pops navigation directly; like the top
    // bar's back arrow, it sends Leave to the model instead.
    BackHandler(true) { onMoveSection(SectionDirection.Leave) }

    ScreenScaffold(
        title = title,
        onBackNavigation = { onMoveSection(SectionDirection.Leave) },
        containerColor = getBranding(MaterialTheme).form.formBackground
    ) { _ ->
        val inputSection = currentSection.second as? InputSection.SingleInputSection
        val exitScreenTitle = stringResource(id = R.string.smi_form_message_exit_screen_title)

        // The dialog also covers any section that isn't a SingleInputSection, because the cast
        // above yields null for other InputSection kinds; a current section of another kind
        // therefore shows only this dialog.
        if (displayLeaveScreen || inputSection == null) {
            // Leave dismisses the form at once through onDismissForm, while cancel sends
            // CancelLeave to the model rather than closing anything here.
            LeaveScreenDialog(
                modifier = Modifier.semantics {
                    // Sets the pane title to the dialog title for accessibility.
                    paneTitle = exitScreenTitle
                    // Sets the dialog title as the content description for accessibility.
                    contentDescription = exitScreenTitle
                },
                LeaveScreenDialogText(
                    title = exitScreenTitle,
                    body = stringResource(id = R.string.smi_form_message_exit_screen_subtitle),
                    leave = stringResource(id = R.string.smi_form_message_exit_screen_confirm),
                    cancel = stringResource(id = R.string.smi_form_message_exit_screen_cancel)
                ),
                LeaveScreenDialogColors(
                    background = getBranding(MaterialTheme).form.formBackground,
                    leaveButton = getBranding(MaterialTheme).form.formConfirmationButtonLeave,
                    leaveButtonText = getBranding(MaterialTheme).form.formConfirmationButtonLeaveText,
                    leaveButtonBorder = getBranding(MaterialTheme).form.formConfirmationButtonLeave,
                    cancelButton = getBranding(MaterialTheme).form.formConfirmationButtonCancel,
                    cancelButtonText = getBranding(MaterialTheme).form.formConfirmationButtonCancelText,
                    cancelButtonBorder = getBranding(MaterialTheme).form.formConfirmationButtonCancelBorder,
                ),
                onLeave = onDismissForm,
                onCancel = { onMoveSection(SectionDirection.CancelLeave) })
        } else {
            // Section moves from the container go to the model through the same onMoveSection
            // callback.
            FormMessageSectionContainer(
                modifier = Modifier,
                progress = progress,
                onMoveSection = onMoveSection,
                section = inputSection
            )
        }
    }
}
