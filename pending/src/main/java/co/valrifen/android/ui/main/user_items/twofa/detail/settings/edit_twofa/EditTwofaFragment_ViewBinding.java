/*
 * Binds EditTwofaFragment to its inflated layout. ButterKnife.bind in onViewCreated creates this
 * binding, and its constructor assigns each @BindView field from the view tree and attaches click
 * listeners to the Done button and the account picker row. The binding keeps the target and both
 * clicked views so that unbind, called from onDestroyView, can null the same fields and detach the
 * same listeners. Construction has to finish before the presenter touches any field, and each
 * binding can be unbound only once.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wires the fragment's fields and its two click handlers to views from source. unbind() reverses
 * all of this.
 */
public class EditTwofaFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here marks the binding as already released.
     */
    public EditTwofaFragment target;

    /**
     * Kept only so unbind can detach the Done listener; the fragment itself holds no field for
     * this button.
     */
    public View doneView;

    public View linkAccountView;

    /**
     * source is the fragment's root view. If the Done button or the picker row is absent,
     * findRequiredView throws IllegalStateException. Any other absent view leaves its field null,
     * because castView passes a null view through. A view of the wrong class makes castView throw,
     * with the description string in the message.
     */
    public EditTwofaFragment_ViewBinding(final EditTwofaFragment target, View source) {
        this.target = target;

        // Plain fields come from findViewById. Only the Done button and the account picker row go
        // through findRequiredView. The description strings name the field or method being bound.
        target.toolbar = Utils.castView(source.findViewById(R.id.edit_twofa_toolbar),
                R.id.edit_twofa_toolbar, "field 'toolbar'", Toolbar.class);
        target.secretLayout = Utils.castView(source.findViewById(R.id.twofa_edit_secret_layout),
                R.id.twofa_edit_secret_layout, "field 'secretLayout'", LinearLayout.class);
        target.secretTextView = Utils.castView(source.findViewById(R.id.twofa_detail_name_text_view),
                R.id.twofa_detail_name_text_view, "field 'secretTextView'", TextView.class);
        // The view is kept in doneView so unbind can remove its listener. Clicks reach
        // onDonePressed through DoneClickListener.
        View view = Utils.findRequiredView(source, R.id.edit_twofa_done_btn, "method 'onDonePressed'");
        // The cast is kept only for its check: it fails early if the layout puts some widget other
        // than a Button under this id.
        Button doneButton = Utils.castView(view, R.id.edit_twofa_done_btn, "field 'doneButton'", Button.class);
        doneView = view;
        // The listener holds the fragment, which is why unbind has to remove it.
        view.setOnClickListener(new co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa.DoneClickListener(target));
        target.nicknameInputLayout = Utils.castView(source.findViewById(R.id.edit_twofa_detail_nickname_input_layout),
                R.id.edit_twofa_detail_nickname_input_layout, "field 'nicknameInputLayout'", TextInputLayout.class);
        target.nicknameEditText = Utils.castView(source.findViewById(R.id.edit_twofa_detail_nickname_edit_text),
                R.id.edit_twofa_detail_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
        target.secretInputLayout = Utils.castView(source.findViewById(R.id.edit_twofa_detail_secret_input_layout),
                R.id.edit_twofa_detail_secret_input_layout, "field 'secretInputLayout'", TextInputLayout.class);
        target.secretEditText = Utils.castView(source.findViewById(R.id.edit_twofa_detail_secret_edit_text),
                R.id.edit_twofa_detail_secret_edit_text, "field 'secretEditText'", TextInputEditText.class);
        // Checked against ImageButton in the same way; the fragment keeps no reference to it.
        ImageButton scanQrButton = Utils.castView(source.findViewById(R.id.edit_twofa_detail_generate_password),
                R.id.edit_twofa_detail_generate_password, "field 'scanQrButton'", ImageButton.class);
        // Kept in linkAccountView for unbind. Clicks reach onLinkToAccountClicked.
        view = Utils.findRequiredView(source, R.id.edit_twofa_detail_account_picker_layout, "method 'onLinkToAccountClicked'");
        LinearLayout linkedAccountLayout = Utils.castView(view, R.id.edit_twofa_detail_account_picker_layout, "field 'linkedAccountLayout'", LinearLayout.class);
        linkAccountView = view;
        // DebouncingOnClickListener ignores further clicks until it resets on the next frame, so a
        // double tap opens LinkAccountFragment only once.
        view.setOnClickListener(new co.valrifen.android.ui.main.user_items.twofa.detail.settings.edit_twofa.LinkAccountClickListener(target));
        target.linkedAccountTV = Utils.castView(source.findViewById(R.id.edit_twofa_account_value),
                R.id.edit_twofa_account_value, "field 'linkedAccountTV'", TextView.class);
        target.linkedAccountIV = Utils.castView(source.findViewById(R.id.edit_twofa_linked_account_icon_image_view),
                R.id.edit_twofa_linked_account_icon_image_view, "field 'linkedAccountIV'", CircleImageView.class);
        target.additionalInfoEditText = Utils.castView(source.findViewById(R.id.edit_twofa_detail_additional_info_edit_text),
                R.id.edit_twofa_detail_additional_info_edit_text, "field 'additionalInfoEditText'", TextInputEditText.class);
    }

    /**
     * target is cleared first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        EditTwofaFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor assigned is nulled, so after onDestroyView the fragment holds
        // no views and any late UI callback reads null.
        target.toolbar = null;
        target.secretLayout = null;
        target.secretTextView = null;
        target.nicknameInputLayout = null;
        target.nicknameEditText = null;
        target.secretInputLayout = null;
        target.secretEditText = null;
        target.linkedAccountTV = null;
        target.linkedAccountIV = null;
        target.additionalInfoEditText = null;

        // Removing the listeners drops the views' references to the fragment held by the click
        // listeners.
        doneView.setOnClickListener(null);
        doneView = null;
        // Detached last, after the fields, in the same order the constructor attached the
        // listeners.
        linkAccountView.setOnClickListener(null);
        linkAccountView = null;
    }
}
