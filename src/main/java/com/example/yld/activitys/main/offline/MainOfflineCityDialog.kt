/*
 * A bottom popup lets the user pick a city from two linked lists, provinces and the cities of the
 * selected province, or by typing into a search box. The index array holds both selected
 * positions; the two inner adapters read it while binding to highlight the chosen row. Clicks and
 * search update index first, then call notifyItemChanged with a payload so only the old and new
 * rows redraw, and refreshData rebuilds the city list from the selected province. Tapping a city
 * passes its name and code to the listener and closes the popup.
 */
package com.example.yld.activitys.main.offline

import android.content.Context
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.MainCityBean
import com.example.yld.beans.MainProvinceBean
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.quasatix.common.utils.screenHeight
import com.quasatix.common.utils.toast

class MainOfflineCityDialog(
    context: Context,
    private val listener: OnClickListener
) : BottomPopupView(context) {

    /**
     * These views are looked up in onCreate and stay null until then, so every use goes through ?.
     */
    private var tvLocation: TextView? = null
    private var rvProvince: RecyclerView? = null
    private var rvCity: RecyclerView? = null
    /**
     * Lazy creation lets setData fill the adapters even if it runs before onCreate has attached
     * them to their lists.
     */
    private val provinceAdapter: ProvinceAdapter by lazy {
        ProvinceAdapter()
    }
    private val cityAdapter: CityAdapter by lazy {
        CityAdapter()
    }

    // selected positions: [0] province, [1] city
    private val index: Array<Int> = arrayOf(0, 0)
    /**
     * Holds the value from setLocationCity so onCreate can show it when that call came before the
     * views existed.
     */
    private var city = ""

    /**
     * The shared layout also has an area list and divider, which onCreate hides because only two
     * levels are used here.
     */
    override fun getImplLayoutId() = R.layout.merchant_account_dialog

    /**
     * Integer math multiplies first to keep precision: a 2000 px screen gives 2000 * 9 / 20 = 900
     * px.
     */
    override fun getPopupHeight() = screenHeight() * 9 / 20

    override fun onCreate() {
        tvLocation = findViewById(R.id.tvLocation)
        rvProvince = findViewById(R.id.rvProvince)
        rvCity = findViewById(R.id.rvCity)
        val etSearch = findViewById<EditText>(R.id.etSearch)
        findViewById<View>(R.id.vLine).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvArea).visibility = View.GONE

        if (city.isNotEmpty()) {
            tvLocation?.text = city
        }

        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled; any other action returns false so the default
                // handling goes ahead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The != false test is true both when the text is empty and when it is null.
                    if (etSearch.text?.isEmpty() != false) {
                        toast("搜索内容不能为空")
                        return false
                    }
                    val key = etSearch.text.toString()
                    // Provinces are checked in order and the first hit wins. A province name
                    // containing the key selects that province and its first city. A key
                    // containing the province name, e.g. "ZhejiangHangzhou" against "Zhejiang",
                    // also picks the first city whose name occurs in the key. Otherwise any city
                    // name containing the key selects that province and city. Each return true
                    // leaves onEditorAction itself, because forEachIndexed is inline.
                    provinceAdapter.data.forEachIndexed { index, temp ->
                        when {
                            temp.provinceName.contains(key) -> {
                                // The old province position is kept so refreshProvince can redraw
                                // the row that loses its highlight.
                                val n = this@MainOfflineCityDialog.index[0]
                                this@MainOfflineCityDialog.index[0] = index
                                refreshProvince(true, n)
                                return true
                            }
                            key.contains(temp.provinceName) -> {
                                // Reset before scanning, so a key naming only the province falls
                                // back to its first city.
                                this@MainOfflineCityDialog.index[1] = 0
                                for ((cityIndex, city) in temp.cityList.withIndex()) {
                                    if (key.contains(city.cityName)) {
                                        this@MainOfflineCityDialog.index[1] = cityIndex
                                        break
                                    }
                                }
                                val n = this@MainOfflineCityDialog.index[0]
                                this@MainOfflineCityDialog.index[0] = index
                                // false keeps the city index just chosen instead of resetting it
                                // to 0.
                                refreshProvince(false, n)
                                return true
                            }
                            else -> {
                                temp.cityList.forEachIndexed { cityIndex, city ->
                                    if (city.cityName.contains(key)) {
                                        val n = this@MainOfflineCityDialog.index[0]
                                        this@MainOfflineCityDialog.index[0] = index
                                        this@MainOfflineCityDialog.index[1] = cityIndex
                                        refreshProvince(false, n)
                                        return true
                                    }
                                }
                            }
                        }

                    }
                    // This is reached only when no province or city matched, since every match
                    // returns earlier.
                    KeyboardUtils.hideSoftInput(etSearch)
                    return true
                }
                return false
            }
        })



        rvProvince?.layoutManager = LinearLayoutManager(context)
        rvProvince?.adapter = provinceAdapter
        rvCity?.layoutManager = LinearLayoutManager(context)
        rvCity?.adapter = cityAdapter

        // Tapping the already selected province does nothing; otherwise both rows are redrawn and
        // the city list restarts at its first city.
        provinceAdapter.setOnItemClickListener { _, _, position ->
            if (position != index[0]) {
                val n = index[0]
                index[0] = position
                provinceAdapter.notifyItemChanged(n, 1)
                provinceAdapter.notifyItemChanged(position, 1)
                refreshData(true)
            }
        }

        // The listener fires even when the tapped city was already selected; index[1] is updated
        // before the item is read.
        cityAdapter.setOnItemClickListener { _, _, position ->
            if (position != index[1]) {
                val n = index[1]
                index[1] = position
                cityAdapter.notifyItemChanged(n, 1)
                cityAdapter.notifyItemChanged(position, 1)
            }
            listener.onClick(cityAdapter.getItem(index[1]).cityName, cityAdapter.getItem(index[1]).cityCode)
            dismiss()
        }
    }

    /**
     * Safe to call before onCreate: the value is kept in city and applied there.
     */
    fun setLocationCity(city: String) {
        this.city = city
        tvLocation?.text = city
    }

    /**
     * index[0] is not reset while it is still in range, so the province at the previous position
     * stays selected in the new list.
     */
    fun setData(list: List<MainProvinceBean>) {
        // An out-of-range selection falls back to 0, e.g. index[0] = 5 with a 3-item list becomes
        // 0.
        if (index[0] >= list.size) index[0] = 0
        provinceAdapter.setList(list)
        // The early return keeps refreshData from calling getItem(index[0]) on an empty province
        // list; -1 means no city row is highlighted.
        if (list.isEmpty()) {
            index[1] = -1
            cityAdapter.setList(ArrayList())
            return
        }
        refreshData(true)
    }

    /**
     * position is the previous province index and index[0] the new one, so both rows are redrawn
     * before the city list is rebuilt.
     */
    private fun refreshProvince(isRefresh: Boolean, position: Int) {
        provinceAdapter.notifyItemChanged(position, 1)
        provinceAdapter.notifyItemChanged(index[0], 1)
        rvProvince?.smoothScrollToPosition(index[0])
        refreshData(isRefresh)
    }

    /**
     * With isRefresh false the city index set by the caller is kept, e.g. by search, and the list
     * scrolls to it.
     */
    private fun refreshData(isRefresh: Boolean) {
        if (provinceAdapter.getItem(index[0]).cityList.isNullOrEmpty()) {
            index[1] = -1
            cityAdapter.setList(ArrayList())
        } else {
            if (isRefresh)
                index[1] = 0
            cityAdapter.setList(provinceAdapter.getItem(index[0]).cityList)
            rvCity?.smoothScrollToPosition(index[1])
        }
    }

    /**
     * Inner so binding can read the dialog's index array.
     */
    inner class ProvinceAdapter(layoutResId: Int = R.layout.merchant_account_dialog_item) :
        BaseQuickAdapter<MainProvinceBean, BaseViewHolder>(layoutResId, null) {
        override fun convert(
            holder: BaseViewHolder,
            item: MainProvinceBean,
            payloads: List<Any>
        ) {
            // A non-empty payload, the 1 sent by notifyItemChanged, updates only the highlight,
            // text color and weight and leaves the text as bound; an empty payload does a full
            // bind.
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                holder.setVisible(
                    R.id.vItem,
                    holder.adapterPosition == index[0]
                ).setTextColor(
                    R.id.tvItem,
                    ContextCompat.getColor(
                        context,
                        if (holder.adapterPosition == index[0])
                            R.color.black
                        else
                            R.color.c_66
                    )
                ).getView<TextView>(R.id.tvItem).typeface =
                    if (holder.adapterPosition == index[0])
                        Typeface.DEFAULT_BOLD
                    else
                        Typeface.DEFAULT
            }
        }

        /**
         * The selected row shows vItem and black bold text; every other row hides vItem and uses
         * c_66 with normal weight.
         */
        override fun convert(holder: BaseViewHolder, item: MainProvinceBean) {
            holder.setVisible(
                R.id.vItem,
                holder.adapterPosition == index[0]
            ).setText(
                R.id.tvItem,
                item.provinceName
            ).setTextColor(
                R.id.tvItem,
                ContextCompat.getColor(
                    context,
                    if (holder.adapterPosition == index[0])
                        R.color.black
                    else
                        R.color.c_66
                )
            ).getView<TextView>(R.id.tvItem).typeface =
                if (holder.adapterPosition == index[0])
                    Typeface.DEFAULT_BOLD
                else
                    Typeface.DEFAULT
        }
    }

    /**
     * Same binding as ProvinceAdapter but against index[1]; when index[1] is -1 no row matches, so
     * none is highlighted.
     */
    private inner class CityAdapter(layoutResId: Int = R.layout.merchant_account_dialog_item) :
        BaseQuickAdapter<MainCityBean, BaseViewHolder>(layoutResId, null) {
        override fun convert(
            holder: BaseViewHolder,
            item: MainCityBean,
            payloads: List<Any>
        ) {
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                holder.setVisible(
                    R.id.vItem,
                    holder.adapterPosition == index[1]
                ).setTextColor(
                    R.id.tvItem,
                    ContextCompat.getColor(
                        context,
                        if (holder.adapterPosition == index[1])
                            R.color.black
                        else
                            R.color.c_66
                    )
                ).getView<TextView>(R.id.tvItem).typeface =
                    if (holder.adapterPosition == index[1])
                        Typeface.DEFAULT_BOLD
                    else
                        Typeface.DEFAULT
            }
        }

        override fun convert(holder: BaseViewHolder, item: MainCityBean) {
            holder.setVisible(
                R.id.vItem,
                holder.adapterPosition == index[1]
            ).setText(
                R.id.tvItem,
                item.cityName
            ).setTextColor(
                R.id.tvItem,
                ContextCompat.getColor(
                    context,
                    if (holder.adapterPosition == index[1])
                        R.color.black
                    else
                        R.color.c_66
                )
            ).getView<TextView>(R.id.tvItem).typeface =
                if (holder.adapterPosition == index[1])
                    Typeface.DEFAULT_BOLD
                else
                    Typeface.DEFAULT
        }
    }


    /**
     * Receives the tapped city's cityName and cityCode; the second parameter is named cityId but
     * carries cityCode.
     */
    interface OnClickListener {
        fun onClick(city: String, cityId: String)
    }
}
