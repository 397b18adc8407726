/*
 * Shows the activity_rooted layout and nothing else, and Back finishes the activity directly
 * instead of calling the superclass handling.
 */
package co.valrifen.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class RootDetectedActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rooted)
    }

    override fun onBackPressed() {
        finish()
    }
}
