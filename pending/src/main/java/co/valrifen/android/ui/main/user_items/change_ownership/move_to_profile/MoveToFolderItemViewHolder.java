/*
 * Row holder for the folder list, giving the adapter a folder's name, description, selection
 * switch and the view bound as grayOutView.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.move_to_profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

public class MoveToFolderItemViewHolder extends RecyclerView.ViewHolder {

    public static final int NONE = 0;

    public MoveToFolderItemViewHolder(View itemView) {
        super(itemView);
        // Fills the four annotated fields through MoveToFolderItemViewHolder_ViewBinding as soon
        // as the row view is wrapped.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.move_to_folder_item_folder_name_tv)
    public TextView title;

    @BindView(R.id.move_to_folder_item_folder_description)
    public TextView description;

    @BindView(R.id.move_to_folder_item_switch)
    public SwitchCompat switchCompat;

    @BindView(R.id.disable)
    public RelativeLayout grayOutView;
}
