package auth

/**
 * Base of the SDK's own services. A service passes its [kind] (0 for authentication); nothing
 * reads it yet.
 */
open class AuthServiceBase(val kind: Int)
