/*
 * Credentials that the login fetcher emits and the session state stores.
 */
package de.telneria.android.st2u

data class Login(
    val id: Int,
    val authenticationToken: String,
    val phoneKey: String,
    val onlineCertificate: String
)
