package com.salesforce.android.smi.ui.internal.common.domain.extensions

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider
import com.salesforce.android.smi.common.internal.util.FileUtil
import com.salesforce.android.smi.ui.internal.common.domain.BuildUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Appended to the package name to form the FileProvider authority.
 */
const val FILE_PROVIDER = "com.salesforce.android.smi.ui"
const val SMI_FILES_DIR = "smi"

private val logger = Logger.getLogger("FileUtilsExt")

/**
 * Asynchronously writes stream to a file output stream.
 *
 * The buffered input is closed through use(), then the input stream itself is closed.
 * Does nothing if the input stream is null.
 */
private suspend fun copyStream(inputStream: InputStream?, fileOutputStream: OutputStream) = withContext(Dispatchers.IO) {
    try {
        inputStream?.let { stream ->
            stream.buffered().use { input ->
                // The output stream is closed here, so it cannot be reused. It is also closed if
                // reading or writing throws.
                fileOutputStream.use { it.write(input.readBytes()) }
            }
            stream.close()
        }
    } catch (ex: Exception) {
        logger.log(Level.WARNING, "Failed to write file: ${ex.message}")
        throw ex
    }
}

/**
 * Gets a unique name for new file, based on UUID and formatted current datetime.
 */
private val createUniqueName: String
    get() = UUID.randomUUID().toString() + "-" + SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(Date().time)

/**
 * Creates a directory in the application's internal files directory.
 */
@VisibleForTesting
fun Context.createDir(dir: String = SMI_FILES_DIR): File = File(filesDir, dir).apply {
    // The result is ignored, so an existing directory is simply reused.
    mkdir()
}

/**
 * Creates a file Uri through [FileProvider].
 *
 * @param fileName name of the temporary file. If not provided, a unique name is generated via [createUniqueName].
 * @param ext file extension.
 *
 * @return file Uri, or null if a failure occurs.
 */
suspend fun Context.createFileUri(fileName: String = createUniqueName, ext: String = "jpg"): Uri? = withContext(Dispatchers.IO) {
    var uri: Uri? = null
    try {
        // Only the directory is created. The file does not exist yet, and the Uri just points to
        // where it will be.
        val file = File(createDir(), "$fileName.$ext")
        uri = getContentUri(file)
    } catch (ex: Exception) {
        logger.log(Level.WARNING, "Failed to create new photo URI: ${ex.message}")
    }
    uri
}

/**
 * Gets a Content URI (accessible across package) for a File/Asset.
 *
 * @param file any file/assets present in the application's internal directories.
 *
 * @return the content Uri, or null if the File argument is null or a failure occurs.
 */
fun Context.getContentUri(file: File?): Uri? {
    var uri: Uri? = null
    if (file != null) {
        try {
            // The authority is the package name plus FILE_PROVIDER and must match the provider
            // declared for the app. Files outside its configured paths throw, and null is
            // returned.
            uri = FileProvider.getUriForFile(
                this,
                "${this.applicationContext.packageName}.$FILE_PROVIDER",
                file
            )
        } catch (ex: Exception) {
            logger.log(Level.WARNING, "Failed to get content URI: ${ex.message}")
        }
    }
    return uri
}

/**
 * Gets mime type of a uri from the application's content resolver.
 *
 * @param uri a valid Uri
 *
 * @return the mime type of the given [Uri], or null if it is unknown
 *
 */
fun Context.mimeTypeOf(uri: Uri): String? {
    return applicationContext.contentResolver.getType(uri)
}

/**
 * Save file on device storage and make it visible to Photos/Downloads apps.
 *
 * @return the uri of the saved file.
 */
