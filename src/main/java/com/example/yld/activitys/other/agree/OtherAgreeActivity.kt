/*
 * Shows one of three agreement documents, chosen by an integer "type" passed in the launch bundle.
 * initView reads the type, sets a matching title and embeds an AgentWeb view in llWeb. initData
 * shows loading and asks the view model for that type's text. The observer hides loading and
 * renders the result as HTML, and it relies on agentWeb having been set in initView.
 */
package com.example.yld.activitys.other.agree

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.example.yld.databinding.OtherWebActivityBinding
import com.example.yld.views.YLDUtil
import com.just.agentweb.AgentWeb
import com.quasatix.common.bases.BaseTitleActivity

class OtherAgreeActivity :
        BaseTitleActivity<OtherWebActivityBinding, OtherAgreeViewModel>(
                OtherWebActivityBinding::inflate,
                { ViewModelProvider(it).get(OtherAgreeViewModel::class.java) }) {

    private lateinit var agentWeb: AgentWeb

    private var type = 1

    override fun initView() {
        // With no bundle, type stays 1; with a bundle lacking the key, getInt yields 0, which
        // falls to the else branch.
        bundle?.run { type = getInt("type") }

        setTitle(when (type) {
            1 ->"消费者服务协议"
            2 ->"商家注册协议"
            else->"隐私政策"
        })

        // -1, -1 fills the parent in both directions.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(bd.llWeb, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .get()
    }

    override fun initData() {
        showLoading()
        model.getAgreement(type)
    }

    override fun initObserver() {
        model.agreement.observe(this) { bean ->
            dismissLoading()
            val html = YLDUtil.getHtml(bean.agreementValue)
            // Loads the HTML as in-memory data with no base or history URL.
            agentWeb.webCreator.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }

    companion object {
        /**
         * Builds the bundle that initView reads back under the same "type" key.
         */
        fun getBundle(type:Int): Bundle {
            val bundle = Bundle()
            bundle.putInt("type",type)
            return bundle
        }
    }
}
