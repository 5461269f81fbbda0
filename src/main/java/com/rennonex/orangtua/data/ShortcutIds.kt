package com.rennonex.orangtua.data

/** Ids stored in SELECTED_SHORTCUT_IDS carry their kind, as HomeEntry's keys do. */
object ShortcutIds {
    fun encodeCustom(id: String): String = "custom:$id"
}
