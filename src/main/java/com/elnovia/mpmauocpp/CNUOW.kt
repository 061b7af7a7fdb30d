/*
 * Lets the user enter or scan a parcel tracking number, query it from a remote service, store the
 * result and open the detail screen, while listing stored records under three filter tabs.
 * initView builds both adapters, the click handlers and the swipe-to-delete menu. refreshData
 * reads the stored list again each time and fills both the record list and the tab counts from it,
 * using the shared state field to pick the filter. Scan results come back through onActivityResult
 * and reach getFastmailInfo through a confirm dialog. queryJob links the query coroutine to
 * onDestroyView, which cancels it.
 */
package com.elnovia.mpmauocpp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder

import com.alibaba.android.arouter.launcher.ARouter
import com.ccdknhvq.ovtqke.ExpressTabAdapter
import com.ccdknhvq.ovtqke.ExpressRecordAdapter
import com.galrazo.dqzzrcypulp.FilterItem
import com.galrazo.dqzzrcypulp.ExpressResult
import com.hzbx.fastmail.ydtwlkd.express.R
import com.kxscluenxtu.flvnlvtofag.CNUJY
import com.lornefen.wqaqcswhga.SPUtils
import com.lornefen.wqaqcswhga.DensityUtils
import com.lornefen.wqaqcswhga.ToastUtils
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.lornefen.wqaqcswhga.ClickUtils
import com.tellerex.xcjag.ExpressApiClient
import com.tellerex.xcjag.ExpressUtils
import com.tellerex.xcjag.FastmailUtils
import com.lansaria.llmjuv.PermissionCode
import com.lansaria.llmjuv.checkPermisssion
import com.lansaria.llmjuv.loadDefaultRewardOrFull
import com.lansaria.llmjuv.loadInter
import com.lansaria.llmjuv.loadRewardOrFull
import com.lansaria.llmjuv.permissionCamera
import com.brivarex.zdcgnqlqjl.QueryFailDialog
import com.brivarex.zdcgnqlqjl.ScanFailDialog
import com.brivarex.zdcgnqlqjl.ScanSuccessDialog
import com.xjmvhh.qwhxez.CNUIZ
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zmuhqwnobgnc.xinsvekxdva.BaseFragment

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class CNUOW : BaseFragment() {

    /**
     * Supplies the layout resource for BaseFragment; the ids looked up below must exist in it.
     */
    override fun setLayoutResId(): Int {
        return R.layout.fragment_express_query
    }

    /**
     * Stays null until the first query starts, and is overwritten by each later query.
     */
    private var queryJob: Job? = null

    override fun initData() {
    }

    /**
     * Rebuilds the list with the current tab, so a record saved by getFastmailInfo just before it
     * opened the detail page shows up when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        refreshData(state)
    }

    override fun initView() {
        val activity = requireActivity()
        //topview适配
        StatusBarUtils.setPaddingSmart(
            activity,
            requireView().findViewById<LinearLayout>(R.id.express_ll_top)
        )
        //沉侵状态栏
        StatusBarUtils.darkMode(requireActivity(), true)

        // The typed number is read only after the loadRewardOrFull callback runs, not at the
        // moment of the tap; an empty field shows a toast and sends no request.
        ClickUtils.doubleClick(requireView().findViewById<CNUIZ>(R.id.express_tv_query), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadRewardOrFull {
                    val number =
                        requireView().findViewById<EditText>(R.id.express_edt_fastmail_number)
                            .text.toString()
                    if (number.isNotEmpty()) {
                        getFastmailInfo(number)
                    } else {
                        ToastUtils.showShort("请输入快递单号")
                    }
                }
            }
        })

        // This view and the scan view below run the same chain: camera permission check, then
        // loadInter, then the scan screen with request code 1001, whose result onActivityResult
        // handles.
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.express_iv_sbtptxm), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().checkPermisssion(permissionCamera, PermissionCode.CODE_CAMERA) {
                    requireActivity().loadInter {
                        startActivityForResult(
                            Intent(
                                requireActivity(),
                                CNUJN::class.java
                            ), 1001
                        )
                    }
                }
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<CNUIZ>(R.id.express_tv_scan), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().checkPermisssion(permissionCamera, PermissionCode.CODE_CAMERA) {
                    requireActivity().loadInter {
                        startActivityForResult(
                            Intent(
                                requireActivity(),
                                CNUJN::class.java
                            ), 1001
                        )
                    }
                }
            }
        })
        // Each logo only changes the carrier label through changeName; getFastmailInfo sends the
        // number alone, so the label has no effect on the query.
        ClickUtils.doubleClick(requireView().findViewById<CNUIZ>(R.id.express_logo_yd), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("韵达快递")
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<CNUIZ>(R.id.express_logo_jd), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("京东快递")
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<CNUIZ>(R.id.express_logo_zt), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("中通快递")
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.express_logo_bs), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("百世快递")
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.express_logo_yz), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("邮政快递")
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.express_logo_st), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("申通快递")
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<FrameLayout>(R.id.express_logo_sf), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("顺丰快递")
            }
        })
        ClickUtils.doubleClick(requireView().findViewById<FrameLayout>(R.id.express_logo_yt), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("圆通快递")
            }
        })
        // The delete icon passes an empty name, which changeName treats as a reset to the
        // placeholder text.
        ClickUtils.doubleClick(requireView().findViewById<ImageView>(R.id.express_iv_del), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                changeName("")
            }
        })

        //备案
        requireView().findViewById<TextView>(R.id.express_ll_beian).paint.apply {
            // OR-ing in the underline flag keeps every paint flag already set on the text.
            flags = flags or Paint.UNDERLINE_TEXT_FLAG
        }
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.express_ll_beian), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                requireActivity().loadInter {
                    CNUJY.showWeb(
                        requireContext(),
                        "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                        "ICP/IP地址/域名信息备案管理系统"
                    )
                }
            }
        })
        // The tab strip scrolls horizontally; its three items are added right after the adapter is
        // attached.
        requireView().findViewById<RecyclerView>(R.id.express_rcv_sub)
            .layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        fastmailStateAdapter = ExpressTabAdapter()
        requireView().findViewById<RecyclerView>(R.id.express_rcv_sub)
            .adapter = fastmailStateAdapter
        // Tab order matters: index 0, 1 and 2 are the state values that refreshData maps to all,
        // delivered and not delivered. Counts start at 0 until the first refreshData.
        fastmailStateAdapter?.setNewInstance(mutableListOf(
            FilterItem("全部", 0, true),
            FilterItem("历史签收", 0, false),
            FilterItem("待签收", 0, false),
        ))
        // Tapping the tab that is already selected returns early. Any other tab clears every flag
        // and selects only that one, saves its index in state for onResume and deletes to reuse,
        // then reloads the list and scrolls it to the top.
        fastmailStateAdapter?.setOnItemClickListener { adapter, view, position ->
            requireActivity().loadInter {
                val data = adapter.data as MutableList<FilterItem>
                if (data[position].isSelect) return@loadInter
                data.forEach {
                    it.isSelect = false
                }
                data[position].isSelect = true
                adapter.notifyDataSetChanged()
                state = position
                refreshData(position)
                requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail)
                    .scrollToPosition(0)
            }
        }

        //recycleVIew
        requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail)
            .layoutManager = LinearLayoutManager(requireActivity())
        // The creator adds one fixed-width delete item to the right-hand menu of each row.
        requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail)
            .setSwipeMenuCreator { _, swipeRightMenu, _ ->
                val createTaskItem = SwipeMenuItem(requireActivity())
                    .setBackground(R.drawable.shape_ff5f4b_10)
                    .setText("删除")
                    .setTextSize(12)
                    .setTextTypeface(Typeface.DEFAULT_BOLD)
                    .setTextColor(resources.getColor(R.color.color_ffffff))
                    .setWidth(DensityUtils.dp2px(50f))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                swipeRightMenu.addMenuItem(createTaskItem)
            }
        // The record is removed from storage first, and then refreshData rebuilds the list and all
        // three counts from storage. Example: deleting one of 4 records, 1 of them delivered,
        // leaves counts of 3, 1 and 2 if a pending one was removed.
        requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail)
            .setOnItemMenuClickListener { menuBridge, adapterPosition ->
                val item = expressAdapter?.getItem(adapterPosition) as ExpressResult
                FastmailUtils.deleteFastmail(item)
                expressAdapter?.remove(adapterPosition)
                refreshData(state)
                menuBridge.closeMenu()
            }
        expressAdapter = ExpressRecordAdapter()
        requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail)
            .adapter = expressAdapter
        // The empty view shows whenever setNewInstance in refreshData hands over an empty list.
        expressAdapter?.setEmptyView(R.layout.my_empty_view)
        // A row tap opens the detail page with needReq false; a tap on a child view goes through a
        // different ad call and passes true.
        expressAdapter?.setOnItemClickListener { adapter, _, position ->
            requireActivity().loadInter {
                val item = adapter.getItem(position) as ExpressResult
                toDetailPage(item.number)
            }
        }
        expressAdapter?.setOnItemChildClickListener { adapter, _, position ->
            requireActivity().loadDefaultRewardOrFull {
                val item = adapter.getItem(position) as ExpressResult
                toDetailPage(item.number, true)
            }
        }
        //takeout
        val takeOutFragment: Fragment =
            ARouter.getInstance().build("/takeout/one").navigation() as Fragment
        val transaction: FragmentTransaction =
            requireActivity().supportFragmentManager.beginTransaction()
        transaction.add(R.id.express_fl_takeout, takeOutFragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * An empty name restores the placeholder and shows the arrow icon. Any other name shows the
     * clear icon instead, so the two icons are never visible together.
     */
    private fun changeName(s: String) {
        if (s.isEmpty()) {
            requireView().findViewById<TextView>(R.id.express_tv_name).text = "请选择物流公司"
            requireView().findViewById<ImageView>(R.id.express_iv_del).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.express_iv_right).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.express_tv_name).text = s
            requireView().findViewById<ImageView>(R.id.express_iv_del).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.express_iv_right).visibility = View.GONE
        }
    }

    /**
     * Gives BaseFragment the container that it uses for ad views.
     */
    override fun getAdGroupView(): ViewGroup? {
        return requireView().findViewById(R.id.express_fl_n)
    }

    private var expressAdapter: ExpressRecordAdapter? = null
    private var fastmailStateAdapter: ExpressTabAdapter? = null
    /**
     * Index of the selected tab. 0 means all records, 1 means deliverystatus == 3 and any other
     * value means deliverystatus != 3. It starts at 0, matching the tab that is selected at first.
     */
    var state = 0 //fastmailStatu

    /**
     * The request starts only inside the getAppKey callback and reads the key from SPUtils under
     * "appkey", so the callback has to store the key before the query runs. The coroutine runs on
     * the main dispatcher, so the dialog and navigation can touch views directly.
     */
    fun getFastmailInfo(number: String) {
        ExpressUtils.getAppKey {
            // queryJob keeps the latest job so that onDestroyView can cancel it.
            queryJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    val expressQuery =
                        ExpressApiClient("https://api.jisuapi.com/").service.expressQuery(
                            SPUtils.getString("appkey"),
                            number
                        )
                    val result = expressQuery.result
                    // Only status 0 with a non-null result saves the record and opens the detail
                    // page. Any other status ends silently, with no dialog and no toast.
                    if (expressQuery.status == 0 && result != null) {
                        FastmailUtils.insertFastmail(result)
                        toDetailPage(result.number)
                    }
                } catch (e: CancellationException) {
                    // Cancelled by onDestroyView: the view is gone, so nothing is shown.
                } catch (e: Exception) {
                    // Any exception other than cancellation, such as a network error, shows the
                    // query-failure dialog.
                    QueryFailDialog(requireActivity()).show()
                }
            }
        }
    }

    /**
     * Sends the number and the needReq flag to CNUJM as intent extras under the keys "number" and
     * "needReq".
     */
    fun toDetailPage(number: String, needReq: Boolean = false) {
        requireActivity().startActivity<CNUJM>(
            "number" to number,
            "needReq" to needReq
        )
    }

    /**
     * The number that the confirm callback receives is the one that is queried. It runs through
     * loadRewardOrFull, like the query button does.
     */
    private fun showSuccessDialog(scanResult: String) {
        val successDialog = ScanSuccessDialog(requireActivity(),scanResult)
        successDialog.setSurekListen(object : ScanSuccessDialog.OnClickListen {
            override fun onClickAgree(number: String) {
                requireActivity().loadRewardOrFull {
                    getFastmailInfo(number)
                }
            }
        })
        successDialog.show()
    }

    //解析二维码失败
    private fun showFailDialog() {
        ScanFailDialog(requireActivity()).show()
    }

    //震动一下提醒用户解析已结束
    private fun vibrate() {
        // A 200 ms vibration marks the end of image decoding, whether decoding succeeded or
        // failed.
        val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels only the query whose job is stored in queryJob; the catch clause in
        // getFastmailInfo then ignores the resulting CancellationException.
        queryJob?.cancel()
    }

    //相机扫码
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1001 comes from the camera scan and carries the text under "scanResult". Non-empty
        // text opens the confirm dialog and empty text opens the scan-failure dialog. Results that
        // are not OK, or that have no data, do nothing.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val stringExtra = data.getStringExtra("scanResult").toString()
                if (stringExtra.isNotEmpty()) {
                    showSuccessDialog(stringExtra)
                } else {
                    showFailDialog()
                }
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Code 1002 carries an image path under "imageUri". syncDecodeQRCode decodes it on the
            // calling thread, and a null or empty result counts as a failure.
            if (data != null) {
                val picturePath = data.getStringExtra("imageUri").toString()
                val result = QRCodeDecoder.syncDecodeQRCode(picturePath)
                vibrate()
                if (result.isNullOrEmpty()) {
                    showFailDialog()
                } else {
                    showSuccessDialog(result)
                }
            }
        }
    }

    //刷新数据
    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(state: Int) {
        // The stored list is read once and used for both the rows and the counts. Example: with 5
        // records, 2 of them at deliverystatus 3, state 1 shows 2 rows and state 2 shows 3 rows.
        // The counts are 5, 2 and 3 whatever state is.
        val list = FastmailUtils.getFastmailList()
        when (state) {
            0 -> {
                expressAdapter?.setNewInstance(list)
            }
            1 -> {
                expressAdapter?.setNewInstance(list.filter {
                    it.deliverystatus == 3
                }.toMutableList())
            }
            else -> {
                expressAdapter?.setNewInstance(list.filter {
                    it.deliverystatus != 3
                }.toMutableList())
            }
        }
        // The counts come from the full list, not from the filtered rows, so every tab shows its
        // own total.
        with(fastmailStateAdapter?.data as MutableList<FilterItem>) {
            this[0].count = list.size
            this[1].count =
                list.filter {
                    it.deliverystatus == 3
                }.size
            this[2].count =
                list.filter {
                    it.deliverystatus != 3
                }.size
        }
        fastmailStateAdapter?.notifyDataSetChanged()
        try {
            // When the shown list is empty, the swipe menu at position 0 is turned off, so the
            // empty view cannot be swiped open. Exceptions from this step are caught and ignored.
            val emptyView = expressAdapter?.data?.isEmpty() ?: false
            requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail)
                .setSwipeItemMenuEnabled(0, !emptyView)
        } catch (e: Exception) {

        }
    }
}
