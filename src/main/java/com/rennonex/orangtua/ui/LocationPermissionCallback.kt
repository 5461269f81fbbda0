package com.rennonex.orangtua.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rennonex.orangtua.data.LauncherPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Boolean callback that forwards the permission answer to onLocationPermissionResult, along with
 * the captured state holders, scope and preferences.
 */
class LocationPermissionCallback(
    private val pending: MutableState<Boolean?>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val enabled: MutableState<Boolean>,
    private val preferences: LauncherPreferences,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        return onLocationPermissionResult(pending, context, scope, enabled, preferences, p1)
    }
}
