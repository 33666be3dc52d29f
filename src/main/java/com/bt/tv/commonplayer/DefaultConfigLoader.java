package com.bt.tv.commonplayer;

/**
 * Implement base class and set it in the config holder
 */

public class DefaultConfigLoader extends ConfigHolder.ConfigLoader{

}
