/*
 * Holds one row of an image list. ButterKnife fills the picture and delete image views from the
 * row, and the constructor keeps the activity, router, event bus and multi-select flag passed in
 * by whoever creates the holder.
 */
package co.valrifen.android.ui.main.user_items.idcards.add.listimages;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

import navigation.ActivityRouter;

import org.greenrobot.eventbus.EventBus;

public class ImagesViewHolder extends RecyclerView.ViewHolder {

  public static final int VIEW_TYPE_DEFAULT = 0;


  @BindView(R.id.picture_iv)
  public ImageView iconImageView;

  @BindView(R.id.delete_iv)
  public ImageView deleteImage;

  public final Context activity;
  public final ActivityRouter callback;
  public final EventBus imageLoader;
  public final boolean multiSelect;

  public ImagesViewHolder(View itemView, Activity activity, ActivityRouter callback,
                          EventBus imageLoader, boolean multiSelect) {
    super(itemView);


    this.activity = activity;
    this.callback = callback;
    this.imageLoader = imageLoader;
    this.multiSelect = multiSelect;

    // Runs after super and the field assignments; it fills the two @BindView fields, which stay
    // null if the row lacks their ids.
    ButterKnife.bind(this, itemView);
  }

}
