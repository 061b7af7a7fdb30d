/*
 * Measures and clears the app's internal and external cache directories, formats byte counts, and
 * compares dotted version strings. getCacheSize and clearCache walk the same two roots, and the
 * external one only while storage is mounted. getFolderSize and deleteDir recurse through
 * subdirectories depth first. All members sit in the companion, and the private constructor
 * prevents instances.
 */
package com.lornefen.wqaqcswhga

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

class CacheUtils private constructor() {
    companion object {
        // 版本比较
        fun isUpdata(oldVersion: String?, newVersion: String?): Boolean {
            if (oldVersion == null || newVersion == null) {
                // A missing version on either side never counts as an update.
                return false
            }
            // Segments are compared as numbers, so old "1.2" against new "1.10" returns true. A
            // non-numeric segment throws NumberFormatException.
            val oldV = oldVersion.split("\\.".toRegex()).toTypedArray()
            val newV = newVersion.split("\\.".toRegex()).toTypedArray()
            // Only new segments are walked, so old extra segments are ignored. "1.0.1" against
            // "1.0" returns false, and equal versions return false.
            for (i in 0 until newV.size) {
                // 旧版本号段数较少时缺少的段按 0 处理
                val oldPart = if (i < oldV.size) oldV[i].toInt() else 0
                // For example, old "2.1" against new "2.3": segment 0 ties at 2, then segment 1
                // gives 1 < 3, so the result is true.
                if (oldPart < newV[i].toInt()) {
                    return true
                } else if (oldPart > newV[i].toInt()) {
                    return false
                }
            }
            return false
        }

        // 获取缓存大小
        fun getCacheSize(context: Context): String {
            // Adds up the bytes of regular files only; directory entries themselves add nothing.
            // The total is a Long, so large caches fit.
            var cacheSize = getFolderSize(context.cacheDir)
            // The external cache is only counted while storage is mounted. A null externalCacheDir
            // adds 0.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                cacheSize += getFolderSize(context.externalCacheDir)
            }
            return getFormateSize(cacheSize)
        }

        // 获取缓存格式
        fun getFormateSize(cacheSize: Long): String {
            // Each step divides by 1024, and setScale(2, 4) rounds half up to two places. 1536
            // gives "1.50KB" and 500 gives "500.00B". Anything from 1024 GB on stays in TB.
            var dcacheSize = cacheSize / 1024.0
            if (dcacheSize < 1) {
                return BigDecimal(cacheSize).setScale(2, 4).toPlainString() + "B"
            }
            dcacheSize = dcacheSize / 1024
            if (dcacheSize < 1) {
                return BigDecimal(cacheSize / 1024.0).setScale(2, 4).toPlainString() + "KB"
            }
            // For example, 3,145,728 bytes: 3072 and then 3.0 pass the first two checks, here
            // 0.0029 is below 1, so the MB branch returns "3.00MB".
            dcacheSize = dcacheSize / 1024
            if (dcacheSize < 1) {
                return BigDecimal(cacheSize / 1024.0 / 1024).setScale(2, 4).toPlainString() + "MB"
            }
            dcacheSize = dcacheSize / 1024
            return if (dcacheSize < 1) {
                BigDecimal(cacheSize / 1024.0 / 1024 / 1024).setScale(2, 4).toPlainString() + "GB"
            } else BigDecimal(cacheSize / 1024.0 / 1024 / 1024 / 1024).setScale(2, 4).toPlainString() + "TB"
        }

        // 获取文件夹大小
        private fun getFolderSize(file: File?): Long {
            var flieSize = 0L
            if (file != null) {
                // listFiles returns null for an unreadable directory, which then counts as 0.
                // Subdirectories are summed recursively.
                val files = file.listFiles()
                if (files != null) {
                    for (singleFile in files) {
                        flieSize = if (singleFile.isDirectory) {
                            flieSize + getFolderSize(singleFile)
                        } else {
                            flieSize + singleFile.length()
                        }
                    }
                }
            }
            return flieSize
        }

        // 清除缓存
        fun clearCache(context: Context) {
            // Deletes the cache directories themselves, not only their contents.
            deleteDir(context.cacheDir)
            // The external cache is deleted under the same mounted check that getCacheSize uses,
            // so both see the same roots.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                deleteDir(context.externalCacheDir)
            }
        }

        // 删除方法
        private fun deleteDir(dir: File?): Boolean {
            if (dir == null) {
                return false
            }
            // A plain file skips the loop and goes straight to delete. A directory whose list
            // returns null is removed only if delete succeeds on it as it stands.
            if (dir.isDirectory) {
                val children = dir.list()
                if (children != null) {
                    for (child in children) {
                        // Children go first because File.delete fails on a non-empty directory.
                        // The first failure stops the walk and leaves the remaining entries.
                        val success = deleteDir(File(dir, child))
                        if (!success) {
                            return false
                        }
                    }
                }
            }
            return dir.delete()
        }
    }
}
