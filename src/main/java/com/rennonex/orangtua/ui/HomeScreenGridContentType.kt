/*
 * Returns the content type that contentType gives for the entry at the given index of items.
 */
package com.rennonex.orangtua.ui

import kotlin.jvm.internal.Lambda

class HomeScreenGridContentType(
    private val contentType: (HomeEntry) -> Any?,
    private val items: List<HomeEntry>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType(items.get(p1))
    }
}
