// Stand-in for TIMElemType of Tencent's IM SDK, which cannot be had here: the kinds of message parts.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Custom
}
