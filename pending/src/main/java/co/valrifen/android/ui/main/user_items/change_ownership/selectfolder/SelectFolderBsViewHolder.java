/*
 * Holds the views of one folder row, bound by ButterKnife in the constructor: the name, the
 * description, an overlay view and a radio button. The folder field holds the folder currently
 * shown in the row.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.selectfolder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.Folder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

public class SelectFolderBsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.move_to_folder_item_folder_name_tv)
    public TextView title;
    @BindView(R.id.move_to_folder_item_folder_description)
    public TextView description;
    @BindView(R.id.disable)
    public View disableView;
    @BindView(R.id.radioButton)
    public RadioButton radioButton;

    public Folder folder;

    public SelectFolderBsViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }
}
