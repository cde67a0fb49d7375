/*
 * Receives the id and text of the question a user taps in the list.
 */
package com.android.netgeargenie.orbipro.choosesecurityquestion;

interface SecurityQuestionClickListener {
    void onItemClicked(String quesId, String question);
}
