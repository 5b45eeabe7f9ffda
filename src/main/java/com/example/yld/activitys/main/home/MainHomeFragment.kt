/*
 * Shows the app's home screen: a banner, a scrolling notice, a paged menu grid, a horizontal
 * category bar, shop and food merchant strips, a discount list and a bottom row of goods tabs.
 * lazyLoad and pull-to-refresh both call getData, which fires every ViewModel request at once.
 * Each observer in initObserver then fills its own view as its result arrives. Clicks either open
 * other activities or post LiveEventBus tab-change events to the host. The shop and food sections
 * each keep a city id and a city list, learned from the first merchant response, and picking a
 * city refetches that section with the new id.
 */
package com.example.yld.activitys.main.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.example.yld.R
import com.example.yld.activitys.consumer.integral.ConsumerIntegralActivity
import com.example.yld.activitys.goods.list.GoodsListActivity
import com.example.yld.activitys.goods.search.GoodsSearchActivity
import com.example.yld.activitys.main.school.list.MainSchoolListActivity
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.other.scan.OtherScanActivity
import com.example.yld.activitys.other.web.OtherWebActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.beans.CityBean
import com.example.yld.databinding.MainHomeFragmentBinding
import com.example.yld.simple.SimplePageGridListener
import com.example.yld.views.MyDividerItemDecoration
import com.example.yld.views.MyRectangleIndicator
import com.example.yld.views.SlidingPagerAdapter
import com.example.yld.views.YLDUtil
import com.example.yld.views.intentWeb
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.dp2px
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast
import com.quasatix.common.views.pagemanager.PagerGridManager
import com.quasatix.common.views.pagemanager.PagerGridSnapHelper

/**
 * The ViewModel is obtained through ViewModelProvider scoped to this fragment, and the fragment
 * handles the clicks of its own header and section views.
 */
