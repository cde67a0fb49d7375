package com.salesforce.android.smi.network.api.auth

/**
 * Pairs a customer identity token with its type; JWT is the only type defined.
 */
data class UserVerificationToken(
    override val userVerificationType: UserVerificationType,
    override val customerIdentityToken: String
) : UserVerificationTokenRequest {

    /**
     * The type of the verification token.
     */
    enum class UserVerificationType {
        /**
         * A JSON Web Token that conforms to the JWT standard.
         */
        JWT
    }
}
