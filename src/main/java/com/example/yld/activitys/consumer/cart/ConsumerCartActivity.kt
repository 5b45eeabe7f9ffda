/*
 * Shows the goods in YLDUtil.cartBean as a checkable RecyclerView list. A header holds the
 * merchant name and a select-all box, and a footer holds the counts, estimated points, totals and
 * the order button. initView wires the views and listeners, initData fills the list with every
 * item unchecked, and initObserver reacts to a submitted order. The fields integral and total are
 * running sums over the checked items: item checks and the select-all box rebuild them from
 * scratch, while the plus, minus and delete buttons adjust them by the changed amount. Deleting an
 * item or placing an order posts a CartGoodsChange event on LiveEventBus.
 */
package com.example.yld.activitys.consumer.cart

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.yld.R
import com.example.yld.activitys.consumer.success.ConsumerSuccessActivity
import com.example.yld.activitys.setting.login.SettingLoginActivity
import com.example.yld.beans.ConsumerCartGoodsBean
import com.example.yld.databinding.ConsumerCartActivityBinding
import com.example.yld.views.YLDUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quasatix.common.bases.BaseTitleActivity
import com.quasatix.common.utils.isNumber
import com.quasatix.common.utils.span.Span
import com.quasatix.common.utils.span.unit.SpanTextUnit
import com.quasatix.common.utils.toast
import java.text.DecimalFormat

/**
 * The binding is inflated and the ConsumerCartViewModel is obtained through the two lambdas handed
 * to BaseTitleActivity.
 */
