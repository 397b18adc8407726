/*
 * Switches the main activity to tab 3 by recording the previous tab, retinting the four bottom
 * buttons and lazily creating the help fragment held in toolbarController. The previous tab then
 * decides between scrolling that fragment's list to the top and clearing the back stack before
 * putting the fragment into the content container.
 */
package app.main.actions;

import androidx.core.content.ContextCompat;

import databinding.MainActivityBinding;
import app.ui.layouts.ListToolbarBinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.recyclerview.widget.RecyclerView;

import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import help.screen.HelpOptionsFragment;

/**
 * Selects tab 3 and places the help options fragment in the toolbar placeholder, or scrolls to the top of
 * its list when tab 3 was already selected.
 */
public final class NavigationTabClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public NavigationTabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MainActivity activity = this.activity;
		// The old value must be read before the overwrite, because the check below compares it
		// with the new value 3.
		int tabId = activity.selectedTab;
		activity.selectedTab = 3;
		MainActivityBinding binding = activity.binding;

		// Each binding and icon is null-checked separately; if the binding is not yet set, tinting
		// is skipped but the tab switch still goes ahead.
		if (binding != null) {
			ImageView icon = binding.btnHome;
			if (icon != null) {
				// Three buttons get the same color resource, and only the settings button gets a
				// different one.
				icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099792)));
			}
		}

		MainActivityBinding binding2 = activity.binding;
		if (binding2 != null) {
			ImageView listIcon = binding2.btnItems;
			if (listIcon != null) {
				listIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099792)));
			}
		}

		MainActivityBinding binding3 = activity.binding;
		if (binding3 != null) {
			ImageView moreIcon = binding3.btnSecurity;
			if (moreIcon != null) {
				moreIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099792)));
			}
		}

		MainActivityBinding binding4 = activity.binding;
		if (binding4 != null) {
			ImageView helpIcon = binding4.btnSettings;
			if (helpIcon != null) {
				helpIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, 2131099850)));
			}
		}

		// Created once and kept on the activity, so later clicks reuse the same instance along
		// with its binding and scroll state.
		if (activity.toolbarController == null) {
			activity.toolbarController = new HelpOptionsFragment();
		}

		// With a previous tab of 3 the list scrolls to the top; with a previous tab of 1 the else
		// branch clears the stack and shows the fragment.
		if (tabId == activity.selectedTab) {
			HelpOptionsFragment helpOptionsFragment = activity.toolbarController;
			if (helpOptionsFragment != null) {
				ListToolbarBinding fragmentHelpOptionsBinding = helpOptionsFragment.binding;
				if (fragmentHelpOptionsBinding != null) {
					RecyclerView recyclerView = fragmentHelpOptionsBinding.listView;
					if (recyclerView != null) {
						recyclerView.scrollToPosition(0);
					}
				}
			}
		} else {
			// A null name with the inclusive flag pops every back-stack entry. This is only
			// attempted when the manager currently holds fragments.
			if (activity.getSupportFragmentManager().getFragments().size() > 0) {
				activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}

			Fragment fragment = activity.toolbarController;
			// Only added when isAdded() is false for the fragment; otherwise no transaction is made.
			if (fragment != null && !fragment.isAdded()) {
				FragmentManager fragmentManager = activity.getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				fragmentTransaction.replace(R.id.container_content, fragment, null);
				// Committing while allowing state loss avoids an exception if the activity state
				// is already saved, though the change may not survive a restore.
				fragmentTransaction.commitAllowingStateLoss();
			}
		}
	}
}
