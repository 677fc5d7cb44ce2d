/*
 * Plain holder for three profit figures (total, product and ad) that the earnings-figures view
 * receives in one callback; each is kept as a String, with no parsing, checks or derived values.
 */
package com.dravedex.simplechat.ui.promotion.bean;

public class PromoteBean {

    private String totalProfit;
    private String productProfit;
    private String adProfit;

    public String getProductProfit() {
        return productProfit;
    }

    public void setProductProfit(String productProfit) {
        this.productProfit = productProfit;
    }

    public String getAdProfit() {
        return adProfit;
    }

    public void setAdProfit(String adProfit) {
        this.adProfit = adProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

}
