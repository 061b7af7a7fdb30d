/*
 * Shows stored express records in a swipeable list, with a horizontal row of five filter tabs
 * above it. initView builds both lists and wires their handlers. refreshData reloads every record
 * from FastmailUtils and shows either all of them or only those whose deliverystatus equals the
 * chosen tab index; it also rewrites each tab's count. The state field keeps the chosen tab index,
 * so onResume and deletions reapply the same filter.
 */
package com.elnovia.mpmauocpp

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ccdknhvq.ovtqke.ExpressTabAdapter
import com.ccdknhvq.ovtqke.ExpressRecordAdapter
import com.galrazo.dqzzrcypulp.FilterItem
import com.galrazo.dqzzrcypulp.ExpressResult
import com.hzbx.fastmail.ydtwlkd.express.R
import com.lornefen.wqaqcswhga.DensityUtils
import com.lornefen.wqaqcswhga.StatusBarUtils
import com.tellerex.xcjag.FastmailUtils
import com.lansaria.llmjuv.loadDefaultRewardOrFull
import com.lansaria.llmjuv.loadInter
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.zmuhqwnobgnc.xinsvekxdva.BaseFragment

import org.jetbrains.anko.support.v4.startActivity

class CNUOU : BaseFragment() {
    private var fastmailStateAdapter: ExpressTabAdapter? = null

    override fun setLayoutResId() = R.layout.fragment_my_fastmail

    override fun initData() {

    }

    /**
     * Index of the selected tab: 0 shows every record, and 1 to 4 also serve as the deliverystatus
     * value to match.
     */
    var state = 0

    override fun onResume() {
        super.onResume()
        // Reloads from storage on every resume, so records changed elsewhere appear under the
        // current filter.
        refreshData(state)
    }

