/*
 * Takes the province, city and area picked in MerchantAccountDialog and writes them to the
 * activity's fields and address label. It repeats the search only when the address field has text.
 * It then recomputes whether the form differs from the saved infoBean, which enables or disables
 * the submit button.
 */
package com.example.yld.activitys.merchant.account

class MerchantAccountCityClickListener(
    private val activity: MerchantAccountActivity
) : MerchantAccountDialog.OnClickListener {

    override fun onClick(
        province: String,
        city: String,
        area: String
    ) {
        activity.run {
            this.province = province
            this.city = city
            this.district = area
            bd.tvAddress.text = "$province $city $area"

            if (!bd.etAddress.text.isNullOrEmpty()) {
                model.getSearch(
                    city,
                    bd.etAddress.text.toString()
                )
            }

            // The address counts as changed if any one of the three parts differs from infoBean.
            isAddress =
                infoBean.province != province || infoBean.cityName != city || infoBean.district != area

            // The button stays enabled while at least one edited-field flag is true.
            bd.btn.isEnabled =
                isName || isDesc || isLogo || isLicense || isVideo || isImgs || isUrl || isAddress || isSort || isPhone || isTime || isReward
        }
    }
}
