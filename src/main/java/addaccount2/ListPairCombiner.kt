/*
 * Pairs the two emitted lists for combineLatest in argument order: the first source becomes first
 * and the second becomes second.
 */
package addaccount2

import io.reactivex.rxjava3.functions.BiFunction

internal object ListPairCombiner : BiFunction<List<AccountItem>, List<AccountItem>, Pair<List<AccountItem>, List<AccountItem>>> {
    override fun apply(t1: List<AccountItem>, t2: List<AccountItem>): Pair<List<AccountItem>, List<AccountItem>> {
        return Pair(t1, t2)
    }
}
