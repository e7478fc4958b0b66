/*
 * Supplies InfoPageActivity with the web site title and text string resources to show.
 */
package com.sydevo;

public class OpenWebSite extends InfoPageActivity {
    public OpenWebSite() {
        super(R.string.title_web_site, R.string.text_web_site);
    }
}
