/*
 * Six setup stages as an enum; the declaration order fixes `values()` and ordinal.
 */
package com.rennonex.orangtua.ui

internal enum class SetupStep { DefaultLauncher, Wallpaper, IconSize, Apps, Contact, SafeZone }
