package addaccount

import useridcard.AddUserIdCardFragment

// The rest of ActionClickListener (ActionClickListener.kt): the kinds of the add-login and add-ID-card
// forms, which the optimizer merged into the class. They go back into its `when` once those screens build.
/*
      0 -> {
        target as AddAccountFragment
        target.viewModel.processAccountData()
      }
      1 -> {
        target as AddUserIdCardFragment
        target.viewModel.processCardData()
      }
*/
