/*
 * Copies file contents between existing files over NIO channels, and parses JSON into a generic
 * type with Gson, reporting every parse failure as a NetworkException coded
 * Json_Parsing_Error_1001.
 */
package com.garvefen.core.helper

import com.garvefen.core.errors.Errors
import com.garvefen.core.exceptions.NetworkException
import app.json.JsonName
import com.google.gson.GsonBuilder

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.ParameterizedType

object Utilities {

    @Throws(Exception::class)
    fun copyFile(sourceFile: File, destFile: File) {
        if (!sourceFile.exists()) {
            throw IllegalStateException("Source File does not exist on given path")
        }

        if (!destFile.exists()) {
            throw IllegalStateException("Destination File does not exist on given path")
        }

        val sourceChannel = FileInputStream(sourceFile).channel
        // Nested finally blocks close the destination first, then the source, even if the transfer
        // throws.
        try {
            val destChannel = FileOutputStream(destFile).channel
            try {
                destChannel.transferFrom(sourceChannel, 0, sourceChannel.size())
            } finally {
                destChannel.close()
            }
        } finally {
            sourceChannel.close()
        }
    }

    @Throws(NetworkException::class)
    fun <T> mapModel(t: T, response: String?, type: ParameterizedType): T {
        try {
            // Fields are read under the names their JsonName gives, else their own.
            val gson = GsonBuilder().setFieldNamingStrategy { it.getAnnotation(JsonName::class.java)?.name ?: it.name }.create()

            // Gson returns null for null or empty input; that null becomes the parsing-error
            // NetworkException.
            return (gson.fromJson<Any>(response, type)
                ?: throw NetworkException(Errors.NetworkErrorCodes.Json_Parsing_Error_1001)) as T
        } catch (e: Exception) {
            // This catch also wraps the NetworkException thrown just above, so callers always see
            // Json_Parsing_Error_1001 with a cause.
            throw NetworkException(Errors.NetworkErrorCodes.Json_Parsing_Error_1001, e)
        }
    }
}
