package app.adapters.multi

/** What a dialog's single button does (the profile's and booking's dialogs): ResultScreenFragment's action listener. */
typealias ActionListener = ResultScreenFragment.ActionListener

/** What ObligationDialogFragment's accept button does once the dialog closes (ClickHandler kind 17). */
typealias ObligationListener = ResultScreenFragment.ClickListener
