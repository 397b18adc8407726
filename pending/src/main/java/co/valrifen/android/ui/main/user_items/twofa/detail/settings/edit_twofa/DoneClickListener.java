package co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa;

import binding.DebouncingClickListener;

/**
 * Passes clicks on the Done button to onDonePressed.
 */
public final class DoneClickListener extends DebouncingClickListener {
  public final EditTwofaFragment finder_symbol;

  public DoneClickListener(EditTwofaFragment finderSymbol) {
    this.finder_symbol = finderSymbol;
  }

  @Override
  public void doClick() {
    finder_symbol.onDonePressed();
  }
}
