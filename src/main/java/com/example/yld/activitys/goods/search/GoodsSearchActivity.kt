/*
 * Chooses the channel from the bundle and asks the shared GoodsListViewModel for that channel's
 * categories. It then builds one GoodsSearchFragment per category, behind a "全部" page whose id is
 * empty. search() runs from the keyboard's search key or from the button. A non-empty trimmed text
 * is written to keyword, which every page observes and reloads from page 1. No page lists anything
 * until the first search, because the pages load only on a keyword or on a sort made after one.
 */
package com.example.yld.activitys.goods.search

import android.os.Bundle
import android.text.Editable
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.example.yld.activitys.goods.list.GoodsListViewModel
import com.example.yld.databinding.GoodsSearchActivityBinding
import com.example.yld.simple.SimpleTextWatcher
import com.example.yld.views.SlidingPagerAdapter
import com.quasatix.common.bases.BaseActivity
import com.quasatix.common.utils.hideSoftInput
import com.quasatix.common.utils.statusBarHeight
import com.quasatix.common.utils.toast

/**
 * Goods search in one channel (PDD or Taobao): a page per category of the channel ("全部" first),
 * each listing the goods that match the searched text.
 */
class GoodsSearchActivity : BaseActivity<GoodsSearchActivityBinding, GoodsListViewModel>(
    GoodsSearchActivityBinding::inflate,
    { ViewModelProvider(it).get(GoodsListViewModel::class.java) }
) {

    companion object {
        /** isPdd: true searches PDD, false Taobao. */
        fun getBundle(isPdd: Boolean) = Bundle().apply { putBoolean("isPdd", isPdd) }
    }

    /** The searched text; the pages reload when it is set. */
    val keyword = MutableLiveData<String>()
    // This channel code is sent with every request. It is "2" by default and "1" when the bundle
    // asks for PDD; a missing bundle or flag keeps "2".
    private var type = "2"

    override fun initView() {
        bd.bar.layoutParams.height = statusBarHeight(this)
        if (bundle?.getBoolean("isPdd") == true) type = "1"
        bd.etSearch.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bd.ivSearch.isVisible = !s.isNullOrEmpty()
            }
        })
        // Returning search()'s result consumes the key only when a search ran. Other actions, and
        // an empty text, return false and leave the keyboard its default handling.
        bd.etSearch.setOnEditorActionListener { _, actionId, _ -> actionId == EditorInfo.IME_ACTION_SEARCH && search() }
        bd.btnSearch.setOnClickListener { search() }
        bd.ivSearch.setOnClickListener { bd.etSearch.setText("") }
        bd.tvCancel.setOnClickListener { ActivityCompat.finishAfterTransition(this) }
    }

    override fun initData() {
        model.getGoodsSorts(type)
    }

    override fun initObserver() {
        // Each answer rebuilds the whole pager, so a repeated answer replaces every page. titles
        // is built in step with fragments, so title i belongs to page i.
        model.goodsSorts.observe(this) {
            val fragments = arrayListOf<Fragment>(GoodsSearchFragment.instance(type, ""))
            val titles = arrayListOf("全部")
            it.list.forEach { sort ->
                fragments.add(GoodsSearchFragment.instance(type, sort.ID))
                titles.add(sort.titleA)
            }
            bd.vp.adapter = SlidingPagerAdapter(supportFragmentManager, fragments, titles)
            bd.tab.setViewPager(bd.vp)
        }
    }

    private fun search(): Boolean {
        val text = bd.etSearch.text.toString().trim()
        if (text.isEmpty()) {
            toast("搜索内容不能为空")
            return false
        }
        hideSoftInput(bd.etSearch)
        // setValue notifies observers even when the text is unchanged, so repeating the same
        // search reloads every page.
        keyword.value = text
        return true
    }
}
