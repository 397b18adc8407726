package app.ui.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import app.category.Category;
import co.valrifen.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The numeric resource ids written in the code resolve to the resources pinned for them in
 * public.xml: the bindings inflate and look up their views by those numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void bindingsInflateAndFindTheirViewsByNumber() {
        LayoutInflater inflater = LayoutInflater.from(context);
        SwitchSettingsBinding settings = SwitchSettingsBinding.inflate(inflater, null);
        assertEquals("ad_settings_item_switch", context.getResources().getResourceEntryName(settings.enableSwitch.getId()));
        assertNotNull(RegistrationFormBinding.inflate(inflater, null).getRoot());
        assertNotNull(ProfileFormBinding.inflate(inflater, null).getRoot());
        assertNotNull(SettingsFormBinding.inflate(inflater, null).getRoot());
        assertNotNull(ProfileEditBinding.inflate(inflater, null).getRoot());
        assertNotNull(CollapsingProfileBinding.inflate(inflater, null).getRoot());
        // card_item is inflated by name; its binding looks the views up by number
        CardItemBinding card = CardItemBinding.bind(inflater.inflate(R.layout.card_item, null));
        assertEquals(R.id.credit_card_item_card_view, card.card.getId());
    }

    @Test
    public void categoryLabelAndIconResolve() {
        Category category = new Category.Password(2);
        assertEquals("Passwords", context.getString(category.getLabelRes()));
        assertNotNull(context.getDrawable(category.getIconRes()));
    }
}
