/*
 * Holds one country row's flag, name and phone-code views, filled by ButterKnife from the row
 * view, plus the Context passed in.
 */
package co.valrifen.android.ui.signup.verify.country_picker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CountryViewHolder extends RecyclerView.ViewHolder {
  @BindView
  public ImageView flagView;

  @BindView
  public TextView countryNameView;

  @BindView
  public TextView countryPhoneCodeView;

  public final Context context;

  public CountryViewHolder(Context context, View itemView) {
    super(itemView);
    this.context = context;
    // Binding after super(itemView) means the annotated fields are set before any caller reads
    // them.
    ButterKnife.bind(this, itemView);
  }
}
