/*
 * Carries the body of Webservice.getWebConfig. Gson fills it by field name from the reply. It has
 * getters only, so each field holds what the server sent, or null when the key is absent.
 */
package com.quavavel.ob2s2.data;

public class GetWebConfigDto {
    private OpenIsRegisterBean lm;
    private OpenIsRegisterBean oi;
    private OpenIsRegisterBean rm;
    private OpenIsRegisterBean iv;
    private OpenIsRegisterBean p;
    private OpenIsRegisterBean inviteCodeIsNeed;
    private String m;
    private BuBean bu;
    public OpenIsRegisterBean getLm() { return lm; }
    public OpenIsRegisterBean getOi() { return oi; }
    public OpenIsRegisterBean getRm() { return rm; }
    public OpenIsRegisterBean getIv() { return iv; }
    public OpenIsRegisterBean getP() { return p; }
    public OpenIsRegisterBean getInviteCodeIsNeed() { return inviteCodeIsNeed; }
    public String getM() { return m; }
    public BuBean getBu() { return bu; }

    /**
     * Nested object read from the bu key. Any of its four strings is null when the server omits
     * it.
     */
    public static class BuBean {
        private String n1;
        private String n2;
        private String u1;
        private String u2;
        public String getN1() { return n1; }
        public String getN2() { return n2; }
        public String getU1() { return u1; }
        public String getU2() { return u2; }
    }

    /**
     * Type of the six flag fields above. set is the server's string, or null if it is missing.
     */
    public static class OpenIsRegisterBean {
        private String set;
        public String getSet() { return set; }
    }
}
