// Stand-in for the gift animation module's cn.qssq666.giftmodule.bean.GiftDemoModel: a plain gift
// (image URL, title, count per send, 1 unless set).
package cn.qssq666.giftmodule.bean;

import cn.qssq666.giftmodule.interfacei.GiftModelI;

public class GiftDemoModel implements GiftModelI {
    private String image;
    private String title;
    private int showcount = 1;

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowcount(int showcount) {
        this.showcount = showcount;
    }

    @Override
    public String getGiftImage() {
        return image;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getShowcount() {
        return showcount;
    }

    @Override
    public String toString() {
        return "GiftDemoModel{title=" + title + ", image=" + image + ", showcount=" + showcount + "}";
    }
}
