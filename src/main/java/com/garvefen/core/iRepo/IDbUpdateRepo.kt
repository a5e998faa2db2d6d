/*
 * Declares an empty interface with no members, so implementing it requires nothing.
 */
package com.garvefen.core.iRepo

interface IDbUpdateRepo {

}
