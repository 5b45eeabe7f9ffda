/*
 * Shows a paged, pull-to-refresh list of shops for one group type and child id, filtered by city,
 * location and sort order. lazyLoad asks for location permission and loads the city list. A
 * granted location fills in city and coordinates and fires the first shop request. Every request,
 * whether from refresh, load-more, the city dialog or the sort picker, reads the shared filter
 * fields and `page`. The shopList observer then fills or extends the adapter based on `page`, and
 * httpError rolls `page` back after a failed load-more.
 */
package com.example.yld.activitys.main.offline

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.example.yld.R
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailMapActivity
import com.example.yld.activitys.merchant.nearby.MerchantNearbyActivity
import com.example.yld.beans.PickerSortBean
import com.example.yld.databinding.MainOfflineChildFragmentBinding
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.toast

class MainOfflineChildFragment :
    BaseFragemnt<MainOfflineChildFragmentBinding, MainOfflineViewModel>({
        ViewModelProvider(it).get(MainOfflineViewModel::class.java)
    }),
    View.OnClickListener {
    // Built on first use. The XPopup builder wraps the dialog and the dialog itself is returned.
    // Picking a city stores its name and id and restarts paging at page 1 with load-more
    // re-enabled, like getData but without showing the loading indicator.
    private val cityDialog by lazy {
        val dialog = MainOfflineCityDialog(requireContext(), object :
            MainOfflineCityDialog.OnClickListener {
            override fun onClick(city: String, cityId: String) {
                this@MainOfflineChildFragment.cityId = cityId
                this@MainOfflineChildFragment.city = city
                bd.tvCity.text = city
                bd.refresh.setEnableLoadMore(true)
                bd.refresh.resetNoMoreData()
                page = 1
                model.getShopList(
                    groupType,
                    childId,
                    latitude,
                    longitude,
                    cityId,
                    city,
                    sort,
                    page
                )
            }
        })
        XPopup.Builder(requireContext())
            .moveUpToKeyboard(true)
            .asCustom(dialog)
        dialog
    }
    // options1 is the index into `sorts`, so the stored sort is that entry's id. Confirming a
    // choice shows the loader and restarts from page 1 through getData.
    private val sortDialog by lazy {
        OptionsPickerBuilder(requireContext()) { options1,_,_,_ ->
            sort = sorts[options1].id
            bd.tvSort.text = sorts[options1].name
            showLoading()
            getData()
        }.setSelectOptions(0).setCancelText("取消").setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(requireContext(),R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(requireContext(),R.color.c_f38a1d))
            .build<PickerSortBean>().apply {
                setPicker(sorts)
            }
    }
    // isFood is fixed from groupType on first access, so groupType must already be read from the
    // arguments before this is touched, as initView does.
    private val adapter by lazy {
        MainOfflineChildAdapter(
            isFood = groupType == 0
        )
    }
    // Picker entries pair the id sent to the server with a label; the ids are not in numeric
    // order, so always index by picker position, not by id.
    private val sorts by lazy {
        arrayListOf<PickerSortBean>(
            PickerSortBean("", "默认"),
            PickerSortBean("1", "任务奖励正序"),
            PickerSortBean("2", "任务奖励倒序"),
            PickerSortBean("4", "商家诚信正序"),
            PickerSortBean("3", "商家诚信倒序"),
            PickerSortBean("6", "商家积分正序"),
            PickerSortBean("5", "商家积分倒序"),
        )
    }
    // Request state shared by every getShopList call; sort starts as "0" until a picker choice
    // replaces it with an entry's id, which is "" for the first entry.
    var groupType = 0
    var childId = "0"
    var latitude = ""
    var longitude = ""
    var cityId = ""
    var city = ""
    var sort = "0"
    // 1-based page of the most recent request; the shopList observer uses it to decide whether to
    // replace or append.
    var page = 1

    override fun layoutId(
        inflater: LayoutInflater, container: ViewGroup?
    ) = MainOfflineChildFragmentBinding.inflate(inflater, container, false)

    override fun initView() {
        // Filled by instance(); without arguments the defaults 0 and "0" remain.
        arguments?.apply {
            groupType = getInt("groupType", 0)
            childId = getString("childId", "0")
        }
        bd.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }
            // The page is bumped before the request; if it fails, httpError steps it back so the
            // same page is asked for again.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                model.getShopList(
                    groupType,
                    childId,
                    latitude,
                    longitude,
                    cityId,
                    city,
                    sort,
                    page
                )
            }
        })
        bd.rv.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MainOfflineChildFragment.adapter.apply {
                setEmptyView(View.inflate(requireContext(), R.layout.empty_img,null).apply {
                    findViewById<ImageView>(R.id.ivEmpty).setImageResource(R.drawable.pic_setting_msg_empty)
                    findViewById<TextView>(R.id.tvEmpty).text = "该城市还没有商家入驻，赶紧来开辟这片新大陆吧！"
                })
                // Group type 0 reads the id from mertchntID, every other type from mertchatId.
                setOnItemClickListener { _, _, position ->
                    (activity as AppActivity).openActivity(MerchantDetailActivity::class.java,MerchantDetailActivity.getBundle(groupType == 0,false,if (groupType == 0) getItem(position).mertchntID else getItem(position).mertchatId,""))
                }
                // The row's tvCity opens the map screen, passing pointY before pointX as the two
                // coordinates.
                addChildClickViewIds(R.id.tvCity)
                setOnItemChildClickListener { _, _, position ->
                    (activity as AppActivity).openActivity(
                            MerchantDetailMapActivity::class.java, MerchantDetailMapActivity.getBundle(false,
                        getItem(position).mertchatName,
                        getItem(position).cityName,
                        getItem(position).pointY.toDouble(),
                        getItem(position).pointX.toDouble()))
                }
            }
        }
        bd.llCity.setOnClickListener(this)
        bd.llSort.setOnClickListener(this)
        bd.llNearby.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Matches by view identity against the bound views.
        when (v) {
            bd.llCity -> {
                cityDialog.show()
            }
            bd.llSort -> {
                sortDialog.show()
            }
            bd.llNearby -> {
                (activity as AppActivity).openActivity(MerchantNearbyActivity::class.java, MerchantNearbyActivity.getBundle(groupType == 0))
            }
        }
    }

    // Runs both requests together; the shop list waits for the location result rather than firing
    // here.
    override fun lazyLoad() {
        getPermissions()
        model.getCityChosse()
    }

    // Resets paging to page 1 so the observer replaces the list and load-more works again after a
    // prior "no more data".
    private fun getData() {
        bd.refresh.setEnableLoadMore(true)
        bd.refresh.resetNoMoreData()
        page = 1
        model.getShopList(
            groupType,
            childId,
            latitude,
            longitude,
            cityId,
            city,
            sort,
            page
        )
    }

    override fun initObserver() {
        // Updates city and coordinates but keeps any previously chosen cityId, then requests the
        // current page.
        model.location.observe(this) {
            city = it.city
            latitude = it.latitude.toString()
            longitude = it.longitude.toString()
            bd.tvCity.text = city
            cityDialog.setLocationCity(city)
            model.getShopList(
                groupType,
                childId,
                latitude,
                longitude,
                cityId,
                city,
                sort,
                page
            )
        }
        // Supplies the province list the city dialog picks from.
        model.cityChoose.observe(this) {
            cityDialog.setData(it.provinceList)
        }
        // Both finish calls are made regardless of which gesture started the request, so any
        // pending spinner stops.
        model.shopList.observe(this) {
            dismissLoading()
            bd.refresh.finishRefresh()
            bd.refresh.finishLoadMore()
            // Reveals the list on the first result if the layout starts it invisible.
            if (bd.refresh.visibility == View.INVISIBLE) {
                bd.refresh.visibility = View.VISIBLE
            }
            // Empty on page 1: the list is cleared, the nearby entry hidden and load-more
            // disabled. Empty on a later page, e.g. page 3: earlier rows stay and the footer shows
            // no more data.
            if (it.isNullOrEmpty()) {
                if (page == 1) {
                    if (bd.llNearby.visibility == View.VISIBLE) {
                        bd.llNearby.visibility = View.GONE
                    }
                    adapter.setList(arrayListOf())
                    bd.refresh.setEnableLoadMore(false)
                } else {
                    bd.refresh.setNoMoreData(true)
                }
            } else {
                // A non-empty page 1 replaces the list and brings back the nearby entry; later
                // pages are appended.
                if (page == 1) {
                    if (bd.llNearby.visibility == View.GONE) {
                        bd.llNearby.visibility = View.VISIBLE
                    }
                    adapter.setList(it)
                } else {
                    adapter.addData(it)
                }
            }
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Page 1 is never decremented. A failed load-more for page 3 resets to 2, so the next
        // load-more retries 3.
        if (page > 1) {
            page--
        }
        bd.refresh.finishRefresh(false)
        bd.refresh.finishLoadMore(false)
    }

    // Only when both location permissions are granted does it load a location, and with it the
    // shop list. Otherwise a toast asks the user to choose a city by hand, and no shop request is
    // made from here.
    private fun getPermissions() {
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    showLoading()
                    model.getLocation()
                } else {
                    toast("您拒绝了权限申请，无法定位，请手动选择地址")
                }
            }
    }

    companion object {
        /**
         * Factory storing the group type and child id under the keys initView reads back.
         */
        fun instance(groupType: Int,childId: String) = MainOfflineChildFragment().apply {
            arguments = Bundle().apply {
                putInt("groupType", groupType)
                putString("childId", childId)
            }
        }
    }
}
