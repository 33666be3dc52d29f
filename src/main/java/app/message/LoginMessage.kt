package app.message

/**
 * A login debug status: the toast title, the details shown in the status label and whether the
 * login status group is shown (offline).
 */
class LoginMessage(val title: String, val details: String, val offline: Boolean)
