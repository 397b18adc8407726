package accesscheck.nav

import app.devices2.DevicesAction
import app.devices2.DevicesFragment

// The rest of AccessCheckNavigationClickListener (AccessCheckNavigationClickListener.kt): the devices
// screen's kind, which the optimizer merged into the class. It goes back once DevicesFragment builds.
/*
      else -> {
        val target = navController as DevicesFragment
        target.snackbarTimer(DevicesAction(navController as DevicesFragment))
      }
*/
