package de.telneria.android.st2u.device

import androidx.annotation.StringRes

interface IResourceProvider {
    fun getString(@StringRes id: Int): String
}
