/*
 * When a broadcast with action "expressWarn" arrives, shows ExpressWarnDialog over the CNUIW
 * activity that PlateInsideActivityUtil returns. Other actions, or a null activity, are ignored.
 */
package com.elnovia.mpmauocpp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.androidx.utils.PlateInsideActivityUtil
import com.brivarex.zdcgnqlqjl.ExpressWarnDialog
import com.yzgrnc.zkgajiy.CNUIW

class CNUJS : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val activity =
            PlateInsideActivityUtil.getInstance().getActivity(CNUIW::class.java)
        if (intent?.action == "expressWarn" && activity != null) {
            ExpressWarnDialog(activity).show()
        }
    }
}
