/*
 * Turns each value it receives into screen updates, picking the branch from the mode fixed at
 * construction and casting both the input and the stored target inside that branch. Apart from its
 * two final fields it keeps no state, so each call reads the target's binding afresh and skips any
 * view that is missing. The score branch runs in a fixed order: score text, the four tab entries,
 * each tab's count and label, the fragment's entry in j0, selection of the stored tab, and last
 * the score colour and details text. A tab whose layout field is null throws before the colouring
 * step.
 */
package app.accounts;

import androidx.core.content.ContextCompat;

import useraccount.ImageLoadRunnable;
import useraccount.UserAccountFragment;
import kotlin.Unit;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import app.model.UserItem;
import app.model.Workspace;
import app.security.lock.FingerprintSettingsViewModel;
import app.ui.layouts.RegistrationFormBinding;
import app.ui.layouts.SecurityScoreBinding;
import com.google.android.material.tabs.TabLayout;
import com.selrovel.core.data.remote.metadata.Security;
import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;

/**
 * One Function1 serving three screens, chosen by mode. Mode 0 renders the security score on
 * AccountsFragment. Mode 1 fills the user account form on UserAccountFragment. Any other value
 * passes a Boolean to FingerprintSettingsViewModel. The target and input types must match the
 * mode, or the casts throw.
 */
public final class DashboardUpdateHandler implements Function1
{
    /**
     * Read on every invoke to pick the switch branch. Only 0 and 1 have their own branches, so 2,
     * -1 or any other value all land in the default branch.
     */
    public final int mode;
    /**
     * Held as a plain Object and cast again on each call. The same instance serves every call, so
     * nothing else carries over between invokes.
     */
    public final Object target;
    
