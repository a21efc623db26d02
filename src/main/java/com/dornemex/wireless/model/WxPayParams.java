/*
 * Mutable holder for a payment request's client, counselor, price and consult cost. It is filled
 * through setters and read through getters, with no checks or logic of its own.
 */
package com.dornemex.wireless.model;

public class WxPayParams {
        /**
         * Every numeric field is a boxed Integer, so each stays null until its setter runs. A
         * getter may therefore return null, and unboxing that into an int throws
         * NullPointerException.
         */
        private Integer clienteleId;

        private String clienteleName;

        private String clienteleMobile;

        private Integer counselorId;

        /**
         * price and consultCost are separate whole numbers; nothing here links one to the other or
         * fixes their unit.
         */
        private Integer price;

        private Integer consultCost;

        public Integer getClienteleId() {
                return clienteleId;
        }

        public void setClienteleId(Integer clienteleId) {
                this.clienteleId = clienteleId;
        }

        public String getClienteleName() {
                return clienteleName;
        }

        public void setClienteleName(String clienteleName) {
                this.clienteleName = clienteleName;
        }

        public String getClienteleMobile() {
                return clienteleMobile;
        }

        public void setClienteleMobile(String clienteleMobile) {
                this.clienteleMobile = clienteleMobile;
        }

        public Integer getCounselorId() {
                return counselorId;
        }

        public void setCounselorId(Integer counselorId) {
                this.counselorId = counselorId;
        }

        public Integer getPrice() {
                return price;
        }

        public void setPrice(Integer price) {
                this.price = price;
        }

        public Integer getConsultCost() {
                return consultCost;
        }

        public void setConsultCost(Integer consultCost) {
                this.consultCost = consultCost;
        }
}
