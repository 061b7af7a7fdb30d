/*
 * Lets the user pick a province, city and district on three linked wheels and reports the chosen
 * names to a listener. initView fills the province wheel from AddressUtils.provinceNames.
 * updateCities and updateCounties then rebuild the lower wheels from whatever the wheel above
 * currently shows. The three selected*Index fields are shared state: the wheel listeners write
 * them, the update methods reapply them to the new lists, and submit reads them to fetch the
 * names. Because each lower list depends on the position of the wheel above it, refreshes must
 * always run from the top down.
 */
package com.brivarex.zdcgnqlqjl

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.ccdknhvq.ovtqke.ExpressSelectAdapter
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.hzbx.fastmail.ydtwlkd.express.R
import com.tellerex.xcjag.AddressUtils
import com.lansaria.llmjuv.loadInter
import com.zmuhqwnobgnc.xinsvekxdva.BaseDialogFragment

/**
 * Bottom dialog with three linked wheels (province, city, district). Non-empty constructor names
 * preselect the wheels; matching is exact text equality.
 */
class AddressBottomDialog(var province: String = "", var city: String = "", var area: String = "") : BaseDialogFragment() {

    /**
     * This layout supplies the three wheels and the cancel and submit text views that initView
     * looks up.
     */
    override fun getLayoutId() = R.layout.dialog_express_address_bottom

