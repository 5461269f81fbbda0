package com.rennonex.orangtua.data

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telecom.TelecomManager

/**
 * Menyediakan daftar aplikasi yang punya activity launcher di device,
 * lewat [PackageManager] dengan filter `Intent.ACTION_MAIN + CATEGORY_LAUNCHER`.
 */
object InstalledAppsProvider {
    /**
     * Mengambil semua aplikasi launcher (kecuali aplikasi ini sendiri), ditambah
     * aplikasi dialer default bila belum ada, tanpa duplikat dan diurutkan
     * menurut label.
     */
    fun getLaunchableApps(context: Context): List<AppInfo> {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // MATCH_ALL turns off any platform filtering of the query results.
        val flags = PackageManager.MATCH_ALL

        val resolveInfos = pm.queryIntentActivities(intent, flags)
        // Each launcher activity yields one entry, so a package with several activities appears
        // several times here until [distinctBy] below.
        val apps = resolveInfos
            .filter { it.activityInfo.packageName != context.packageName }
            .map {
                AppInfo(
                    label = it.loadLabel(pm).toString(),
                    packageName = it.activityInfo.packageName,
                    icon = it.loadIcon(pm)
                )
            }
            .toMutableList()

        // Tambahkan phone bawaan langsung dari TelecomManager jika belum masuk hasil launcher query
        val currentPackages = apps.map { it.packageName }.toSet()
        // If the service is unavailable, the safe cast gives null and no dialer is added.
        val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
        val defaultDialerPkg = telecomManager?.defaultDialerPackage
        if (defaultDialerPkg != null && !currentPackages.contains(defaultDialerPkg)) {
            try {
                val appInfo = pm.getApplicationInfo(defaultDialerPkg, 0)
                val label = pm.getApplicationLabel(appInfo).toString()
                val icon = pm.getApplicationIcon(appInfo)
                apps.add(
                    AppInfo(
                        label = label,
                        packageName = defaultDialerPkg,
                        icon = icon
                    )
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // dialer default tidak ditemukan, abaikan
            }
        }

        // distinctBy keeps the first entry per package, and lowercasing makes the label order
        // ignore case.
        return apps.distinctBy { it.packageName }
            .sortedBy { it.label.lowercase() }
    }
}
