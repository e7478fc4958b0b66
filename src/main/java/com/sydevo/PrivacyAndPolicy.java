/*
 * Supplies InfoPageActivity with the privacy policy title and text string resources to show.
 */
package com.sydevo;

public class PrivacyAndPolicy extends InfoPageActivity {
    public PrivacyAndPolicy() {
        super(R.string.title_privacy_policy, R.string.text_privacy_policy);
    }
}
