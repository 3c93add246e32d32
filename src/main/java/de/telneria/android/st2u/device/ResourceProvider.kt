package de.telneria.android.st2u.device

import android.content.Context

internal class ResourceProvider(private val context: Context) : IResourceProvider {
    override fun getString(id: Int): String = context.getString(id)
}
