package com.rennonex.orangtua.data

/** A shortcut published by an app; the id is unique only within its package. */
data class AppShortcutInfo(
    val packageName: String,
    val shortcutId: String
)
