package app.util

/** The address of the image kept for [id] under [baseUrl]. */
fun buildImageUrl(id: Int, baseUrl: String): String = baseUrl + id
