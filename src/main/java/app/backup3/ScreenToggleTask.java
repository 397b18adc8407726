/*
 * Swaps one pair of views in the CloudBackupFragment binding between a main view and its
 * alternate. showSecond picks the pair: firstView with firstAltView when true, secondView with
 * secondAltView when false. showFirst decides which view of the pair is shown.
 */
package app.backup3;

import app.ui.layouts.CloudBackupBinding;

import android.view.View;

public final class ScreenToggleTask implements Runnable {
    public final boolean showFirst;
    public final boolean showSecond;
    public final CloudBackupFragment target;

    public ScreenToggleTask(boolean showFirst, boolean showSecond, CloudBackupFragment target) {
        this.showFirst = showFirst;
        this.showSecond = showSecond;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean showFirst = this.showFirst;
        boolean showSecond = this.showSecond;
        CloudBackupFragment fragment = this.target;
        // With showFirst true, the main view becomes INVISIBLE (4) and the alternate VISIBLE (0);
        // with false, the main view becomes VISIBLE and the alternate GONE (8). For example,
        // showFirst true with showSecond false makes secondView invisible and secondAltView
        // visible.
        if (showFirst) {
            if (showSecond) {
                // The binding and each view are null-checked, and the binding is read again before
                // the second view, so a missing binding or view skips only that one change.
                CloudBackupBinding binding = fragment.binding;
                if (binding != null) {
                    View firstView = binding.firstView;
                    if (firstView != null) {
                        firstView.setVisibility(4);
                    }
                }
                CloudBackupBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    View firstAltView = binding2.firstAltView;
                    if (firstAltView != null) {
                        firstAltView.setVisibility(0);
                    }
                }
            } else {
                CloudBackupBinding binding = fragment.binding;
                if (binding != null) {
                    View secondView = binding.secondView;
                    if (secondView != null) {
                        secondView.setVisibility(4);
                    }
                }
                CloudBackupBinding binding2 = fragment.binding;
                if (binding2 != null) {
                    View secondAltView = binding2.secondAltView;
                    if (secondAltView != null) {
                        secondAltView.setVisibility(0);
                    }
                }
            }
        } else if (showSecond) {
            CloudBackupBinding binding = fragment.binding;
            if (binding != null) {
                View firstView = binding.firstView;
                if (firstView != null) {
                    firstView.setVisibility(0);
                }
            }
            CloudBackupBinding binding2 = fragment.binding;
            if (binding2 != null) {
                View firstAltView = binding2.firstAltView;
                if (firstAltView != null) {
                    // GONE takes the alternate out of layout, unlike the INVISIBLE used when the
                    // main view is hidden.
                    firstAltView.setVisibility(8);
                }
            }
        } else {
            CloudBackupBinding binding = fragment.binding;
            if (binding != null) {
                View secondView = binding.secondView;
                if (secondView != null) {
                    secondView.setVisibility(0);
                }
            }
            CloudBackupBinding binding2 = fragment.binding;
            if (binding2 != null) {
                View secondAltView = binding2.secondAltView;
                if (secondAltView != null) {
                    secondAltView.setVisibility(8);
                }
            }
        }
    }
}
