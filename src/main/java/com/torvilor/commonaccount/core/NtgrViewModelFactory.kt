package com.torvilor.commonaccount.core

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle

/**
 * Activities supply intent extras and fragments their arguments; either may be null.
 */
fun <T : BaseViewModel> AppCompatActivity.getVMFactory(creator: (SavedStateHandle) -> T) =
    NtgrViewModelFactory(this, intent?.extras, creator)

fun <T : BaseViewModel> Fragment.getVMFactory(creator: (SavedStateHandle) -> T) =
    NtgrViewModelFactory(this, arguments, creator)
