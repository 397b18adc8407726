/*
 * Forwards each debounced click on its view to the fragment's onLinkToAccountClicked, which opens
 * the screen for choosing a linked account.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LinkAccountClickListener extends DebouncingOnClickListener {
    public final EditTwofaFragment finder_symbol;

    public LinkAccountClickListener(EditTwofaFragment finderSymbol) {
        this.finder_symbol = finderSymbol;
    }

    @Override
    public void doClick(View v) {
        finder_symbol.onLinkToAccountClicked();
    }
}
