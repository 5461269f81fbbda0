package com.rennonex.orangtua.data

/** A shortcut made in the launcher, stored as one line in CUSTOM_SHORTCUTS. */
data class CustomShortcut(val id: String) {
    fun encode(): String = id

    companion object {
        /** A blank line decodes to null. */
        fun decode(line: String): CustomShortcut? = line.takeIf { it.isNotBlank() }?.let(::CustomShortcut)
    }
}
