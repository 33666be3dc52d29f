/*
 * Hands out the Aggregate360ViewModel; OverlayVideoList360Factory asks it for one per overlay it
 * creates.
 */
package com.renrovo.videos360;

public interface IModule360ViewModelsLocator
{
    Aggregate360ViewModel getViewModel();
}
