/*
 * Measures and clears the app's cache directories and Glide's caches. Sizes come from a recursive
 * byte sum in getFolderSize, which getFormatSize turns into a two-decimal string with a binary
 * unit. clearAllCache deletes the internal cache directory and, when storage is mounted, the
 * external one, and then runs the Glide clearing. Glide's default disk cache folder sits inside
 * the internal cache directory, so deleting that directory already removes Glide's files before
 * the Glide-specific steps run.
 */
package com.quasatix.common.utils

import android.content.Context
import android.os.Environment
import android.os.Looper
import com.bumptech.glide.Glide
import com.orhanobut.logger.Logger
import java.io.File
import java.math.BigDecimal
import kotlin.concurrent.thread

/**
 * 几个提供的方法：
 * <p>获取缓存大小
 * getTotalCacheSize(context)
 * <p>清除所有缓存，包括Glide缓存和内部与外部私有目录文件缓存
 * clearAllCache(context)
 * <p>获取Glide默认生成的缓存文件大小
 * getGlideCacheSize(context)
 * <p>删除Glide默认生成的缓存文件
 * clearGlideAllCache(context)
 * <p>删除Glide默认生成的磁盘缓存文件
 * clearGlideDiskCache(context)
 * clearDiskCache()需在子线程中执行，所以当前处于UI线程时重新创建线程去执行删除命令
 * <p>删除Glide默认生成的内存缓存
 * clearGlideMemoryCache(context)
 * clearMemory()需在主线程中执行，所以不处于UI线程时不执行
 */
object CacheDataUtil {

    @Throws(Exception::class)
    fun getTotalCacheSize(context: Context): String {
        // The total is internal cache, which already holds the Glide folder, plus external cache
        // when storage is mounted.
        var cacheSize = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            cacheSize += getFolderSize(context.externalCacheDir!!)
        }
        return getFormatSize(cacheSize.toDouble())
    }

    fun clearAllCache(context: Context) {
        // deleteDir removes the contents and then tries to delete the cache directory itself.
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteDir(context.externalCacheDir)
        }
        //清除glide缓存
        clearGlideAllCache(context)
    }


    /**
     * Deletes depth first. At the first child that fails to delete, it returns false, leaving that
     * child's later siblings and the directory itself in place. A null dir counts as success, and
     * a plain file is simply deleted.
     */
    private fun deleteDir(dir: File?): Boolean {
        if (dir != null && dir.isDirectory) {
            val chidren: Array<String>? = dir.list()
            if (chidren != null) {
                if (chidren.isNotEmpty()) {
                    for (i in chidren.indices) {
                        val success = deleteDir(File(dir, chidren[i]))
                        if (!success) {
                            return false
                        }
                    }
                }
            }
        }
        return if (dir != null) {
            // File.delete removes a directory only when it is empty, so this succeeds only if
            // every child went first.
            dir.delete()
        } else {
            true
        }
    }

    fun getGlideCacheSize(context: Context): String {
        try {
            // image_manager_disk_cache is Glide's default internal disk cache folder name. The
            // result is "" only if building or formatting the size throws.
            val cacheSize = getFolderSize(File(context.cacheDir.toString() + "/image_manager_disk_cache")).toDouble()
            return getFormatSize(cacheSize)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun clearGlideAllCache(context: Context) {
        // The disk clear may be handed to a background thread, and the folder deletion below runs
        // without waiting for it.
        clearGlideDiskCache(context)
        clearGlideMemoryCache(context)
        val glideFilePath = context.cacheDir.toString() + "/image_manager_disk_cache"
        deleteFolderFile(glideFilePath, true)
    }

    fun clearGlideDiskCache(context: Context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Exceptions thrown inside the new thread fall outside this try block.
                thread {
                    Glide.get(context).clearDiskCache()
                }
            } else {
                Glide.get(context).clearDiskCache()
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
        }
    }

    fun clearGlideMemoryCache(context: Context) {
        try {
            // Off the main thread, this does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory()
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
        }
    }

    @Throws(Exception::class)
    private fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // listFiles returns null for a non-directory or an unreadable directory, so those
            // count as 0. If an exception occurs, it is logged and the partial sum so far is
            // returned.
            val fileList = file.listFiles()
            if (fileList != null && fileList.isNotEmpty()) {
                for (i in fileList.indices) {
                    size += if (fileList[i].isDirectory) {
                        getFolderSize(fileList[i])
                    } else {
                        fileList[i].length()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
        }
        return size
    }

    private fun deleteFolderFile(filePath: String, deleteThisPath: Boolean) {
        try {
            if (filePath.isNotEmpty()) {
                val file = File(filePath)
                if (file.isDirectory) {
                    val files = file.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        for (i in files.indices) {
                            val delFile = files[i]
                            // Children are always removed along with their own path, whatever
                            // value of deleteThisPath the caller passed.
                            deleteFolderFile(delFile.absolutePath, true)
                        }
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory) {
                        file.delete()
                    } else {
                        // A directory is removed only if its listing is now empty. One undeletable
                        // child keeps the directory and every parent above it.
                        if (file.listFiles() != null && file.listFiles().isEmpty()) {
                            file.delete()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(e.toString())
        }
    }

    /**
     * Divides by 1024 at each step and stops at the first unit where the value reaches 1. Example:
     * 500 gives "500.0Byte", 1536 gives "1.50KB", and 5242880 gives "5.00MB", rounded half-up to
     * two places.
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return size.toString() + "Byte"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
