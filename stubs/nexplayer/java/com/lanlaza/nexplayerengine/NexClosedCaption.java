// Stand-in for the NexPlayer SDK's closed caption (NexClosedCaption): the text of one caption.
package com.lanlaza.nexplayerengine;

public class NexClosedCaption {
    public String mText;
}
