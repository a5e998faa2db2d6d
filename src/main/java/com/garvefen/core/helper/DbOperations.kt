/*
 * Names query operators for database conditions; carries no behaviour itself.
 */
package com.garvefen.core.helper

enum class DbOperations(){

    EQUAL_TO,
    NOT_EQUAL_TO,
    AND,
    OR,
    CONTAINS
}
