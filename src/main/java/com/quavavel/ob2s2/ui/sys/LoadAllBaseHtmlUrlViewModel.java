/*
 * Holds the server's base-page addresses, one UrlBean per page, each carrying a single helpUrl.
 */
package com.quavavel.ob2s2.ui.sys;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.data.Webservice;

/** The server's base pages: help center, draw details, privacy policy, register protocol. */
public class LoadAllBaseHtmlUrlViewModel extends ViewModel {

    /**
     * Nothing is cached here; each call asks Webservice again.
     */
    public LiveData<WebResponse<HtmlUrls>> loadAllBaseHtmlUrl() {
        return Webservice.loadAllBaseHtmlUrl();
    }

    /**
     * An entry never filled stays null, which the dialog treats as nothing to load.
     */
    public static class HtmlUrls {
        private UrlBean HELP;
        private UrlBean LOTTER;
        private UrlBean PROSY;
        private UrlBean REG;
        public UrlBean getHELP() { return HELP; }
        public UrlBean getLOTTER() { return LOTTER; }
        public UrlBean getPROSY() { return PROSY; }
        public UrlBean getREG() { return REG; }
    }

    public static class UrlBean {
        private String helpUrl;
        public String getHelpUrl() { return helpUrl; }
    }
}
