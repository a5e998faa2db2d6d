package api.response

/**
 * How a login came about; its name goes with the login's analytics events.
 */
sealed class LoginMethod {
    data object Default : LoginMethod()
    data object Password : LoginMethod()
    data object TvAccessToken : LoginMethod()
}
