package com.example.yld.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is parcelled one by one, so writeToParcel and createFromParcel must both follow this
 * constructor order exactly.
 */
data class MainMineSellerInfoBean(
    val Address: String,
    val AuditStatus: String,
    val BeginWorkTime: String,
    val BigCatgroup: String,
    val Category: String,
    val CityName: String,
    val EndWorkTime: String,
    val GoodsUrl: String,
    val Invitelink: String,
    val IsPhoneExist: Int,
    val Logo: String?,
    val Name: String,
    val PointX: Double,
    val PointY: Double,
    val QAintegral: String,
    val ReturnPercent: String,
    val TelPhone: String,
    val URl: String,
    val agreement: String,
    val describe: String,
    val introduce: List<String>,
    val phone: String?,
    val BusinessLicense: String?,
    val Province: String,
    val City: String,
    val District: String,
    val Street: String,
    val video: List<String>?
):Parcelable{
    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<MainMineSellerInfoBean>{
            override fun createFromParcel(parcel: Parcel): MainMineSellerInfoBean {
                // Reads happen in the same order writeToParcel writes. Non-null String fields are
                // cast with as String, so a null read in one of those positions throws instead of
                // building the bean.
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
                    parcel.readInt() as Int,
                    parcel.readString(),
                    parcel.readString() as String,
                    parcel.readDouble() as Double,
                    parcel.readDouble() as Double,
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

            override fun newArray(size: Int): Array<MainMineSellerInfoBean?> {
                return arrayOfNulls(size);
            }

        }
    }

    /**
     * Zero because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.Address);
        out.writeString(this.AuditStatus);
        out.writeString(this.BeginWorkTime);
        out.writeString(this.BigCatgroup);
        out.writeString(this.Category);
        out.writeString(this.CityName);
        out.writeString(this.EndWorkTime);
        out.writeString(this.GoodsUrl);
        out.writeString(this.Invitelink);
        // Written as a raw int. The reader must call readInt at this same position, or every later
        // field shifts.
        out.writeInt(this.IsPhoneExist);
        // Logo, phone and BusinessLicense may be null. readString gives null back for them, so
        // their reads have no cast.
        out.writeString(this.Logo);
        out.writeString(this.Name);
        out.writeDouble(this.PointX);
        out.writeDouble(this.PointY);
        out.writeString(this.QAintegral);
        out.writeString(this.ReturnPercent);
        out.writeString(this.TelPhone);
        out.writeString(this.URl);
        out.writeString(this.agreement);
        out.writeString(this.describe);
        out.writeStringList(this.introduce);
        out.writeString(this.phone);
        out.writeString(this.BusinessLicense);
        out.writeString(this.Province);
        out.writeString(this.City);
        out.writeString(this.District);
        out.writeString(this.Street);
        // A null video list is written as a null marker, and createStringArrayList returns null
        // for it.
        out.writeStringList(this.video);


    }
}
