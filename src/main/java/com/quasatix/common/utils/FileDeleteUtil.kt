/*
 * Deletes a file or a whole directory tree, given either a File or a path String. delete checks
 * that the path exists, then hands it to deleteSingleFile or deleteDirectory. deleteDirectory
 * recurses depth-first by absolute path, deleting children before their parent, and stops at the
 * first failure.
 */
package com.quasatix.common.utils

import java.io.File

object FileDeleteUtil {

    /**
     * 删除文件或者文件目录
     * @param delFile 文件或者文件路径
     *
     */
    fun delete(delFile: Any):Boolean{
        // An argument that is neither a File nor a String throws ClassCastException here.
        val file = (delFile as?File) ?: File(delFile as String)
        return if (!file.exists()) {
            false
        } else {
            if (file.isFile) {
                deleteSingleFile(delFile)
            } else {
                deleteDirectory(delFile)
            }
        }
    }

    /**
     * 删除目录以及目录下的文件
     * @param delFile 被删除目录或其文件路径
     *
     */
    fun deleteDirectory(delFile: Any): Boolean {
        // A String path gets a trailing separator, e.g. "cache" becomes "cache/" on Unix-like
        // systems.
        var dir = (delFile as?File) ?: let {
            var dir = delFile as String
            if (!dir.endsWith(File.separator)){
                dir += File.separator
            }
            File(dir)
        }

        var dirFile = dir as File


        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory)
            return false

        var flag = true

        // listFiles returns null on an I/O error; then no children are removed and the final
        // delete succeeds only if the directory is already empty.
        val files = dirFile.listFiles()

        if (files != null) {
            for (i in files.indices) {
                //删除子文件
                if (files[i].isFile) {
                    flag = deleteSingleFile(files[i].absolutePath)
                    if (!flag)
                        // Stopping here leaves the remaining entries and this directory in place,
                        // so a partly deleted tree can remain.
                        break
                } else if (files[i].isDirectory) {
                    flag = deleteDirectory(files[i].absolutePath)
                    if (!flag)
                        break
                }

            }

        }

        if (!flag)
            return false

        //删除当前目录
        return if (dirFile.delete()) {
            true
        } else {
            false
        }
    }

    /**
     * 删除单个文件
     * @param delFile    被删除的文件或其文件路径
     *
     */
    fun deleteSingleFile(delFile:Any): Boolean {

        var file = (delFile as?File) ?: File(delFile as String)

        // Missing paths and directories return false without being touched.
        if (file.exists() && file.isFile) {
            return file.delete()
        }
        return false
    }
}
