/*
 * Shows a fixed list of six carrier names as single-choice rows and hands the chosen name to a
 * listener. initView builds datas, binds it to an ExpressSelectAdapter, moves the adapter's
 * selectedItem to the position of selectedName, and wires the buttons. Row taps change
 * selectedItem inside the adapter, and submit reads it back to index datas. Both buttons close the
 * dialog only from inside the loadInter callback.
 */
package com.brivarex.zdcgnqlqjl

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ccdknhvq.ovtqke.ExpressSelectAdapter
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lansaria.llmjuv.loadInter
import com.zmuhqwnobgnc.xinsvekxdva.BaseDialogFragment

/**
 * selectedName picks the initially highlighted carrier; an empty or unmatched name leaves the
 * first entry selected.
 */
class ExpressBottomDialog(var selectedName: String="") : BaseDialogFragment() {

    /**
     * Assigned in initView, so the submit handler works only after the view has been built.
     */
    private lateinit var adapter: ExpressSelectAdapter
    var listener: OnSelectSaveListener? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_express_bottom
    }

    /**
     * The same list instance is handed to the adapter through setNewInstance, so datas and the
     * rows hold the same entries in the same order.
     */
    private var datas = mutableListOf<String>()
    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created; STYLE_NO_TITLE removes the title
        // area.
        setStyle(STYLE_NO_TITLE, R.style.popwindowDialog)
    }


    private fun initView() {
        // Replacing the list before adding keeps the six entries from doubling if the view is
        // created again.
        datas = mutableListOf()
        datas.add("京东")
        datas.add("顺丰")
        datas.add("申通")
        datas.add("韵达")
        datas.add("圆通")
        datas.add("中通")

        adapter = ExpressSelectAdapter()
        // view is non-null here because initView is only called from viewCreated.
        view!!.findViewById<RecyclerView>(R.id.express_rv_main).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.express_rv_main).adapter = adapter
        adapter.setNewInstance(datas)
        // Index 0 is the fallback when no name matches.
        var selectedPos = 0
        if (selectedName.isNotEmpty()){
            datas.forEachIndexed { index, s ->
                if (TextUtils.equals(selectedName, s)){
                    selectedPos = index
                    // This return leaves only the current lambda call, not the loop; the names are
                    // distinct, so at most one index matches.
                    return@forEachIndexed
                }
            }
        }
        adapter.selectedItem = selectedPos
        // A full refresh redraws the rows with the new selectedItem.
        adapter.notifyDataSetChanged()

        view!!.findViewById<TextView>(R.id.express_cancel).setOnClickListener {
            // The dialog stays open until the loadInter callback runs.
            requireActivity().loadInter {
                dismiss()
            }
        }
        view!!.findViewById<TextView>(R.id.express_submit).setOnClickListener {
            requireActivity().loadInter {
                // selectedItem indexes datas directly, so it must stay within 0..5.
                val s = datas[adapter.selectedItem]
                listener?.selectExpress(s)
                dismiss()
            }
        }
    }


    override fun animIn(): Int {
        return 0
    }

    /**
     * Passing null stops submit from reporting a name, but the dialog still closes.
     */
    fun setOnListener(listener: OnSelectSaveListener?) {
        this.listener = listener
    }

    override fun hasTitle(): Boolean {
        return false
    }

    /**
     * Not cancelable, so the dialog closes only through the cancel or submit buttons.
     */
    override fun isCancelable(): Boolean {
        return false
    }


    override fun setWidthScale(): Float {
        return 1f
    }

    interface OnSelectSaveListener {
        fun selectExpress(name: String)
    }

}
