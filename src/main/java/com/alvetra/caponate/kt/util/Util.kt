/*
 * Static helpers that read the app's databases, variables, assets, display size and a remote
 * version number through the application context. Most fall back to an empty string or -1 rather
 * than passing failures on.
 */
package com.alvetra.caponate.kt.util

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.view.WindowManager
import com.caponate.functionscript.variables.VariableManager
import com.alvetra.caponate.ApplicationContextProvider
import com.alvetra.caponate.kt.model.action.Action
import com.alvetra.caponate.kt.model.interfaces.DataSource
import com.alvetra.caponate.kt.model.resource.CollectionResource
import com.alvetra.caponate.util.URLParser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder

class Util {
    companion object {

        /**
         * Percent-encodes with UTF-8 for URL use; an UnsupportedEncodingException leaves the
         * result as an empty string.
         */
        fun encode(str: String?): String {
            var encoded = ""

            try {
                encoded = URLEncoder.encode(str, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }

            return encoded
        }

        fun getDatabasePath(baseDatabasename: String?): String
        {
            // Resolves the name inside the app's database directory; the file need not exist.
            return ApplicationContextProvider.getContext().getDatabasePath(baseDatabasename).absolutePath
        }

        fun getStringValueFromDatabase(resource: CollectionResource?, item: String): String
        {
            // The collection's name names both its database and its table; the first row is read.
            if (resource == null) return ""
            // Embedded quotes are doubled so the name stays one identifier, e.g. a"b becomes
            // "a""b".
            val table = "\"" + resource.name.replace("\"", "\"\"") + "\""
            // Returns an empty string for a null resource, an empty table or a null cell; a
            // missing column makes getColumnIndexOrThrow throw.
            SQLiteDatabase.openDatabase(getDatabasePath(resource.name), null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT * FROM $table LIMIT 1", null).use { cursor ->
                    return if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(item)) ?: "" else ""
                }
            }
        }

        @Throws(VariableManager.VariableManagerNotStartedException::class)
        fun getStringValueForSet(resource: CollectionResource?, operating:String): String
        {
            var result = operating

            // "{name}" reads variable name and "(field)" reads the first database row's column
            // field; any other text is returned as is. Every brace or parenthesis is stripped, not
            // only the outer pair.
            if (operating.startsWith("{")){
                val variableName = operating.replace("{","").replace("}","")
                result = VariableManager.getString(variableName)
            } else if (operating.startsWith("(")){
                val fieldName = operating.replace("(","").replace(")","")

                result = getStringValueFromDatabase(resource, fieldName)
            }

            return result
        }

        fun replaceFieldsAndVariables(datasource:DataSource?, rawstr:String, cut:Boolean, bind:Boolean, quoted:Boolean, action:Action?):String
        {
            // TODO: Add implementation
            return rawstr
        }

        fun getRealWidth(): Int
        {
            // Width in pixels of the current display metrics, so it follows the orientation.
            return ApplicationContextProvider.getContext().resources.displayMetrics.widthPixels
        }

        fun getRemoteVersion(url: String, timeout: Int): Int
        {
            val urlhash : String = url.substring(url.lastIndexOf("/") + 1)
            val urlbase : String = url.substring(0, url.lastIndexOf("/") + 1)

            var result : Int = -1

            try {

                val urlConn = URL(URLParser.parse(urlbase  + "getVersionByHash/" + urlhash)).openConnection()
                urlConn.connectTimeout = timeout
                urlConn.readTimeout = timeout

                val inputStream = urlConn.getInputStream()

                // The stream is closed once read, also when the read throws.
                val content = inputStream.use { readFullString(it) }
                // The body must be exactly an integer; this or any earlier exception leaves the
                // result at -1.
                result = content.toInt()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return result
        }

        private fun readFullString(inputStream: InputStream): String
        {
            // Reads the whole stream into memory before decoding it as UTF-8.
            return inputStream.readBytes().toString(Charsets.UTF_8)
        }

        fun getSmallSideSize():Int
        {
            val wm = ApplicationContextProvider.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            val height = size.y

            // Returns the shorter display side, e.g. 1080 for 1080x2340; when the sides are equal,
            // either is returned.
            return if (width > height) height else width
        }

        fun getBigSideSize():Int
        {
            val wm = ApplicationContextProvider.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = size.x
            val height = size.y

            // Returns the longer display side, e.g. 2340 for 1080x2340.
            return if (width > height) width else height
        }

        fun loadLinesUTF8(inputStream: InputStream): List<String>
        {
            val result = mutableListOf<String>()
            // forEachLine closes the reader, and so the stream, when done; lines come without
            // terminators.
            BufferedReader(InputStreamReader(inputStream)).forEachLine {
                result.add(it)
            }
            return result
        }

        fun getAssetsFile(filename:String): InputStream {
            // The caller must close the returned stream; a missing asset makes open throw an
            // IOException.
            return ApplicationContextProvider.getContext().assets.open(filename)
        }

    }
}
