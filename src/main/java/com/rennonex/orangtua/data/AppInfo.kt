package com.rennonex.orangtua.data

import android.graphics.drawable.Drawable

/** A launchable app as [InstalledAppsProvider] lists it. */
data class AppInfo(
    val label: String,
    val packageName: String,
    val icon: Drawable
)
