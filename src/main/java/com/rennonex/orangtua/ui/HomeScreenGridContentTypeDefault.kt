package com.rennonex.orangtua.ui

import kotlin.jvm.internal.Lambda

/**
 * Default content-type lambda; returns null whatever item it is given.
 */
object HomeScreenGridContentTypeDefault : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
