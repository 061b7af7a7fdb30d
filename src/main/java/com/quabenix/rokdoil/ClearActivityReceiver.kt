/*
 * A single dynamically registered receiver, kept in the companion, reacts to the
 * "clear_activity_action" broadcast by asking the running CNUKN instance to call update. register
 * and unregister go through the companion so that only one receiver is ever registered at a time.
 */
package com.quabenix.rokdoil

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.brbtvh.rgrbstqf.CNUJD
import com.lansaria.llmjuv.isServiceRunning

/**
 * Listens for "clear_activity_action" and, while CNUKN is running, rebuilds that service's
 * notification.
 */
class ClearActivityReceiver : BroadcastReceiver() {

    companion object {
        private var instance: ClearActivityReceiver? = null

        /**
         * Registers at most once; further calls while registered do nothing.
         */
        fun register(context: Context) {
            if (instance == null) {
                instance = ClearActivityReceiver()
                val intentFilter = IntentFilter("clear_activity_action")
                context.registerReceiver(instance, intentFilter)
            }
        }

        fun unregister(context: Context) {
            instance?.let { receiver ->
                context.unregisterReceiver(receiver)
                // Resetting instance lets a later register call register again.
                instance = null
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // onReceive gets every intent delivered to this receiver, so the action is checked again;
        // a null intent fails the comparison and is ignored.
        if ("clear_activity_action" == intent?.action) {
            // Both the running check and the null-safe instance call must pass; update is skipped
            // when either shows the service is absent.
            if (isServiceRunning(CNUJD.CONTEXT, CNUKN::class.java)) {
                CNUKN.instance?.update()
            }
        }
    }
}
