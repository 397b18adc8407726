package app.sync4

import addaccount2.AccountItem
import text.TextCapitalizer
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

class PopularDomainsProvider : SingleOnSubscribe<List<AccountItem>> {

    override fun subscribe(emitter: SingleEmitter<List<AccountItem>>) {
        val popularDomains = arrayOf("google.com", "yahoo.com", "outlook.live.com", "facebook.com", "twitter.com", "linkedin.com", "amazon.com", "ebay.com", "paypal.com", "netflix.com", "spotify.com", "pinterest.com", "dropbox.com", "box.com", "skype.com")
        val domainList = ArrayList<AccountItem>()
        val size = popularDomains.size
        var i = 0
        while (i < size) {
            val ITEM = popularDomains[i]
            // Keeps the label before the first dot, so "outlook.live.com" gives "outlook". The
            // dropLastWhile step only removes empty trailing parts.
            val topLevelDomain = ITEM.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].trim { it <= ' ' }
            val newTopLevelDomain = TextCapitalizer.capitalize(topLevelDomain)
            val newItem = AccountItem(newTopLevelDomain, ITEM)
            domainList.add(newItem)
            i++
        }
        // The whole list is emitted once, in the order of the array.
        emitter.onSuccess(domainList)
    }
}
