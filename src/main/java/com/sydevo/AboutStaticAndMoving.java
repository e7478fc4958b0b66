/*
 * Supplies InfoPageActivity with the title and text string resources that this page shows.
 */
package com.sydevo;

public class AboutStaticAndMoving extends InfoPageActivity {
    public AboutStaticAndMoving() {
        super(R.string.title_about_static_and_moving, R.string.text_about_static_and_moving);
    }
}
