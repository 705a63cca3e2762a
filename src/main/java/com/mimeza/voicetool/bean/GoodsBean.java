package com.mimeza.voicetool.bean;

import java.util.List;

/** GetGoodsList reply {error, list:[{goodType, tip, price, month, decShow, huoDong}]}. */
public class GoodsBean extends CommonRetBean {
    private List<ListBean> list;

    public GoodsBean() {}

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        private int goodType;
        private String tip;
        private double price;
        private int month;
        private String decShow;
        private String huoDong;

        public ListBean() {}

        public int getGoodType() { return goodType; }
        public void setGoodType(int goodType) { this.goodType = goodType; }
        public String getTip() { return tip; }
        public void setTip(String tip) { this.tip = tip; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public int getMonth() { return month; }
        public void setMonth(int month) { this.month = month; }
        public String getDecShow() { return decShow; }
        public void setDecShow(String decShow) { this.decShow = decShow; }
        public String getHuoDong() { return huoDong; }
        public void setHuoDong(String huoDong) { this.huoDong = huoDong; }
    }
}
