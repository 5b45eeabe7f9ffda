/*
 * Reads a title and an HTML string from the bundle built by getBundle. An empty string falls back
 * to the stored "SchoolHtml". The HTML is wrapped with YLDUtil.getHtml and loaded into an AgentWeb
 * view that fills llWeb.
 */
package com.example.yld.activitys.other.html

import android.os.Bundle
import android.widget.LinearLayout
import com.example.yld.databinding.OtherWebActivityBinding
import com.example.yld.views.YLDUtil
import com.just.agentweb.AgentWeb
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel
import com.quasatix.common.utils.SPUtil

/**
 * An HTML text (agreement, school article) with its title. Empty HTML shows the article that the
 * school list stored under "SchoolHtml".
 */
class OtherHtmlActivity : BaseTitleActivity<OtherWebActivityBinding, BaseViewModel>(OtherWebActivityBinding::inflate) {

    private lateinit var agentWeb: AgentWeb

    override fun initView() {
        setTitle(bundle?.getString("title") ?: "")
        // -1 is MATCH_PARENT for both sides, so the web view fills llWeb. get() returns the
        // AgentWeb instance without loading a URL, because the content is loaded as data below.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(bd.llWeb, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .get()
        val html = bundle?.getString("html").orEmpty().ifEmpty { SPUtil.getString("SchoolHtml").orEmpty() }
        // With a null base URL the page has no origin, so relative links and image paths in the
        // HTML do not resolve.
        agentWeb.webCreator.webView.loadDataWithBaseURL(null, YLDUtil.getHtml(html), "text/html", "utf-8", null)
    }

    companion object {
        fun getBundle(title: String, html: String): Bundle {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("html", html)
            return bundle
        }
    }
}
