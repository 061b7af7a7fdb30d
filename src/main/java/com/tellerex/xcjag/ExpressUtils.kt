/*
 * Groups two helpers for the parcel screens: the query key that ExpressApi needs, delivered
 * through a callback, and a fixed list of courier hotlines for a contact list. Callers of
 * getAppKey must not expect the callback to run before the call returns, since the fetch path
 * answers only when KeyInfro calls jishuInfro.
 */
package com.tellerex.xcjag

import com.galrazo.dqzzrcypulp.Contact
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.lornefen.wqaqcswhga.SPUtils

object ExpressUtils {
    /**
     * Passes the key to then: the stored value when present, otherwise one fetched through
     * KeyInfro and saved under "appkey".
     */
    fun getAppKey(then: ((key: String) -> Unit)? = null) {
        val appkey = SPUtils.getString("appkey")
        // A stored empty string counts as missing, so it triggers a fetch too.
        if (appkey.isNullOrEmpty()) {
            KeyInfro.getAcccount(
                "YOUR_APP_ID",
                false,
                "YOUR_ACCOUNT_SECRET",
                object : AccountCallBack() {
                    override fun jishuInfro(content: String?) {
                        // Null or empty replies are neither saved nor passed on, so then is not
                        // called and the next call fetches again.
                        if (content.isNullOrEmpty().not()) {
                            SPUtils.set("appkey", content)
                            // content is non-null here because the check above passed, so the !!
                            // cannot throw.
                            then?.invoke(content!!)
                        }
                    }
                })
        } else {
            // The key is read from storage again rather than reusing appkey; both reads return the
            // same stored value unless it changes in between.
            then?.invoke(SPUtils.getString("appkey"))
        }
    }

    /**
     * Builds a new list on each call. Each entry holds a logo URL, a name and a phone number, in
     * display order.
     */
    fun getExpressCallList(): MutableList<Contact> {
        val list = mutableListOf<Contact>()
        list.add(
            Contact(
                "https://www.jisuapi.com/express/static/images/logo/80/zto.png",
                "中通快递", "95311"
            )
        )
        list.add(
            Contact(
                "https://www.jisuapi.com/express/static/images/logo/80/sfexpress.png",
                "顺丰速运", "95338"
            )
        )
        list.add(
            Contact(
                "https://www.jisuapi.com/express/static/images/logo/80/bsky.png",
                "百世汇通", "400-8856-561"
            )
        )

        list.add(
            Contact(
                "https://www.jisuapi.com/express/static/images/logo/80/sto.png",
                "申通快递", "95543"
            )
        )

        list.add(
            Contact(
                "https://www.jisuapi.com/express/static/images/logo/80/yunda.png",
                "韵达快递", "95546"
            )
        )

        // Phone numbers are kept as display strings, dashes included, not as digits.
        list.add(
            Contact(
                "https://www.jisuapi.com/express/static/images/logo/80/ems.png",
                "中国邮政", "40080-11183"
            )
        )
        return list
    }
}
