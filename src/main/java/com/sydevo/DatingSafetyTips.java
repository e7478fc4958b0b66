/*
 * Supplies InfoPageActivity with the dating safety tips title and text string resources to show.
 */
package com.sydevo;

public class DatingSafetyTips extends InfoPageActivity {
    public DatingSafetyTips() {
        super(R.string.title_dating_safety_tips, R.string.text_dating_safety_tips);
    }
}
