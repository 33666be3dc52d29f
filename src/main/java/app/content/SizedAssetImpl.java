/*
 * A SizedAsset whose isNeedsFetch override always reports false.
 */
package app.content;

public class SizedAssetImpl extends SizedAsset {

  @Override
  public boolean isNeedsFetch() {
    return false;
  }
}
