/*
 * Carries a seller's profile record and lets it cross Android component boundaries inside a
 * Parcel. writeToParcel flattens every constructor field in declaration order, and
 * CREATOR.createFromParcel rebuilds the object by reading that same sequence back. The two lists
 * must stay in lockstep, because adding, removing or reordering a field on one side shifts every
 * later read onto the wrong slot. Only logo, phone, businessLicense and video accept null when
 * read back.
 */
package com.example.yld.beans

import android.os.Parcel
import android.os.Parcelable

data class MainMineSellerInfoBean(
    val address: String,
    val AuditStatus: String,
    val beginWorkTime: String,
    val bigCatgroup: String,
    val category: String,
    val cityName: String,
    val endWorkTime: String,
    val GoodsUrl: String,
    val Invitelink: String,
    val isPhoneExist: Int,
    val logo: String?,
    val name: String,
    val pointX: Double,
    val pointY: Double,
    val QAintegral: String,
    val returnPercent: String,
    val telPhone: String,
    val URl: String,
    val agreement: String,
    val describe: String,
    val introduce: List<String>,
    val phone: String?,
    val businessLicense: String?,
    val province: String,
    val City: String,
    val district: String,
    val Street: String,
    val video: List<String>?
):Parcelable{
    companion object{
        /**
         * Exposes CREATOR as a plain static field, which the Parcelable machinery looks up on the
         * class; inside a companion object without this annotation it would be reachable only
         * through a getter.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainMineSellerInfoBean>{
            override fun createFromParcel(parcel: Parcel): MainMineSellerInfoBean {
                // Reads fields in exactly the order writeToParcel writes them; each 'as String'
                // cast throws if null was written for that field, while the nullable fields take
                // the raw result.
                return MainMineSellerInfoBean(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString() as String,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.createStringArrayList() as List<String>,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.createStringArrayList(),
                );
            }

            // Returns an all-null array of the requested size for the framework to fill, so size 3
            // gives [null, null, null].
            override fun newArray(size: Int): Array<MainMineSellerInfoBean?> {
                return arrayOfNulls(size);
            }

        }
    }

    /**
     * Zero means the bean holds no file descriptors that need special handling.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.address);
        out.writeString(this.AuditStatus);
        out.writeString(this.beginWorkTime);
        out.writeString(this.bigCatgroup);
        out.writeString(this.category);
        out.writeString(this.cityName);
        out.writeString(this.endWorkTime);
        out.writeString(this.GoodsUrl);
        out.writeString(this.Invitelink);
        // isPhoneExist and the two coordinates use typed writes, so their reads must stay readInt
        // and readDouble at these same positions.
        out.writeInt(this.isPhoneExist);
        out.writeString(this.logo);
        out.writeString(this.name);
        out.writeDouble(this.pointX);
        out.writeDouble(this.pointY);
        out.writeString(this.QAintegral);
        out.writeString(this.returnPercent);
        out.writeString(this.telPhone);
        out.writeString(this.URl);
        out.writeString(this.agreement);
        out.writeString(this.describe);
        // A null list is read back as null and then fails the non-null cast for introduce, unlike
        // video below.
        out.writeStringList(this.introduce);
        out.writeString(this.phone);
        out.writeString(this.businessLicense);
        out.writeString(this.province);
        out.writeString(this.City);
        out.writeString(this.district);
        out.writeString(this.Street);
        out.writeStringList(this.video);


    }
}
