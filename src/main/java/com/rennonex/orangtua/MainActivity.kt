/*
 * Hosts the launcher's whole Compose UI, giving RootContent a LauncherPreferences built on this
 * activity and the activity itself.
 */
package com.rennonex.orangtua

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.rennonex.orangtua.data.LauncherPreferences

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RootContent(LauncherPreferences(this), this).Content() }
    }
}