    private lateinit var adapter: ExpressSelectAdapter
    /**
     * initView relies on requireView(), so it can only run from here, once the dialog view exists.
     */
    override fun viewCreated(view: View, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    /**
     * DialogFragment.setStyle must be called before the dialog is created, which is why it sits in
     * onCreate and not in viewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.popwindowDialog)
    }

    private fun initView() {
        // Non-cyclic wheels stop at both ends, so a wheel index never wraps from the last entry
        // back to 0.
        requireView().findViewById<WheelView>(R.id.express_wv_province).setCyclic(false)
        requireView().findViewById<WheelView>(R.id.express_wv_city).setCyclic(false)
        requireView().findViewById<WheelView>(R.id.express_wv_district).setCyclic(false)
      // Province wheel items come from AddressUtils.provinceNames; indexOf gives -1 for a name not in the
      // list.
      val adapter = object : WheelAdapter<String> {
            override fun getItemsCount(): Int {
                return AddressUtils.provinceNames.size
            }

            override fun getItem(index: Int): String {
                return AddressUtils.provinceNames[index]
            }

            override fun indexOf(o: String?): Int {
                return AddressUtils.provinceNames.indexOf(o)
            }
        }
        // The province list is fixed for the life of the dialog, so only the city and district
        // wheels get new adapters later.
        requireView().findViewById<WheelView>(R.id.express_wv_province).setAdapter(adapter)
        // City and county are reset to 0 before the refresh, because updateCities applies
        // selectedCityIndex to the new list. For example, picking province 3 opens its city list
        // at entry 0. updateCounties must run after updateCities, since it reads the city wheel's
        // current item.
        requireView().findViewById<WheelView>(R.id.express_wv_province).setOnItemSelectedListener { index ->
            selectedProvinceIndex = index
            selectedCityIndex = 0
            selectedCountyIndex = 0

            updateCities()
            updateCounties()
        }
        // A city change keeps the province and resets only the district; for example, moving from
        // city 2 to city 4 opens city 4's districts at entry 0.
        requireView().findViewById<WheelView>(R.id.express_wv_city).setOnItemSelectedListener { index ->
            selectedCityIndex = index
            selectedCountyIndex = 0

            updateCounties()
        }
        // The district wheel has nothing below it, so its listener only records the index.
        requireView().findViewById<WheelView>(R.id.express_wv_district).setOnItemSelectedListener { index ->
            selectedCountyIndex = index
        }
        // Preselect the wheels from the given names; an unmatched name falls back to the previous index
        if (province.isNotEmpty()) {
            // A province name not found leaves index 0.
            selectedProvinceIndex = AddressUtils.provinceNames.indexOfFirst {
                TextUtils.equals(province, it)
            }.takeIf { it >= 0 } ?: 0
            requireView().findViewById<WheelView>(R.id.express_wv_province).setCurrentItem(selectedProvinceIndex)
            // Preselection goes one level deeper only while each level has data. An empty city
            // name or a null AddressUtils.list leaves the city and district indices as they were.
            if (city.isNotEmpty()  && AddressUtils.list != null) {
                // AddressUtils.list is indexed by the province wheel position, so it must follow the same
                // order as provinceNames.
                val cityList = AddressUtils.list!![selectedProvinceIndex]!!.cityList
                if (cityList != null) {
                    // An unmatched city keeps the previous selectedCityIndex rather than forcing
                    // 0; on first show that value is still 0.
                    selectedCityIndex = cityList.indexOfFirst {
                        TextUtils.equals(city, it?.name)
                    }.takeIf { it >= 0 } ?: selectedCityIndex
                    requireView().findViewById<WheelView>(R.id.express_wv_city).setCurrentItem(selectedCityIndex)
                    if (area.isNotEmpty()) {
                        // The area list is looked up under the city index just chosen, so a
                        // matched city also narrows the district search.
                        val areaList =
                            AddressUtils.list!![selectedProvinceIndex]!!.cityList?.get(selectedCityIndex)?.areaList
                        if (areaList != null) {
                            selectedCountyIndex = areaList.indexOfFirst {
                                TextUtils.equals(area, it.name)
                            }.takeIf { it >= 0 } ?: selectedCountyIndex
                            requireView().findViewById<WheelView>(R.id.express_wv_district).setCurrentItem(selectedCountyIndex)
                        }
                    }
                }
            }
        } else {
            // This branch puts back all three stored positions, so a view rebuilt within the same
            // dialog instance shows the earlier choice.
            requireView().findViewById<WheelView>(R.id.express_wv_province).setCurrentItem(selectedProvinceIndex)
            requireView().findViewById<WheelView>(R.id.express_wv_city).setCurrentItem(selectedCityIndex)
            requireView().findViewById<WheelView>(R.id.express_wv_district).setCurrentItem(selectedCountyIndex)
        }
        // These read the wheels' current items, not the fields, so the setCurrentItem calls above
        // must come first. They then rebuild the city and district lists and reapply the stored
        // city and county indices.
        updateCities()
        updateCounties()
        requireView().findViewById<TextView>(R.id.express_cancel).setOnClickListener {
            // Dismissal happens only inside the callback passed to loadInter.
            requireActivity().loadInter{
                dismiss()
            }
        }
        // The names are read through getAdapter(), so this relies on updateCities and
        // updateCounties having installed lists that match the stored indices.
        requireView().findViewById<TextView>(R.id.express_submit).setOnClickListener {
            requireActivity().loadInter{
                // Names are read from the wheels' current adapters at the stored indices. A null
                // listener still dismisses the dialog.
                listener?.selectExpress(
                    requireView().findViewById<WheelView>(R.id.express_wv_province).getAdapter()
                        .getItem(selectedProvinceIndex).toString(),
                    requireView().findViewById<WheelView>(R.id.express_wv_city).getAdapter()
                        .getItem(selectedCityIndex).toString(),
                    requireView().findViewById<WheelView>(R.id.express_wv_district).getAdapter()
                        .getItem(selectedCountyIndex).toString()
                )
                dismiss()
            }
        }
    }

    override fun setWidthScale() = 1.0f
    /**
     * With no province given, these indices (0 on first show) pick the initial wheel positions.
     */
    private var selectedProvinceIndex = 0
    private var selectedCityIndex = 0
    private var selectedCountyIndex = 0

    override fun animIn() = 0
    override fun isCancelable() = false

    override fun hasTitle() = false

    /**
     * Read only when submit's callback runs, so a listener set at any point before then still
     * receives the names.
     */
    var listener: OnSelectSaveListener? = null
    fun setOnListener(listener: OnSelectSaveListener?) {
        this.listener = listener
    }

    /**
     * Receives the displayed names of the chosen province, city and district.
     */
    interface OnSelectSaveListener {
        fun selectExpress(province: String, city: String, area: String)
    }

    /**
     * Rebuilds the city wheel from the province wheel's current item and then reapplies
     * selectedCityIndex. For example, province wheel at 5 loads getCityNames(5), and with
     * selectedCityIndex 0 the first city is shown.
     */
    private fun updateCities() {
        // This local shadows the field and takes the position from the province wheel itself.
        val selectedProvinceIndex =  requireView().findViewById<WheelView>(R.id.express_wv_province).currentItem
        // The adapter below captures cityNames, so the wheel keeps showing this list until the
        // next updateCities call.
        val cityNames = AddressUtils.getCityNames(selectedProvinceIndex)
        val adapter = object : WheelAdapter<String> {
            override fun getItemsCount(): Int {
                return cityNames.size
            }

            override fun getItem(index: Int): String? {
                return cityNames[index]
            }

            override fun indexOf(o: String?): Int {
                return cityNames.indexOf(o)
            }
        }
        requireView().findViewById<WheelView>(R.id.express_wv_city).setAdapter(adapter)
        // The stored index is reapplied to the new list, so it must be reset before a province
        // change.
        requireView().findViewById<WheelView>(R.id.express_wv_city).setCurrentItem(selectedCityIndex)
    }

    /**
     * Rebuilds the district wheel for the province and city currently shown, so it gives the right
     * list only after updateCities has set the city wheel.
     */
    private fun updateCounties() {
        val selectedProvinceIndex =  requireView().findViewById<WheelView>(R.id.express_wv_province).currentItem
        // This local also shadows the field. After a province change the city wheel has just been
        // set to 0, so the districts come from that province's first city.
        val selectedCityIndex = requireView().findViewById<WheelView>(R.id.express_wv_city).currentItem
        val countyNames = AddressUtils.getCountyNames(selectedProvinceIndex, selectedCityIndex)
        val adapter = object : WheelAdapter<String> {
            override fun getItemsCount(): Int {
                return countyNames.size
            }

            override fun getItem(index: Int): String? {
                return countyNames[index]
            }

            override fun indexOf(o: String?): Int {
                return countyNames.indexOf(o)
            }
        }
        requireView().findViewById<WheelView>(R.id.express_wv_district).setAdapter(adapter)
        // Both upper listeners reset selectedCountyIndex to 0 before this runs, so a freshly
        // loaded district list always opens at its first entry.
        requireView().findViewById<WheelView>(R.id.express_wv_district).setCurrentItem(selectedCountyIndex)
    }
}
