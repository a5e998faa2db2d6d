package com.lorrovia.proxy.utils

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.lorrovia.proxy.AtomProxyManager
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

internal class OfflineDataProvider {

    /**
     * The old file is deleted before writing, so a failed create leaves no file at all.
     */
    fun updateFile(fileName: String, content: String?) {

        // 1- Delete the saved file.
        getFile(fileName).deleteRecursively()

        // 2- Create and store the new file.
        if (create(fileName, content)) {
            LoggingUtils.e("Data successfully stored in local file: ${Constants.COUNTIRES_FILE}!")
        } else {
            LoggingUtils.e("Error in saving countries to local file: ${Constants.COUNTIRES_FILE}")
        }
    }

    /**
     * Null content still creates an empty file and returns true; only an IOException yields false.
     */
    fun create(fileName: String, content: String?): Boolean {
        var status = false
        try {
            val fOut = FileOutputStream(getFile(fileName))
            content?.apply {
                fOut.write(toByteArray())
            }
            fOut.close()
            status = true
        } catch (e: IOException) {
        }
        return status
    }

    fun isFilePresent(fileName: String): Boolean {
        val file = getFile(fileName)
        return file.exists()
    }

    /**
     * An absent file counts as deleted, so this returns true without touching the disk.
     */
    fun deleteFile(fileName: String): Boolean {
        return if (isFilePresent(fileName)) getFile(fileName).deleteRecursively() else true
    }

    /**
     * Returns null when the file is missing or unreadable, never an exception.
     */
    fun read(fileName: String): String? {
        var json: String? = null
        var fis: FileInputStream? = null
        try {
            // 1- First open a FileInputStream to the file get the data in byte format.
            fis = FileInputStream(getFile(fileName))
            // 2- Convert the bytes to String, by a bun InputStreamReader.
            val isr = InputStreamReader(fis)
            // 3- This BufferedReader will help us to read the data in file as String and append them into StringBuilder.
            val bufferedReader = BufferedReader(isr)
            val stringBuilder = StringBuilder()

            var line: String?
            while ((bufferedReader.readLine().also { line = it }) != null) {
                // readLine drops line breaks, so lines are joined with no separator: "a\nb" reads
                // back as "ab".
                stringBuilder.append(line)
            }
            fis.close()

            // 4- Convert the StringBuilder to String and return.
            json = stringBuilder.toString()
        }
        catch (e: FileNotFoundException) {
            return null
        } catch (e: IOException) {
            return null
        } finally {
            fis?.close()
        }
        return json
    }

    // Resolves a file inside the SDK's files directory.
    private fun getFile(fileName: String): File {
        // fileName is appended unchanged, so a name containing separators resolves into a
        // subdirectory.
        val path = File(AtomProxyManager.instance.getFilesDir().toString() + File.separator + fileName)
        return path
    }

    companion object {
        /**
         * key names the preferences file; the same key always opens the same encrypted store.
         */
        fun getSharedPreferences(key: String): SharedPreferences {
            val masterKey: MasterKey = MasterKey.Builder(AtomProxyManager.instance.context).run {
                setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                build()
            }
            // Keys use deterministic AES256_SIV so lookups by name still match; values use
            // AES256_GCM.
            return EncryptedSharedPreferences.create(
                AtomProxyManager.instance.context,
                key,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }
}
