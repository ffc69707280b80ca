/*
 * Response carrying a state code, a message and a ContentBean with a list of license rows, all
 * read through getters only.
 */
package com.obrozo.hafiz.modules.cloud.body.response;

import java.util.List;

import com.obrozo.hafiz.modules.cloud.body.request.LicenseBody;

/**
 * The user's licenses; saved as pref LICENSE.
 */
public class LicenseRes {
    private int state;
    private String message;
    private ContentBean content;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<LicenseInfoBean> license_info;

        public List<LicenseInfoBean> getLicense_info() {
            return license_info;
        }

        /**
         * Adds no members, so each row has exactly what LicenseBody.LicenseInfoBean declares and
         * can be passed wherever that type is expected.
         */
        public static class LicenseInfoBean extends LicenseBody.LicenseInfoBean {
        }
    }
}
