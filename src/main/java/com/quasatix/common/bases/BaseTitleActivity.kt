/*
 * Base activity that nests each subclass's view binding inside a shared title-bar layout and can
 * create a view model. onCreate inflates the shared layout, adds the subclass binding to its
 * container, builds the model and sends its httpError values to httpError, then sizes the
 * status-bar spacer and wires the back button. The protected helpers only show, hide or fill views
 * of that shared layout, so they work only after onCreate has run.
 */
package com.quasatix.common.bases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

import com.quasatix.common.databinding.BaseTitleActivityBinding
import com.quasatix.common.utils.statusBarHeight

abstract class BaseTitleActivity<VB : ViewBinding, VM : BaseViewModel>(
        private val bindingFactory: (LayoutInflater) -> VB,
        private val modelFactory: ((ViewModelStoreOwner) -> VM)? = null) :
        AppActivity() {

    private lateinit var baseBd: BaseTitleActivityBinding
    lateinit var bd: VB
        protected set
    /**
     * Stays unset when no modelFactory is passed, so reading it then throws.
     */
    lateinit var model: VM
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        baseBd = BaseTitleActivityBinding.inflate(layoutInflater)
        setContentView(baseBd.root)

        bd = bindingFactory(layoutInflater)
        baseBd.flTitle.addView(bd.root)

        modelFactory?.also {
            model = it(this)
            model.httpError.observe(this) { any -> httpError(any) }
        }

        // Runs after bd and model are assigned, so code the superclass runs from onCreate can
        // already use them.
        super.onCreate(savedInstanceState)

        // Makes the spacer as tall as the status bar, so the title row sits below it.
        baseBd.vBar.layoutParams.height = statusBarHeight(this)
        baseBd.ivTitleBack.setOnClickListener {
            if (useTransitionBack()) ActivityCompat.finishAfterTransition(this)
            else finish()
        }
    }

    protected fun showTitleBar(show: Boolean) {
        baseBd.rlTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun setTitle(title: String) {
        baseBd.tvTitle.text = title
    }

    override fun setTitle(titleId: Int) {
        setTitle(getString(titleId))
    }

    /**
     * color goes to setBackgroundResource, so it must be a resource id such as a color resource,
     * not an ARGB value.
     */
    protected fun setBarColor(color: Int, showLine: Boolean) {
        baseBd.vBar.setBackgroundResource(color)
        baseBd.rlTitle.setBackgroundResource(color)
        baseBd.vLine.visibility = if (showLine) View.VISIBLE else View.GONE
    }

    protected fun showLine(show: Boolean) {
        baseBd.vLine.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun getBackImg(): ImageView = baseBd.ivTitleBack
    /**
     * Renames the JVM getter, because its default name getBackImg would clash with the function
     * above; the two getters below are renamed for the same reason.
     */
    @get:JvmName("backImgView")
    protected val backImg: ImageView get() = baseBd.ivTitleBack
    protected fun showBackImg(show: Boolean) {
        baseBd.ivTitleBack.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the back button with the left image rather than showing both.
     */
    protected fun showLeftImg(imgId: Int) {
        baseBd.ivTitleBack.visibility = View.GONE
        baseBd.ivTitleLeft.visibility = View.VISIBLE
        baseBd.ivTitleLeft.setImageResource(imgId)
    }

    protected fun showRightImg(imgId: Int) {
        baseBd.ivTitleRight.visibility = View.VISIBLE
        baseBd.ivTitleRight.setImageResource(imgId)
    }

    protected fun getRigntImg(): ImageView = baseBd.ivTitleRight
    @get:JvmName("rigntImgView")
    protected val rigntImg: ImageView get() = baseBd.ivTitleRight

    protected fun showRightText(text: String) {
        baseBd.tvTitleRight.visibility = View.VISIBLE
        baseBd.tvTitleRight.text = text
    }

    protected fun getRigntText(): TextView = baseBd.tvTitleRight
    @get:JvmName("rigntTextView")
    protected val rigntText: TextView get() = baseBd.tvTitleRight
    protected fun getTvRight(): TextView = baseBd.tvTitleRight
}
