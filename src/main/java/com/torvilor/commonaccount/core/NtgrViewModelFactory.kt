/*
 * Builds view models through the saved-state factory so that a creator lambda receives a
 * SavedStateHandle. The activity extension seeds that state from the launching intent's extras and
 * the fragment extension from its arguments, with the host as owner.
 */
package com.torvilor.commonaccount.core

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A null intent gives null default args, so the handle starts empty.
 */
fun <T : BaseViewModel> AppCompatActivity.getVMFactory(creator: (SavedStateHandle) -> T) =
    NtgrViewModelFactory(this, intent?.extras, creator)

fun <T : BaseViewModel> Fragment.getVMFactory(creator: (SavedStateHandle) -> T) =
    NtgrViewModelFactory(this, arguments, creator)

/**
 * Makes the view model with [creator], handing it the SavedStateHandle of [owner], whose state
 * starts from [defaultArgs].
 */
class NtgrViewModelFactory<T : BaseViewModel>(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val creator: (SavedStateHandle) -> T
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    // The key and requested class are ignored, and creator's result is cast unchecked to whatever
    // class the caller asked for.
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM =
        creator(handle) as VM
}
