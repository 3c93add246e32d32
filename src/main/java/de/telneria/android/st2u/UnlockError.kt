/*
 * Reasons reported to the unlock failure listener supplied to Scram3.
 */
package de.telneria.android.st2u

enum class UnlockError {
    PHONE_LOCKED,
    PHONE_LOCK_MISSING
}
