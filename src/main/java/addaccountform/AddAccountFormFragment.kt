package addaccountform

/** The add-login form the picker opens (its site in the arguments): the form screen of addaccount. */
typealias AddAccountFormFragment = addaccount.AddAccountFragment