    override fun initView() {
        StatusBarUtils.setPaddingSmart(
            requireActivity(),
            requireView().findViewById(R.id.express_rcv_sub)
        )
        StatusBarUtils.darkMode(requireActivity(), true)
        requireView().findViewById<RecyclerView>(R.id.express_rcv_sub).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        fastmailStateAdapter = ExpressTabAdapter()
        requireView().findViewById<RecyclerView>(R.id.express_rcv_sub).adapter = fastmailStateAdapter
        // Order matters: tab position n later filters on deliverystatus == n, and refreshData
        // writes counts into indices 0 to 4, so exactly five entries are needed. Only the first
        // entry starts selected, matching state = 0.
        val fastmailStateData = mutableListOf<FilterItem>()
        fastmailStateData.add(FilterItem("\u5168\u90e8", 0, true))
        fastmailStateData.add(FilterItem("\u8fd0\u8f93\u4e2d", 0, false))
        fastmailStateData.add(FilterItem("\u6d3e\u9001\u4e2d", 0, false))
        fastmailStateData.add(FilterItem("\u5df2\u7b7e\u6536", 0, false))
        fastmailStateData.add(FilterItem("\u6d3e\u9001\u5931\u8d25", 0, false))
        fastmailStateAdapter?.setNewInstance(fastmailStateData)
        fastmailStateAdapter?.setOnItemClickListener { adapter, _, position ->
            loadInter(requireActivity()) {
                val datas = adapter.data as MutableList<FilterItem>

                // Tapping the tab that is already selected does nothing, which skips the reload
                // and the scroll.
                if (datas[position].isSelect) {
                    return@loadInter
                }

                for (item in datas) {
                    item.isSelect = false
                }
                datas[position].isSelect = true
                adapter.notifyDataSetChanged()
                state = position

                refreshData(position)

                // Jumps to the top because the filtered list may be shorter than the old scroll
                // offset.
                requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail).scrollToPosition(0)
            }
        }
        //列表滑动删除
        requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail).layoutManager =
            LinearLayoutManager(requireActivity())
        // Each row gets a single right-side menu item; the menu click handler below treats any
        // menu click on a row as a delete.
        requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail).setSwipeMenuCreator { leftMenu, rightMenu, viewType ->
            val deleteItem =
                SwipeMenuItem(requireActivity()).setBackground(R.drawable.shape_ff5f4b_10)
                    // 菜单上的文字
                    .setText("\u5220\u9664")
                    // 文字的大小。
                    .setTextSize(12)
                    .setTextTypeface(Typeface.DEFAULT_BOLD)
                    // 文字的颜色。
                    .setTextColor(resources.getColor(R.color.color_ffffff))
                    .setWidth(DensityUtils.dp2px(50f))
                    .setHeight(-1)

            // 在Item右侧添加一个菜单。
            rightMenu.addMenuItem(deleteItem)
        }

        // Deletes the record from storage and drops it from the adapter, then reloads so the tab
        // counts and the filtered list match storage again.
        requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail).setOnItemMenuClickListener { menuBridge, position ->
            val expressResult = expressAdapter?.getItem(position) as ExpressResult

            FastmailUtils.deleteFastmail(expressResult)
            expressAdapter?.remove(position)
            refreshData(state)

            menuBridge.closeMenu()
        }
        expressAdapter = ExpressRecordAdapter()
        requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail).adapter = expressAdapter
        expressAdapter?.setEmptyView(R.layout.my_empty_view)
        expressAdapter?.setOnItemClickListener { adapter, _, position ->
            loadInter(requireActivity()) {
                val expressResult = adapter.getItem(position) as ExpressResult
                // Row taps open the detail page with needReq false, while child-view taps below
                // pass true.
                toDetailPage(expressResult.number)
            }
        }
        expressAdapter?.setOnItemChildClickListener { adapter, _, position ->
            loadDefaultRewardOrFull(requireActivity()) {
                val expressResult = adapter.getItem(position) as ExpressResult
                toDetailPage(expressResult.number, true)
            }
        }
    }

    override fun getAdGroupView(): ViewGroup? {
        return requireView().findViewById<FrameLayout>(R.id.express_fy_my_fastmail)
    }

    fun refreshData(state: Int) {
        val expressResult = FastmailUtils.getFastmailList()
        // Example: with stored records of status 1, 1 and 3 and state 3, the list shows one
        // record, while the counts become 3, 2, 0, 1, 0, because counts always come from the full
        // list.
        if (state == 0) {
            expressAdapter?.setNewInstance(expressResult)
        } else {
            val filterRecords = expressResult.filter {
                it.deliverystatus == state
            }
            expressAdapter?.setNewInstance(filterRecords as MutableList<ExpressResult>?)
        }

        // Relies on initView having set the five tabs already; the cast and indices 0 to 4 depend
        // on it.
        val fastmailChilds = fastmailStateAdapter?.data as MutableList<FilterItem>

        fastmailChilds[0].count = expressResult.size
        fastmailChilds[1].count = expressResult.count {
            it.deliverystatus == 1
        }
        fastmailChilds[2].count = expressResult.count {
            it.deliverystatus == 2
        }
        fastmailChilds[3].count = expressResult.count {
            it.deliverystatus == 3
        }
        fastmailChilds[4].count = expressResult.count {
            it.deliverystatus == 4
        }
        fastmailStateAdapter?.notifyDataSetChanged()

        // Turns off the swipe menu for position 0 when no records are shown. Any exception here,
        // such as the fragment having no view yet, is ignored.
        try {
            val isEmpty = expressAdapter?.data?.size == 0

            requireView().findViewById<SwipeRecyclerView>(R.id.express_rcv_fastmail).setSwipeItemMenuEnabled(0, !isEmpty)
        } catch (_: Exception) {

        }
    }


    private var expressAdapter: ExpressRecordAdapter? = null

    /**
     * Passes the record number and needReq to CNUJM as extras named "number" and "needReq".
     */
    fun toDetailPage(number: String, needReq: Boolean = false) {
        startActivity<CNUJM>(
            "number" to number,
            "needReq" to needReq,
        )
    }
}
