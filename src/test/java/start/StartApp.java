package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as the device would, the host's part only. Starts the backend stand-in,
 * installs the AndroidKeyStore stand-in, then launches the manifest's launcher activity under the
 * manifest's Application (Robolectric reads both from the manifest), follows each activity it
 * starts, and prints the screen it lands on (activity, visible fragment, visible texts) and a PNG
 * of it. Run with {@code mvn -B -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  static {
    server.BackendServer.start();
    host.keystore.AndroidKeyStoreProvider.install();
  }

  @Test
  public void start() throws Exception {
    Activity screen = launch(null);
    System.out.println(describe(screen));
    System.out.println("PNG: " + screenshot(screen, "start.png").getAbsolutePath());
  }

  /** Launches {@code first} (null: the manifest's launcher activity) and follows the activities it starts. */
  public static Activity launch(Intent first) throws Exception {
    Intent intent = first;
    if (intent == null) {
      intent = RuntimeEnvironment.getApplication().getPackageManager()
          .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
    Activity current = null;
    while (intent != null) {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      System.out.println("start " + type.getName());
      current = Robolectric.buildActivity(type, intent).setup().get();
      shadowOf(Looper.getMainLooper()).idle();
      intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
    return current;
  }

  /** The activity, its visible fragment and the texts of its visible views. */
  public static String describe(Activity activity) {
    StringBuilder out = new StringBuilder("screen: ").append(activity.getClass().getName()).append('\n');
    if (activity instanceof FragmentActivity) {
      Fragment fragment = visibleFragment(((FragmentActivity) activity).getSupportFragmentManager());
      out.append("fragment: ").append(fragment == null ? "-" : fragment.getClass().getName()).append('\n');
    }
    for (String text : visibleTexts(activity.getWindow().getDecorView())) {
      out.append("  ").append(text).append('\n');
    }
    return out.toString();
  }

  /** The innermost visible fragment (a navigation host's shown destination, for instance). */
  public static Fragment visibleFragment(FragmentManager manager) {
    for (Fragment fragment : manager.getFragments()) {
      if (fragment.isVisible()) {
        Fragment inner = visibleFragment(fragment.getChildFragmentManager());
        return inner != null ? inner : fragment;
      }
    }
    return null;
  }

  public static List<String> visibleTexts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      CharSequence text = textView.getText();
      if (text != null && text.length() > 0) {
        texts.add(text.toString());
      } else if (view instanceof EditText && textView.getHint() != null) {
        texts.add("[" + textView.getHint() + "]");
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }

  public static File screenshot(Activity activity, String name) throws Exception {
    View decor = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File dir = new File(System.getProperty("screenshotDir", "target/screenshots"));
    dir.mkdirs();
    File out = new File(dir, name);
    try (OutputStream os = new FileOutputStream(out)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    return out;
  }
}
