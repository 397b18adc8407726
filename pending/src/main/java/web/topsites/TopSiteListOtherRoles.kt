package web.topsites

import io.reactivex.rxjava3.core.SingleOnSubscribe
import elements.Element
import model.Payload
import reactive.Task
import serialization.Serializer
import transport.Provider2
import java.nio.charset.Charset

/**
 * The other roles of the optimizer-merged class TopSiteList (a platform name table, a node iterator, a payload
 * serializer and an element resolver of serialization/transport code that exists nowhere); TopSiteList keeps its
 * top-sites role for the add-login picker. Rejoins TopSiteList when those classes build.
 */
class TopSiteListOtherRoles : SingleOnSubscribe<IterableNode, Iterator<*>>, Provider2<Payload>, Element.Resolver {

   companion object {

      // Maps a platform ordinal (1..5) to its name.
      @JvmStatic
      fun platformName(ordinal: Int): String =
         when (ordinal) {
            // Ordinals start at 1, and 0 has no name. Any value outside 1..5 reaches the else
            // branch, including 0, negatives and 6 or more. That branch throws
            // NullPointerException, not IllegalArgumentException, so a caller that guards by
            // exception type must catch NullPointerException. The returned names are lowercase,
            // and the fifth is hyphenated.
            1 -> "android"
            2 -> "ios"
            3 -> "browser"
            4 -> "flutter"
            5 -> "react-native"
            else -> throw NullPointerException()
         }
   }

   override fun apply(node: IterableNode): Iterator<*> =
      node.let {
         // The argument to iteratorFor is always null here. What that yields is decided by
         // IterableNode, and the resulting iterator is returned as-is.
         it.iteratorFor(null)
      }

   override fun apply(payload: Payload): ByteArray =
      payload.let {
         // The Payload is first turned into text by the shared Serializer encoder. Only that text
         // is then converted to bytes, so the byte form is exactly the encoder's output in UTF-8.
         Serializer.encoder.encode(it).run {
            // UTF-8 is named explicitly, so the byte output does not depend on the platform
            // default charset. The byte count can exceed the character count: "é" encodes to 2
            // bytes and "€" to 3, so "café" is 4 characters but 5 bytes.
            toByteArray(Charset.forName("UTF-8"))
         }
      }

   override fun visit(
      visitor: Element.Visitor,
      element: Element,
      flag: Boolean,
   ) =
      element.let {
         // The element is forwarded to the visitor unchanged. Whatever onElement returns becomes
         // this method's result.
         visitor.onElement(it)
      }

   /**
    * Each call builds a new ArrayList from the array and hands that list to resultEmitter. Nothing
    * is cached between calls. Two calls therefore give two separate lists with equal contents. The
    * work is done on whatever thread calls this method.
    */
}