    /**
     * Nothing is checked here. A target that doesn't match the mode is only found on the first
     * invoke, as a ClassCastException from that branch's cast.
     */
    public DashboardUpdateHandler(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o) {
        // The default branch comes first in the source, but Java matches the case labels before
        // falling back to default, so modes 0 and 1 still reach their own blocks.
        switch (this.mode) {
            // Handles every mode except 0 and 1.
            default: {
                // Casting null to Boolean succeeds, so a null input reaches j as null instead of
                // failing here.
                final Boolean b = (Boolean)o;
                ((FingerprintSettingsViewModel)this.target).android10AuthState.j(b);
                // Unit.INSTANCE is returned only to meet Function1's contract and carries no
                // result.
                return Unit.INSTANCE;
            }
            // Expects a Workspace input and a UserAccountFragment target.
            case 1: {
                // A non-Workspace input throws here, before any view is touched.
                final Workspace workspace = (Workspace)o;
                final UserItem account = workspace.getAccount();
                // Display name: the account's nickname, else the workspace base name, else "". For
                // example, a null account with base name "Home" gives "Home". s is never null
                // after this block.
                String s;
                // The nickname is assigned inside the condition. An empty nickname is not null, so
                // it is kept and the base name is not used; only a null nickname or a null account
                // falls through to the base name.
                if (account == null || (s = account.getNickname()) == null) {
                    final String baseName = workspace.getBaseName();
                    if (baseName == null) {
                        s = "";
                    }
                    else {
                        s = baseName;
                    }
                }
                // Casting after the name is computed means a wrong target throws before any view
                // changes, so the form is never left half-filled by a cast failure.
                final UserAccountFragment userAccountFragment = (UserAccountFragment)this.target;
                // The binding and each view are null-checked separately. A missing binding or view
                // skips only that one assignment, and the rest still run.
                final RegistrationFormBinding binding = userAccountFragment.binding;
                if (binding != null) {
                    final TextView passwordInput = binding.passwordInput;
                    if (passwordInput != null) {
                        passwordInput.setText(s);
                    }
                }
                // Each view shows a Workspace field whose name differs from the view's: emailInput
                // gets the note, confirmInput the nickname, usernameInput the source key and
                // phoneInput the account id. Keep these pairs in mind before renaming either side.
                final RegistrationFormBinding binding2 = userAccountFragment.binding;
                if (binding2 != null) {
                    final TextView emailInput = binding2.emailInput;
                    if (emailInput != null) {
                        emailInput.setText(workspace.getNote());
                    }
                }
                final RegistrationFormBinding binding3 = userAccountFragment.binding;
                if (binding3 != null) {
                    final TextView confirmInput = binding3.confirmInput;
                    if (confirmInput != null) {
                        confirmInput.setText(workspace.getNickname());
                    }
                }
                final RegistrationFormBinding binding4 = userAccountFragment.binding;
                if (binding4 != null) {
                    final TextView usernameInput = binding4.usernameInput;
                    if (usernameInput != null) {
                        usernameInput.setText(workspace.getSourceKey());
                    }
                }
                final RegistrationFormBinding binding5 = userAccountFragment.binding;
                if (binding5 != null) {
                    final TextView phoneInput = binding5.phoneInput;
                    if (phoneInput != null) {
                        phoneInput.setText(workspace.getAccountId());
                    }
                }
                final RegistrationFormBinding binding6 = userAccountFragment.binding;
                if (binding6 != null) {
                    final TextView titleText = binding6.titleText;
                    if (titleText != null) {
                        // Unlike s, the base name here has no fallback. A null base name goes to
                        // setText as null, and the title ends up empty.
                        titleText.setText(workspace.getBaseName());
                    }
                }
                final RegistrationFormBinding binding7 = userAccountFragment.binding;
                if (binding7 != null) {
                    final CircleImageView avatar = binding7.avatar;
                    if (avatar != null) {
                        // Posting defers the avatar load until the view's queue runs it. The
                        // computed display name is passed along for the fallback.
                        avatar.post(new ImageLoadRunnable(userAccountFragment, avatar, s, workspace));
                    }
                }
                return Unit.INSTANCE;
            }
            // Expects a Security input and an AccountsFragment target.
            case 0: {
                // Both casts come before any view access, so a wrong input or target leaves the
                // screen unchanged.
                final Security security = (Security)o;
                final AccountsFragment accountsFragment = (AccountsFragment)this.target;
                final SecurityScoreBinding binding8 = accountsFragment.binding;
                if (binding8 != null) {
                    final TextView scoreText = binding8.scoreText;
                    if (scoreText != null) {
                        // Casting to int truncates rather than rounds, so 72.9 shows as "72%". A
                        // null score throws on unboxing before anything else in this branch runs.
                        scoreText.setText((int)security.getScore().floatValue() + "%");
                    }
                }
                // Four counts, one per tab index 0 to 3, in this order: all, weak, reused, old.
                final int all = security.getAll();
                final int weakPasswords = security.getWeakPasswords();
                final int reusedPasswords = security.getReusedPasswords();
                final int oldPasswords = security.getOldPasswords();
                final SecurityScoreBinding binding9 = accountsFragment.binding;
                // With no binding the layout is null. Every tab step below is then skipped, but
                // the score colouring still runs.
                TabLayout tabLayout;
                if (binding9 != null) {
                    tabLayout = binding9.tabLayout;
                }
                else {
                    tabLayout = null;
                }
                // This step repeats for indexes 0, 1, 2 and 3. The index lookups below depend on
                // those same four positions.
                if (tabLayout != null && tabLayout.g(0) == null) {
                    // This insert runs only when g(0) returns null. A non-null result leaves the
                    // layout as it is for index 0, so an existing entry is not replaced.
                    final TabLayout.f_2 h = tabLayout.h();
                    h.a();
                    tabLayout.a(h, 0, false);
                }
                if (tabLayout != null && tabLayout.g(1) == null) {
                    final TabLayout.f_2 h2 = tabLayout.h();
                    h2.a();
                    tabLayout.a(h2, 1, false);
                }
                if (tabLayout != null && tabLayout.g(2) == null) {
                    final TabLayout.f_2 h3 = tabLayout.h();
                    h3.a();
                    tabLayout.a(h3, 2, false);
                }
                if (tabLayout != null && tabLayout.g(3) == null) {
                    final TabLayout.f_2 h4 = tabLayout.h();
                    h4.a();
                    tabLayout.a(h4, 3, false);
                }
                View e;
                // A null at any step leaves both TextViews null. That tab's texts are then skipped
                // without error.
                if (tabLayout != null) {
                    final TabLayout.f_2 g = tabLayout.g(0);
                    if (g != null) {
                        e = g.e;
                    }
                    else {
                        e = null;
                    }
                }
                else {
                    e = null;
                }
                TextView textView2;
                if (e != null) {
                    // findViewById returns null when no descendant has the id. The cast lets that
                    // null through, and the null check before each setText then skips it.
                    textView2 = (TextView)e.findViewById(2131297687);
                }
                else {
                    textView2 = null;
                }
                TextView textView3;
                if (e != null) {
                    textView3 = (TextView)e.findViewById(2131297686);
                }
                else {
                    textView3 = null;
                }
                // Each tab gets its count in one view and a fixed string resource in the other.
                // All four tabs use the same two view ids.
                if (textView3 != null) {
                    // The count is turned into a String first. TextView.setText(int) treats its
                    // argument as a string resource id, so passing the raw count would look up a
                    // resource and not show the number. A count of 0 shows "0".
                    textView3.setText(String.valueOf(all));
                }
                if (textView2 != null) {
                    // This is the setText(int) overload, so the number is a resource id and the
                    // text comes from resources.
                    textView2.setText(2131951693);
                }
                View e2;
                if (tabLayout != null) {
                    final TabLayout.f_2 g2 = tabLayout.g(1);
                    if (g2 != null) {
                        e2 = g2.e;
                    }
                    else {
                        e2 = null;
                    }
                }
                else {
                    e2 = null;
                }
                TextView textView4;
                if (e2 != null) {
                    textView4 = (TextView)e2.findViewById(2131297687);
                }
                else {
                    textView4 = null;
                }
                TextView textView5;
                if (e2 != null) {
                    textView5 = (TextView)e2.findViewById(2131297686);
                }
                else {
                    textView5 = null;
                }
                if (textView5 != null) {
                    // Same pattern as tab 0: weakPasswords goes into the count view and a fixed
                    // resource string into the label view.
                    textView5.setText(String.valueOf(weakPasswords));
                }
                if (textView4 != null) {
                    textView4.setText(2131952238);
                }
                View e3;
                if (tabLayout != null) {
                    final TabLayout.f_2 g3 = tabLayout.g(2);
                    if (g3 != null) {
                        e3 = g3.e;
                    }
                    else {
                        e3 = null;
                    }
                }
                else {
                    e3 = null;
                }
                TextView textView6;
                if (e3 != null) {
                    textView6 = (TextView)e3.findViewById(2131297687);
                }
                else {
                    textView6 = null;
                }
                TextView textView7;
                if (e3 != null) {
                    textView7 = (TextView)e3.findViewById(2131297686);
                }
                else {
                    textView7 = null;
                }
                if (textView7 != null) {
                    // The reused count goes to tab index 2, which matches the order of the getters
                    // read above.
                    textView7.setText(String.valueOf(reusedPasswords));
                }
                if (textView6 != null) {
                    textView6.setText(2131952237);
                }
                View e4;
                if (tabLayout != null) {
                    final TabLayout.f_2 g4 = tabLayout.g(3);
                    if (g4 != null) {
                        e4 = g4.e;
                    }
                    else {
                        e4 = null;
                    }
                }
                else {
                    e4 = null;
                }
                TextView textView8;
                if (e4 != null) {
                    textView8 = (TextView)e4.findViewById(2131297687);
                }
                else {
                    textView8 = null;
                }
                TextView textView9;
                if (e4 != null) {
                    textView9 = (TextView)e4.findViewById(2131297686);
                }
                else {
                    textView9 = null;
                }
                if (textView9 != null) {
                    // The old-password count goes to the last of the four indexes. A fifth count
                    // would also need its own insert step above.
                    textView9.setText(String.valueOf(oldPasswords));
                }
                if (textView8 != null) {
                    textView8.setText(2131952236);
                }
                // The fragment is added to j0 only when absent, so repeated calls leave a single
                // entry.
                if (tabLayout != null) {
                    // ArrayList.contains compares with equals, so the check stops only an equal
                    // entry from being added twice.
                    final ArrayList<TabLayout.c_2> j0 = tabLayout.j0;
                    if (!j0.contains(accountsFragment)) {
                        j0.add(accountsFragment);
                    }
                }
                TabLayout.f_2 g5;
                if (tabLayout != null) {
                    // Uses the fragment's stored selectedTab index. A null result skips the next
                    // block.
                    g5 = tabLayout.g(accountsFragment.selectedTab);
                }
                else {
                    g5 = null;
                }
                if (g5 != null) {
                    // g5.g is read once, and the null check then decides between throwing and
                    // calling j.
                    final TabLayout g6 = g5.g;
                    // This throw leaves invoke, so the colour and details text below are not
                    // applied.
                    if (g6 == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    // The true argument is passed with g5 on each invoke, whether or not that tab
                    // was already the current one.
                    g6.j(g5, true);
                }
                final Float score = security.getScore();
                // If the binding or scoreText was null, the earlier unboxing was skipped, so a
                // null score first throws here. Otherwise it already threw above.
                final double n = score.floatValue();
                // Colour and label follow the score band: 0-50, 51-75, anything else.
                Label_1790: {
                    // Bands are ranges on the raw float value. 50.5 matches the second band.
                    // Negative values, values above 75 and NaN go to the last band.
                    if (0.0 <= n && n <= 50.0) {
                        // The band tests use >= 0.0 and <= 50.0, so -0.0 and exactly 50.0 both
                        // fall in this first band.
                        final SecurityScoreBinding binding10 = accountsFragment.binding;
                        if (binding10 != null) {
                            final TextView scoreText2 = binding10.scoreText;
                            if (scoreText2 != null) {
                                final TextView scoreText3 = scoreText2;
                                // Within each band the text colour and the icon tint use the same
                                // colour resource. SRC_IN keeps the icon's shape and replaces its
                                // colour.
                                final int color = ContextCompat.getColor(accountsFragment.r0(), 2131100570);
                                // The colour is looked up through r0() on each use, so the text
                                // and the icon each fetch the same resource on their own.
                                scoreText3.setTextColor(color);
                            }
                        }
                        final SecurityScoreBinding binding11 = accountsFragment.binding;
                        if (binding11 != null) {
                            final ImageView scoreIcon = binding11.scoreIcon;
                            if (scoreIcon != null) {
                                // setColorFilter replaces any earlier filter on the icon, so a
                                // later call with a different score band overrides this tint.
                                scoreIcon.setColorFilter(ContextCompat.getColor(accountsFragment.r0(), 2131100570), PorterDuff.Mode.SRC_IN);
                            }
                        }
                        // The binding is read again, not reused from above. Each block checks the
                        // field value at that moment.
                        final SecurityScoreBinding binding12 = accountsFragment.binding;
                        if (binding12 == null) {
                            // Leaving the labelled block skips only the details text. Colour and
                            // tint are already applied by this point.
                            break Label_1790;
                        }
                        final TextView detailsText = binding12.detailsText;
                        if (detailsText == null) {
                            break Label_1790;
                        }
                        final TextView textView10 = detailsText;
                        // The string from N is set as the details text only when both the binding
                        // and detailsText exist.
                        final String n_ = accountsFragment.N(2131952356);
                        final TextView textView11 = textView10;
                        textView11.setText(n_);
                    }
                    else {
                        // Re-reads the same Float, so n2 equals n.
                        final double n2 = score.floatValue();
                        // Example: 75.0 stays in this band, while 75.1, -3 and NaN fail both tests
                        // and go to the else branch. NaN fails every comparison.
                        if (50.0 < n2 && n2 <= 75.0) {
                            final SecurityScoreBinding binding13 = accountsFragment.binding;
                            if (binding13 != null) {
                                final TextView scoreText4 = binding13.scoreText;
                                if (scoreText4 != null) {
                                    final TextView scoreText5 = scoreText4;
                                    // This band uses its own colour id for both the text and the
                                    // icon, the same pattern as the first band.
                                    final int color2 = ContextCompat.getColor(accountsFragment.r0(), 2131100560);
                                    scoreText5.setTextColor(color2);
                                }
                            }
                            final SecurityScoreBinding binding14 = accountsFragment.binding;
                            if (binding14 != null) {
                                final ImageView scoreIcon2 = binding14.scoreIcon;
                                if (scoreIcon2 != null) {
                                    scoreIcon2.setColorFilter(ContextCompat.getColor(accountsFragment.r0(), 2131100560), PorterDuff.Mode.SRC_IN);
                                }
                            }
                            final SecurityScoreBinding binding15 = accountsFragment.binding;
                            if (binding15 == null) {
                                break Label_1790;
                            }
                            final TextView detailsText2 = binding15.detailsText;
                            if (detailsText2 == null) {
                                break Label_1790;
                            }
                            final TextView textView12 = detailsText2;
                            final String n_2 = accountsFragment.N(2131952355);
                            final TextView textView13 = textView12;
                            textView13.setText(n_2);
                        }
                        else {
                            // Reached for scores above 75, below 0, or NaN.
                            final SecurityScoreBinding binding16 = accountsFragment.binding;
                            if (binding16 != null) {
                                final TextView scoreText6 = binding16.scoreText;
                                if (scoreText6 != null) {
                                    final TextView scoreText7 = scoreText6;
                                    // Colour for the last band. It also covers negative and NaN
                                    // scores, which pass neither range test.
                                    final int color3 = ContextCompat.getColor(accountsFragment.r0(), 2131099717);
                                    scoreText7.setTextColor(color3);
                                }
                            }
                            final SecurityScoreBinding binding17 = accountsFragment.binding;
                            if (binding17 != null) {
                                final ImageView scoreIcon3 = binding17.scoreIcon;
                                if (scoreIcon3 != null) {
                                    scoreIcon3.setColorFilter(ContextCompat.getColor(accountsFragment.r0(), 2131099717), PorterDuff.Mode.SRC_IN);
                                }
                            }
                            final SecurityScoreBinding binding18 = accountsFragment.binding;
                            if (binding18 == null) {
                                break Label_1790;
                            }
                            final TextView detailsText3 = binding18.detailsText;
                            if (detailsText3 == null) {
                                break Label_1790;
                            }
                            final TextView textView14 = detailsText3;
                            // Each of the three bands sets its own string resource, so detailsText
                            // always matches the band whose colour was just applied.
                            final String n_3 = accountsFragment.N(2131952354);
                            final TextView textView15 = textView14;
                            textView15.setText(n_3);
                        }
                    }
                }
                // Reached after any band, including early exits from the labelled block, so a
                // missing details view never stops the call from returning normally.
                return Unit.INSTANCE;
            }
        }
    }
}