suspend fun Context.saveMedia(file: File): Uri? = withContext(Dispatchers.IO) {
    var uri: Uri? = null
    try {
        FileUtil.createDirectory(this@saveMedia)
        val mime = FileUtil.getMimeType(file)
        // A null MIME type counts as non-image, so the file goes to Downloads.
        val isImage = mime?.contains("image/") ?: false
        val relativePath = if (isImage) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_DOWNLOADS

        // From API 29, MediaStore places the file via RELATIVE_PATH. Below that, the file is
        // written directly into the public directory.
        uri = BuildUtil.ifBuildAtLeast(29, {
            val contentResolver = this@saveMedia.contentResolver
            val collection =
                if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Downloads.EXTERNAL_CONTENT_URI
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, file.nameWithoutExtension)
                put(MediaStore.MediaColumns.MIME_TYPE, mime)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            }

            val contentUri = contentResolver?.insert(collection, values)
            val outputStream = contentUri?.let { contentResolver.openOutputStream(it) }

            outputStream?.let {
                copyStream(file.inputStream(), it)
            }
            // A failed write throws from copyStream. Otherwise it is null only
            // when insert or openOutputStream gave null.
            contentUri
        }, {
            // On devices below build 29 [MediaStore] doesn't support directly writing to any directory,
            // so the file is copied into the corresponding public directory instead
            val dest = Environment.getExternalStoragePublicDirectory(relativePath)
            // A file with the same name in the public directory is overwritten.
            val outputFile = File(dest, file.name)
            copyStream(file.inputStream(), outputFile.outputStream())

            Uri.fromFile(outputFile)
        })
    } catch (ex: Exception) {
        logger.log(Level.WARNING, "Save media failed: ${ex.message}")
    }

    return@withContext uri
}

/**
 * Share a file using content Uri.
 *
 * @param file any resource in internal directory
 *
 * @param name name of the file
 */
fun Context.shareFile(file: File, name: String = file.name) {
    val contentUri = getContentUri(file)
    if (contentUri != null) {
        shareFile(contentUri, name)
    }
    else {
        logger.log(Level.WARNING, "Failed to share content URI")
    }
}

/**
 * Writes a stream to a file.
 * Creates and writes the file in the application's internal directory
 *
 * @return the file on which the stream is written into, or null if the stream is null or a failure occurs
 */
suspend fun Context.writeToFile(inputStream: InputStream?, fileName: String = "tmp"): File? = withContext(Dispatchers.IO) {
    var file: File? = null
    try {
        // A null stream yields null and creates no file.
        inputStream?.also {
            val outputFile = File(createDir(), fileName)
            // FileOutputStream truncates an existing file of the same name. With the default
            // "tmp", each call overwrites the previous result.
            val output = FileOutputStream(outputFile)
            copyStream(it, output)
            // Set only when the copy succeeded, because copyStream rethrows errors.
            file = outputFile
        }
    } catch (ex: Exception) {
        logger.log(Level.WARNING, "Failed to write file: ${ex.message}")
    }
    return@withContext file
}

/**
 * Convert uri to file.
 * Creates and writes the file in the application's internal directory
 *
 * @return the file
 */
suspend fun Context.writeToFile(uri: Uri, fileName: String? = null): File? = withContext(Dispatchers.IO) {
    var file: File? = null
    try {
        val fileNameWithoutExtension = String.format(createUniqueName, System.currentTimeMillis())
        // Null when the MIME type is unknown, which gives a generated name ending in ".null".
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeOf(uri))
        val inputStream = applicationContext.contentResolver.openInputStream(uri)

        // An explicit fileName takes precedence over the generated name and extension.
        val dest = fileName ?: "$fileNameWithoutExtension.$extension"
        file = writeToFile(inputStream, dest)
    } catch (ex: Exception) {
        logger.log(Level.WARNING, "failed to convert uri to file: ${ex.message}")
    }

    return@withContext file
}

@VisibleForTesting
fun Context.shareFile(contentUri: Uri, name: String) {
    try {
        Intent(Intent.ACTION_SEND).apply {
            // Null if the resolver cannot tell the type.
            type = contentResolver.getType(contentUri)
            flags += Intent.FLAG_GRANT_READ_URI_PERMISSION
            flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Putting the Uri in ClipData lets the read grant carry through the chooser to the
            // chosen app.
            clipData = ClipData(name, arrayOf(type), ClipData.Item(contentUri))
            putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(this, name))
        }
    } catch (ex: Exception) {
        logger.log(Level.WARNING, "Failed to share file ${ex.message}")
    }
}
