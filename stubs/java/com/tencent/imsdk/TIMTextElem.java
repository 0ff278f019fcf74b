// Stand-in for TIMTextElem of Tencent's IM SDK, which cannot be had here: a text part.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Text;
    }
}
