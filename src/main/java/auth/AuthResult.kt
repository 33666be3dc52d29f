package auth

import com.microsoft.identity.client.IAuthenticationResult

/**
 * Outcome of a silent token request: the MSAL result, or the reason there is none.
 */
class AuthResult(val authenticationResult: IAuthenticationResult? = null, val reason: String = "No result")
