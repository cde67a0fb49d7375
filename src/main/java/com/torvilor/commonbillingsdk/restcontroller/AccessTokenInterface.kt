/*
 * Supplies a fresh access token by suspending; null or empty means none.
 */
package com.torvilor.commonbillingsdk.restcontroller

interface AccessTokenInterface {
    suspend fun getAccessToken(): String?
}
