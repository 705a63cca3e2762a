/*
 * Gson target for the list of purchasable items. Each ListBean carries a type code, a price, a
 * number of months and display texts; list stays null when the reply omits it.
 */
package com.mimeza.voicetool.bean;

import java.util.List;

/** GetGoodsList reply {error, list:[{goodType, tip, price, month, decShow, huoDong}]}. */
public class GoodsBean extends CommonRetBean {
    private List<ListBean> list;

    public GoodsBean() {}

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        /**
         * goodType is sent and compared as a code and is not interpreted in this class.
         */
        private int goodType;
        private String tip;
        private double price;
        private int month;
        private String decShow;
        private String huoDong;

        public ListBean() {}

        public int getGoodType() { return goodType; }
        public String getTip() { return tip; }
        public double getPrice() { return price; }
        public int getMonth() { return month; }
        public String getDecShow() { return decShow; }
        public String getHuoDong() { return huoDong; }
    }
}