class MainHomeFragment :
        BaseFragemnt<MainHomeFragmentBinding, MainHomeViewModel>(
                { ViewModelProvider(it).get(MainHomeViewModel::class.java) }
        ), View.OnClickListener {

  // Index of the current city within each city list. It is used as the preselected option only
  // when the lazy picker is first built, so later changes do not reach a picker that has already
  // been shown.
  private var shopIndex: Int = 0
  private var foodIndex: Int = 0

  // Shop and food strips share one adapter type but need separate instances, because each holds
  // its own merchant list.
  private val pageAdapter: MainHomePageAdapter by lazy { MainHomePageAdapter() }
  private val horAdapter: MainHomeHorAdapter by lazy { MainHomeHorAdapter() }
  private val shopAdapter: MainHomeOfflineAdapter by lazy { MainHomeOfflineAdapter() }
  private val foodAdapter: MainHomeOfflineAdapter by lazy { MainHomeOfflineAdapter() }
  private val discountAdapter: MainHomeDiscountAdapter by lazy { MainHomeDiscountAdapter() }

  // City lists are filled once, from the first merchant response that carries cities, and are
  // never cleared, so refreshes do not replace them.
  private val shopCitys = arrayListOf<CityBean>()
  private val foodCitys = arrayListOf<CityBean>()

  // Sent with every getShopGoods call. They are empty on the first load, then overwritten by each
  // response's current city and by the picker choice.
  private var shopCityId = ""
  private var foodCityId = ""

  // Built lazily on first show, so setPicker captures shopCitys as it is at that moment. onClick
  // only shows the picker once the list is non-empty.
  private val shopDialog: OptionsPickerView<CityBean> by lazy {
    // options1 indexes shopCitys. The chosen id is stored before the refetch so that a later
    // pull-to-refresh keeps the same city.
    OptionsPickerBuilder(requireContext()) { options1, _, _, _ ->
              shopCityId = shopCitys[options1].cityId
              bd.tvShopLocation.text = shopCitys[options1].cityName
              showLoading()
              model.getShopGoods(0, shopCityId)
            }
            .setSelectOptions(shopIndex)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d))
            .build<CityBean>()
            .apply { setPicker(shopCitys) }
  }

  private val foodDialog: OptionsPickerView<CityBean> by lazy {
    OptionsPickerBuilder(requireContext()) { options1, _, _, _ ->
              foodCityId = foodCitys[options1].cityId
              bd.tvFoodLocation.text = foodCitys[options1].cityName
              showLoading()
              // Refetches with type 1 and the food city id, the same pairing getData uses for the
              // food section.
              model.getShopGoods(1, foodCityId)
            }
            .setSelectOptions(foodIndex)
            .setCancelText("取消")
            .setSubmitText("确认")
            .setCancelColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d))
            .setSubmitColor(ContextCompat.getColor(requireContext(), R.color.c_f38a1d))
            .build<CityBean>()
            .apply { setPicker(foodCitys) }
  }

  override fun layoutId(inflater: LayoutInflater, container: ViewGroup?): MainHomeFragmentBinding =
          MainHomeFragmentBinding.inflate(inflater, container, false)

  override fun initView() {
    // Sizes the top spacer view to the status bar height.
    bd.bar.layoutParams.height = statusBarHeight()
    // Refresh does not call showLoading. The spinner is ended by the discount observer on success
    // or by httpError on failure.
    bd.refresh.setOnRefreshListener { getData() }
    // Lets the banner follow this fragment's lifecycle.
    bd.banner.addBannerLifecycleObserver(this)

    // 首页按钮
    bd.rvPage.layoutManager = PagerGridManager(2, 4, 1).apply {
      setPageListener(
              object : SimplePageGridListener() {
                override fun onPageSelect(pageIndex: Int) {
                  // The indicator is sized by pageCount, which the pageCategory observer sets at 8
                  // items per page.
                  bd.ciPage.onPageChanged(pageCount, pageIndex)
                }
              }
      )
    }
    PagerGridSnapHelper().apply { attachToRecyclerView(bd.rvPage) }
    // Routes a tap by the item's class name. The four notice-style names open the school list with
    // that name and ID, and points exchange needs a consumer login. The three shopping names
    // switch host tabs, and any other name opens the item's URL in a web page.
    pageAdapter.setOnItemClickListener { _, _, position ->
      when (pageAdapter.getItem(position).appHomeClassName) {
        "公告", "优惠活动", "新手指南", "视频介绍" -> {
          (activity as AppActivity).navigationClass<MainSchoolListActivity>(
                  MainSchoolListActivity.getBundle(
                          pageAdapter.getItem(position).appHomeClassName,
                          pageAdapter.getItem(position).ID
                  )
          )
        }
        "积分兑换" -> {
          if (YLDUtil.token.isEmpty() || YLDUtil.userType != 0) { // 未登录或非消费者
            (activity as AppActivity).navigationClass<SettingLoginActivity>()
          } else { // 消费者
            (activity as AppActivity).navigationClass<ConsumerIntegralActivity>()
          }
        }
        "网上购物" -> LiveEventBus.get<Int>("MainTabChange").post(1)
        "美食广场" -> {
          // The food square selects main tab 2, then offline sub-tab 0. The street-shopping entry
          // below uses sub-tab 1, matching tvFoodBtn and tvShopBtn.
          LiveEventBus.get<Int>("MainTabChange").post(2)
          LiveEventBus.get<Int>("OfflineTabChange").post(0)
        }
        "逛街购物" -> {
          LiveEventBus.get<Int>("MainTabChange").post(2)
          LiveEventBus.get<Int>("OfflineTabChange").post(1)
        }
        else -> {
          requireContext().intentWeb(pageAdapter.getItem(position).appHomeClassUrl)
        }
      }
    }
    bd.rvPage.adapter = pageAdapter

    // 第二导航栏
    bd.rvHor.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
    // Opens the goods list filtered by the tapped category's type and classid.
    horAdapter.setOnItemClickListener { _, _, position ->
      (activity as AppActivity).navigationClass<GoodsListActivity>(
              GoodsListActivity.getBundle(
                      horAdapter.getItem(position).type,
                      horAdapter.getItem(position).classid
              )
      )
    }
    bd.rvHor.adapter = horAdapter

    // 超市便利
    bd.rvShop.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
    // Draws dividers between merchant cards in the horizontal strip.
    bd.rvShop.addItemDecoration(MyDividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL))
    // Shown when the adapter's merchant list is empty.
    shopAdapter.setEmptyView(View.inflate(requireContext(), R.layout.empty_text, null))
    // Same merchant detail screen as the food strip, except the first flag is false here and true
    // there.
    shopAdapter.setOnItemClickListener { _, _, position ->
      (activity as AppActivity).navigationClass<MerchantDetailActivity>(
              MerchantDetailActivity.getBundle(
                      false,
                      false,
                      shopAdapter.getItem(position).merchantid,
                      ""
              )
      )
    }
    bd.rvShop.adapter = shopAdapter

    // 美食广场
    bd.rvFood.layoutManager =
            LinearLayoutManager(requireContext()).apply { orientation = LinearLayoutManager.HORIZONTAL }
    bd.rvFood.addItemDecoration(MyDividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL))
    foodAdapter.setEmptyView(View.inflate(requireContext(), R.layout.empty_text, null))
    foodAdapter.setOnItemClickListener { _, _, position ->
      (activity as AppActivity).navigationClass<MerchantDetailActivity>(
              MerchantDetailActivity.getBundle(
                      true,
                      false,
                      foodAdapter.getItem(position).merchantid,
                      ""
              )
      )
    }
    bd.rvFood.adapter = foodAdapter

    // 折扣专区
    bd.rvDiscount.layoutManager = LinearLayoutManager(requireContext())
    bd.rvDiscount.adapter = discountAdapter

    // 各个点击
    bd.vSearch.setOnClickListener(this)
    bd.ivScan.setOnClickListener(this)
    bd.tvShopLocation.setOnClickListener(this)
    bd.tvShopBtn.setOnClickListener(this)
    bd.tvFoodLocation.setOnClickListener(this)
    bd.tvFoodBtn.setOnClickListener(this)
  }

  // Search and scan both require a token and otherwise send the user to login. Search does not
  // navigate directly: it requests taobaoShow, and the taobaoShow observer decides.
  override fun onClick(v: View?) {
    when (v) {
      bd.vSearch -> {
        if (YLDUtil.token.isNotEmpty()) {
          showLoading()
          model.getTaobaoShow()
        } else {
          (activity as AppActivity).navigationClass<SettingLoginActivity>()
        }
      }
      bd.ivScan -> {
        if (YLDUtil.token.isNotEmpty()) {
          (activity as AppActivity).navigationClass<OtherScanActivity>()
        } else {
          (activity as AppActivity).navigationClass<SettingLoginActivity>()
        }
      }
      // The guard keeps the picker from being built before any city exists, which would fix its
      // option list empty.
      bd.tvShopLocation -> if (shopCitys.isNotEmpty()) shopDialog.show()
      bd.tvShopBtn -> {
        LiveEventBus.get<Int>("MainTabChange").post(2)
        LiveEventBus.get<Int>("OfflineTabChange").post(1)
      }
      bd.tvFoodLocation -> if (foodCitys.isNotEmpty()) foodDialog.show()
      bd.tvFoodBtn -> {
        LiveEventBus.get<Int>("MainTabChange").post(2)
        LiveEventBus.get<Int>("OfflineTabChange").post(0)
      }
    }
  }

  // First visible load shows the loading spinner before fetching.
  override fun lazyLoad() {
    showLoading()
    getData()
  }

  // 获取首页数据
  private fun getData() {
    // All eight requests run without waiting on each other. The shop, food and discount observers
    // each dismiss the spinner, whichever arrives first.
    model.getBanner()
    model.getMessage()
    model.getPageCategory()
    model.getHorCategory()
    model.getShopGoods(0, shopCityId)
    model.getShopGoods(1, foodCityId)
    model.getDiscountGoods()
    model.getGoodsTabs()
  }

  // Number of menu pages, used by the indicator in the page listener.
  private var pageCount = 0
  override fun initObserver() {

    // Each emission gives the banner a new adapter. A tap opens the tapped item's clickurl in a
    // web page titled with its title.
    model.banner.observe(
            this,
            { list ->
              bd.banner
                      .setBannerRound(dp2px(5))
                      .setIndicator(MyRectangleIndicator(requireContext()))
                      .setAdapter(MainHomeBannerAdapter(list))
                      .setOnBannerListener { _, position ->
                        (activity as AppActivity).navigationClass<OtherWebActivity>(
                                OtherWebActivity.getBundle(
                                        list[position].title,
                                        list[position].clickurl
                                )
                        )
                      }
            }
    )

    model.message.observe(
            this,
            {
              // Joins all messages into one marquee string with a trailing space each, for example
              // "A" and "B" give "A B ". An empty list leaves the previous text.
              if (it.isNotEmpty()) {
                var msg = ""
                it.forEach { item -> msg += "${item.message} " }
                bd.tvMsg.text = msg
                bd.tvMsg.startScroll()
              }
            }
    )

    // 首页菜单
    model.pageCategory.observe(
            this,
            {
              pageAdapter.setList(it.modelList)
              // Fewer than 5 items gives a 100dp grid, otherwise 200dp. For example, a count of 3
              // gives 100dp and a count of 6 gives 200dp.
              bd.rvPage.layoutParams.height = dp2px(if (it.count<5) 100 else 200).toInt()
              // Up to 8 items fit on one page, so the spacer and indicator are hidden.
              if (it.count < 9) {
                bd.sPage.visibility = View.GONE
                bd.ciPage.visibility = View.GONE
              } else {
                bd.sPage.visibility = View.VISIBLE
                bd.ciPage.visibility = View.VISIBLE
                bd.ciPage.indicatorConfig.setAttachToBanner(false)
                bd.ciPage.indicatorConfig.setNormalColor(
                        ContextCompat.getColor(requireContext(), R.color.c_33f38a1d)
                )
                bd.ciPage.indicatorConfig.setSelectedColor(
                        ContextCompat.getColor(requireContext(), R.color.c_f38a1d)
                )
                // Ceiling division by 8. A count of 9 gives 1, plus 1 for the remainder, so 2
                // pages. A count of 16 gives exactly 2.
                pageCount = it.count / 8
                if (it.count % 8 != 0) pageCount++
                bd.ciPage.onPageChanged(pageCount, 0)
              }
            }
    )

    model.horCategory.observe(this, { horAdapter.setList(it) })

    // 商家
    model.shopGoods.observe(
            this,
            {
              // Reads only the first element of the response, which must hold at least one entry.
              dismissLoading()
              shopCityId = it[0].currentcity.cityId
              bd.tvShopLocation.text = it[0].currentcity.cityName
              shopAdapter.setList(it[0].merchants)

              // Cities are copied only while the local list is still empty and the response has
              // some.
              if (shopCitys.isNullOrEmpty() && !it[0].city.isNullOrEmpty()) {
                shopCitys.addAll(it[0].city)
                shopCitys.forEachIndexed { index, item ->
                  if (item.cityName == it[0].currentcity.cityName) {
                    shopIndex = index
                    // Returning from the observer lambda stops at the first city whose name
                    // matches the current city. If none matches, shopIndex keeps its previous
                    // value.
                    return@observe
                  }
                }
              }
            }
    )

    // 美食
    model.foodGoods.observe(
            this,
            {
              dismissLoading()
              foodCityId = it[0].currentcity.cityId
              bd.tvFoodLocation.text = it[0].currentcity.cityName
              foodAdapter.setList(it[0].merchants)

              if (foodCitys.isNullOrEmpty() && !it[0].city.isNullOrEmpty()) {
                // Same one-time city fill and index lookup as the shop section, for the food
                // picker.
                foodCitys.addAll(it[0].city)
                foodCitys.forEachIndexed { index, item ->
                  if (item.cityName == it[0].currentcity.cityName) {
                    foodIndex = index
                    return@observe
                  }
                }
              }

            }
    )

    // 折扣专区
    model.discountGoods.observe(
            this,
            {
              dismissLoading()
              // Ends pull-to-refresh on success, since every refresh's getData includes this
              // request.
              bd.refresh.finishRefresh()
              discountAdapter.setList(it.sysCategorysVoA)
            }
    )

    // 商品最下导航栏
    model.goodsTabs.observe(
            this,
            {
              // One MainHomeGoodsFragment per tab. The first argument is true only for the first
              // tab, because fragments is still empty before its first add.
              val fragments = arrayListOf<Fragment>()
              val tabs = arrayListOf<String>()
              it.forEach { item ->
                fragments.add(
                        MainHomeGoodsFragment.instance(
                                fragments.isNullOrEmpty(),
                                item.a_Home_ClassId.toString(),
                                item.a_Home_ClassName
                        )
                )
                tabs.add(item.a_Home_ClassName)
              }
              // Uses childFragmentManager because the tab pages are nested in this fragment. The
              // adapter is replaced on each emission.
              bd.vp.adapter = SlidingPagerAdapter(childFragmentManager, fragments, tabs)
              // Binds the tab strip after the pager has its adapter.
              bd.tab.setViewPager(bd.vp)
            }
    )

    model.taobaoShow.observe(
            this,
            {
              dismissLoading()
              // Opens goods search only when isKeepOnRecord is set; otherwise shows the returned
              // msg.
              if (it.isKeepOnRecord) {
                (activity as AppActivity).navigationClass<GoodsSearchActivity>(
                        GoodsSearchActivity.getBundle(false)
                )
              } else {
                toast(it.msg)
              }
            }
    )
  }

  // Runs the base error handling, then ends pull-to-refresh in its failed state so the spinner
  // does not hang.
  override fun httpError(any: Any) {
    super.httpError(any)
    bd.refresh.finishRefresh(false)
  }
}
