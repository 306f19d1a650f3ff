/*
 * Holds the agreement and privacy-policy links parsed from the agreement/info response; each link
 * sits in its own nested object with a single url, and there are no setters.
 */
package com.norbeto.tourism.bean;

/**
 * 用户协议与隐私政策的地址
 */
public class AgreenMentModel {

    private UserAgreement userAgreement;

    private PrivacyPolicy privacyPolicy;

    public UserAgreement getUserAgreement() {
        return userAgreement;
    }

    public PrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }

    public static class UserAgreement {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class PrivacyPolicy {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
