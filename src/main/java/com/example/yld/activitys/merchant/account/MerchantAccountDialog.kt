/*
 * Shows a bottom popup where the user picks a province, city and area from three linked lists,
 * with a search box and a location label. The shared array index holds the selected row of each
 * level; the click handlers, the search handler, defaultData and the three adapters all read or
 * write it, and the adapters use it to highlight rows. setData loads the provinces, and
 * refreshData refills the city and area lists from the current selection. Tapping an area reports
 * the three names to the listener and dismisses the popup. setLocation and defaultData may run
 * before the views or data exist; their values are stored and applied later in onCreate or
 * setData.
 */
package com.example.yld.activitys.merchant.account

import android.content.Context
import android.graphics.Typeface
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.yld.R
import com.example.yld.beans.AreaItemBean
import com.example.yld.beans.CityItemBean
import com.example.yld.beans.ProvinceItemBean
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.quasatix.common.utils.screenHeight
import com.quasatix.common.utils.toast

/**
 * Returns the first remaining element that matches, or null. It consumes the iterator up to and
 * including the match. The callers pair it with withIndex, so the result also carries the
 * element's position.
 */
private inline fun <T> Iterator<T>.find(p: (T) -> Boolean): T? {
    for (e in this) if (p(e)) return e
    return null
}

/**
 * The caller supplies the listener, which receives the final choice.
 */
