/*
 * Collects a region from AddressBottomDialog and a typed detail line, then returns them to the
 * launching screen. The "type" extra picks sender labels for 0 and receiver labels for any other
 * value. On confirm, the region is checked first and then the detail line; the first empty one
 * shows a toast. Once both are filled, the loadInter callback puts "province" and "address" into
 * the result and finishes with RESULT_OK.
 */
package com.elnovia.mpmauocpp

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.ToastUtils
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lornefen.wqaqcswhga.ClickUtils
import com.lansaria.llmjuv.loadInter
import com.lansaria.llmjuv.loadNative
import com.brivarex.zdcgnqlqjl.AddressBottomDialog
import com.vziqjg.oikseq.CNUJA
import com.xjmvhh.qwhxez.CNUIZ
import com.zmuhqwnobgnc.xinsvekxdva.BaseActivity

class CNUJR : BaseActivity() {
    /**
     * 0 means sender address, any other value means receiver; read from the "type" extra,
     * defaulting to 0.
     */
    var type = 0
    /**
     * Only the province is kept on its own; city and area survive only inside the displayed region
     * text. It stays "" until the dialog reports a selection.
     */
    var mProvince = ""
    override fun setLayoutId(): Int = R.layout.activity_express_address

    override fun initView(bundle: Bundle?) {

        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.express_title))
        StatusBarUtils.darkMode(this, false)


        type = intent?.getIntExtra("type", 0)!!
        if (type == 0) {
            findViewById<CNUJA>(R.id.express_title).title = "寄件地址选择"
            findViewById<TextView>(R.id.express_address_txt).text = "寄件地址"
        } else {
            findViewById<CNUJA>(R.id.express_title).title = "收件地址选择"
            findViewById<TextView>(R.id.express_address_txt).text = "收件地址"
        }


        ClickUtils.doubleClick(findViewById(R.id.express_address), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                val mSelect = AddressBottomDialog()
                mSelect.setOnListener(object : AddressBottomDialog.OnSelectSaveListener {
                    override fun selectExpress(province: String, city: String, area: String) {
                        mProvince = province
                        // The region text is province, city and area joined with no separator.
                        findViewById<TextView>(R.id.express_address).text = province + city + area
                    }
                })
                // showNow commits the dialog transaction at once rather than queuing it.
                mSelect.showNow(supportFragmentManager, "AddressBottomDialog")
            }
        })
        ClickUtils.doubleClick(findViewById<CNUIZ>(R.id.express_btn), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.express_address).text.toString().trim())) {
                    ToastUtils.showShort("请选择地址")
                } else {
                    if (TextUtils.isEmpty(findViewById<EditText>(R.id.express_detail).text.toString().trim())) {
                        ToastUtils.showShort("请填写详细地址")
                    } else {
                        loadInter {
                            // The activity's own launching intent is reused as the result, so
                            // extras it arrived with, such as "type", go back to the caller too.
                            intent.putExtra("province", mProvince)
                            // The address is the trimmed region text followed directly by the
                            // trimmed detail text, with nothing between them.
                            intent.putExtra(
                                "address",
                                findViewById<TextView>(R.id.express_address).text.toString().trim()
                                        + findViewById<EditText>(R.id.express_detail).text.toString().trim()
                            )
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        })

        this.loadNative(findViewById(R.id.express_fl_container))

    }

    override fun initData() {
    }

}
