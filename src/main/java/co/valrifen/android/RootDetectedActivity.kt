package co.valrifen.android

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity as e_2

class RootDetectedActivity : e_2() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rooted)
    }

    /**
     * Back finishes this screen directly rather than using the default handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
