/*
 * Request body carrying a list of license entries. Each entry holds a product id, an original
 * transaction id, an original purchase time in milliseconds, an auto-renew status and a trial
 * count. Field names keep their underscores, so a serializer that maps field names directly writes
 * them as keys unchanged.
 */
package com.obrozo.hafiz.modules.cloud.body.request;

import java.util.List;

public class LicenseBody {

    /**
     * Null until setLicense_info runs; the setter stores the caller's list itself, so later
     * changes to that list show up here.
     */
    private List<LicenseInfoBean> license_info;

    public List<LicenseInfoBean> getLicense_info() {
        return license_info;
    }

    public void setLicense_info(List<LicenseInfoBean> license_info) {
        this.license_info = license_info;
    }

    public static class LicenseInfoBean {

        private String product_id;
        private String original_transaction_id;
        /**
         * Held as long because millisecond epoch times overflow an int.
         */
        private long original_purchase_date_ms;
        /**
         * Primitive ints default to 0, so an entry whose status or trial count was never set reads
         * as 0, not as missing.
         */
        private int auto_renew_status;
        private int trial_count;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getOriginal_transaction_id() {
            return original_transaction_id;
        }

        public void setOriginal_transaction_id(String original_transaction_id) {
            this.original_transaction_id = original_transaction_id;
        }

        public long getOriginal_purchase_date_ms() {
            return original_purchase_date_ms;
        }

        public void setOriginal_purchase_date_ms(long original_purchase_date_ms) {
            this.original_purchase_date_ms = original_purchase_date_ms;
        }

        public int getAuto_renew_status() {
            return auto_renew_status;
        }

        public void setAuto_renew_status(int auto_renew_status) {
            this.auto_renew_status = auto_renew_status;
        }

        public int getTrial_count() {
            return trial_count;
        }

        public void setTrial_count(int trial_count) {
            this.trial_count = trial_count;
        }
    }
}
