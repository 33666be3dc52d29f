/*
 * Describes a pitch view as a map of image keys to URLs from the mobile asset set, plus a list of
 * cameras. parse builds it from JSON. The image getters build per-camera keys from assetKey, fall
 * back to Default keys, and then fall back to an empty string.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.utils.maybe
import com.renrovo.divaandroidlib.extensions.asListT
import org.json.JSONObject

data class PitchViewModel(val images: Map<String, String>, val cameras: List<PitchViewCameraModel>) {
    val backgroundImage: String
        get() = images["Bg"].orEmpty()

    /**
     * Returns the camera image URL for the specified camera and camera state
     */
    fun getCameraImage(cam: PitchViewCameraModel, state: PitchViewState): String {
        val key = "${cam.assetKey}_${state.value}"
        val defaultKey = "Default_${state.value}"
        // The camera-specific image wins. For example, assetKey "Cam1" in state selected looks up
        // "Cam1_Select", then "Default_Select", and otherwise returns an empty string.
        return images[key] ?: images[defaultKey].orEmpty()
    }

    fun getLightBeamImage(cam: PitchViewCameraModel): String {
        val key = "${cam.assetKey}_Lightbeam"
        return images[key] ?: images["Default_Lightbeam"].orEmpty()
    }

    /**
     * Empty camera images are dropped, but the background is added even when empty. Each camera
     * adds up to one beam and three state images, which may repeat shared Default URLs.
     */
    fun allImageUrls(): List<String> {
        var list: List<String> = emptyList()
        list += backgroundImage
        for (cam in cameras) {
            getLightBeamImage(cam).ifEmpty { null }?.let { list += it }
            enumValues<PitchViewState>().forEach {
                getCameraImage(cam, it).ifEmpty { null }?.let { image -> list += image }
            }
        }
        return list
    }

    companion object {
        fun parse(json: JSONObject): PitchViewModel? {
            val assetsList = maybe { json.getJSONObject("AssetsList") } ?: return null
            val cameraArray = maybe { json.getJSONArray("Cameras") } ?: return null
            val assets = maybe { assetsList.getJSONArray("Assets") } ?: return null

            // Only the first asset whose Target is exactly "MOBILE" is used. Null entries or a
            // missing Target count as no match, and finding no match makes parse return null.
            val mobileImageMap = assets.asListT<JSONObject>().firstOrNull {
                it?.let { jso ->
                    maybe { jso.getString("Target") }?.let {
                        it == "MOBILE"
                    }
                } ?: false
            } ?: return null

            val imagesObj = maybe { mobileImageMap.getJSONObject("Images") } ?: return null
            val imageMap = mutableMapOf<String, String>() // Create image map
            // Every key in Images is copied, not just the ones the getters use.
            for (key in imagesObj.keys()) {
                val imageId = imagesObj.getString(key)
                imageMap[key] = imageId
            }

            // Null entries and cameras that fail to parse are skipped, so one bad camera does not
            // reject the model.
            val cams = cameraArray.asListT<JSONObject>()
                    .mapNotNull { it }
                    .mapNotNull { PitchViewCameraModel.parse(it) }

            return PitchViewModel(imageMap, cams)
        }
    }
}
