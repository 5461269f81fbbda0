package com.rennonex.orangtua.ui

import kotlin.jvm.internal.Lambda

class HomeScreenGridKey(
    private val key: (HomeEntry) -> Any,
    private val items: List<HomeEntry>,
) : Lambda<Any>(1), Function1<Int, Any> {
    /**
     * Looks up the entry at p1 and returns its key; p1 must index items.
     */
    override fun invoke(p1: Int): Any {
        return key(items.get(p1))
    }
}
