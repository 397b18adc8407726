package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An account's default name: the label before the longest public suffix of its site's host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrableDomainTest {

  private final Application app = ApplicationProvider.getApplicationContext();

  @Test
  public void longestPublicSuffixIsStripped() {
    assertEquals("example", TextHelpers.getRegistrableDomain(app, "https://mail.example.co.uk:8443/inbox"));
    assertEquals("google", TextHelpers.getRegistrableDomain(app, "https://accounts.google.com/signin"));
    assertEquals("example", TextHelpers.getRegistrableDomain(app, "example.com.au"));
  }

  @Test
  public void hostWithoutPublicSuffixIsKept() {
    assertEquals("intranet", TextHelpers.getRegistrableDomain(app, "http://intranet/login"));
  }
}
