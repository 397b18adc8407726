/*
 * Forwards a tap on the type picker layout to EditIdCardFragment.addTypePressed, after
 * ButterKnife's DebouncingOnClickListener has dropped rapid repeat taps.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.settings.edit_id_card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TypePressedListener extends DebouncingOnClickListener {
  public final EditIdCardFragment target;

  public TypePressedListener(EditIdCardFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.addTypePressed();
  }
}
