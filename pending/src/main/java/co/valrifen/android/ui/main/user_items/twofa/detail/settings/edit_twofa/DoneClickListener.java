/*
 * Forwards each debounced click on its view to the fragment's onDonePressed, so the edit screen
 * saves through one path.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoneClickListener extends DebouncingOnClickListener {
  public final EditTwofaFragment finder_symbol;

  public DoneClickListener(EditTwofaFragment finderSymbol) {
    this.finder_symbol = finderSymbol;
  }

  @Override
  public void doClick(View v) {
    finder_symbol.onDonePressed();
  }
}
