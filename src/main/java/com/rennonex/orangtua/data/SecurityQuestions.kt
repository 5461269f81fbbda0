/*
 * A fixed list of security question prompts in Indonesian, offered when choosing a question.
 */
package com.rennonex.orangtua.data

object SecurityQuestions {
    val presets = listOf(
        "Nama hewan peliharaan pertama Anda?",
        "Nama SD Anda?",
        "Nama kota kelahiran Anda?",
        "Nama ibu kandung Anda?",
        "Makanan favorit Anda?",
        "Nama jalan tempat Anda tumbuh besar?"
    )
}
