/*
 * Joins participants' display names with commas and no spaces.
 */
package com.salesforce.android.smi.ui.internal.common.domain.extensions

import com.salesforce.android.smi.network.data.domain.participant.Participant

internal fun List<Participant>.defaultJoinToString(): String = joinToString(separator = ",") { it.displayName }
