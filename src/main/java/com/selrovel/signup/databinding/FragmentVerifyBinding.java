package com.selrovel.signup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.signup.R;

/**
 * View binding of layout fragment_verify, the email screen. The banner (container) also shows the
 * inline errors (errorContainer), and the email field and the continue button are bound under the
 * two names the screen's classes use.
 */
public final class FragmentVerifyBinding implements ViewBinding {

  @NonNull private final ScrollView rootView;

  @NonNull public final LinearLayout container;
  @NonNull public final LinearLayout errorContainer;
  @NonNull public final TextView titleText;
  @NonNull public final TextView errorText;
  @NonNull public final TextView labelText;
  @NonNull public final EditText input;
  @NonNull public final EditText editEmail;
  @NonNull public final Spinner spinnerRegion;
  @NonNull public final Button verifyContinueBtn;
  @NonNull public final Button continueButton;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView hintText;

  private FragmentVerifyBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView errorText, @NonNull TextView labelText,
      @NonNull EditText input, @NonNull Spinner spinnerRegion, @NonNull Button verifyContinueBtn,
      @NonNull ProgressBar progressBar, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.container = container;
    this.errorContainer = container;
    this.titleText = titleText;
    this.errorText = errorText;
    this.labelText = labelText;
    this.input = input;
    this.editEmail = input;
    this.spinnerRegion = spinnerRegion;
    this.verifyContinueBtn = verifyContinueBtn;
    this.continueButton = verifyContinueBtn;
    this.progressBar = progressBar;
    this.hintText = hintText;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyBinding bind(@NonNull View rootView) {
    return new FragmentVerifyBinding((ScrollView) rootView,
        ViewBindings.findChildViewById(rootView, R.id.container),
        ViewBindings.findChildViewById(rootView, R.id.title_text),
        ViewBindings.findChildViewById(rootView, R.id.error_text),
        ViewBindings.findChildViewById(rootView, R.id.label_text),
        ViewBindings.findChildViewById(rootView, R.id.input),
        ViewBindings.findChildViewById(rootView, R.id.spinner_region),
        ViewBindings.findChildViewById(rootView, R.id.verify_continue_btn),
        ViewBindings.findChildViewById(rootView, R.id.progress_bar),
        ViewBindings.findChildViewById(rootView, R.id.hint_text));
  }
}
