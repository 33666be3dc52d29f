/*
 * Declares a SizedAsset subtype that adds no members of its own.
 */
package app.content;

public class SizedAssetVariant extends SizedAsset {

}
