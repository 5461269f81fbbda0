package com.rennonex.orangtua.ui

// One help entry: the question shown on the card and the answer it expands to.
data class HelpTopic(val title: String, val body: String)
