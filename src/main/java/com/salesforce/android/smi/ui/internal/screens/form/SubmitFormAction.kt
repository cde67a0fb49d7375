/*
 * Binds one chat entry to form submission, usable as a plain function that calls the shared
 * submitForm.
 */
package com.salesforce.android.smi.ui.internal.screens.form

import com.salesforce.android.smi.ui.ChatFeedEntry

internal class SubmitFormAction(
    private val shared: FormRouteShared,
    private val entry: ChatFeedEntry
) : () -> Unit {
    fun submit() = shared.submitForm(entry)

    override fun invoke() {
        submit()
    }
}
