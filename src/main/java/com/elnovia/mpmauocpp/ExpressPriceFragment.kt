/*
 * Collects a shipping order and shows its calculated price. The two address rows start CNUJR for a
 * result, with type 0 or 1, and onActivityResult copies the returned province into order and the
 * address text into the matching label. The carrier row opens ExpressBottomDialog, which writes
 * order.name. The calculate button checks those fields and the weight, stores the parsed weight,
 * and then, inside the loadFull callback, reveals the result panel showing
 * ShippingCostService.calculate(order). The single order object is the state that all these paths
 * share for the fragment's lifetime.
 */
package com.elnovia.mpmauocpp

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.DoubleUtils
import com.lornefen.wqaqcswhga.ToastUtils
import com.lornefen.wqaqcswhga.ClickUtils
import com.torneria.obalvcbi.ShippingCostService
import com.torneria.obalvcbi.ShippingOrder
import com.lansaria.llmjuv.hideSoftInput
import com.lansaria.llmjuv.loadFull
import com.lansaria.llmjuv.loadInter
import com.brivarex.zdcgnqlqjl.ExpressBottomDialog
import com.xjmvhh.qwhxez.CNUIZ
import com.zmuhqwnobgnc.xinsvekxdva.BaseFragment

class ExpressPriceFragment : BaseFragment() {

    /**
     * Filled by the two address pickers and the carrier dialog; the price calculation reads it
     * only after every field passes the checks below.
     */
    private var order = ShippingOrder()

    override fun setLayoutResId() = R.layout.fragment_express_price

    /**
     * Nothing to load up front; all data arrives through clicks and activity results.
     */
    override fun initData() {

    }

    override fun initView() {
        val sendAddress = requireView().findViewById<RelativeLayout>(R.id.express_address_ji)
        // The picker activity starts only from inside the loadInter callback, not directly on the
        // click.
        ClickUtils.doubleClick(sendAddress, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    val intent = Intent(requireActivity(), CNUJR::class.java)
                    // type 0 opens the picker for the sending address. Request code 101 must match
                    // its branch in onActivityResult.
                    intent.putExtra("type", 0)
                    // Because the fragment starts the activity, the result comes back to this
                    // fragment's onActivityResult.
                    startActivityForResult(intent, 101)
                }
            }
        })

        val receiveAddress = requireView().findViewById<RelativeLayout>(R.id.express_address_shou)
        ClickUtils.doubleClick(receiveAddress, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    val intent = Intent(requireActivity(), CNUJR::class.java)
                    // type 1 opens the picker for the receiving address. Request code 102 must
                    // match its branch in onActivityResult.
                    intent.putExtra("type", 1)
                    startActivityForResult(intent, 102)
                }
            }
        })

        // This label both opens the carrier dialog and shows the chosen carrier name.
        val tv = requireView().findViewById<TextView>(R.id.express_choose)
        ClickUtils.doubleClick(tv, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()) {
                    // The dialog gets the current carrier name; a new choice updates both the
                    // order and the label.
                    val dlg = ExpressBottomDialog(order.name)
                    dlg.setOnListener(object : ExpressBottomDialog.OnSelectSaveListener {
                        override fun selectExpress(name: String) {
                            order.name = name
                            requireView().findViewById<TextView>(R.id.express_choose).text = name
                        }
                    })
                    // showNow commits the dialog transaction synchronously, so the dialog is
                    // attached when this call returns.
                    dlg.showNow(requireActivity().supportFragmentManager, "ExpressBottomDialog")
                }
            }
        })

        val btn = requireView().findViewById<CNUIZ>(R.id.express_btn)
        ClickUtils.doubleClick(btn, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The checks run in this order and only the first failure is shown: sending
                // address, receiving address, carrier, weight.
                if (TextUtils.isEmpty(order.fromProvince)) {
                    ToastUtils.showShort("请选择寄件地址")
                } else if (TextUtils.isEmpty(order.toProvince)) {
                    ToastUtils.showShort("请选择收件地址")
                } else if (TextUtils.isEmpty(order.name)) {
                    ToastUtils.showShort("请选择物流")
                } else if (TextUtils.isEmpty(
                        requireView().findViewById<EditText>(R.id.express_weight).text.toString()
                            .trim()
                    )
                ) {
                    // A weight of only spaces trims to empty and also lands here.
                    ToastUtils.showShort("请输入重量")
                } else {
                    // Parsed only once the trimmed weight text is known to be non-empty.
                    order.weight = DoubleUtils.getDoubleValue(
                        requireView().findViewById<EditText>(R.id.express_weight).text.toString()
                            .trim()
                    )

                    // Closes any soft keyboard left open by typing in the weight field before the
                    // result appears.
                    hideSoftInput(requireView().findViewById<CNUIZ>(R.id.express_btn))

                    // The result panel stays hidden until this callback runs, then shows the
                    // freshly calculated price.
                    loadFull(requireActivity()) {
                        requireView().findViewById<LinearLayout>(R.id.express_result).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.express_price).text =
                            ShippingCostService.calculate(order)
                    }
                }
            }
        })
    }

    /**
     * The container frame that this fragment returns to the base class as its group view.
     */
    override fun getAdGroupView(): ViewGroup = requireView().findViewById<FrameLayout>(R.id.express_fl_container)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes fall through, so the order keeps its previous
        // addresses.
        when {
            // Only the province is kept in order; the full address string goes to the label alone.
            requestCode == 101 && resultCode == Activity.RESULT_OK -> {
                // With null data or a missing extra, toString() on the null gives the text "null".
                // That text is non-empty, so it passes the province check.
                order.fromProvince = data?.getStringExtra("province").toString().trim()
                requireView().findViewById<TextView>(R.id.express_address_txt_ji).text =
                    data?.getStringExtra("address").toString().trim()
            }

            // Mirrors the sending branch for the receiving side: the province goes into
            // order.toProvince and the address into the receiving label.
            requestCode == 102 && resultCode == Activity.RESULT_OK -> {
                order.toProvince = data?.getStringExtra("province").toString().trim()
                requireView().findViewById<TextView>(R.id.express_address_txt_shou).text =
                    data?.getStringExtra("address").toString().trim()
            }
        }
    }

}
