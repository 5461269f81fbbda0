/*
 * Writes the question and its answer in one step, overwriting both keys so they stay paired.
 */
package com.rennonex.orangtua.data

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun applySecurityQuestion(
    preferences: MutablePreferences,
    question: String,
    answer: String,
) {
    preferences[PrefsKeys.SECURITY_QUESTION] = question
    preferences[PrefsKeys.SECURITY_ANSWER] = answer
}
