/*
 * Top-level helpers shared by activities and views. They cover a debounced click check backed by
 * one shared last-click record, hiding the soft keyboard, checking for a running service, and
 * permission arrays with a check-or-request helper. The ad hooks simply run their callbacks at
 * once.
 */
package com.lansaria.llmjuv

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * One record for the whole process, not one per view. A tap on a different view replaces it, so
 * alternating between two views is never throttled. WeakReference lets the last view be
 * garbage-collected.
 */
private var lastClickView = WeakReference<View>(null)
private var lastClickTime = 0L

/**
 * False when the same view was clicked less than 500 ms ago, so a repeated tap is dropped.
 */
fun clickEnable(v: View): Boolean {
    val now = SystemClock.elapsedRealtime()
    // === compares identity. For example, taps on one view at 1000 ms and 1300 ms: 300 < 500, so
    // the second returns false and the stored time stays 1000, so a third tap at 1600 ms passes.
    if (lastClickView.get() === v && now - lastClickTime < 500) {
        return false
    }
    lastClickView = WeakReference(v)
    lastClickTime = now
    return true
}

/**
 * Click listener that ignores repeated taps (see clickEnable).
 */
fun View.click(block: (View) -> Unit) {
    setOnClickListener(object : OnLazyClickListener {
        override fun onLazyClick(v: View) = block(v)
    })
}

fun hideSoftInput(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun isServiceRunning(context: Context, cls: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // From Android 8 on, getRunningServices only reports the caller's own services. The match is
    // on the exact class name.
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == cls.name }
}

val permissionCamera: Array<String> = arrayOf(Manifest.permission.CAMERA)

/**
 * Permission for reading pictures: READ_MEDIA_IMAGES from Android 13 on.
 */
fun getPermissionExternal(): Array<String> = if (Build.VERSION.SDK_INT >= 33) {
    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
} else {
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

/**
 * Runs block when every permission in perms is granted, else requests them with code.
 */
fun Activity.checkPermisssion(perms: Array<String>, code: Int, block: () -> Unit) {
    // all is true for an empty array, so empty perms runs block with no request. On the request
    // path block is not run here; the answer arrives in the activity's onRequestPermissionsResult
    // with code.
    if (perms.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
        block()
    } else {
        ActivityCompat.requestPermissions(this, perms, code)
    }
}

// Ads are off (Constants.SHOW_AD is false): each call runs its callback at once and loadNative shows nothing.
fun Activity.loadNative(container: ViewGroup) {
}

/**
 * The extension compiles to a static method taking the Activity first, which would clash with this
 * plain overload. The distinct JVM name lets both exist.
 */
@JvmName("loadNativeIn")
fun loadNative(activity: Activity, container: ViewGroup) = activity.loadNative(container)

fun Activity.loadInter(block: () -> Unit) = block()

@JvmName("loadInterFor")
fun loadInter(activity: Activity, block: () -> Unit) = activity.loadInter(block)

fun Activity.loadRewardOrFull(block: () -> Unit) = block()

fun Activity.loadDefaultRewardOrFull(block: () -> Unit) = block()

@JvmName("loadDefaultRewardOrFullFor")
fun loadDefaultRewardOrFull(activity: Activity, block: () -> Unit) = activity.loadDefaultRewardOrFull(block)

fun loadFull(activity: Activity, block: () -> Unit) = block()

fun loadGGIn(activity: Activity, block: () -> Unit) = block()
