package autofillrules

object WebsiteUrls {
    /** The site's address from a web view's domain and scheme, e.g. https://mail.example.com. */
    fun buildWebsite(domain: String, scheme: String): String = "$scheme://$domain"
}
