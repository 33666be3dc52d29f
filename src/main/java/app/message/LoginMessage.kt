package app.message

/**
 * A login debug status: the toast text, the label of the next JWT action and whether the login
 * status group is shown.
 */
class LoginMessage(val toastMessage: String, val label: String, val isGroupVisible: Boolean)
