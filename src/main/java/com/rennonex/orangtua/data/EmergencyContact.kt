/*
 * Holds one emergency contact and turns it into a single string and back: encode joins id, name
 * and phone with SEP, and decode splits on SEP.
 */
package com.rennonex.orangtua.data

import java.util.UUID

/**
 * Kontak darurat. Dienkode menjadi satu string (id, name, phone) yang
 * dipisahkan oleh [SEP].
 */
data class EmergencyContact(
    val id: String,
    val name: String,
    val phone: String
) {
    fun encode(): String = listOf(id, name, phone).joinToString(SEP)

    companion object {
        private const val SEP = "\u0001"

        fun create(name: String, phone: String): EmergencyContact =
            EmergencyContact(
                id = UUID.randomUUID().toString(),
                name = name,
                phone = phone
            )

        fun decode(raw: String): EmergencyContact? {
            val parts = raw.split(SEP)
            // If a name or phone contains SEP, the split gives more than three parts, so the
            // contact decodes to null rather than to shifted fields.
            if (parts.size != 3) return null
            return EmergencyContact(
                id = parts[0],
                name = parts[1],
                phone = parts[2]
            )
        }

        const val MAX_CONTACTS = 5
    }
}
