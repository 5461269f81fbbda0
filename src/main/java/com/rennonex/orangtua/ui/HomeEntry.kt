package com.rennonex.orangtua.ui

import com.rennonex.orangtua.data.AppInfo
import com.rennonex.orangtua.data.AppShortcutInfo
import com.rennonex.orangtua.data.CustomShortcut

// Home entry: either a real installed app, a custom shortcut, or a shortcut published by an app.
// The key is unique per kind so entries can be told apart.
sealed class HomeEntry {
    abstract val key: String

    data class RealApp(val app: AppInfo) : HomeEntry() {
        /**
         * The kind prefix keeps an installed app and a shortcut from the same package from sharing
         * a key.
         */
        override val key: String
            get() = "app:${app.packageName}"
    }

    data class Custom(val shortcut: CustomShortcut) : HomeEntry() {
        override val key: String
            get() = "custom:${shortcut.id}"
    }

    data class FromApp(val info: AppShortcutInfo) : HomeEntry() {
        /**
         * Shortcut ids are only unique within their publishing app, so the package is included:
         * package "a", id "new" gives "appshortcut:a:new".
         */
        override val key: String
            get() = "appshortcut:${info.packageName}:${info.shortcutId}"
    }
}
