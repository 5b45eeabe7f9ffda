/*
 * Shows a category screen for one goods source, chosen by the "type" extra. It is built from a
 * paged grid of categories, used as the list header, and a vertical list of category rows below
 * it. initData and pull-to-refresh both call model.getClassify and model.getClassifyGoods with the
 * same type, and the observers in initObserver fill headAdapter and adapter from the replies. The
 * search icon checks the token first, then asks model.getAuthorize and either opens search or
 * shows a toast, depending on the reply.
 */
package com.example.yld.activitys.goods.classify

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.yld.R
import com.example.yld.activitys.goods.list.GoodsListActivity
import com.example.yld.activitys.goods.search.GoodsSearchActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.databinding.GoodsClassifyActivityBinding
import com.example.yld.simple.SimplePageGridListener
import com.example.yld.views.YLDUtil
import com.youth.banner.indicator.CircleIndicator
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.dp2px
import com.quasatix.common.utils.toast
import com.quasatix.common.views.pagemanager.PagerGridManager
import com.quasatix.common.views.pagemanager.PagerGridSnapHelper

/**
 * 分类页面
 */
class GoodsClassifyActivity : BaseTitleActivity<GoodsClassifyActivityBinding, GoodsClassifyViewModel>(
    GoodsClassifyActivityBinding::inflate,
    { ViewModelProvider(it).get(GoodsClassifyViewModel::class.java) }
) {

    private val adapter: GoodsClassifyAdapter by lazy { GoodsClassifyAdapter() }
    private val headAdapter: GoodsClassifyHeadAdapter by lazy { GoodsClassifyHeadAdapter() }
    // When type is 1 the first title is used and search receives true; any other value selects the
    // other title.
    private var type: Int = 1 // 红框变量
    private lateinit var rvHead: RecyclerView
    private lateinit var ciHead: CircleIndicator
    private lateinit var sHead: View

    // Number of 8-item pages in the category grid, rounded up. It is recomputed only when the grid
    // has 9 or more items, and the page listener reads it to redraw the indicator.
    private var pageCount: Int = 0 //红框变量，记录Head的数据count

    companion object {
        /**
         * Builds the extras that initView reads; the key "type" must match the one read there.
         */
        fun getBundle(type: Int): Bundle {
            val bundle = Bundle()
            bundle.putInt("type", type)
            return bundle
        }
    }

    override fun initView() {
        // 获取bundle数据
        bundle?.let {
            // Bundle.getInt returns 0 when the key is missing, so a bundle without "type" sets
            // type to 0 and the title takes the non-1 branch.
            type = it.getInt("type")
        }
        setTitle(if (type == 1) "拼多多" else "淘宝")
        showRightImg(R.drawable.pic_goods_classify_search)

        // 设置下拉刷新
        bd.refresh.setOnRefreshListener {
            // Both requests are sent again; only the classifyGoods observer or httpError ends the
            // refresh animation.
            model.getClassify(type)
            model.getClassifyGoods(type)
        }

        // 设置分类
        val headView = View.inflate(this,R.layout.goods_classify_head, null)
        rvHead = headView.findViewById(R.id.rvHead)
        ciHead = headView.findViewById(R.id.ciHead)
        sHead = headView.findViewById(R.id.sHead)
        // 填充adapter
        val lm = PagerGridManager(2, 4, 1)
        // Keeps the dot indicator in step with the page the grid settles on.
        lm.setPageListener(object : SimplePageGridListener(){
            override fun onPageSelect(pageIndex: Int) {
                //选中 红框
                ciHead.onPageChanged(pageCount, pageIndex)
            }
        })
        rvHead.layoutManager = lm
        // 设置滚动助手
        val helper = PagerGridSnapHelper() //红框竖向
        // Snaps scrolling to whole pages, so each swipe reports one page index to the listener
        // above.
        helper.attachToRecyclerView(rvHead)
        // 红框竖向adapter（type,goodsID）
        headAdapter.setOnItemClickListener { _, _, position ->
            startActivity(GoodsListActivity::class.java, GoodsListActivity.getBundle(type.toString(), headAdapter.getItem(position).ID)) //跳activity
        }
        rvHead.adapter = headAdapter

        // 设置红框横item
        bd.rv.layoutManager = LinearLayoutManager(this)
        // The category grid becomes the header of the row list, so both scroll together inside
        // bd.rv.
        adapter.setHeaderView(headView)
        // Only taps on tvMore in a row trigger the child click listener below, which opens the
        // list for that row's catid.
        adapter.addChildClickViewIds(R.id.tvMore)
        // 红框横竖adapter（goodsID ...）
        adapter.setOnItemChildClickListener { _, _, position ->
            startActivity(
                GoodsListActivity::class.java,
                GoodsListActivity.getBundle(type.toString(), adapter.getItem(position).catid)
            )
        }
        bd.rv.adapter = adapter

        // 右上角搜索：已登录则校验授权，否则去登录
        getRigntImg().setOnClickListener {
            // 查看是否登录
            if (YLDUtil.token.isNotEmpty()) {
                // The authorize observer dismisses this loading state when the reply arrives.
                showLoading()
                model.getAuthorize(type)
            } else {
                startActivity(SettingLoginActivity::class.java)
            }
        }
    }

    override fun initData() {
        // Dismissed only when classifyGoods emits; the classify reply does not close it.
        showLoading()
        // 获取“顶部滑动”分类数据
        model.getClassify(type)
        // 获取“”分类商品列表的商品名列表
        model.getClassifyGoods(type)
    }

    override fun initObserver() {
        // 获取“顶部滑动”分类数据
        model.classify.observe(this){
            headAdapter.setList(it)
            // 设置顶部竖向分类的高度：如果>=5,那么给两行的高度，记得重新设置
            rvHead.layoutParams.height = (if (it.size < 5) 100 else 200).dp2px().toInt()
            // 设置红框滑动，要求，不少于9再启动滑动
            if (it.size < 9) { //如果 <9
                // One page holds up to 8 items, so with fewer than 9 there is nothing to page, and
                // the indicator and its spacer are hidden.
                ciHead.visibility = View.GONE
                sHead.visibility = View.GONE
            } else { //否则，可以启用红点
                ciHead.visibility = View.VISIBLE
                sHead.visibility = View.VISIBLE
                // Not attached to a banner, so the indicator is driven by hand through
                // onPageChanged.
                ciHead.indicatorConfig.isAttachToBanner = false
                ciHead.indicatorConfig.normalColor = ContextCompat.getColor(this, R.color.c_33f38a1d)
                ciHead.indicatorConfig.selectedColor = ContextCompat.getColor(this, R.color.c_f38a1d)

                // 首先,设置红框多少个item
                pageCount = it.size/8 // 每页2行4列
                // Rounds up: 17 items → 17/8 = 2 with remainder 1 → 3 pages; 16 items → exactly 2.
                if(it.size % 8 !=0){
                    pageCount++
                }
                // Resets the indicator to the first page each time a new list arrives.
                ciHead.onPageChanged(pageCount, 0) //红框变量刚到item1（0），选中态
            }
        }

        // 获取“”分类商品列表的商品名列表
        model.classifyGoods.observe(this){
            dismissLoading()
            // 关闭刷新
            bd.refresh.finishRefresh()
            adapter.setList(it)
        }

        // 获取是否可以显示渠道
        model.authorize.observe(this){
            dismissLoading()
            // isKeepOnRecord decides between opening search (passing true when type is 1) and
            // showing the server message.
            if (it.isKeepOnRecord) {
                startActivity(GoodsSearchActivity::class.java, GoodsSearchActivity.getBundle(type == 1))
            } else {
                toast(it.msg)
            }
        }
    }

    override fun httpError(any: Any) {
        super.httpError(any)
        // Passes false so the refresh header ends as failed instead of leaving the spinner
        // running.
        bd.refresh.finishRefresh(false)
    }
}
