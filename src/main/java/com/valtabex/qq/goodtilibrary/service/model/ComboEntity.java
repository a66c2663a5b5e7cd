/*
 * Gson fills it from the pay/combo answer, since it has no setters, and getComboDataList hands it
 * to the view's getComboDataSuccess.
 */
package com.valtabex.qq.goodtilibrary.service.model;

import java.util.List;

/**
 * The point packages on sale.
 */
public class ComboEntity {

    /**
     * Null when the answer has no packages field, because Gson leaves missing fields unset.
     */
    private List<PackagesBean> packages;

    public List<PackagesBean> getPackages() {
        return packages;
    }

    public static class PackagesBean {

        private int id;
        private int coin;
        private double price;

        public int getId() {
            return id;
        }

        public int getCoin() {
            return coin;
        }

        public double getPrice() {
            return price;
        }
    }
}
