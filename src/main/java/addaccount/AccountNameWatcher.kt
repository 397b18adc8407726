/*
 * Keeps the add-account screen's avatar and name label in step with the nickname field: each edit
 * copies the text to the name label, and a one-character text also posts an avatar load for that
 * letter.
 */
package addaccount

import android.text.Editable
import android.text.TextWatcher

class AccountNameWatcher(
  val fragment: AddAccountFragment
) : TextWatcher {

  override fun onTextChanged(
    s: CharSequence,
    start: Int,
    before: Int,
    count: Int
  ) {
    // Do nothing.
  }

  override fun beforeTextChanged(
    s: CharSequence,
    start: Int,
    count: Int,
    after: Int
  ) {
    // Do nothing.
  }

  override fun afterTextChanged(
    s: Editable
  ) {
    // Only a one-character text reloads the avatar, so typing more letters keeps the image made
    // from the first one.
    if (s.toString().length == 1) {
      val firstLetter = s.toString()

      fragment.binding?.avatarImage
        ?.let {
          it.post(
            ImageLoadTask(
              fragment,
              it,
              firstLetter
            )
          )
        }
    }

    fragment.binding?.nameText?.text = s.toString()
  }
}
