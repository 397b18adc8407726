/*
 * Shows a full-screen notice that the device is not supported: onCreate removes the title bar,
 * inflates the fail layout, binds body through ButterKnife and passes it to MessageHelper with a
 * listener built on this activity.
 */
package co.valrifen.android;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

import base.BaseActivity;
import helpers.MessageHelper;
import listeners.DeviceNotSupportedListener;

public class FailActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    @BindView(R.id.fail_body_view)
    public TextView body;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // No title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window feature is requested before super.onCreate and setContentView because Android
        // rejects window features once content has been added.
        super.onCreate(savedInstanceState);

        setContentView(getLayoutInflater().inflate(R.layout.fail_view, null));

        // Calling the bind method with bind the view by @BindView implicitly
        ButterKnife.bind(this);

        MessageHelper.show(this,
                body,
                getString(R.string.device_not_supported_body),
                false,
                new DeviceNotSupportedListener(this));
    }
}
