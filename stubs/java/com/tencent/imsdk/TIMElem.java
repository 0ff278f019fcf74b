// Stand-in for TIMElem of Tencent's IM SDK, which cannot be had here: one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
