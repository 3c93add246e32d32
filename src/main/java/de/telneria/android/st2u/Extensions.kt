/*
 * Extension functions on byte arrays and strings used across this package: hex encoding and
 * decoding, filling an array from SecureRandom, prefix tests, and reading an int or a sub-array
 * from an index range.
 */
package de.telneria.android.st2u

import java.nio.ByteBuffer
import java.security.SecureRandom
import kotlin.math.min

private val hexDigits = listOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F")
/**
 * Splits the unsigned value into high and low nibbles; for example, byte -1 becomes 255, which
 * gives 15 and 15, so the result is "FF".
 */
private fun hexByte(input: Byte): String = input.toUByte().toInt().run {
    hexDigits[this / 16] + hexDigits[this % 16]
}

fun ByteArray.toHexString(): String = joinToString("", transform = ::hexByte)

/**
 * Reads two hex characters per byte; an odd-length string leaves a one-character last chunk, which
 * is parsed as a single digit.
 */
fun String.toByteArray(): ByteArray = chunked(2).map { it.toInt(16).toByte() }.toByteArray()

fun SecureRandom.nextBytes(size: Int): ByteArray = ByteArray(size).also { nextBytes(it) }

infix fun ByteArray.startsWith(other: ByteArray): Boolean = when {
    other.size > size -> false
    else -> (0 until min(size, other.size)).all { this[it] == other[it] }
}

/**
 * The range is inclusive, so 0..3 reads bytes 0 to 3 as one big-endian int; a range shorter than
 * four bytes throws BufferUnderflowException.
 */
fun ByteArray.extractInt(range: IntRange): Int =
    ByteBuffer.wrap(this, range.first, range.last - range.first + 1).int

// The last index of the range is not copied here, unlike in extractInt.
fun ByteArray.extractByteArray(range: IntRange): ByteArray = ByteArray(range.last - range.first).apply {
    this@extractByteArray.copyInto(this, 0, range.first, range.last)
}
