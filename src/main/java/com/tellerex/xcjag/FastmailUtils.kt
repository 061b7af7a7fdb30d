/*
 * Stores the user's tracked parcels in SPUtils: each change reads the whole list, edits it in
 * memory and writes the whole list back. insertFastmail adds or refreshes a record, updateFastmail
 * changes only records already stored, and deleteFastmail and clearFastmail remove records.
 */
package com.tellerex.xcjag

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrazo.dqzzrcypulp.ExpressResult
import com.lornefen.wqaqcswhga.SPUtils

import kotlin.jvm.JvmStatic

/**
 * Keeps parcel records as a single JSON string under "fastmail"; number is the key that identifies
 * a record.
 */
object FastmailUtils {
    @JvmStatic
    fun getFastmailList(): ArrayList<ExpressResult> {
        val listStr = SPUtils.getString("fastmail")
        // A missing or empty value yields a new empty list; anything else is parsed by Gson.
        return if (TextUtils.isEmpty(listStr)) {
            ArrayList()
        } else {
            val listType = object : TypeToken<List<ExpressResult?>?>() {
            }.type
            Gson().fromJson(listStr, listType)
        }
    }

    /**
     * Drops every record with the same number before appending, so re-inserting moves the record
     * to the end: [A1, B2] plus a new B2 gives [A1, B2'].
     */
    fun insertFastmail(result: ExpressResult) {
        val list = getFastmailList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Matching is by number alone, so records with the same number from different couriers
            // count as one.
            if (next.number == result.number) {
                iterator.remove()
            }
        }
        list.add(result)
        setFastmailList(list)
    }

    /**
     * Copies the fields into every record with a matching number; when nothing matches, the list
     * is saved unchanged and no record is added.
     */
    fun updateFastmail(result: ExpressResult) {
        val list = getFastmailList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.number == result.number) {
                // Fields are copied onto the stored object rather than replacing it, so its place
                // in the list is kept.
                next.list = result.list
                next.number = result.number
                next.type = result.type
                next.typename = result.typename
                next.logo = result.logo
                next.deliverystatus = result.deliverystatus
                next.issign = result.issign
            }
        }
        setFastmailList(list)
    }

    /**
     * Returns the first record whose number equals id, or null when none does.
     */
    fun getFastmailWithId(id: String): ExpressResult? {
        val list = getFastmailList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Each lookup parses the stored list again, so the returned record is a copy; changing
            // it leaves storage unchanged until it is passed to updateFastmail or insertFastmail.
            if (next.number == id) {
                return next
            }
        }
        return null
    }

    /**
     * Removes every record whose number matches and keeps the rest in order; an unknown number
     * rewrites the same list.
     */
    fun deleteFastmail(result: ExpressResult) {
        val list = getFastmailList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.number == result.number) {
                iterator.remove()
            }
        }
        setFastmailList(list)
    }

    /**
     * Removes all records, so the list is saved as an empty string.
     */
    fun clearFastmail() {
        val list = getFastmailList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            iterator.remove()
        }
        setFastmailList(list)
    }

    private fun setFastmailList(list: MutableList<ExpressResult>) {
        // An empty list is saved as "" rather than "[]", which is the value getFastmailList treats
        // as empty.
        if (list.isEmpty()) {
            SPUtils.set("fastmail", "")
        } else {
            SPUtils.set("fastmail", Gson().toJson(list))
        }
    }
}
