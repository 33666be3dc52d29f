package com.melmetix.engagementsdk.chat.chatreaction

import android.os.Parcel
import android.os.Parcelable

data class Reaction(val emojis: String, val name: String, var file: String, val id: String) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emojis)
        parcel.writeString(name)
        parcel.writeString(file)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Reaction(emojis=$emojis, name=$name, file=$file$id)"
    }

    class Creator : Parcelable.Creator<Reaction> {
        override fun createFromParcel(parcel: Parcel): Reaction {
            return Reaction(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Reaction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reaction> = Creator()
    }
}
