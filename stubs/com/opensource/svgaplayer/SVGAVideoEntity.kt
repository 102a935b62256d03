// Stand-in for the SVGAPlayer library (not served by the Maven registry here): the parsed movie
// that SVGAParser hands to ParseCompletion.onComplete. The stand-in does not decode the SVGA
// format; it only keeps the raw bytes that were read and where they came from.
package com.opensource.svgaplayer

class SVGAVideoEntity internal constructor(
    /** The asset name or URL the bytes were read from. */
    internal val source: String,
    /** The undecoded file content (never empty). */
    internal val bytes: ByteArray,
)
