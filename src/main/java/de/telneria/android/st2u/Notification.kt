package de.telneria.android.st2u

data class Notification(val title: String, val description: String, val id: Int)
