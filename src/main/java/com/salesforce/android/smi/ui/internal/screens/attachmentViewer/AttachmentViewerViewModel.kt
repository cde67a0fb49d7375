/*
 * Exposes a viewer's attachment list and the index of the attachment to open first, both as state
 * flows in the view model's scope. Both flows share one collection of the source through
 * attachmentsList.
 */
package com.salesforce.android.smi.ui.internal.screens.attachmentViewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class AttachmentViewerViewModel(
    internal val startAttachmentId: String?,
    attachments: Flow<List<FileAsset>>,
) : ViewModel() {

    /**
     * Holds an empty list until the source emits. Because initialIndex collects it eagerly,
     * sharing starts when the view model is built.
     */
    val attachmentsList = attachments
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList()
        )

    // Position of the start attachment in the list, or -1 when it is not present
    val initialIndex = attachmentsList
        .map { list -> list.indexOfFirst { it.id == startAttachmentId } }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = 0,
        )

    companion object Factory {
        fun provideFactory(
            startAttachmentId: String,
            attachments: Flow<List<FileAsset>>,
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // This factory builds an AttachmentViewerViewModel whatever modelClass asks for, so
            // the cast holds only for that class.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                AttachmentViewerViewModel(startAttachmentId, attachments) as T
        }
    }
}
