/*
 * Click listener bound to one view holder and one workspace; a click on the row forwards that
 * workspace to the holder's link-account listener, so the listener learns which entry was tapped.
 */
package app.avatar;

import app.model.Workspace;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

  public final WorkspaceAdapter.ViewHolder holder;
  public final Workspace workspace;

  public ItemClickListener(final WorkspaceAdapter.ViewHolder holder, final Workspace workspace) {
    this.holder = holder;
    this.workspace = workspace;
  }

  @Override
  public final void onClick(final View view) {
    holder.linkAccountListener.onItemClick(workspace);
  }
}
