package co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa;

import binding.DebouncingClickListener;

/**
 * Passes clicks on the account picker row to onLinkToAccountClicked, which opens
 * LinkAccountFragment.
 */
public final class LinkAccountClickListener extends DebouncingClickListener {
    public final EditTwofaFragment finder_symbol;

    public LinkAccountClickListener(EditTwofaFragment finderSymbol) {
        this.finder_symbol = finderSymbol;
    }

    @Override
    public void doClick() {
        finder_symbol.onLinkToAccountClicked();
    }
}
