/*
 * Supplies InfoPageActivity with the terms and services title and text string resources to show.
 */
package com.sydevo;

public class TermsAndServices extends InfoPageActivity {
    public TermsAndServices() {
        super(R.string.title_terms_and_services, R.string.text_terms_and_services);
    }
}
