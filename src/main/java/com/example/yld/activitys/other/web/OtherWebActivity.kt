package com.example.yld.activitys.other.web

import android.os.Bundle
import android.widget.LinearLayout
import com.example.yld.databinding.OtherWebActivityBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.bases.BaseViewModel

/**
 * A web page (banner, PDD authorisation, recharge, merchant video) with the title it was opened with.
 */
class OtherWebActivity : BaseTitleActivity<OtherWebActivityBinding, BaseViewModel>(OtherWebActivityBinding::inflate) {

    private lateinit var agentWeb: AgentWeb

    override fun initView() {
        setTitle(bundle?.getString("title") ?: "")
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(bd.llWeb, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(bundle?.getString("url"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lists that a page may change (the recharge records) reload when the page is left.
        LiveEventBus.get<Any>("OtherWebRefreshData").post(true)
    }

    companion object {
        fun getBundle(title: String, url: String): Bundle {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("url", url)
            return bundle
        }
    }
}
