/*
 * Shows the school tab as a banner header above a three-column grid of categories, with
 * pull-to-refresh. lazyLoad and refresh each ask the view model for the banner and the categories,
 * and the observers fill the views and end the loading and refresh indicators. Tapping a category
 * stores its name and ID and requests its class list. The classList observer opens the list screen
 * when more than one class comes back, or the HTML screen for the only class when exactly one
 * does. On a network error, httpError ends the refresh as failed.
 */
package com.example.yld.activitys.main.school

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.example.yld.R
import com.example.yld.activitys.main.home.MainHomeBannerAdapter
import com.example.yld.activitys.main.school.list.MainSchoolListActivity
import com.example.yld.activitys.other.html.OtherHtmlActivity
import com.example.yld.beans.BannerBean
import com.example.yld.databinding.MainSchoolFragmentBinding
import com.example.yld.views.MyRectangleIndicator
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.quasatix.common.bases.AppActivity
import com.quasatix.common.bases.BaseFragemnt
import com.quasatix.common.utils.dp2px
import com.quasatix.common.utils.statusBarHeight

class MainSchoolFragment : BaseFragemnt<MainSchoolFragmentBinding, MainSchoolViewModel>(
    { ViewModelProvider(it).get(MainSchoolViewModel::class.java) }
) {


    private val adapter by lazy {
        MainSchoolAdapter()
    }


    // Inflated once with no parent and used as the adapter header; the banner observer looks the
    // banner up in this same instance, so a new inflation would leave the shown banner unbound.
    private val header: View by lazy {
        View.inflate(requireContext(), R.layout.main_school_head, null)
    }


    override fun layoutId(inflater: LayoutInflater, container: ViewGroup?): MainSchoolFragmentBinding {
        return MainSchoolFragmentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 设置状态栏高度（沉浸式状态栏）
        bd.bar.layoutParams.height = statusBarHeight()

        // Refresh doesn't show the loading dialog; the spinner ends in the categoryList observer
        // on success or in httpError on failure.
        bd.refresh.setOnRefreshListener {
            model.getBanner()
            model.getCategoryList()
        }
        // Ties the banner to this fragment's lifecycle.
        header.findViewById<Banner<BannerBean, MainHomeBannerAdapter>>(R.id.banner).addBannerLifecycleObserver(this)

        bd.rv.layoutManager = GridLayoutManager(requireContext(), 3)
        bd.rv.adapter = adapter.apply {
            setHeaderView(header)

            // Footer
            setFooterView(View(requireContext()).apply {
                // -1 is MATCH_PARENT, so the footer is a full-width 4dp spacer below the last row.
                layoutParams = ViewGroup.LayoutParams(-1, dp2px(4).toInt())
            })

            // p is the index into the data list, not the layout position, so getItem(p) is the
            // tapped category even with the header in place.
            setOnItemClickListener { _, _, p ->
                showLoading()
                // Kept in fields because the classList observer runs later and needs both to build
                // the list screen's bundle.
                categoryName = getItem(p).name
                categoryId = getItem(p).ID
                model.getClassList(categoryId)
            }
        }
    }


    // First load: the loading dialog stays until the categoryList observer dismisses it.
    override fun lazyLoad() {
        showLoading()
        model.getBanner()
        model.getCategoryList()
    }


    override fun initObserver() {

        // Each banner emission rebuilds the indicator, adapter and listener on the same Banner
        // view.
        model.banner.observe(this) {
            // 轮播图
            header.findViewById<Banner<BannerBean, MainHomeBannerAdapter>>(R.id.banner)
                .setIndicator(MyRectangleIndicator(requireContext()))
                .setAdapter(MainHomeBannerAdapter(it))
                .setOnBannerListener(object : OnBannerListener<BannerBean> {
                    override fun OnBannerClick(data: BannerBean?, position: Int) {

                    }
                })
        }


        model.categoryList.observe(this) {
            dismissLoading()
            bd.refresh.finishRefresh()
            // The Class field of the response holds the categories that fill the grid.
            adapter.setList(it.Class)
        }


        model.classList.observe(this) { classList ->
            dismissLoading()
            // More than one class opens the list screen for the category. Exactly one opens its
            // content directly. An empty list only dismisses loading.
            if (classList.size > 1) {
                val appActivity = activity as AppActivity
                val bundle = MainSchoolListActivity.getBundle(categoryName, categoryId)
                // If getBundle returns null, the screen is started without the "bundle" extra.
                val intent = bundle?.let { Intent(appActivity, MainSchoolListActivity::class.java).putExtra("bundle", it) }
                    ?: Intent(appActivity, MainSchoolListActivity::class.java)
                // Scene-transition options are built from the hosting activity, which is cast to
                // AppActivity.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity)
                ActivityCompat.startActivity(appActivity, intent, options.toBundle())
            } else if (classList.isNotEmpty()) {
                val appActivity = activity as AppActivity
                val bundle = OtherHtmlActivity.getBundle(classList[0].className, classList[0].content)
                val intent = bundle?.let { Intent(appActivity, OtherHtmlActivity::class.java).putExtra("bundle", it) }
                    ?: Intent(appActivity, OtherHtmlActivity::class.java)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(appActivity)
                ActivityCompat.startActivity(appActivity, intent, options.toBundle())
            }
        }
    }


    override fun httpError(any: Any) {
        super.httpError(any)
        // Passing false marks the refresh as failed.
        bd.refresh.finishRefresh(false)
    }


    // Empty until the first category tap.
    private var categoryName = ""
    private var categoryId = ""
}
