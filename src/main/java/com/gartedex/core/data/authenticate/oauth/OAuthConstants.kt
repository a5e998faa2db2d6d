/*
 * Key under which a migration token is read from plain storage.
 */
package com.gartedex.core.data.authenticate.oauth

const val MIGRATION_TOKEN_KEY = "dialer-api/authorization"
