// Stand-in for TIMMessage of Tencent's IM SDK, which cannot be had here: a message of parts, with
// its sender and, for a group message, its group.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elems = new ArrayList<>();
    String sender;
    String groupId;

    public void addElement(TIMElem elem) {
        elems.add(elem);
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    /** The group it was sent to, null for a message to one user. */
    public String getGroupId() {
        return groupId;
    }
}
