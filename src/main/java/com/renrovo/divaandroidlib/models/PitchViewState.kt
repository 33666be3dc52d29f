/*
 * Camera image states; value is the key suffix ("Select" for selected).
 */
package com.renrovo.divaandroidlib.models

enum class PitchViewState(val value:String){
    active("Active"),
    inactive("Inactive"),
    selected("Select")
}
