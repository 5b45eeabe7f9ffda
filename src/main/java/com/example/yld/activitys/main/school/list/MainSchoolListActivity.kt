/*
 * Shows the school list for one class and opens the chosen entry in OtherHtmlActivity. initView
 * reads the title and classId stored by getBundle, shows loading and asks MainSchoolViewModel for
 * the list. initObserver then hides loading and fills the adapter each time classList emits. An
 * item's HTML content goes through SPUtil under "SchoolHtml" rather than through the intent.
 */
package com.example.yld.activitys.main.school.list

import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yld.activitys.main.school.MainSchoolViewModel
import com.example.yld.activitys.other.html.OtherHtmlActivity
import com.example.yld.databinding.MainSchoolListActivityBinding
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.SPUtil

class MainSchoolListActivity : BaseTitleActivity<MainSchoolListActivityBinding, MainSchoolViewModel>({ MainSchoolListActivityBinding.inflate(it) }, { ViewModelProvider(it).get(MainSchoolViewModel::class.java) }) {

    companion object {
        /**
         * The keys "title" and "classId" must match the ones read in initView.
         */
        fun getBundle(title: String, classId: String) = Bundle().also {
            it.putString("title", title)
            it.putString("classId", classId)
        }
    }

    private val adapter: MainSchoolListAdapter by lazy { MainSchoolListAdapter() }

    override fun initView() {
        showLine(false)

        // With no bundle, the title is not set and no list is requested.
        bundle?.let {
            // getString can return null, and calling toString on null gives the text "null".
            setTitle(it.getString("title").toString())
            showLoading()
            model.getClassList(it.getString("classId").toString())
        }

        bd.rv.run {
            layoutManager = LinearLayoutManager(this@MainSchoolListActivity)
            // The qualified name is needed because, inside run, plain adapter means the
            // RecyclerView's own property.
            adapter = this@MainSchoolListActivity.adapter.also {
                it.setOnItemClickListener { _, _, position ->
                    SPUtil.putString("SchoolHtml", it.getItem(position).content)
                    // The bean's className becomes the page title, and the second argument is left
                    // empty.
                    val bundle = OtherHtmlActivity.getBundle(it.getItem(position).className, "")
                    val intent = Intent(this@MainSchoolListActivity, OtherHtmlActivity::class.java).putExtra("bundle", bundle)
                    val compat = ActivityOptionsCompat.makeSceneTransitionAnimation(this@MainSchoolListActivity)
                    ActivityCompat.startActivity(this@MainSchoolListActivity, intent, compat.toBundle())
                }
            }
        }
    }

    override fun initObserver() {
        model.apply {
            classList.observe(this@MainSchoolListActivity) {
                // This matches the showLoading call in initView, so the spinner clears on every
                // emission.
                dismissLoading()

                adapter.setList(it)
            }
        }
    }
}