class ConsumerCartActivity : BaseTitleActivity<ConsumerCartActivityBinding, ConsumerCartViewModel>(
    { ConsumerCartActivityBinding.inflate(it) },
    { ViewModelProvider(it).get(ConsumerCartViewModel::class.java) }
) {

    // Shows the merchant name; it is assigned in initView from the header and filled in initData.
    private lateinit var tvHead: TextView

    // Select-all box in the list header; changing its state, even from code, runs the listener set
    // in initView.
    lateinit var boxAll: CheckBox

    // Footer views, assigned in initView, so initView must run before initData or any adapter
    // callback touches them.
    lateinit var tvNum: TextView

    lateinit var tvIntegral: TextView

    lateinit var tvTotal: TextView

    lateinit var tvMoney: TextView

    // The listener refers to adapter itself, which works because the lazy value already exists by
    // the time a check callback fires.
    private val adapter: ConsumerCartAdapter by lazy {
        ConsumerCartAdapter(listener = object : ConsumerCartAdapter.OnCheckListener {
            override fun onCheck(
                position: Int,
                isCheck: Boolean
            ) {
                // The new state is stored first so the loop below counts this item.
                adapter.getItem(position).isChecked = isCheck
                var num = 0
                var isAll = true
                // The sums are rebuilt from every item, not adjusted. Example: two checked items
                // with subtotals 25.0 and 12.5 and points 10 × 2 and 5 × 1 give total 37.5 and
                // integral 25.
                integral = 0
                total = 0.0
                adapter.data.forEach {
                    if (it.isChecked) {
                        num++
                        if (isNumber(it.goodsIntegralCount)) {
                            integral += it.goodsIntegralCount.toInt() * it.goodsNumber
                        }
                        total += it.subtotal
                    } else {
                        isAll = false
                    }
                }
                if (isCheck) {
                    // Setting boxAll to true fires its listener, which re-checks every item and
                    // recomputes the same sums, since all items are already checked here.
                    if (isAll) {
                        boxAll.isChecked = true
                    } else {
                        if (boxAll.isChecked) {
                            boxAll.isChecked = false
                        }
                    }
                } else {
                    if (boxAll.isChecked) {
                        // The flag must be raised before the next line, because the listener runs
                        // during the isChecked assignment and clears the flag itself.
                        isItem = true
                        boxAll.isChecked = false
                    }
                }


                // Footer count: the number of items in the list and how many of them are checked.
                tvNum.text = Span().apply {
                    append("共")
                    append(SpanTextUnit(adapter.data.size.toString(), ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f38a1d)))
                    append("件商品，已选择")
                    append(SpanTextUnit(num.toString(), ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f38a1d)))
                    append("件")
                }.build()
                tvIntegral.text = "预估积分：${integral}"
                // formatMoney always prints two decimals with a leading zero: 37.5 gives
                // "37.50", and 0.5 gives "0.50".
                tvTotal.text = "商品合计：¥${formatMoney(total)}"
                tvMoney.text = Span().apply {
                    append("应付总额：")
                    append(SpanTextUnit("¥${formatMoney(total)}", ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f45454)))
                }.build()
            }

        })
    }

    // Set when a single item unchecks boxAll, so the select-all listener skips its bulk update
    var isItem = false

    // Points summed over checked items as goodsIntegralCount × goodsNumber; shown in tvIntegral
    // and handed to the success screen.
    var integral = 0
    // Money summed over the checked items' subtotal (price × count); it is formatted for display
    // and for the success screen.
    var total = 0.0

    // Rounds to cents before formatting: 19.999 becomes 1999.9, which rounds to 2000 and then
    // prints "20.00".
    private fun formatMoney(value: Double): String =
        DecimalFormat("0.00").format(Math.round(value * 100) / 100.0)

    override fun initView() {
        setTitle("我的美食订单")

        // The header and footer are inflated without a parent and attached to the adapter below.
        val head = View.inflate(this, R.layout.consumer_cart_head, null)
        boxAll = head.findViewById(R.id.box)
        tvHead = head.findViewById(R.id.tvHead)
        // b is the new state; every item takes it, so the sums become either the values of all
        // items or zero.
        boxAll.setOnCheckedChangeListener { compoundButton, b ->
            if (isItem) {
                isItem = false
            } else {
                integral = 0
                total = 0.0
                adapter.data.forEach {
                    it.isChecked = b
                    if (b) {
                        if (isNumber(it.goodsIntegralCount)) {
                            integral += it.goodsIntegralCount.toInt() * it.goodsNumber
                        }
                        total += it.subtotal
                    }
                }
                // Refreshes every row with payload 1 so each row shows the new checked state.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
                tvNum.text = Span().apply {
                    append("共")
                    append(SpanTextUnit(adapter.data.size.toString(), ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f38a1d)))
                    append("件商品，已选择")
                    // The selected count is either all items or none, matching b.
                    append(SpanTextUnit(if (b) adapter.data.size.toString() else "0", ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f38a1d)))
                    append("件")
                }.build()
                tvIntegral.text = "预估积分：${integral}"
                tvTotal.text = "商品合计：¥${formatMoney(total)}"
                tvMoney.text = Span().apply {
                    append("应付总额：")
                    append(SpanTextUnit("¥${formatMoney(total)}", ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f45454)))
                }.build()
            }
        }

        val foot = View.inflate(this, R.layout.consumer_cart_foot, null)
        tvNum = foot.findViewById(R.id.tvNum)
        tvIntegral = foot.findViewById(R.id.tvIntegral)
        tvTotal = foot.findViewById(R.id.tvTotal)
        tvMoney = foot.findViewById(R.id.tvMoney)

        bd.rv.layoutManager = LinearLayoutManager(this)
        bd.rv.run {
            adapter = this@ConsumerCartActivity.adapter.apply {
                setHeaderView(head)
                setFooterView(foot)
                addChildClickViewIds(R.id.tvSub, R.id.tvAdd, R.id.tvDelete)
                // Here position is the index into data, which does not include the header.
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.tvSub -> {
                            // The count never drops below 1; removing an item goes through
                            // tvDelete instead.
                            if (getItem(position).goodsNumber > 1) {
                                getItem(position).goodsNumber--
                                getItem(position).subtotal =
                                    if (isNumber(getItem(position).goodsPrice)) getItem(position).goodsPrice.toDouble() * getItem(position).goodsNumber else 0.0
                                // The adapter position is the data index + 1 because of the header
                                // view.
                                notifyItemChanged(position + 1, 2)
                                if (getItem(position).isChecked) {
                                    if (isNumber(getItem(position).goodsIntegralCount)) {
                                        // Only one unit's worth is subtracted, matching the single
                                        // step in goodsNumber. Example: price 12.5 with the count
                                        // going from 3 to 2 changes subtotal from 37.5 to 25.0,
                                        // and total drops by 12.5.
                                        integral -= getItem(position).goodsIntegralCount.toInt()
                                        tvIntegral.text = "预估积分：${integral}"
                                    }
                                    if (isNumber(getItem(position).goodsPrice)) {
                                        total -= getItem(position).goodsPrice.toDouble()
                                        tvTotal.text = "商品合计：¥${formatMoney(total)}"
                                        tvMoney.text = Span().apply {
                                            append("应付总额：")
                                            append(SpanTextUnit("¥${formatMoney(total)}", ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f45454)))
                                        }.build()
                                    }
                                }
                            }
                        }

                        R.id.tvAdd -> {
                            // No upper limit is applied to the count.
                            getItem(position).goodsNumber++
                            getItem(position).subtotal =
                                if (isNumber(getItem(position).goodsPrice)) getItem(position).goodsPrice.toDouble() * getItem(position).goodsNumber else 0.0
                            notifyItemChanged(position + 1, 2)
                            if (getItem(position).isChecked) {
                                if (isNumber(getItem(position).goodsIntegralCount)) {
                                    // One unit's points and price are added to the sums, mirroring
                                    // the tvSub branch.
                                    integral += getItem(position).goodsIntegralCount.toInt()
                                    tvIntegral.text = "预估积分：${integral}"
                                }
                                if (isNumber(getItem(position).goodsPrice)) {
                                    total += getItem(position).goodsPrice.toDouble()
                                    tvTotal.text = "商品合计：¥${formatMoney(total)}"
                                    tvMoney.text = Span().apply {
                                        append("应付总额：")
                                        append(SpanTextUnit("¥${formatMoney(total)}", ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f45454)))
                                    }.build()
                                }
                            }
                        }

                        R.id.tvDelete -> {
                            // The sums are reduced by the whole line before removal, while
                            // getItem(position) still refers to this item.
                            if (getItem(position).isChecked) {
                                if (isNumber(getItem(position).goodsIntegralCount)) {
                                    integral -= getItem(position).goodsIntegralCount.toInt() * getItem(position).goodsNumber
                                    tvIntegral.text = "预估积分：${integral}"
                                }
                                if (isNumber(getItem(position).goodsPrice)) {
                                    total -= getItem(position).goodsPrice.toDouble() * getItem(position).goodsNumber
                                    tvTotal.text = "商品合计：¥${formatMoney(total)}"
                                    tvMoney.text = Span().apply {
                                        append("应付总额：")
                                        append(SpanTextUnit("¥${formatMoney(total)}", ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f45454)))
                                    }.build()
                                }
                            }
                            // The same index is removed from the shared cart list and from the
                            // adapter, which relies on both holding the items in the same order.
                            YLDUtil.cartBean?.list?.removeAt(position)
                            removeAt(position)

                            // The checked count is taken again from the remaining items.
                            var num = 0
                            data.forEach {
                                if (it.isChecked) num++
                            }
                            tvNum.text = Span().apply {
                                append("共")
                                append(SpanTextUnit(data.size.toString(), ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f38a1d)))
                                append("件商品，已选择")
                                append(SpanTextUnit(num.toString(), ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f38a1d)))
                                append("件")
                            }.build()

                            // The empty-cart view appears once the last item is deleted.
                            if (data.size == 0) bd.clEmpty.visibility = View.VISIBLE
                            // Tells other observers that the cart changed; the posted string is
                            // empty.
                            LiveEventBus.get<String>("CartGoodsChange").post("")
                        }
                    }
                }
            }
        }

        bd.btnEmpty.setOnClickListener {
            // The empty-cart button closes this screen with its exit transition.
            ActivityCompat.finishAfterTransition(this)
        }

        foot.findViewById<Button>(R.id.btn).setOnClickListener {
            // Ordering needs a non-empty token; without one, the login screen opens instead and
            // the cart stays as it is.
            if (!YLDUtil.token.isEmpty()) {
                // Only checked items go into the order.
                val list = arrayListOf<ConsumerCartGoodsBean>()
                adapter.data.forEach {
                    if (it.isChecked)
                        list.add(it)
                }
                if (list.isEmpty()) {
                    toast("请至少选择一件商品")
                    return@setOnClickListener
                } else {
                    // The loading indicator stays until submitOrder emits in initObserver.
                    showLoading()
                    // A missing cart sends an empty string for the merchant id and table.
                    model.getSubmitOrder(
                        YLDUtil.cartBean?.merchantId ?: "",
                        list,
                        YLDUtil.cartBean?.merchantTable ?: ""
                    )
                }
            } else {
                val intent = Intent(this, SettingLoginActivity::class.java)
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                ActivityCompat.startActivity(this, intent, options.toBundle())
            }
        }
    }

    override fun initData() {
        // When there is no cart, or the cart is empty, clEmpty is shown and the list stays empty.
        YLDUtil.cartBean?.let {
            tvHead.text = it.merchantName
            tvNum.text = Span().apply {
                append("共")
                append(SpanTextUnit(it.list.size.toString(), ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f38a1d)))
                append("件商品，已选择")
                append(SpanTextUnit("0", ContextCompat.getColor(this@ConsumerCartActivity, R.color.c_f38a1d)))
                append("件")
            }.build()
            if (it.list.isNotEmpty()) {
                // Every item starts unchecked, with its subtotal recomputed from price and count,
                // to match integral and total starting at 0 and the footer showing 0 selected.
                it.list.forEach {
                    it.isChecked = false
                    it.subtotal = if (isNumber(it.goodsPrice)) it.goodsPrice.toDouble() * it.goodsNumber else 0.0
                }
                adapter.setList(it.list)
            } else {
                bd.clEmpty.visibility = View.VISIBLE
            }
        } ?: let {
            bd.clEmpty.visibility = View.VISIBLE
        }
    }

    override fun initObserver() {
        // Runs when the order result arrives; the emitted value is shown as a toast. The cart is
        // cleared and the change event posted before the success screen opens.
        model.submitOrder.observe(this) {
            dismissLoading()
            toast(it)
            YLDUtil.cartBean = null
            LiveEventBus.get<String>("CartGoodsChange").post("")
            // Passes the current points and formatted total, which still reflect the checked items
            // because nothing resets them before this line.
            val bundle = ConsumerSuccessActivity.getBundle(integral.toString(), formatMoney(total))
            val intent = if (bundle != null) {
                Intent(this, ConsumerSuccessActivity::class.java).putExtra("bundle", bundle)
            } else {
                Intent(this, ConsumerSuccessActivity::class.java)
            }
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            ActivityCompat.startActivity(this, intent, options.toBundle())

            // This screen finishes 600 ms later, after the success screen has been started with
            // its transition.
            bd.btnEmpty.postDelayed({ finish() }, 600)
        }
    }
}
