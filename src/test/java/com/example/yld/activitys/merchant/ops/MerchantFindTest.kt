/*
 * Runs the consumer's merchant discovery screens under Robolectric against the test server. The
 * nearby screen is checked on both its list and its map. The search screen is run three ways: a
 * food keyword, a shop keyword, and a keyword with no match. Each test starts the activity with
 * the bundle from that activity's own getBundle, waits for the list to fill and checks row texts.
 * It then clicks a row and reads the intent started next, to see which merchant id reaches the
 * detail screen. Before every test, grantAll runs and the session logs in as CONSUMER.
 */
package com.example.yld.activitys.merchant.ops

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.TextureMapView
import com.example.yld.AppTest
import com.example.yld.R
import com.example.yld.activitys.merchant.detail.MerchantDetailActivity
import com.example.yld.activitys.merchant.nearby.MerchantNearbyActivity
import com.example.yld.activitys.merchant.search.MerchantSearchActivity
import com.example.yld.rows
import com.example.yld.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

class MerchantFindTest : AppTest() {

    @Before
    fun consumer() {
        grantAll()
        login(CONSUMER)
    }

    /**
     * Reads a field declared on the map class by name through reflection, so the test can count
     * overlays and see the info window without a public accessor. A wrong name throws
     * NoSuchFieldException rather than returning null, and fields inherited from a superclass are
     * not found.
     */
    private fun BaiduMap.field(name: String): Any? = BaiduMap::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun nearbyFoodMerchantsOfTheLocatedCityOnTheMapAndInTheList() {
        // The bundle is stored under the "bundle" extra key, which is the same key the detail
        // intent is read back from further down.
        val intent = Intent().putExtra("bundle", MerchantNearbyActivity.getBundle(true))
        val activity = Robolectric.buildActivity(MerchantNearbyActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.count() == 2 }
        assertEquals(listOf("一品火锅", "15", "距离：0.5km"), rv.rows()[0].texts())
        assertEquals("湘味小馆", rv.rows()[1].texts()[0])
        val map = activity.findViewById<TextureMapView>(R.id.map).map
        // The map must hold two overlays, the same number as the list rows, and an info window
        // must already be set.
        assertEquals(2, (map.field("overlays") as List<*>).size)
        assertNotNull(map.field("infoWindow"))
        rv.rows()[1].performClick()
        // The started intent must exist; if no activity was started, the !! fails the test with a
        // null-pointer exception.
        val detail = activity.next()!!
        assertEquals(MerchantDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("101", detail.getBundleExtra("bundle")!!.getString("merchantId"))
    }

    /**
     * Returns as soon as the search button is clicked, so results may still be loading; every
     * caller waits on the row count before asserting.
     */
    private fun search(isFood: Boolean, word: String): MerchantSearchActivity {
        val intent = Intent().putExtra("bundle", MerchantSearchActivity.getBundle(isFood))
        return Robolectric.buildActivity(MerchantSearchActivity::class.java, intent).setup().get().apply {
            findViewById<EditText>(R.id.etSearch).setText(word)
            findViewById<View>(R.id.btnSearch).performClick()
        }
    }

    @Test
    fun keywordSearchOfFoodAndShopMerchantsNearestFirst() {
        val food = search(true, "小")
        val rv = food.findViewById<RecyclerView>(R.id.rv)
        waitUntil { rv.count() == 2 }
        // Titles are read only from tvItemTitle, so the order asserted here is the result order,
        // and the second row is the merchant with id 105.
        assertEquals(listOf("湘味小馆", "沪上小笼"), rv.rows().map { it.findViewById<android.widget.TextView>(R.id.tvItemTitle).text.toString() })
        rv.rows()[1].performClick()
        assertEquals("105", food.next()!!.getBundleExtra("bundle")!!.getString("merchantId"))

        val shop = search(false, "超市")
        val list = shop.findViewById<RecyclerView>(R.id.rv)
        waitUntil { list.count() == 1 }
        list.rows()[0].performClick()
        val bundle = shop.next()!!.getBundleExtra("bundle")!!
        assertEquals("103", bundle.getString("merchantId"))
        // The shop search's false flag must reach the detail bundle as isFood, next to the
        // merchant id 103.
        assertEquals(false, bundle.getBoolean("isFood"))

        // The same activity and the same list reference are reused for the search with no match.
        shop.findViewById<EditText>(R.id.etSearch).setText("火星")
        shop.findViewById<View>(R.id.btnSearch).performClick()
        // Passes only when the adapter count is 0 while the first displayed row's texts contain
        // the not-found message.
        waitUntil { list.count() == 0 && list.rows()[0].texts().contains("对不起，没有搜索到您要找的店铺") }
    }
}
