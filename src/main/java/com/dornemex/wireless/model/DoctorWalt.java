/*
 * Serializable bean for a doctor's wallet. It holds the account balance, the cashed-out amount,
 * the cumulative amount, a payout account and the owning counselor ID, each with a plain getter
 * and setter.
 */
package com.dornemex.wireless.model;

import java.io.Serializable;

/**
 * 类描述：医生钱包
 */
public class DoctorWalt implements Serializable{
    //账户余额
    private Integer accountBalance;
    //提现金额
    private Integer cashingAmount;
    //累计金额
    private Integer totalAmount;
    //支付宝账号
    private String alipayAccount;
    //医生id
    private Integer counselorId;
    /**
     * The amounts are boxed Integers, so each getter returns null until its value is set. Unboxing
     * a null value throws NullPointerException.
     */
    public Integer getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(Integer accountBalance) {
        this.accountBalance = accountBalance;
    }

    public Integer getCashingAmount() {
        return cashingAmount;
    }

    public void setCashingAmount(Integer cashingAmount) {
        this.cashingAmount = cashingAmount;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public Integer getCounselorId() {
        return counselorId;
    }

    public void setCounselorId(Integer counselorId) {
        this.counselorId = counselorId;
    }

}