class MerchantAccountDialog(context: Context, private val listener: OnClickListener) :
    BottomPopupView(context) {

    /**
     * Called once per confirmed choice, with the names of the selected province, city and area.
     */
    interface OnClickListener {
        fun onClick(province: String, city: String, area: String)
    }

    /**
     * Stays null until onCreate finds the view, which is how setLocation knows whether it must
     * defer the text.
     */
    private var tvLocation: TextView? = null

    private var rvProvince: RecyclerView? = null
    private var rvCity: RecyclerView? = null
    private var rvArea: RecyclerView? = null

    /**
     * Lazy creation lets setData and defaultData fill the adapters even before onCreate has
     * attached them to their lists.
     */
    private val provinceAdapter: ProvinceAdapter by lazy { ProvinceAdapter() }
    private val cityAdapter: CityAdapter by lazy { CityAdapter() }
    private val areaAdapter: AreaAdapter by lazy { AreaAdapter() }

    /**
     * Selected positions for province, city and area in that order. The value -1 marks a level
     * whose list is empty.
     */
    internal val index = arrayOf(0, 0, 0)
    /**
     * Text kept by setLocation while tvLocation is still null; onCreate shows it.
     */
    private var locationDistrict = ""

    /**
     * Default names stored by defaultData while no provinces are loaded. setData checks province
     * to decide whether to apply them. They are never cleared, so every later setData call with a
     * non-empty list applies them again.
     */
    private var province = ""
    private var city = ""
    private var district = ""

    /**
     * Nine twentieths of the screen height; for a 2000 px screen this gives 900 px.
     */
    override fun getPopupHeight(): Int {
        return 9 * screenHeight() / 20
    }

    override fun onCreate() {
        tvLocation = findViewById(R.id.tvLocation)
        val etSearch = findViewById<EditText>(R.id.etSearch)

        rvProvince = findViewById(R.id.rvProvince)
        rvCity = findViewById(R.id.rvCity)
        rvArea = findViewById(R.id.rvArea)

        if (locationDistrict.isNotEmpty()) {
            tvLocation?.text = locationDistrict
        }

        // Only the search action is handled. The first province, in list order, that matches under
        // the rules below wins, and each match returns at once.
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textview: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query shows a toast and returns false, so the action is not
                    // consumed.
                    if (etSearch.text.isNullOrEmpty()) {
                        toast("搜索内容不能为空")
                        return false
                    }

                    val strSearch = etSearch.text.toString()

                    // Per province: match its name, then the search containing its name, then its cities and areas
                    provinceAdapter.data.iterator().withIndex().forEach { provinceIndex ->
                        if (provinceIndex.value.provinceName.contains(strSearch)) {
                            // The old province position is captured before it is overwritten, so
                            // refreshProvince can redraw both the old and the new row. Passing
                            // true resets the city and area to their first entries.
                            val itemPosition = this@MerchantAccountDialog.index[0]
                            this@MerchantAccountDialog.index[0] = provinceIndex.index
                            refreshProvince(true, itemPosition)
                            return true
                        }

                        // This is the reverse test: the query holds the whole province name. For
                        // example, a query "Alpha Beta" against a province named "Alpha" lands
                        // here. The city and area are then looked up inside the same query.
                        if (strSearch.contains(provinceIndex.value.provinceName)) {
                            // Resetting first means the first city and area stay selected when the
                            // query names no city or area of this province.
                            this@MerchantAccountDialog.index[1] = 0
                            this@MerchantAccountDialog.index[2] = 0

                            val cityIndex =
                                provinceIndex.value.cityList.iterator().withIndex()
                                    .find { strSearch.contains(it.value.cityName) }

                            if (cityIndex != null) {
                                this@MerchantAccountDialog.index[1] = cityIndex.index

                                val areaIndex = cityIndex.value.areaList.iterator().withIndex()
                                    .find { strSearch.contains(it.value.areaName) }

                                if (areaIndex != null) {
                                    this@MerchantAccountDialog.index[2] = areaIndex.index
                                }
                            }

                            val itemPosition = this@MerchantAccountDialog.index[0]
                            this@MerchantAccountDialog.index[0] = provinceIndex.index
                            // false keeps the city and area indices just set instead of resetting
                            // them.
                            refreshProvince(false, itemPosition)
                            return true
                        }

                        // forEach on an iterator is inline, so each return true in this loop
                        // leaves onEditorAction directly, not just the lambda.
                        provinceIndex.value.cityList.iterator().withIndex().forEach { cityIndex ->
                            if (cityIndex.value.cityName.contains(strSearch)) {
                                val itemPosition = this@MerchantAccountDialog.index[0]
                                this@MerchantAccountDialog.index[0] = provinceIndex.index
                                this@MerchantAccountDialog.index[1] = cityIndex.index
                                this@MerchantAccountDialog.index[2] = 0
                                refreshProvince(false, itemPosition)
                                return true
                            }

                            // The query holds a whole city name, so an area whose name also
                            // appears in the query is looked for. Without one, the first area
                            // stays selected.
                            if (strSearch.contains(cityIndex.value.cityName)) {
                                val itemPosition = this@MerchantAccountDialog.index[0]
                                this@MerchantAccountDialog.index[0] = provinceIndex.index
                                this@MerchantAccountDialog.index[1] = cityIndex.index
                                this@MerchantAccountDialog.index[2] = 0

                                val area = cityIndex.value.areaList.iterator().withIndex()
                                    .find { strSearch.contains(it.value.areaName) }
                                if (area != null) {
                                    this@MerchantAccountDialog.index[2] = area.index
                                }

                                refreshProvince(false, itemPosition)
                                return true
                            }

                            // Last rule for this city: an area name that contains the query
                            // selects that area together with its city and province.
                            val area =
                                cityIndex.value.areaList.iterator().withIndex()
                                    .find { it.value.areaName.contains(strSearch) }

                            if (area != null) {
                                val itemPosition = this@MerchantAccountDialog.index[0]
                                this@MerchantAccountDialog.index[0] = provinceIndex.index
                                this@MerchantAccountDialog.index[1] = cityIndex.index
                                this@MerchantAccountDialog.index[2] = area.index
                                refreshProvince(false, itemPosition)
                                return true
                            }
                        }
                    }

                    // Reached only when no province, city or area matched. The keyboard is hidden
                    // and the action is still consumed.
                    KeyboardUtils.hideSoftInput(etSearch)
                    return true
                }
                // Other editor actions are not consumed.
                return false
            }
        })

        rvProvince?.layoutManager = LinearLayoutManager(context)
        rvProvince?.adapter = provinceAdapter

        rvCity?.layoutManager = LinearLayoutManager(context)
        rvCity?.adapter = cityAdapter

        rvArea?.layoutManager = LinearLayoutManager(context)
        rvArea?.adapter = areaAdapter

        // Tapping the already selected province does nothing. Otherwise both rows are redrawn with
        // a payload, which rebinds only their highlight, and refreshData(true) selects the first
        // city and area of the new province.
        provinceAdapter.setOnItemClickListener { _, _, position ->
            if (position != index[0]) {
                val itemPosition = index[0]
                index[0] = position
                provinceAdapter.notifyItemChanged(itemPosition, 1)
                provinceAdapter.notifyItemChanged(position, 1)
                refreshData(true)
            }
        }

        cityAdapter.setOnItemClickListener { _, _, position ->
            if (position != index[1]) {
                val itemPosition = index[1]
                index[1] = position
                cityAdapter.notifyItemChanged(itemPosition, 1)
                cityAdapter.notifyItemChanged(position, 1)
                // A city without areas sets the area index to -1 and empties the area list.
                // Otherwise the first area is selected and shown.
                if (cityAdapter.getItem(position).areaList.isNullOrEmpty()) {
                    index[2] = -1
                    areaAdapter.setList(ArrayList())
                } else {
                    index[2] = 0
                    areaAdapter.setList(cityAdapter.getItem(position).areaList)
                }
            }
        }

        // The highlight moves only when the tapped area differs from the selected one. The choice
        // is still reported when the selected area is tapped again.
        areaAdapter.setOnItemClickListener { _, _, position ->
            if (position != index[2]) {
                val itemPosition = index[2]
                index[2] = position
                areaAdapter.notifyItemChanged(itemPosition, 1)
                areaAdapter.notifyItemChanged(position, 1)
            }

            // The names are read at the current indices, so they reflect the latest province, city
            // and area selection.
            listener.onClick(
                provinceAdapter.getItem(index[0]).provinceName,
                cityAdapter.getItem(index[1]).cityName,
                areaAdapter.getItem(index[2]).areaName
            )

            dismiss()
        }

    }

    /**
     * With no pending default, the first province, city and area get selected. Otherwise the
     * selection stored by an earlier defaultData call is applied now. An empty list selects nothing.
     */
    fun setData(list: List<ProvinceItemBean>) {
        // A stored position past the new list's end falls back to 0. For example, index 5 with a
        // new list of 3 provinces becomes 0. A position still in range is kept.
        if (index[0] >= list.size) index[0] = 0
        provinceAdapter.setList(list)
        // Stops before refreshData, which would read index[0] from an empty adapter.
        if (list.isEmpty()) return

        // Without stored defaults, the city and area reset to their first entries under the kept
        // province position.
        if (province.isEmpty()) {
            refreshData(true)
        } else {
            defaultData(province, city, district)
        }
    }

    /**
     * Returns the adapter's data list, meaning the provinces last passed to setData.
     */
    fun getData(): List<ProvinceItemBean> {
        return provinceAdapter.data
    }

    /**
     * Before onCreate, the text is stored and shown once the view exists.
     */
    fun setLocation(district: String) {
        if (tvLocation == null) {
            locationDistrict = district
        } else {
            tvLocation?.text = district
        }
    }

    /**
     * Selects the first province, city and area whose names contain the given strings. Levels
     * after the first miss keep their previous positions, or start from the first entry when the
     * province changed. While no provinces are loaded, the
     * strings are only stored for setData.
     */
    fun defaultData(province: String, city: String, district: String) {
        // Matching uses contains at each level. A level with no match keeps its current index, and
        // deeper levels are not searched.
        if (provinceAdapter.itemCount > 0) {
            val itemPosition = index[0]

            var positionProvince = -1
            // The lambda records each examined index, so once find returns a match,
            // positionProvince holds that match's position.
            val provinceItemBean =
                provinceAdapter.data.iterator().withIndex().find {
                    positionProvince = it.index
                    it.value.provinceName.contains(province)
                }

            if (provinceItemBean != null) {
                // Compared against the position held before this call. Keeping the old city and
                // area under a different province could point past its lists.
                if (positionProvince != itemPosition) {
                    // A different province starts from its first city and area.
                    index[1] = 0
                    index[2] = 0
                }
                index[0] = positionProvince

                var positionCity = -1
                val cityItemBean = provinceItemBean.value.cityList.iterator().withIndex().find {
                    positionCity = it.index
                    it.value.cityName.contains(city)
                }

                if (cityItemBean != null) {
                    index[1] = positionCity

                    var positionArea = -1
                    val areaItemBean =
                        cityItemBean.value.areaList.iterator().withIndex().find {
                            positionArea = it.index
                            it.value.areaName.contains(district)
                        }

                    if (areaItemBean != null) {
                        index[2] = positionArea
                    }
                }
            }

            // Runs even when no province matched, so the lists are redrawn and scrolled to the
            // current indices. false keeps the indices chosen above.
            refreshProvince(false, itemPosition)
        } else {
            // No data yet, so the strings wait for setData, which passes them back into this
            // method.
            this.province = province
            this.city = city
            this.district = district
        }
    }

    /**
     * position is the province row that was selected before the change. Both that row and the new
     * one are redrawn with a payload so only their highlight changes. isRefresh is passed to
     * refreshData to choose between resetting and keeping the city and area.
     */
    internal fun refreshProvince(isRefresh: Boolean, position: Int) {
        provinceAdapter.notifyItemChanged(position, 1)
        provinceAdapter.notifyItemChanged(this.index[0], 1)

        rvProvince?.smoothScrollToPosition(this.index[0])

        refreshData(isRefresh)
    }

    /**
     * Fills the city and area lists from index[0] and index[1]. The indices are set before each
     * setList, because the full rebind that setList triggers reads them to draw the highlight.
     */
    private fun refreshData(isRefresh: Boolean) {
        // A province without cities sets the city index to -1 and empties both lower lists.
        if (provinceAdapter.getItem(index[0]).cityList.isNullOrEmpty()) {
            index[1] = -1
            cityAdapter.setList(ArrayList())
            areaAdapter.setList(ArrayList())
        } else {
            // When isRefresh is false, index[1] must already be valid for this province's city
            // list; it is read right below.
            if (isRefresh) {
                index[1] = 0
            }
            cityAdapter.setList(provinceAdapter.getItem(index[0]).cityList)

            rvCity?.smoothScrollToPosition(index[1])

            // The same rule one level down: no areas gives -1 and an empty list, otherwise the
            // area index resets only when isRefresh is true.
            if (cityAdapter.getItem(index[1]).areaList.isNullOrEmpty()) {
                index[2] = -1
                areaAdapter.setList(ArrayList())
            } else {
                if (isRefresh) {
                    index[2] = 0
                }
                areaAdapter.setList(cityAdapter.getItem(index[1]).areaList)

                rvArea?.smoothScrollToPosition(index[2])
            }
        }
    }

    /**
     * Content layout that onCreate searches for the location label, search box and three lists.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.merchant_account_dialog
    }

    /**
     * Province rows. The class is inner so the binding code can read the dialog's index and
     * context.
     */
    private inner class ProvinceAdapter(layoutResId: Int = R.layout.merchant_account_dialog_item) :
        BaseQuickAdapter<ProvinceItemBean, BaseViewHolder>(layoutResId) {

        /**
         * Any payload, such as the 1 sent by the click and refresh code, rebinds only the
         * indicator, colour and weight. The text stays as it is. With no payload, the full bind
         * runs.
         */
        override fun convert(holder: BaseViewHolder, item: ProvinceItemBean, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                // A row counts as selected when its adapter position equals index[0]. Only that
                // row shows the indicator view and black bold text.
                holder.setVisible(R.id.vItem, holder.adapterPosition == index[0])
                    .setTextColor(
                        R.id.tvItem,
                        ContextCompat.getColor(
                            context,
                            if (holder.adapterPosition == index[0]) {
                                R.color.black
                            } else {
                                R.color.c_66
                            }
                        )
                    )
                    .getView<TextView>(R.id.tvItem)
                    .setTypeface(
                        if (holder.adapterPosition == index[0]) {
                            Typeface.DEFAULT_BOLD
                        } else {
                            Typeface.DEFAULT
                        }
                    )
            }
        }

        /**
         * Full bind: sets the name as well as the same selection styling as the payload path.
         */
        override fun convert(holder: BaseViewHolder, item: ProvinceItemBean) {
            holder.setVisible(R.id.vItem, holder.adapterPosition == index[0])
                .setText(R.id.tvItem, item.provinceName)
                .setTextColor(
                    R.id.tvItem,
                    ContextCompat.getColor(
                        context,
                        if (holder.adapterPosition == index[0]) {
                            R.color.black
                        } else {
                            R.color.c_66
                        }
                    )
                )
                .getView<TextView>(R.id.tvItem)
                .setTypeface(
                    if (holder.adapterPosition == index[0]) {
                        Typeface.DEFAULT_BOLD
                    } else {
                        Typeface.DEFAULT
                    }
                )
        }

    }

    /**
     * Same binding scheme as the province rows, but keyed on index[1].
     */
    private inner class CityAdapter(layoutResId: Int = R.layout.merchant_account_dialog_item) :
        BaseQuickAdapter<CityItemBean, BaseViewHolder>(layoutResId) {

        /**
         * With a payload, only the highlight is refreshed against index[1].
         */
        override fun convert(holder: BaseViewHolder, item: CityItemBean, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                holder.setVisible(R.id.vItem, holder.adapterPosition == index[1])
                    .setTextColor(
                        R.id.tvItem,
                        ContextCompat.getColor(
                            context,
                            if (holder.adapterPosition == index[1]) {
                                R.color.black
                            } else {
                                R.color.c_66
                            }
                        )
                    )
                    .getView<TextView>(R.id.tvItem)
                    .setTypeface(
                        if (holder.adapterPosition == index[1]) {
                            Typeface.DEFAULT_BOLD
                        } else {
                            Typeface.DEFAULT
                        }
                    )
            }
        }

        /**
         * Full bind of a city row: name plus highlight.
         */
        override fun convert(holder: BaseViewHolder, item: CityItemBean) {
            holder.setVisible(R.id.vItem, holder.adapterPosition == index[1])
                .setText(R.id.tvItem, item.cityName).setTextColor(
                    R.id.tvItem,
                    ContextCompat.getColor(
                        context,
                        if (holder.adapterPosition == index[1]) {
                            R.color.black
                        } else {
                            R.color.c_66
                        }
                    )
                )
                .getView<TextView>(R.id.tvItem)
                .setTypeface(
                    if (holder.adapterPosition == index[1]) {
                        Typeface.DEFAULT_BOLD
                    } else {
                        Typeface.DEFAULT
                    }
                )
        }

    }

    /**
     * Same binding scheme again, keyed on index[2]. After an area is tapped, its row is the one
     * drawn as selected.
     */
    private inner class AreaAdapter(layoutResId: Int = R.layout.merchant_account_dialog_item) :
        BaseQuickAdapter<AreaItemBean, BaseViewHolder>(layoutResId) {

        /**
         * With a payload, only the highlight is refreshed against index[2].
         */
        override fun convert(holder: BaseViewHolder, item: AreaItemBean, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                holder.setVisible(R.id.vItem, holder.adapterPosition == index[2])
                    .setTextColor(
                        R.id.tvItem,
                        ContextCompat.getColor(
                            context,
                            if (holder.adapterPosition == index[2]) {
                                R.color.black
                            } else {
                                R.color.c_66
                            }
                        )
                    )
                    .getView<TextView>(R.id.tvItem)
                    .setTypeface(
                        if (holder.adapterPosition == index[2]) {
                            Typeface.DEFAULT_BOLD
                        } else {
                            Typeface.DEFAULT
                        }
                    )
            }
        }

        /**
         * Full bind of an area row: name plus highlight.
         */
        override fun convert(holder: BaseViewHolder, item: AreaItemBean) {
            holder.setVisible(R.id.vItem, holder.adapterPosition == index[2])
                .setText(R.id.tvItem, item.areaName)
                .setTextColor(
                    R.id.tvItem,
                    ContextCompat.getColor(
                        context,
                        if (holder.adapterPosition == index[2]) {
                            R.color.black
                        } else {
                            R.color.c_66
                        }
                    )
                )
                .getView<TextView>(R.id.tvItem)
                .setTypeface(
                    if (holder.adapterPosition == index[2]) {
                        Typeface.DEFAULT_BOLD
                    } else {
                        Typeface.DEFAULT
                    }
                )
        }
    }

}
