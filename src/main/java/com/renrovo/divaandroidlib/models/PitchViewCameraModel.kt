package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.utils.maybe
import com.renrovo.divaandroidlib.extensions.getStringMandatory
import org.json.JSONObject

data class PitchViewCameraModel(
    val id: String,
    val name: String,
    val description: String,
    val normalX: Float, // Pitch X pos in relative units
    val normalY: Float, // Pitch Y pos in relative units
    val rotationDeg: Float, // Rotation angle in degrees
    val assetKey: String // Key of assets
) {
    /**
     * Matches by exact, case-sensitive comparison of the video's camId with this camera's Id.
     */
    fun isCurrent(vd: VideoDataModel) =
        vd.camId == this.id

    companion object {
        /**
         * Create instance from JSON object
         */
        fun parse(json: JSONObject): PitchViewCameraModel? {
            // Cam ID
            val id = maybe { json.getStringMandatory("Id") } ?: return null

            // Cam Name/Description
            val name = maybe { json.getStringMandatory("Name") } ?: ""
            val description = maybe { json.getStringMandatory("Description") } ?: ""

            // Normal X value of cam pos
            val normalX =
                maybe { json.getDouble("NormalX").toFloat() } ?: return null

            // Normal Y value of cam pos
            val normalY =
                maybe { json.getDouble("NormalY").toFloat() } ?: return null

            // Rotation degrees
            val rotationDeg =
                maybe { json.getDouble("RotationDeg").toFloat() }
                    ?: return null

            // Asset key of this camera
            val assetKey = maybe { json.getStringMandatory("AssetKey") } ?: return null

            return PitchViewCameraModel(
                id,
                name,
                description,
                normalX,
                normalY,
                rotationDeg,
                assetKey
            )
        }
    }
}
