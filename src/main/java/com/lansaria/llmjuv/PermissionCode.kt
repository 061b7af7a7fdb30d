/*
 * Request codes for permission prompts, for example the code argument of
 * Activity.checkPermisssion. Every value is distinct, so onRequestPermissionsResult can tell which
 * prompt answered.
 */
package com.lansaria.llmjuv

object PermissionCode {

    /**
     * Plain vals, not const, so each read goes through the object; 5 and 16 are not assigned.
     */
    val CODE_CAMERA = 1
    val CODE_STORAGE = 2
    val CODE_ALBUM = 3
    val CODE_AUDIO = 4
    val CODE_WALLPAPER = 6
    val CODE_PHONE = 7
    val CODE_ADDRESS_BOOK = 8
    val CODE_MICROPHONE = 9
    val CODE_MUSIC = 10
    val CODE_CLIPBOARD = 11
    val CODE_ALARM = 12
    val CODE_SYSTEM = 13
    val CODE_APP_LIST = 14
    val CODE_CALL_SHOW = 15
    val CODE_CALL_SHOW_RING = 17
    val CODE_CLEAN = 18
    val CODE_RING = 19
    val CODE_LOCATION_WIFI = 20
    val CODE_LOCATION_WEATHER = 21
    val CODE_LOCATION_NAVIGATION = 22
    val CODE_LOCATION_WATERMARK = 23
}
