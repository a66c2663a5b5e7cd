package com.valtabex.qq.goodtilibrary.service.model;

public class PayDiscountEntity {

    /**
     * Yuan taken off the price; 0 means no discount.
     */
    private int discount;

    public int getDiscount() {
        return discount;
    }
}
