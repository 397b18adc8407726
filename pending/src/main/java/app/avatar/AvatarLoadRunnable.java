/*
 * Runnable that loads one workspace's avatar into its view holder's image view, passing the
 * workspace's base name and raw UUID to the holder's image loader as the fallback source.
 */
package app.avatar;

import app.model.Workspace;

public final class AvatarLoadRunnable implements Runnable {

  public final WorkspaceAdapter.ViewHolder holder;
  public final Workspace workspace;

  public AvatarLoadRunnable(
      final WorkspaceAdapter.ViewHolder holder,
      final Workspace workspace) {
    this.holder = holder;
    this.workspace = workspace;
  }

  @Override
  public final void run() {
    holder.imageLoader.displayImageWithFallback(holder.binding.avatar, workspace.getBaseName(),
        workspace.getRawUuid());
  }
}
