package com.alvetra.caponate.util

/**
 * Only spaces are escaped. Other characters pass through unchanged.
 */
object URLParser {

    /** The url trimmed, with its spaces escaped. */
    fun parse(url: String): String = url.trim().replace(" ", "%20")
}
